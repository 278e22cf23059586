package com.cynenia.bikelease.stubs.server;

import com.cynenia.bikelease.stubs.server.State.Rental;
import com.cynenia.bikelease.stubs.server.State.Ride;
import com.cynenia.bikelease.stubs.server.State.User;
import com.cynenia.bikelease.stubs.server.StationData.Pier;
import com.cynenia.bikelease.stubs.server.StationData.Poi;
import com.cynenia.bikelease.stubs.server.StationData.Station;
import com.cynenia.bikelease.stubs.server.StubServer.Raw;
import com.cynenia.bikelease.stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.cynenia.bikelease.stubs.server.Api.fail;
import static com.cynenia.bikelease.stubs.server.Api.obj;
import static com.cynenia.bikelease.stubs.server.Api.ok;
import static com.cynenia.bikelease.stubs.server.Api.page;

/**
 * Stations, piers, bikes, rentals, bookings, ride records and riding groups of the replacement server (stands in for
 * the operator's rental backend). A pier request may carry the pier's history (bid = the bike the pier reads): a
 * rented bike seen back on a pier is returned there. Fees: free minutes, then hourFee yuan per started hour; the
 * deposit is held from the balance while renting; the user's oldest unused coupon lowers the fee.
 */
class Rent {

	static final int BOOK_MINUTES = 15;
	final Api api;
	final State st;

	Rent(Api api) {
		this.api = api;
		this.st = api.st;
	}

	void register(Map<String, StubServer.Action> r) {
		r.put("/bicycle/nquery", this::query);
		r.put("/bicycle/rent", api.auth(this::rent));
		r.put("/bicycle/return", api.auth(this::giveBack));
		r.put("/bicycle/pullshelf", api.auth(q -> shelf(q, true)));
		r.put("/bike/checkShelfPermission", api.auth(q -> shelf(q, false)));
		r.put("/bicycle/rentBicycleRollback", api.auth(this::rollback));
		r.put("/bicycle/rntquery", api.auth(this::rentals));
		r.put("/bicycle/rentedbikes", api.auth(q -> ok(obj("records", trades(mine(q, true, "", ""))))));
		r.put("/bicycle/rentedBikeDetail", api.auth(this::detail));
		r.put("/bicycle/bkquery", this::piers);
		r.put("/bicycle/book", api.auth(this::book));
		r.put("/bicycle/unbook", api.auth(this::unbook));
		r.put("/bicycle/btlist", api.auth(q -> ok(obj("curr_server_time", State.now(), "records",
				trades(mine(q, false, onServerClock(q, q.get("st")), onServerClock(q, q.get("et"))))))));
		r.put("/bicycle/record", api.auth(this::record));
		r.put("/bicycle/rdlist", api.auth(this::rides));
		r.put("/bicycle/totalRecord", api.auth(this::totals));
		r.put("/bicycle/calculate", api.auth(this::perDay));
		r.put("/bicycle/download", api.auth(this::download));
		r.put("/bicycle/myCyclingGroupList", api.auth(this::groups));
		r.put("/bicycle/myCyclingGroup", api.auth(this::group));
		r.put("/station/resume", this::stationSummary);
		r.put("/station/range", q -> ok(ranges()));
		r.put("/station/stationDetail", this::stationPage);
	}

	// ---- where a bike is ----

	/** What a request names: a pier (with its station) and/or a bike code, and the price rule that applies. */
	class Spot {
		Station station;
		Pier pier;
		String bid = "";
		StationData.Bike free;
		Poi poi;
		Rental settled;
	}

	Spot resolve(Req q) {
		Spot s = new Spot();
		String bid = q.get("bid").replaceFirst("^0+", "");
		for (Station x : st.data.stations)
			for (Pier p : x.piers)
				if (p.nid.equals(q.get("nid")) || p.nid.equals(q.get("cardId"))) {
					s.station = x;
					s.pier = p;
				}
		if (s.pier != null) {
			if (!bid.isEmpty() && known(bid) && !bid.equals(s.pier.bid)) s.settled = dock(s, bid);
			s.bid = s.pier.bid;
			s.poi = s.station;
			return s;
		}
		for (String code : new String[] {bid, q.get("bikecode"), q.get("nid"), q.get("cardId")}) {
			if (code.isEmpty() || !known(code)) continue;
			s.bid = code;
			break;
		}
		for (Station x : st.data.stations)
			for (Pier p : x.piers)
				if (!s.bid.isEmpty() && p.bid.equals(s.bid)) {
					s.station = x;
					s.pier = p;
				}
		for (StationData.Bike b : st.data.bikes) if (b.bid.equals(s.bid)) s.free = b;
		Rental t = st.renting.get(s.bid);
		s.poi = s.free != null ? s.free : s.station != null ? s.station : t != null ? t.poi : null;
		if (s.station == null && t != null && t.poi instanceof Station) s.station = (Station) t.poi;
		return s;
	}

	boolean known(String bid) {
		if (st.renting.containsKey(bid) || st.offShelf.contains(bid)) return true;
		for (StationData.Bike b : st.data.bikes) if (b.bid.equals(bid)) return true;
		for (Station x : st.data.stations) for (Pier p : x.piers) if (p.bid.equals(bid)) return true;
		for (Rental t : st.rentals) if (t.bid.equals(bid)) return true;
		return false;
	}

	/** The pier reads bike bid on it: the bike moves there, and if it was rented, the rental ends there. */
	Rental dock(Spot s, String bid) {
		for (Station x : st.data.stations) for (Pier p : x.piers) if (p.bid.equals(bid)) p.bid = "";
		st.offShelf.remove(bid);
		s.pier.bid = bid;
		Rental t = st.renting.get(bid);
		if (t != null) settle(t, s.station, s.pier);
		return t;
	}

	// ---- money ----

	static int fee(Rental t, long end) {
		long minutes = (long) Math.ceil((end - t.start) / 60000.0);
		return minutes <= t.poi.freeMinutes ? 0 : (int) Math.ceil((minutes - t.poi.freeMinutes) / 60.0) * t.poi.hourFee;
	}

	/** Ends a rental: fee, coupon, deposit back, bike onto the pier (if any), green points. */
	void settle(Rental t, Station at, Pier pier) {
		User u = st.userByUid(t.uid);
		t.end = System.currentTimeMillis();
		t.et = State.time(t.end);
		t.state = 4;
		t.cost = fee(t, t.end);
		double discount = 0;
		for (State.Coupon c : u.coupons) {
			if (c.state != 1 || t.cost <= 0) continue;
			discount = c.type == 2 ? c.amount * t.poi.hourFee : c.type == 3 ? t.cost - Math.round(t.cost * c.amount / 100.0) : c.amount;
			discount = Math.min(discount, t.cost);
			c.state = 2;
			c.useTime = t.et;
			t.couponId = c.couponId;
			t.couponType = c.type;
			t.couponAmount = c.amount;
			break;
		}
		t.afterRentFee = t.cost - discount;
		t.rtsname = at != null ? at.title : t.poi.address;
		if (at != null) t.rtsid = at.sid;
		if (pier != null) {
			t.rtnid = pier.nid;
			pier.bid = t.bid;
		}
		u.block -= t.deposit;
		u.balance += t.deposit - t.afterRentFee;
		if (t.deposit > 0) st.book(u, 3, t.deposit, "押金退还");
		if (t.afterRentFee > 0) st.book(u, 2, t.afterRentFee, "租车费用");
		t.gscore = (int) ((t.end - t.start) / 60000);
		u.gscore += t.gscore;
		st.renting.remove(t.bid);
	}

	/** Pier settings sent to the pier (14 bytes as hex): enabled, free minutes, hour fee, deposit, zero padding. */
	static String rentAbleConf(Poi p) {
		return String.format("01%04X%04X%04X", p.freeMinutes, p.hourFee, p.deposit) + "00000000000000";
	}

	/** Server time for the pier clock: the pier's own binary form (century, year%100, month, day, h, m, s) as hex. */
	static String dbTime() {
		Calendar c = Calendar.getInstance();
		return String.format("%02X%02X%02X%02X%02X%02X%02X", c.get(Calendar.YEAR) / 100, c.get(Calendar.YEAR) % 100,
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
				c.get(Calendar.SECOND));
	}

	// ---- answers ----

	/** The bike as the SDK's Bike and the act app's DeviceInfo read it. */
	Map<String, Object> bike(Spot s, User me) {
		Rental t = st.renting.get(s.bid);
		boolean mine = t != null && me != null && t.uid.equals(me.uid);
		Poi p = s.poi;
		Map<String, Object> m = obj("bid", s.bid, "nid", s.pier != null ? s.pier.nid : "", "nname",
				s.pier != null ? s.pier.nname : s.free != null ? s.free.lock_name : "", "sid", s.station != null ? s.station.sid : "",
				"sname", s.station != null ? s.station.title : p.title, "mid", p.mid, "mname", p.mname, "deposit", p.deposit,
				"prdesc", p.prdesc, "renter", t != null ? t.uid : "", "state", t != null ? 2 : booked(s.bid) != null ? 4 : 1,
				"lock_code", s.free != null ? s.free.lock_code : "", "lock_mac", s.free != null ? s.free.lock_mac : "",
				"lock_name", s.free != null ? s.free.lock_name : "", "lock_passwd", mine ? t.lockPasswd : "",
				"seqid", mine ? t.seqid : "", "key", "", "tpSeqid", mine ? t.tpSeqid : "", "discount", 0,
				"unitPrice", p.hourFee, "unitTime", 60, "freeTime", p.freeMinutes, "bikeName", s.bid,
				"costTemplate", "", "ownerCode", p.mid, "userFlag", 0, "ruleCode", "", "shortDesc", p.prdesc);
		return m;
	}

	String cmd(Spot s) {
		Object c = s.poi != null && s.poi.extras != null ? s.poi.extras.get("cmd") : null;
		return c == null || String.valueOf(c).isEmpty() ? "0" : String.valueOf(c);
	}

	/** A rental as Respones, Record, RentRecorder/RentingRecoder rows, TripRecord and RentingRecord read it (an open one ends now). */
	Map<String, Object> trade(Rental t) {
		long end = t.state == 2 ? System.currentTimeMillis() : t.end;
		int fee = t.state == 2 ? fee(t, end) : (int) t.cost;
		User u = st.userByUid(t.uid);
		return obj("seqid", t.seqid, "uid", t.uid, "username", u.username, "phone", u.mobile, "bid", t.bid, "nid", t.nid,
				"sid", t.sid, "sname", t.sname, "rsid", t.sid, "rmid", t.poi.mid, "merchant_id", t.poi.mid, "merchantId", t.poi.mid,
				"rtsid", t.rtsid, "rtnid", t.rtnid, "rtsname", t.rtsname, "st", t.st, "et", State.time(end), "state", t.state,
				"deposit", t.deposit, "rent_fee", fee, "cost", fee, "unit", "元", "times", (end - t.start) / 60000,
				"rentTime", String.valueOf((end - t.start) / 60000), "couponAmount", (int) t.couponAmount,
				"couponType", t.couponType, "couponId", t.couponId, "afterRentFee", (int) t.afterRentFee,
				"afterFee", (int) t.afterRentFee, "gscore", t.gscore, "lock_passwd", t.lockPasswd, "lock_mac", lockOf(t, "mac"),
				"lock_name", lockOf(t, "name"), "lock_code", lockOf(t, "code"), "key", "", "cmd", t.cmd,
				"tpSeqid", t.tpSeqid, "outseqid", t.tpSeqid, "rent_need_admin", 0, "rt", 0, "prdesc", t.poi.prdesc,
				"bike_name", t.bid, "tradeType", 0, "desc", t.poi.prdesc, "buyUrl", "", "commentFlag", 0);
	}

	String lockOf(Rental t, String what) {
		if (!(t.poi instanceof StationData.Bike)) return "";
		StationData.Bike b = (StationData.Bike) t.poi;
		return what.equals("mac") ? b.lock_mac : what.equals("name") ? b.lock_name : b.lock_code;
	}

	List<Object> trades(List<Rental> list) {
		List<Object> out = new ArrayList<Object>();
		for (Rental t : list) out.add(trade(t));
		return out;
	}

	/** The user's rentals, newest first: open ones only, or those overlapping [from, to] (times as text). */
	List<Rental> mine(Req q, boolean openOnly, String from, String to) {
		List<Rental> list = new ArrayList<Rental>();
		for (Rental t : st.rentals) {
			if (!t.uid.equals(api.user(q).uid) || (openOnly && t.state != 2)) continue;
			String et = t.et == null ? State.now() : t.et;
			if (!from.isEmpty() && et.compareTo(from) < 0) continue;
			if (!to.isEmpty() && t.st.compareTo(to) > 0) continue;
			list.add(0, t);
		}
		return list;
	}

	/** A device time moved onto the server's clock by the gap between the device's curr_local_time and now. */
	static String onServerClock(Req q, String time) {
		long t = State.ms(time), local = State.ms(q.get("curr_local_time"));
		return t < 0 || local < 0 ? time : State.time(t + State.ms(State.now()) - local);
	}

	List<Object> stations() {
		List<Object> list = new ArrayList<Object>();
		for (Station x : st.data.stations)
			list.add(obj("sid", x.sid, "sname", x.title, "mid", x.mid, "mname", x.mname, "latitude", x.latitude,
					"longitude", x.longitude));
		return list;
	}

	// ---- rent and return ----

	Object query(Req q) {
		Spot s = resolve(q);
		if (s.pier != null && s.bid.isEmpty()) return fail("20030001", "蹲位无车,请换一个车位");
		if (s.bid.isEmpty() || s.poi == null) return fail("20000005", "车辆不存在");
		if (st.offShelf.contains(s.bid)) return fail("20030006", "该车已下架");
		Poi p = s.poi;
		Map<String, Object> res = obj("bicycle", bike(s, api.user(q)), "trade", s.settled != null ? trade(s.settled) : null,
				"rentAbleConf", rentAbleConf(p), "dbTime", dbTime(), "returnstations", stations(), "cmd", cmd(s),
				"busiType", 1, "mchInfo", obj("name", p.mname, "phone", "", "channel", "1002", "mchType", 1, "url", "",
						"logo", "", "wxName", "", "descript100", p.prdesc, "userDefinedTag", "", "marketingPicture", ""),
				"bikePew", s.pier == null ? null : obj("pname", s.pier.nname, "pid", s.pier.nid, "owner", p.mname,
						"isOnline", 1, "desc", s.station.title + " " + s.pier.nname, "type", 1),
				"enabledStationsList", new ArrayList<Object>());
		return ok(res);
	}

	Object rent(Req q) {
		User u = api.user(q);
		if (Api.compareVersions(q.get("version").isEmpty() ? "9" : q.get("version"), st.minVersion) < 0)
			return fail("20000999", "当前版本过低,请更新后再租车");
		Spot s = resolve(q);
		if (s.pier != null && s.bid.isEmpty()) return fail("20030001", "蹲位无车,请换一个车位");
		if (s.bid.isEmpty() || s.poi == null) return fail("20000005", "车辆不存在");
		if (st.offShelf.contains(s.bid)) return fail("20030006", "该车已下架");
		Rental open = st.renting.get(s.bid);
		if (open != null) return fail("20030002", open.uid.equals(u.uid) ? "您已租用该车" : "该车已被租用");
		String booker = booked(s.bid);
		if (booker != null && !booker.equals(u.uid)) return fail("20030003", "该车已被他人预约");
		State.Group g = st.groups.get(q.get("GroupCode").isEmpty() ? q.get("groupID") : q.get("GroupCode"));
		if (g == null) g = openGroup(u.uid);
		if (g != null && g.state != 2 && g.state != 3) return fail("20030005", "该骑行团未在进行中");
		if (u.balance < s.poi.deposit) {
			Map<String, Object> m = fail("20000107", "账户余额不足,请先充值");
			m.put("res", obj("accountInfo", obj("balance", u.balance, "deposit", s.poi.deposit, "account", u.mobile,
					"accountName", u.username, "moneyFlow", 0, "remark", "", "accountNum", "", "withdrawDesc", "")));
			return m;
		}
		Rental t = new Rental();
		t.seqid = st.nextId();
		t.uid = u.uid;
		t.bid = s.bid;
		t.poi = s.poi;
		t.sid = s.station != null ? s.station.sid : "";
		t.sname = s.station != null ? s.station.title : s.poi.title;
		t.nid = s.pier != null ? s.pier.nid : "";
		t.start = System.currentTimeMillis();
		t.st = State.time(t.start);
		t.cmd = cmd(s);
		t.tpSeqid = q.get("tpSeqid").isEmpty() ? q.get("outseqid") : q.get("tpSeqid");
		t.deposit = s.poi.deposit;
		t.lockPasswd = s.free != null ? String.format("%04d", st.random.nextInt(10000)) : "";
		if (s.pier != null) s.pier.bid = "";
		st.bookedBy.remove(s.bid);
		st.bookedUntil.remove(s.bid);
		u.balance -= t.deposit;
		u.block += t.deposit;
		if (t.deposit > 0) st.book(u, 2, t.deposit, "租车押金");
		st.renting.put(t.bid, t);
		st.rentals.add(t);
		if (g != null) {
			t.groupCode = g.code;
			g.rentals.add(t);
		}
		Map<String, Object> m = ok(trade(t));
		m.put("msg", "租车成功");
		return m;
	}

	Object giveBack(Req q) {
		User u = api.user(q);
		Spot s = resolve(q);
		Rental t = s.settled;
		if (t == null) {
			String bid = q.get("bid").replaceFirst("^0+", "");
			t = st.renting.get(bid.isEmpty() ? s.bid : bid);
			if (t == null) return fail("20030004", "没有该车的租用记录");
			if (s.pier == null && !t.uid.equals(u.uid)) return fail("20030004", "没有该车的租用记录");
			if (s.pier != null && !s.pier.bid.isEmpty()) return fail("20030009", "该车位已有车,请换一个车位");
			settle(t, s.station, s.pier);
		}
		Map<String, Object> m = ok(trade(t));
		m.put("msg", "还车成功");
		return m;
	}

	/** Pull a bike off its pier (administrators), or only check that the user may. */
	Object shelf(Req q, boolean pull) {
		if (!api.user(q).admin) return fail("20030007", "您没有下架权限");
		Spot s = resolve(q);
		if (!pull) return ok(obj("rentAbleConf", s.poi != null ? rentAbleConf(s.poi) : "", "bicycle", null));
		if (s.bid.isEmpty() || s.poi == null) return fail("20030001", "车位上没有可下架的车");
		if (st.renting.containsKey(s.bid)) return fail("20030002", "该车已被租用");
		if (s.pier != null) s.pier.bid = "";
		st.offShelf.add(s.bid);
		return Api.reply(StubServer.OK, "车辆 " + s.bid + " 已下架");
	}

	/** The pier did not hand the bike out: the rental is undone and the deposit goes back. */
	Object rollback(Req q) {
		for (Rental t : st.rentals) {
			if (!t.seqid.equals(q.get("seqid")) || t.state != 2 || !t.uid.equals(api.user(q).uid)) continue;
			User u = api.user(q);
			t.state = 5;
			t.end = System.currentTimeMillis();
			t.et = State.time(t.end);
			u.block -= t.deposit;
			u.balance += t.deposit;
			if (t.deposit > 0) st.book(u, 3, t.deposit, "租车取消,押金退还");
			st.renting.remove(t.bid);
			for (Station x : st.data.stations)
				for (Pier p : x.piers) if (p.nid.equals(t.nid) && p.bid.isEmpty()) p.bid = t.bid;
			return Api.reply(StubServer.OK, "租车已撤销");
		}
		return fail("20030004", "没有该租车记录");
	}

	Object rentals(Req q) {
		if (!q.get("outseqid").isEmpty()) {
			for (Rental t : mine(q, false, "", ""))
				if (t.seqid.equals(q.get("outseqid")) || q.get("outseqid").equals(t.tpSeqid)) return detailOf(t);
			return fail("20030004", "没有该租车记录");
		}
		List<Rental> list = mine(q, false, q.get("st"), q.get("et"));
		return ok(obj("record_num", list.size(), "curr_server_time", State.now(), "records", trades(page(list, q))));
	}

	Object detail(Req q) {
		for (Rental t : mine(q, false, "", "")) if (t.seqid.equals(q.get("seqid"))) return detailOf(t);
		return fail("20030004", "没有该租车记录");
	}

	Object detailOf(Rental t) {
		Spot s = new Spot();
		s.bid = t.bid;
		s.poi = t.poi;
		s.station = t.poi instanceof Station ? (Station) t.poi : null;
		s.free = t.poi instanceof StationData.Bike ? (StationData.Bike) t.poi : null;
		User u = st.userByUid(t.uid);
		return ok(obj("trade", trade(t), "bicycle", bike(s, u), "rstations", stations()));
	}

	Object piers(Req q) {
		Station x = st.data.station(q.get("sid"));
		if (x == null) return fail("20010001", "站点不存在");
		List<Object> nodes = new ArrayList<Object>(), bikes = new ArrayList<Object>();
		for (Pier p : x.piers) {
			nodes.add(obj("nid", p.nid, "nname", p.nname));
			if (p.bid.isEmpty()) continue;
			Spot s = new Spot();
			s.station = x;
			s.pier = p;
			s.bid = p.bid;
			s.poi = x;
			bikes.add(bike(s, api.user(q)));
		}
		return ok(obj("nodes", nodes, "bicycles", bikes, "totalnum", x.piers.size()));
	}

	// ---- bookings ----

	String booked(String bid) {
		Long until = st.bookedUntil.get(bid);
		return until != null && until > System.currentTimeMillis() ? st.bookedBy.get(bid) : null;
	}

	/** Books a bike for 15 minutes; res = minutes left. Asking again for one's own booking answers 20020014. */
	Object book(Req q) {
		Spot s = resolve(q);
		if (s.bid.isEmpty() || s.poi == null) return fail("20000005", "车辆不存在");
		if (st.renting.containsKey(s.bid)) return fail("20030002", "该车已被租用");
		String who = booked(s.bid), me = api.user(q).uid;
		if (who != null && !who.equals(me)) return fail("20020013", "该车已被他人预约");
		if (who != null) {
			Map<String, Object> m = fail("20020014", "您已预约该车");
			m.put("res", (int) Math.ceil((st.bookedUntil.get(s.bid) - System.currentTimeMillis()) / 60000.0));
			return m;
		}
		for (String b : new ArrayList<String>(st.bookedBy.keySet()))
			if (me.equals(booked(b))) return fail("20020012", "您已预约了其他车辆");
		st.bookedBy.put(s.bid, me);
		st.bookedUntil.put(s.bid, System.currentTimeMillis() + BOOK_MINUTES * 60000L);
		Map<String, Object> m = ok(BOOK_MINUTES);
		m.put("msg", "预约成功");
		return m;
	}

	Object unbook(Req q) {
		String bid = q.get("bid");
		if (!api.user(q).uid.equals(booked(bid))) return fail("20020015", "没有该车的预约");
		st.bookedBy.remove(bid);
		st.bookedUntil.remove(bid);
		return Api.reply(StubServer.OK, "已取消预约");
	}

	// ---- ride records ----

	Object record(Req q) {
		byte[] file = q.files.get("record");
		if (file == null || file.length == 0) return fail("20060001", "缺少轨迹文件");
		if (q.get("start").isEmpty() || q.get("end").isEmpty()) return fail("20060002", "缺少骑行时间");
		Ride r = new Ride();
		String name = q.fileNames.get("record").replaceAll(".*[/\\\\]", "").replaceFirst("\\.zip$", "");
		r.record = name.isEmpty() || ride(name) != null ? st.nextId() : name;
		r.start = q.get("start");
		r.end = q.get("end");
		r.region = q.get("region");
		r.cal = Math.max(0, Api.money(q.get("cal")));
		r.td = Math.max(0, Api.money(q.get("td")));
		r.validDistance = Math.max(0, Api.money(q.get("valid_distance")));
		r.fs = Math.max(0, Api.money(q.get("fs")));
		r.tt = Api.num(q.get("tt"), 0);
		r.truetime = Api.num(q.get("truetime"), 0);
		r.file = file;
		api.user(q).rides.add(r);
		api.user(q).gscore += jf(r);
		return Api.reply(StubServer.OK, "骑行记录上传成功");
	}

	/** green points for a ride: 10 a valid kilometre */
	static long jf(Ride r) {
		return Math.round(r.validDistance / 100);
	}

	Ride ride(String record) {
		for (User u : st.users.values()) for (Ride r : u.rides) if (r.record.equals(record)) return r;
		return null;
	}

	Object rides(Req q) {
		String from = q.get("st"), to = q.get("et") + ":59";
		List<Object> list = new ArrayList<Object>();
		for (Ride r : api.user(q).rides)
			if (r.start.compareTo(from) >= 0 && r.start.compareTo(to) <= 0)
				list.add(obj("record", r.record, "start", r.start, "end", r.end, "td", r.td, "fs", r.fs, "tt", r.tt,
						"truetime", r.truetime, "jf", jf(r), "cal", r.cal, "region", r.region));
		return ok(list);
	}

	Object totals(Req q) {
		double d = 0;
		long gs = 0, tt = 0;
		for (Ride r : api.user(q).rides) {
			d += r.td;
			gs += jf(r);
			tt += r.truetime;
		}
		return ok(obj("distance", d, "gs", gs, "tt", tt));
	}

	/** Per-day totals (newest first, at most num days): days nearest the day of timestamp: mode 1 on/after it, 2 on/before it, 3 either side. */
	Object perDay(Req q) {
		final String day = q.get("timestamp").length() >= 10 ? q.get("timestamp").substring(0, 10).replace("-", "") : "99999999";
		int mode = Api.num(q.get("mode"), 2), max = Api.num(q.get("num"), 50);
		TreeMap<String, double[]> days = new TreeMap<String, double[]>(Collections.reverseOrder());
		for (Ride r : api.user(q).rides) {
			String d = r.start.substring(0, 10).replace("-", "");
			if ((mode == 1 && d.compareTo(day) < 0) || (mode == 2 && d.compareTo(day) > 0)) continue;
			double[] v = days.get(d);
			if (v == null) days.put(d, v = new double[2]);
			v[0] += r.td;
			v[1] += r.truetime;
		}
		List<String> keys = new ArrayList<String>(days.keySet());
		keys.sort((a, b) -> Long.compare(Math.abs(Long.parseLong(a) - Long.parseLong(day)),
				Math.abs(Long.parseLong(b) - Long.parseLong(day))));
		keys = keys.subList(0, Math.min(max, keys.size()));
		List<Object> out = new ArrayList<Object>();
		for (String d : days.keySet())
			if (keys.contains(d)) out.add(obj("start", d, "distance", days.get(d)[0], "truetime", (long) days.get(d)[1]));
		return ok(out);
	}

	Object download(Req q) {
		for (Ride r : api.user(q).rides) if (r.record.equals(q.get("record"))) return new Raw("application/zip", r.file);
		return fail("20060003", "轨迹文件不存在");
	}

	// ---- riding groups ----

	Object groups(Req q) {
		String uid = q.get("custcode").isEmpty() ? api.user(q).uid : q.get("custcode");
		List<Object> list = new ArrayList<Object>();
		for (State.Group g : st.groups.values()) if (member(g, uid)) list.add(groupOf(g));
		return ok(obj("records", page(list, q)));
	}

	/** Its leader and those who rented with it are a group's members. */
	static boolean member(State.Group g, String uid) {
		boolean member = g.owner.equals(uid);
		for (Rental t : g.rentals) member |= t.uid.equals(uid);
		return member;
	}

	/** A member's rental while the group is open (state 2 or 3) is one of the group's trades (continuing to rent). */
	State.Group openGroup(String uid) {
		for (State.Group g : st.groups.values()) if ((g.state == 2 || g.state == 3) && member(g, uid)) return g;
		return null;
	}

	Map<String, Object> groupOf(State.Group g) {
		int rented = 0, back = 0;
		double fee = 0, paid = 0, deposit = 0;
		for (Rental t : g.rentals) {
			if (t.state == 2) rented++;
			if (t.state == 4) back++;
			fee += t.cost;
			paid += t.afterRentFee;
			deposit += t.deposit;
		}
		User owner = st.userByUid(g.owner);
		Station start = st.data.station(g.startSid);
		return obj("ID", g.code, "GroupCode", g.code, "GroupName", g.name, "GroupDesc", g.desc, "State", g.state,
				"CorpName", g.corp, "StartStationCode", g.startSid, "StartStationName", start.title,
				"ArrivalTime", g.arrival, "FinishedTime", g.finished,
				"PlanBikes", g.planBikes, "RentedBikeCount", rented, "ReturnBikeCount", back, "PlanPersons", g.planBikes,
				"RealPersons", g.rentals.size(), "RealRentPersons", g.rentals.size(), "CreateTime", g.created,
				"CreatorName", owner.username, "CreatorCode", owner.uid, "RentFee", fee, "RealRentFee", paid, "Deposit", deposit,
				"MchCode", "88", "MchName", start.mname);
	}

	Object group(Req q) {
		State.Group g = st.groups.get(q.get("GroupCode"));
		if (g == null) return fail("20070001", "骑行团不存在");
		List<Object> bikes = new ArrayList<Object>();
		for (Rental t : g.rentals)
			bikes.add(obj("TradeSeqID", t.seqid, "LockPasswd", t.lockPasswd, "BikeName", t.bid, "BikeCode", t.bid,
					"StartTime", t.st, "EndTime", t.et, "TradeState", t.state, "Persons", 1,
					"RentFee", t.state == 2 ? fee(t, System.currentTimeMillis()) : t.cost, "RealRentFee", t.afterRentFee,
					"Deposit", t.deposit));
		return ok(obj("CyclingGroup", groupOf(g), "CyclGroupBikes", page(bikes, q)));
	}

	// ---- stations ----

	Object stationSummary(Req q) {
		Station x = st.data.station(q.get("sid"));
		if (x == null) return fail("20010001", "站点不存在");
		int bikes = 0;
		for (Pier p : x.piers) if (!p.bid.isEmpty()) bikes++;
		return ok(obj("sid", x.sid, "sname", x.title, "address", x.address, "latitude", x.latitude, "longitude", x.longitude,
				"mid", x.mid, "mname", x.mname, "state", 1, "pewCount", x.piers.size(), "rentPewCount", bikes,
				"freePewCount", x.piers.size() - bikes, "parkingPewCount", x.piers.size() - bikes, "avaliableBikesCount", bikes,
				"outLinePewCount", 0, "unsharedPewCount", 0, "shareState", 0, "parkPewCount", 0, "parkPriceId", "",
				"parkPriceDesc", x.prdesc));
	}

	List<Object> ranges() {
		List<Object> list = new ArrayList<Object>();
		for (Station x : st.data.stations) {
			List<Object> pts = new ArrayList<Object>();
			for (StationData.Point p : x.range) pts.add(obj("customNum", 1, "latitude", p.latitude, "longitude", p.longitude));
			list.add(obj("sid", x.sid, "ranges", pts));
		}
		return list;
	}

	Object stationPage(Req q) {
		Station x = st.data.station(q.get("stationCode").isEmpty() ? q.get("sid") : q.get("stationCode"));
		if (x == null) return Api.page("站点不存在", "");
		int bikes = 0;
		for (Pier p : x.piers) if (!p.bid.isEmpty()) bikes++;
		return Api.page(x.title, "<p>" + x.address + "</p><p>可租车辆: " + bikes + "</p><p>可还车位: " + (x.piers.size() - bikes)
				+ "</p><p>" + x.prdesc + "</p>");
	}
}
