/*
 * Builds an ACTION_DIAL intent for a tel: URI made from the number and starts it from whatever
 * Context is given.
 */
package com.cynenia.bikelease.act.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallPhone {

    /**
     * Opens the dialer with the number.
     */
    public static void call(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a Context that is not an Activity start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
