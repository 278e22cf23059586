package com.cynenia.bikelease.stubs.server;

import com.cynenia.bikelease.stubs.server.State.User;
import com.cynenia.bikelease.stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the replacement server (stands in for the operator's backend), as a router table: each answer is
 * computed from the request and {@link State}, in the JSON shape that the apps' and the SDK's entity classes read.
 */
class Api {

	final StubServer server;
	final State st;

	Api(StubServer server) {
		this.server = server;
		this.st = server.state;
	}

	/** The router table: path → handler. */
	void register() {
		Map<String, StubServer.Action> r = server.routes;
		r.put("/sdk/init", this::sdkInit);
		r.put("/basic/registersm", q -> smsCode(q, true));
		r.put("/basic/smcodereq", q -> smsCode(q, false));
		r.put("/basic/register", this::register);
		r.put("/basic/login", this::login);
		r.put("/basic/logout", this::logout);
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

	static final Map<String, Object> NOT_LOGGED_IN = fail(StubServer.NO_SESSION, "非法请求,请先登录");

	// ---- SDK ----

	Object sdkInit(Req q) {
		if (q.get("merchantKey").isEmpty() || q.get("appKey").isEmpty()) return fail("10000001", "商户或应用密钥为空");
		return ok(obj("secret", "S" + Integer.toHexString((q.get("merchantKey") + q.get("appKey")).hashCode()), "appInfo", q.get("appInfo")));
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
		if (!smsOk(mobile, q.get("smcode"))) return fail("10000005", "短信验证码错误");
		if (pwd.isEmpty()) return fail("10000006", "密码不能为空");
		User u = st.addUser(mobile, pwd);
		if (!q.get("username").isEmpty()) u.username = q.get("username");
		q.session.user = u;
		return userReply(u);
	}

	Object login(Req q) {
		User u = st.userByMobile(q.get("username"));
		if (u == null) for (User x : st.users.values()) if (x.username.equals(q.get("username"))) u = x;
		if (u == null) return fail("10000007", "用户不存在");
		if (!u.password.equals(q.get("password"))) return fail("10000008", "密码错误");
		q.session.user = u;
		return userReply(u);
	}

	Object logout(Req q) {
		if (q.session.user == null) return NOT_LOGGED_IN;
		q.session.user = null;
		return reply(StubServer.OK, "已退出登录");
	}

	/** The User entity both apps read after login, register and find-password. */
	Map<String, Object> userReply(User u) {
		List<Object> bicycles = new ArrayList<Object>();
		for (State.Rental t : st.rentals)
			if (t.state == 1 && t.uid.equals(u.uid)) bicycles.add(obj("seq_id", t.seqid, "start", t.st));
		Map<String, Object> res = obj("uid", u.uid, "timestamp", u.regdate, "regdate", u.regdate, "account", u.balance,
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

	User user(Req q) {
		return q.session.user;
	}
}
