/*
 * Opens the dialer with the number filled in through a tel: uri; the user still has to place the
 * call.
 */
package com.dalbevan.riding.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number.
 */
public class CallPhone {

	public static void call(Context ctx, String number) {
		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// NEW_TASK lets any Context start the dialer, not just an activity.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(in);
	}
}
