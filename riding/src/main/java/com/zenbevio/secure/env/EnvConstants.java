package com.zenbevio.secure.env;

import com.dalbevan.riding.util.Contents;

/**
 * Where Lianlian tells the app's server of a paid order.
 */
public class EnvConstants {
	public static final String NOTIFY_URL = Contents.baseUrl + "/pay/lianlian/notify";
}
