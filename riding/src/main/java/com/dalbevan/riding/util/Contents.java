/*
 * Global static state shared by the screens. It holds the server base URL and the addresses built
 * from it, the push and map keys, and the login and update state that screens read and write
 * directly. clear resets the per-session part, and hasShelfPermission checks the rights of the
 * logged-in user.
 */
package com.dalbevan.riding.util;

import com.dalbevan.riding.gson.entity.UpdateMessage;
import com.dalbevan.riding.gson.entity.User;

/**
 * The app's server addresses and keys, and the state shared by its screens.
 */
public class Contents {

	/**
	 * The server of the app; the system property bikelease.server points it elsewhere.
	 */
	public static String baseUrl = System.getProperty("bikelease.server", "https://java.sharebike.example");

	/** Track file of a ride: the ride's record id is appended. */
	public static String get_url = baseUrl + "/bicycle/download?record=";

	/** Binds the Baidu push ids to the logged-in user. */
	public static String notify_url = baseUrl + "/notify/pushBind";

	/**
	 * Like the other addresses here, this is built from baseUrl once, when the class loads.
	 * Changing baseUrl later leaves them unchanged.
	 */
	public static String AGREEMENT_URL = baseUrl + "/static/agreement";

	public static String SHARE_TARGET_URL = baseUrl + "/static/share";

	public static String CouponRulesUrl = baseUrl + "/static/couponRules";

	public static String rentTipsUrl = baseUrl + "/static/tieshi";

	/** Page of a station: the station id is appended. */
	public static String station_info_url = baseUrl + "/station/stationDetail?sid=";

	public static String BDPushKey = "YOUR_BAIDU_PUSH_KEY";

	/** The LBS cloud table of the stations. */
	public static int geoTableId = 100001;

	/** The logged-in user, null when nobody is logged in. */
	public static User user;

	/** The last answer of the update check. */
	public static UpdateMessage um;

	public static boolean isRiding;

	public static boolean isShowUpdateDialog;

	/**
	 * Drops the session state when the app closes.
	 */
	public static void clear() {
		// Drops the user from memory only. The login saved in the preferences stays, so
		// AppUtil.checkLoginState can bring it back.
		user = null;
		um = null;
		isShowUpdateDialog = false;
	}

	/**
	 * A user may pull bikes off the pier when the bicycle rights of the login hold "pullshelf".
	 */
	public static boolean hasShelfPermission() {
		// Any link of the chain may be null, and any null means no permission.
		return user != null && user.res != null && user.res.auths != null && user.res.auths.bicycle != null
				&& user.res.auths.bicycle.contains("pullshelf");
	}
}
