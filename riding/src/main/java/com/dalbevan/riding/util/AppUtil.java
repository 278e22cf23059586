/*
 * Static helpers of three kinds. Formatters turn metres and metres per second into display text.
 * The saved login lives in the private login preferences, as the user in Gson JSON plus the
 * session cookie from SDKContents.cookie. The rest hash and sign requests. checkLoginState
 * restores what saveUser and saveCookie wrote, and clear removes it along with the in-memory user
 * and cookie.
 */
package com.dalbevan.riding.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dalbevan.riding.gson.entity.User;
import com.dalbevan.zensaren.request.RequestSetting;
import com.dalbevan.zensaren.util.SDKContents;
import com.google.gson.Gson;

import org.apache.commons.httpclient.Header;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * Formatting of ride figures, the saved login and the signing of the app's own requests.
 */
public class AppUtil {

	/** The file that keeps the login between starts. */
	static final String LOGIN_FILE = "login";

	public static boolean isEmpty(String t) {
		// Text of only whitespace counts as empty too.
		return t == null || t.trim().length() == 0;
	}

	public static String getAppVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name gives an empty version name instead of an exception.
			return "";
		}
	}

	/**
	 * Keeps the logged-in user for the next start.
	 */
	public static void saveUser(User user, Context ctx) {
		login(ctx).edit().putString("user", new Gson().toJson(user)).commit();
	}

	/**
	 * Keeps the session cookie of the server for the next start.
	 */
	public static void saveCookie(Context ctx) {
		// With no cookie held this stores null, which removes the key, so it reads back as
		// missing.
		login(ctx).edit().putString("cookie", SDKContents.cookie.get("cookie")).commit();
	}

	/**
	 * Takes back the login kept by saveUser and saveCookie when nobody is logged in.
	 */
	public static void checkLoginState(Context ctx) {
		// A user already in memory takes precedence, so the file is only read while nobody is
		// logged in.
		if (Contents.user != null) {
			return;
		}
		SharedPreferences sp = login(ctx);
		String user = sp.getString("user", null);
		// A cookie is only restored together with a saved user.
		if (user != null) {
			Contents.user = new Gson().fromJson(user, User.class);
			String cookie = sp.getString("cookie", null);
			if (cookie != null) {
				SDKContents.cookie.put("cookie", cookie);
			}
		}
	}

	/**
	 * Forgets the login: the kept user and cookie, and the user of this run.
	 */
	public static void clear(Context ctx) {
		// Clears the whole login file, user and cookie alike.
		login(ctx).edit().clear().commit();
		SDKContents.cookie.clear();
		Contents.user = null;
	}

	static SharedPreferences login(Context ctx) {
		return ctx.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * The session cookie as a header of the app's own requests.
	 */
	public static Header AddCookies() {
		String cookie = SDKContents.cookie.get("cookie");
		// With no cookie held, the header value is empty rather than null.
		return new Header("cookie", cookie == null ? "" : cookie);
	}

	/**
	 * The sign of the app's own requests, made as the SDK signs its requests.
	 */
	public static String signTopRequest(String secret, Map<String, String> params) {
		return RequestSetting.signTopRequest(secret, params);
	}

	/**
	 * The upper-case hex MD5 of the UTF-8 bytes of the text.
	 */
	public static String getMD5String(String text) throws IOException {
		try {
			// The UTF-8 bytes are hashed, so the same text gives the same digest whatever the
			// device's default charset.
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				// b & 0xff stops negative bytes from printing as ffffff..; each byte gives two
				// upper-case digits, so the result is always 32 characters.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// The checked NoSuchAlgorithmException reaches callers as an IOException.
			throw new IOException(e);
		}
	}

	/** Two decimals: 3.14159 gives "3.14". */
	public static String doubleFormat(double d) {
		// Zeros are always kept: 2 gives "2.00".
		return new DecimalFormat("0.00").format(d);
	}

	/** Metres as kilometres with the unit: 1234 gives "1.23 km". */
	public static String getMileage(double metres) {
		return getMileage2(metres) + " km";
	}

	/** Metres as kilometres: 1234 gives "1.23". */
	public static String getMileage2(double metres) {
		// Divides by 1000 before formatting: 500 gives "0.50".
		return doubleFormat(metres / 1000);
	}

	/** Metres per second as km/h: 5 gives "18.0". */
	public static String getSpeen2(double mps) {
		// 3.6 turns m/s into km/h, with one decimal: 2.5 gives "9.0".
		return new DecimalFormat("0.0").format(mps * 3.6);
	}

	/** The whole km/h of a speed in metres per second, two digits: 5 gives "18". */
	public static String getSpeen3(double mps) {
		// The cast drops the decimals instead of rounding: 1 m/s is 3.6 km/h and gives "03".
		return String.format("%02d", (long) (mps * 3.6));
	}

	/** The decimals of the km/h of a speed in metres per second: 5.2 gives ".72". */
	public static String getSpeen4(double mps) {
		String s = doubleFormat(mps * 3.6);
		// Cuts from the decimal point on, so the result is the point and its two digits.
		return s.substring(s.indexOf('.'));
	}

	/**
	 * The distance between two points: "850.0 m" up to 1000 m, above that "1.2 km".
	 */
	public static String distance(double lat, double lng, double mlat, double mlng) {
		double d = DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(mlat, mlng));
		DecimalFormat df = new DecimalFormat("0.0");
		// Exactly 1000 m still shows in metres as "1000.0 m"; 1500 m gives "1.5 km".
		return d > 1000 ? df.format(d / 1000) + " km" : df.format(d) + " m";
	}
}
