package com.cynenia.bikelease.stubs.server;

import com.cynenia.bikelease.stubs.server.State.Coupon;
import com.cynenia.bikelease.stubs.server.State.User;
import com.cynenia.bikelease.stubs.server.StubServer.Raw;
import com.cynenia.bikelease.stubs.server.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The endpoints of the replacement server (stands in for the operator's backend) as one router table. Accounts,
 * money, coupons, messages, update check and pages are here; stations, rentals, rides and groups in {@link Rent}.
 * Each answer is computed from the request and {@link State}, in the JSON shape the apps' entity classes read.
 */
class Api {

	final StubServer server;
	final State st;

	Api(StubServer server) {
		this.server = server;
		this.st = server.state;
	}

	/** The router table: path → handler. Handlers marked auth(...) need a logged-in session. */
	void register() {
		Map<String, StubServer.Action> r = server.routes;
		Rent rent = new Rent(this);
		r.put("/sdk/init", this::sdkInit);
		r.put("/sdk/bind", this::sdkBind);
		r.put("/basic/registersm", q -> smsCode(q, true));
		r.put("/basic/smcodereq", q -> smsCode(q, false));
		r.put("/basic/register", this::register);
		r.put("/basic/login", this::login);
		r.put("/basic/findpasswd", this::findPassword);
		r.put("/basic/updpwd", auth(this::updatePassword));
		r.put("/basic/logout", auth(this::logout));
		r.put("/basic/mySummaryData", auth(this::summary));
		r.put("/basic/accounthistory", auth(q -> ok(obj("totalnum", user(q).history.size(), "history", page(user(q).history, q)))));
		r.put("/basic/charge", auth(this::charge));
		r.put("/basic/bankchargeState", auth(this::chargeState));
		r.put("/basic/cashout", auth(this::cashout));
		r.put("/basic/bankwithdrawlist", auth(q -> withdrawals(q, false)));
		r.put("/basic/bankwithdrawing", auth(q -> withdrawals(q, true)));
		r.put("/coupons/list", auth(q -> ok(page(coupons(user(q)), q))));
		r.put("/coupons/getCoupon", auth(this::claimCoupon));
		r.put("/coupons/personalCouponCode", auth(this::inviteCode));
		r.put("/notify/userList", auth(q -> ok(page(messages(user(q), false), q))));
		r.put("/notify/userNews", auth(q -> ok(messages(user(q), true))));
		r.put("/notify/pushBind", auth(this::pushBind));
		r.put("/app/version", this::version);
		r.put("/app/download", q -> new Raw("application/vnd.android.package-archive", apk(q.get("version"))));
		r.put("/static/news", this::newsPage);
		r.put("/static/image", q -> new Raw("image/png", image(q.get("id"))));
		for (String page : PAGES.keySet()) r.put(page, q -> page(PAGES.get(q.path), "<p>" + PAGES.get(q.path) + "</p>"));
		rent.register(r);
	}

	/** Static pages the apps open in a WebView (agreement, tips, rules, about, share target). */
	static final Map<String, String> PAGES = new LinkedHashMap<String, String>();
	static {
		PAGES.put("/static/agreement", "用户租车协议");
		PAGES.put("/static/tieshi", "租车小贴士");
		PAGES.put("/static/couponRules", "优惠券使用规则");
		PAGES.put("/static/share", "骑行分享");
		PAGES.put("/other/aboutUs", "关于我们");
	}

	// ---- answers ----

	static Map<String, Object> ok(Object res) {
		Map<String, Object> m = reply(StubServer.OK, "操作成功");
		m.put("res", res);
		return m;
	}

	static Map<String, Object> fail(String code, String msg) {
		return reply(code, msg);
	}

	static Map<String, Object> reply(String code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", code);
		m.put("msg", msg);
		return m;
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Raw page(String title, String body) {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>";
		return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** One page of a list: ps rows (default 10) from page pn (from 1). */
	static <T> List<T> page(List<T> all, Req q) {
		int ps = num(q.get("ps"), 10), pn = Math.max(1, num(q.get("pn"), 1));
		int from = Math.min(all.size(), (pn - 1) * ps);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + ps)));
	}

	static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static double money(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static final String NO_SESSION_MSG = "非法请求,请先登录";

	StubServer.Action auth(StubServer.Action a) {
		return q -> q.session.user == null ? fail(StubServer.NO_SESSION, NO_SESSION_MSG) : a.handle(q);
	}

	User user(Req q) {
		return q.session.user;
	}

	// ---- SDK ----

	Object sdkInit(Req q) {
		if (q.get("merchantKey").isEmpty() || q.get("appKey").isEmpty()) return fail("10000001", "商户或应用密钥为空");
		return ok(obj("secret", secret(q.get("merchantKey") + q.get("appKey")), "appInfo", q.get("appInfo"), "isOldUser", 0));
	}

	static String secret(String of) {
		return "S" + Integer.toHexString(of.hashCode());
	}

	/**
	 * Binds the host app's user to the service by mobile: a new mobile gets an account at once (isOldUser 2); an
	 * existing account not yet bound first gets an SMS code (isOldUser 1) and is bound when the code comes back.
	 */
	Object sdkBind(Req q) {
		String mobile = q.get("uMobile");
		if (!mobile.matches("1\\d{10}")) return fail("10000002", "手机号码格式不正确");
		User u = st.userByMobile(mobile);
		if (u == null) {
			u = st.addUser(mobile, "");
			if (!q.get("uName").isEmpty()) u.username = q.get("uName");
		} else if (!u.sdkBound) {
			if (q.get("checkCode").isEmpty()) {
				st.newSmsCode(mobile);
				return ok(obj("secret", secret(u.uid), "isOldUser", 1));
			}
			if (!smsOk(mobile, q.get("checkCode"))) return fail("20030008", "短信验证码错误");
		}
		u.sdkBound = true;
		q.session.user = u;
		return ok(obj("secret", secret(u.uid), "isOldUser", 2));
	}

	// ---- accounts ----

	Object smsCode(Req q, boolean forRegister) {
		String mobile = q.get("mobile");
		if (!mobile.matches("1\\d{10}")) return fail("10000002", "手机号码格式不正确");
		boolean known = st.userByMobile(mobile) != null;
		if (forRegister && known) return fail("10000003", "该手机号已注册");
		if (!forRegister && !known) return fail("10000004", "该手机号未注册");
		st.newSmsCode(mobile);
		return reply(StubServer.OK, "短信验证码已发送");
	}

	/** Checks the SMS code sent to mobile (a code is good once). */
	boolean smsOk(String mobile, String code) {
		String sent = st.smsCodes.get(mobile);
		if (sent == null || !sent.equals(code)) return false;
		st.smsCodes.remove(mobile);
		return true;
	}

	Object register(Req q) {
		String mobile = q.get("mobile"), pwd = q.get("password");
		if (st.userByMobile(mobile) != null) return fail("10000003", "该手机号已注册");
		if (pwd.isEmpty()) return fail("10000006", "密码不能为空");
		if (!smsOk(mobile, q.get("smcode"))) return fail("10000005", "短信验证码错误");
		User u = st.addUser(mobile, pwd);
		if (!q.get("username").isEmpty()) u.username = q.get("username");
		q.session.user = u;
		return userReply(u);
	}

	Object login(Req q) {
		User u = st.userByMobile(q.get("username"));
		if (u == null) for (User x : st.users.values()) if (x.username.equals(q.get("username"))) u = x;
		if (u == null) return fail("10000007", "用户不存在");
		if (u.password.isEmpty() || !u.password.equals(q.get("password"))) return fail("10000008", "密码错误");
		q.session.user = u;
		return userReply(u);
	}

	Object findPassword(Req q) {
		User u = st.userByMobile(q.get("mobile"));
		if (u == null) return fail("10000004", "该手机号未注册");
		if (q.get("password").isEmpty()) return fail("10000006", "密码不能为空");
		if (!smsOk(u.mobile, q.get("checkcode"))) return fail("10000005", "短信验证码错误");
		u.password = q.get("password");
		q.session.user = u;
		return userReply(u);
	}

	Object updatePassword(Req q) {
		User u = user(q);
		if (!u.password.equals(q.get("oldpwd"))) return fail("10000009", "原密码错误");
		if (q.get("newpwd").isEmpty()) return fail("10000006", "密码不能为空");
		u.password = q.get("newpwd");
		q.session.user = null; // the apps log in again with the new password
		return reply(StubServer.OK, "密码修改成功,请重新登录");
	}

	Object logout(Req q) {
		q.session.user = null;
		return reply(StubServer.OK, "已退出登录");
	}

	/** The User entity both apps read after login, register and find-password. */
	Map<String, Object> userReply(User u) {
		List<Object> bicycles = new ArrayList<Object>();
		for (State.Rental t : st.renting.values())
			if (t.uid.equals(u.uid)) bicycles.add(obj("seq_id", t.seqid, "start", t.st));
		Map<String, Object> res = obj("uid", u.uid, "timestamp", State.now(), "regdate", u.regdate, "account", u.balance,
				"block", u.block, "voucher", u.voucher, "gscore", u.gscore,
				"auths", obj("basic", Arrays.asList("login", "charge", "cashout"),
						"bicycle", u.admin ? Arrays.asList("rent", "return", "pullshelf") : Arrays.asList("rent", "return"),
						"pl", new ArrayList<String>()),
				"bicycles", bicycles, "channel", "1002", "username", u.username, "mobile", u.mobile, "mail", u.mail,
				"isAdmin", u.admin ? 1 : 0, "uimage", "");
		Map<String, Object> m = ok(res);
		m.put("isRiding", !bicycles.isEmpty());
		return m;
	}

	/** The mine tab's summary; totalNum is the coupons held, which the riding app shows as "N 张" under coupons. */
	Object summary(Req q) {
		User u = user(q);
		int renting = 0, spent = 0;
		long minutes = 0;
		for (State.Rental t : st.rentals) {
			if (!t.uid.equals(u.uid) || t.state == 5) continue;
			if (t.state == 2) renting++;
			else {
				spent += (int) t.afterRentFee;
				minutes += (t.end - t.start) / 60000;
			}
		}
		boolean group = false;
		for (State.Group g : st.groups.values()) group |= Rent.member(g, u.uid);
		return ok(obj("basic", obj("account", u.balance, "greenPoints", u.gscore, "totalTimes", minutes, "totalNum", u.coupons.size(),
				"totalAmount", spent, "accountCount", u.history.size(), "hasCyclingGroup", group ? 1 : 0,
				"rentedBikes", renting, "parkedBikes", 0, "sharedAssets", 0)));
	}

	// ---- money ----

	/** A top-up order; it stays unpaid until the payment result reports it paid. */
	Object charge(Req q) {
		double amount = money(q.get("amount"));
		if (amount <= 0) return fail("20000101", "请输入正确的充值金额");
		if (q.get("bank").isEmpty()) return fail("20000102", "请选择支付方式");
		State.Order o = new State.Order();
		o.seqid = st.nextId();
		o.tradeid = "T" + o.seqid;
		o.tradeTime = State.now().replaceAll("[^0-9]", "");
		o.uid = user(q).uid;
		o.bank = q.get("bank");
		o.syscode = q.get("syscode");
		o.amount = amount;
		st.orders.put(o.seqid, o);
		return ok(obj("seqid", o.seqid, "trade_time", o.tradeTime, "tradeid", o.tradeid, "amount", amount));
	}

	/** The app reports its payment result: state 1 paid (the balance goes up once), otherwise still unpaid. */
	Object chargeState(Req q) {
		State.Order o = st.orders.get(q.get("seqid"));
		if (o == null || !o.uid.equals(user(q).uid)) return fail("20000103", "充值订单不存在");
		if (o.state == 1) return fail("20000104", "该订单已支付");
		o.desc = q.get("desc");
		if ("1".equals(q.get("state"))) st.pay(o.seqid);
		else o.state = 2;
		return ok(obj("seqid", o.seqid, "state", o.state, "account", user(q).balance));
	}

	Object cashout(Req q) {
		User u = user(q);
		double amount = money(q.get("cashout"));
		if (amount <= 0) return fail("20000105", "请输入正确的提现金额");
		if (amount > u.balance) return fail("20000106", "提现金额超过可用余额 " + u.balance + " 元");
		u.balance -= amount;
		State.Withdrawal w = new State.Withdrawal();
		w.seqid = st.nextId();
		w.tradetime = State.now();
		w.trademoney = amount;
		u.withdrawals.add(0, w);
		st.book(u, 4, amount, "提现");
		return reply(StubServer.OK, "提现申请已提交,金额 " + amount + " 元");
	}

	Object withdrawals(Req q, boolean pendingOnly) {
		List<State.Withdrawal> list = new ArrayList<State.Withdrawal>();
		for (State.Withdrawal w : user(q).withdrawals) if (!pendingOnly || w.tradestate == 0) list.add(w);
		return ok(obj("totalnum", list.size(), "trades", page(list, q)));
	}

	// ---- coupons ----

	List<Object> coupons(User u) {
		List<Object> list = new ArrayList<Object>();
		for (Coupon c : u.coupons) list.add(coupon(c, u));
		return list;
	}

	Map<String, Object> coupon(Coupon c, User u) {
		return obj("couponId", String.valueOf(c.couponId), "title", c.title, "couponDesc", c.couponDesc, "type", c.type,
				"state", c.state, "amount", (int) c.amount, "amountUnit", c.amountUnit, "useCondition", 0,
				"useConditionDesc", c.useConditionDesc, "startTime", c.startTime, "endTime", c.endTime,
				"createTime", c.startTime, "receiveTime", c.receiveTime, "useTime", c.useTime, "source", 1,
				"channels", channels(u), "custCode", u.uid, "orgCode", "88", "operCode", "", "promoCode", c.promoCode);
	}

	/** Claims a promo code (a seeded one or another user's invite code) into the user's coupons, once. */
	Object claimCoupon(Req q) {
		User u = user(q);
		String code = q.get("promoId");
		if (code.isEmpty()) return fail("20040001", "请输入优惠码");
		Coupon template = st.promos.get(code);
		User inviter = null;
		if (template == null) {
			for (User x : st.users.values()) if (code.equals(x.promoCode)) inviter = x;
			if (inviter == null) return fail("20040002", "优惠码不存在");
			if (inviter == u) return fail("20040003", "不能领取自己的邀请码");
			template = State.coupon(code, 1, 5, "好友邀请5元券", "租车满1元可用");
		}
		if (!u.claimedCodes.add(code)) return fail("20040004", "您已领取过该优惠券");
		give(u, template);
		if (inviter != null) give(inviter, template);
		return reply(StubServer.OK, "领取成功: " + template.title);
	}

	void give(User u, Coupon t) {
		Coupon c = new Coupon();
		c.couponId = Integer.parseInt(st.nextId());
		c.type = t.type;
		c.amount = t.amount;
		c.title = t.title;
		c.couponDesc = t.couponDesc;
		c.amountUnit = t.amountUnit;
		c.promoCode = t.promoCode;
		c.useConditionDesc = t.useConditionDesc;
		c.startTime = t.startTime;
		c.endTime = t.endTime;
		c.receiveTime = State.now();
		u.coupons.add(0, c);
	}

	List<Object> channels(User u) {
		String url = server.baseUrl() + "/static/share?promoCode=" + u.promoCode;
		// one per share target (types 1-5 as the app numbers them), each with the text to send
		String desc = "注册骑行租车时填写我的邀请码 " + u.promoCode + ",你我各得5元租车券";
		List<Object> list = new ArrayList<Object>();
		for (int i = 1; i <= 5; i++) list.add(obj("channelType", i, "channelUrl", url, "channelDesc", desc));
		return list;
	}

	Object inviteCode(Req q) {
		User u = user(q);
		Map<String, Object> c = obj("promoCode", u.promoCode, "title", "邀请好友得5元券",
				"couponDesc", "好友输入您的邀请码 " + u.promoCode + " 后,双方各得5元租车券", "type", 1, "state", 1,
				"amount", 5, "amountUnit", "元", "custCode", u.uid, "channels", channels(u));
		return ok(c);
	}

	// ---- messages, push, update ----

	/** All messages, or (news) those the user has not seen yet, which are then marked seen. */
	List<Object> messages(User u, boolean news) {
		List<Object> list = new ArrayList<Object>();
		for (State.Message m : st.messages) {
			if (news && !u.readMessages.add(m.notifyId)) continue;
			String url = m.url.startsWith("/") ? server.baseUrl() + m.url : m.url;
			String image = m.image.startsWith("/") ? server.baseUrl() + m.image : m.image;
			// one per share target (types 1-5 as the app numbers them), with the message's picture
			List<Object> share = new ArrayList<Object>();
			for (int i = 1; i <= 5; i++) share.add(obj("title", m.title, "desc", m.desc, "url", url, "type", i, "icon", image));
			list.add(obj("notifyId", m.notifyId, "title", m.title, "desc", m.desc, "url", url, "image", image,
					"couponCode", m.couponCode, "shareContent", share));
		}
		return list;
	}

	Object newsPage(Req q) {
		for (State.Message m : st.messages)
			if (m.notifyId.equals(q.get("id"))) return page(m.title, "<p>" + m.desc + "</p><p>" + m.couponCode + "</p>");
		return page("消息不存在", "");
	}

	/** A message's picture: a PNG in one colour taken from the message id. */
	static byte[] image(String id) throws java.io.IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(new java.awt.Color(id.hashCode() & 0x7F7F7F));
		g.fillRect(0, 0, 160, 90);
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}

	Object pushBind(Req q) {
		if (q.get("buid").isEmpty()) return fail("20050001", "推送用户id为空");
		user(q).pushUserId = q.get("buid");
		user(q).pushChannelId = q.get("chid");
		return reply(StubServer.OK, "绑定成功");
	}

	/** The newest version; isNeedUpdate when the version the app sends is older. */
	Object version(Req q) {
		String v = st.newestVersion;
		Map<String, Object> ver = obj("os", "android", "version", v, "url", server.baseUrl() + "/app/download?version=" + v,
				"desc", "新版本 " + v, "level", "1", "timestamp", State.now(),
				"isNeedUpdate", compareVersions(q.get("version"), v) < 0);
		List<Object> versions = new ArrayList<Object>();
		versions.add(ver);
		return ok(obj("versions", versions, "totalnum", 1));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
			if (d != 0) return d;
		}
		return 0;
	}

	/** A small package file (a zip) standing for the app's APK of that version. */
	static byte[] apk(String version) throws java.io.IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bo)) {
			z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			z.write(("Manifest-Version: 1.0\nImplementation-Version: " + version + "\n").getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return bo.toByteArray();
	}
}
