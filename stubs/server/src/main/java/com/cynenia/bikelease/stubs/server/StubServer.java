package com.cynenia.bikelease.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the HTTP backend of both apps and of the rental SDK (which can't be had): a JDK HttpServer on
 * loopback with in-memory state. Requests are form-encoded (or multipart) POSTs; the session travels as the APPID
 * header, the APPID cookie or an APPID query param, and is handed out on first contact (Set-Cookie) and on login
 * (APPID header). Answers are JSON {code, msg, res}; "00000000" is success, "80000002" a request that needs a
 * logged-in session and has none. The `sign` param is accepted as sent. Handlers are in {@link Api}.
 */
public class StubServer {

	public static final String OK = "00000000";
	public static final String NO_SESSION = "80000002";

	/** One request: its path, params (query + form + multipart text parts), uploaded files and session. */
	public static class Req {
		public String path;
		public final Map<String, String> p = new HashMap<String, String>();
		public final Map<String, byte[]> files = new HashMap<String, byte[]>();
		public final Map<String, String> fileNames = new HashMap<String, String>();
		public Session session;

		public String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}
	}

	/** A non-JSON answer (web page, file). */
	public static class Raw {
		final String type;
		final byte[] body;

		public Raw(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}
	}

	public interface Action {
		Object handle(Req r) throws Exception;
	}

	public static class Session {
		public final String id;
		public State.User user;

		Session(String id) {
			this.id = id;
		}
	}

	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	static final Pattern COOKIE = Pattern.compile("APPID=([^;\\s]+)");

	final Map<String, Action> routes = new LinkedHashMap<String, Action>();
	final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
	final State state = new State();
	private HttpServer http;
	private String baseUrl;

	public StubServer() {
		new Api(this).register();
	}

	/** Starts on a free loopback port and points the apps at it (system property bikelease.server). */
	public static StubServer start() {
		final StubServer s = new StubServer();
		// started from a daemon thread, so the server's own threads are daemons and never keep the JVM alive
		Thread t = new Thread(() -> s.listen(0));
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		if (s.http == null) throw new IllegalStateException("stub server did not start");
		System.setProperty("bikelease.server", s.baseUrl());
		return s;
	}

	public static void main(String[] args) {
		StubServer s = new StubServer();
		s.state.logSms = true;
		s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server at " + s.baseUrl());
	}

	void listen(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(port == 0);
			return t;
		}));
		http.start();
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public String baseUrl() {
		return baseUrl;
	}

	public void stop() {
		if (http != null) http.stop(0);
	}

	/** The last SMS code "sent" to a mobile number (none is sent anywhere), or null. */
	public String lastSmsCode(String mobile) {
		synchronized (state) {
			return state.smsCodes.get(mobile);
		}
	}

	/** Seeds an account; returns its uid. */
	public String addUser(String mobile, String password) {
		synchronized (state) {
			return state.addUser(mobile, password).uid;
		}
	}

	/** Sets an account's balance in yuan. */
	public void setBalance(String mobile, double yuan) {
		synchronized (state) {
			state.userByMobile(mobile).balance = yuan;
		}
	}

	/** Gives or takes an account's administrator rights (pulling bikes off piers). */
	public void setAdmin(String mobile, boolean admin) {
		synchronized (state) {
			state.userByMobile(mobile).admin = admin;
		}
	}

	/** Marks a top-up order paid (what the payment channel's notify would do); true when the order existed. */
	public boolean payOrder(String seqid) {
		synchronized (state) {
			return state.pay(seqid);
		}
	}

	/** Seeds a returned rental at the first station between two server times (yyyy-MM-dd HH:mm:ss). */
	public void addRental(String mobile, String st, String et) {
		synchronized (state) {
			StationData.Station x = state.data.stations.get(0);
			State.Rental t = new State.Rental();
			t.seqid = state.nextId();
			t.uid = state.userByMobile(mobile).uid;
			t.bid = x.piers.isEmpty() ? "" : x.piers.get(0).bid;
			t.poi = x;
			t.sid = x.sid;
			t.sname = x.title;
			t.nid = x.piers.isEmpty() ? "" : x.piers.get(0).nid;
			t.st = st;
			t.et = et;
			t.start = State.ms(st);
			t.end = State.ms(et);
			t.state = 4;
			state.rentals.add(t);
		}
	}

	/** Sets how far the server's clock runs ahead of the devices' (ms; 0 by default). */
	public void setClockOffset(long ms) {
		State.clockOffset = ms;
	}

	/** The state, for tests that need to look at or seed more. */
	public State state() {
		return state;
	}

	// ---- plumbing ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			Req r = new Req();
			r.path = ex.getRequestURI().getPath().replaceAll("/+$", "").replaceAll("//+", "/");
			parseForm(ex.getRequestURI().getRawQuery(), r.p);
			byte[] body = readAll(ex.getRequestBody());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) parseMultipart(body, ct, r);
			else parseForm(new String(body, StandardCharsets.UTF_8), r.p);
			r.session = session(ex, r);
			Action a = routes.get(r.path);
			Object out;
			if (a == null) {
				out = Api.fail("40400000", "没有这个接口: " + r.path);
			} else {
				synchronized (state) {
					out = a.handle(r);
				}
			}
			ex.getResponseHeaders().add("APPID", r.session.id);
			ex.getResponseHeaders().add("Set-Cookie", "APPID=" + r.session.id + "; Path=/");
			byte[] bytes;
			String type;
			if (out instanceof Raw) {
				bytes = ((Raw) out).body;
				type = ((Raw) out).type;
			} else {
				bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
				type = "application/json;charset=UTF-8";
			}
			ex.getResponseHeaders().add("Content-Type", type);
			ex.sendResponseHeaders(a == null && out instanceof Raw ? 404 : 200, bytes.length);
			OutputStream os = ex.getResponseBody();
			os.write(bytes);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			byte[] bytes = GSON.toJson(Api.fail("99999999", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(500, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		}
	}

	/** The request's session (APPID header, cookie or param), or a new one when it has none that is known. */
	private Session session(HttpExchange ex, Req r) {
		String id = ex.getRequestHeaders().getFirst("APPID");
		if (id == null || !sessions.containsKey(id)) {
			id = null;
			for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
				if (!"cookie".equalsIgnoreCase(h.getKey())) continue;
				for (String v : h.getValue()) {
					Matcher m = COOKIE.matcher(v);
					while (m.find()) if (sessions.containsKey(m.group(1))) id = m.group(1);
				}
			}
		}
		if (id == null && sessions.containsKey(r.get("APPID"))) id = r.get("APPID");
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, new Session(id));
		}
		return sessions.get(id);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	static void parseForm(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	/** multipart/form-data: text parts become params, file parts go to files (by part name). */
	static void parseMultipart(byte[] body, String ct, Req r) {
		String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2; // CRLF
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the delimiter
			byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
			String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				r.files.put(name, data);
				r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
			} else {
				r.p.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}
}
