package com.cynenia.bikelease.stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The in-memory state of the replacement server (stands in for the operator's database): accounts, SMS codes,
 * account history, top-up orders, withdrawals, stations/piers/bikes (from stations.json), rentals, bookings, ride
 * records with their track files, coupons, messages and riding groups. Callers hold the lock on this object.
 */
public class State {

	public static class User {
		public String uid, mobile, username, password, regdate, mail = "";
		public double balance, block, voucher;
		public long gscore;
		public boolean admin;
		public final List<Entry> history = new ArrayList<Entry>();
		public final List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
		public final List<Coupon> coupons = new ArrayList<Coupon>();
		public final List<Ride> rides = new ArrayList<Ride>();
		public String promoCode, pushUserId, pushChannelId;
		public final java.util.Set<String> readMessages = new java.util.HashSet<String>();
		public final java.util.Set<String> claimedCodes = new java.util.HashSet<String>();
		public boolean sdkBound;
	}

	/** One line of account history; type 1 top-up, 2 rent fee, 3 refund/coupon, 4 withdrawal. */
	public static class Entry {
		public String seqid, timestamp, desc;
		public int type;
		public double amount;
	}

	/** A top-up order; state 0 unpaid, 1 paid, 2 failed. */
	public static class Order {
		public String seqid, tradeid, tradeTime, uid, bank, syscode, desc;
		public double amount;
		public int state;
	}

	/** A withdrawal; tradestate 0 pending, 1 done, 2 cancelled. */
	public static class Withdrawal {
		public String seqid, tradetime;
		public int tradestate;
		public double trademoney, cancelledmoney;
	}

	public static class Coupon {
		public int couponId, type, state = 1; // type 1 yuan off, 2 hours free, 3 discount (tenths); state 1 usable, 2 used, 3 expired (the app's coupon_state)
		public double amount;
		public String title, couponDesc, amountUnit, promoCode, startTime, endTime, receiveTime, useTime, useCondition, useConditionDesc;
	}

	/** A rental (trade). state 2 renting, 4 returned, 5 rolled back (the apps' trade states). */
	public static class Rental {
		public String seqid, uid, bid, sid, nid, sname, rtsid, rtnid, rtsname, st, et, cmd, lockPasswd, tpSeqid;
		public long start, end;
		public int state = 2, deposit;
		public double cost, couponAmount, afterRentFee;
		public int couponType, couponId, gscore;
		public String groupCode;
		/** where the price rule comes from: the station rented at, or the smart-lock bike */
		public StationData.Poi poi;
	}

	/** An uploaded ride record with its track file. */
	public static class Ride {
		public String record, start, end, region;
		public double cal, td, validDistance, fs;
		public long tt, truetime;
		public byte[] file;
	}

	public static class Message {
		public String notifyId, title, desc, url, image, couponCode;
	}

	/**
	 * A riding group of an organiser (corp), from a start station at a planned time (arrival to finished); state as the
	 * app's group_state: 1 awaiting review, 2 under way, 3 riding (2 and 3 are open for renting), 4 finished, 5 not
	 * started. Its rentals are the trades made with its code.
	 */
	public static class Group {
		public String code, name, desc, owner, created, corp, startSid, arrival, finished;
		public int state = 2, planBikes;
		public final List<Rental> rentals = new ArrayList<Rental>();
	}

	final Random random = new Random();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final StationData data = StationData.load();
	/** bike code → rental in progress */
	final Map<String, Rental> renting = new HashMap<String, Rental>();
	final List<Rental> rentals = new ArrayList<Rental>();
	/** bike code → uid and booking end (ms) */
	final Map<String, String> bookedBy = new HashMap<String, String>();
	final Map<String, Long> bookedUntil = new HashMap<String, Long>();
	/** promo codes that can be claimed: code → coupon template */
	final Map<String, Coupon> promos = new LinkedHashMap<String, Coupon>();
	final List<Message> messages = new ArrayList<Message>();
	final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	/** bikes pulled off their pier by an administrator */
	final java.util.Set<String> offShelf = new java.util.HashSet<String>();
	/** the newest app version (update check) and the oldest one that may still rent */
	public String newestVersion = "2.0.0", minVersion = "0";
	private int seq = 100000;

	State() {
		addPromo("XINREN10", 1, 10, "新用户10元券", "租车满1元可用");
		addPromo("MIANFEI2", 2, 2, "2小时免费骑行券", "单次租车抵扣2小时");
		Message m = addMessage("骑行送好礼", "新用户领取10元租车券", "XINREN10");
		m.url = "/static/news?id=" + m.notifyId;
		m.image = "/static/image?id=" + m.notifyId;
	}

	/** A promo code that users can claim once each; type 1 yuan off, 2 free hours, 3 discount in tenths. */
	public Coupon addPromo(String code, int type, double amount, String title, String useConditionDesc) {
		Coupon c = coupon(code, type, amount, title, useConditionDesc);
		promos.put(code, c);
		return c;
	}

	static Coupon coupon(String code, int type, double amount, String title, String useConditionDesc) {
		Coupon c = new Coupon();
		c.promoCode = code;
		c.type = type;
		c.amount = amount;
		c.title = title;
		c.couponDesc = title;
		c.amountUnit = type == 2 ? "小时" : type == 3 ? "折" : "元";
		c.useConditionDesc = useConditionDesc;
		c.startTime = now();
		c.endTime = time(System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
		return c;
	}

	public Message addMessage(String title, String desc, String couponCode) {
		Message m = new Message();
		m.notifyId = nextId();
		m.title = title;
		m.desc = desc;
		m.couponCode = couponCode;
		m.image = "";
		m.url = "";
		messages.add(0, m);
		return m;
	}

	/** A riding group led by the user with this mobile. */
	public Group addGroup(String name, String ownerMobile, int planBikes) {
		Group g = new Group();
		g.code = "G" + nextId();
		g.name = name;
		g.desc = name;
		g.owner = userByMobile(ownerMobile).uid;
		g.created = now();
		g.corp = userByMobile(ownerMobile).username;
		g.startSid = data.stations.get(0).sid;
		g.arrival = g.created;
		g.finished = time(System.currentTimeMillis() + 4 * 3600 * 1000);
		g.planBikes = planBikes;
		groups.put(g.code, g);
		return g;
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	/** How far the server's clock runs ahead of the devices' (ms). */
	static volatile long clockOffset;

	static String now() {
		return time(System.currentTimeMillis() + clockOffset);
	}

	/** A time as text, in ms; -1 when it does not parse. */
	static long ms(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (java.text.ParseException e) {
			return -1;
		}
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	public User addUser(String mobile, String password) {
		User u = new User();
		u.uid = nextId();
		u.mobile = mobile;
		u.username = mobile;
		u.password = password;
		u.regdate = now();
		u.promoCode = "YQ" + u.uid;
		users.put(mobile, u);
		return u;
	}

	public User userByMobile(String mobile) {
		return users.get(mobile);
	}

	User userByUid(String uid) {
		for (User u : users.values()) if (u.uid.equals(uid)) return u;
		return null;
	}

	/** run on its own, the server prints each SMS code it "sends" */
	boolean logSms;

	String newSmsCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		if (logSms) System.out.println("SMS code for " + mobile + ": " + code);
		return code;
	}

	Entry book(User u, int type, double amount, String desc) {
		Entry e = new Entry();
		e.seqid = nextId();
		e.timestamp = now();
		e.type = type;
		e.amount = amount;
		e.desc = desc;
		u.history.add(0, e);
		return e;
	}

	boolean pay(String seqid) {
		Order o = orders.get(seqid);
		if (o == null || o.state == 1) return false;
		o.state = 1;
		User u = userByUid(o.uid);
		u.balance += o.amount;
		book(u, 1, o.amount, "账户充值");
		return true;
	}
}
