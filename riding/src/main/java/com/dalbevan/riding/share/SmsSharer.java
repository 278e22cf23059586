/*
 * Shares plain text by opening the system SMS composer with CONTENT prefilled. No recipient is
 * set, and sendReq returns true once startActivity returns.
 */
package com.dalbevan.riding.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class SmsSharer implements ISharer {
    final Activity act;

    public SmsSharer(Activity act) {
        this.act = act;
    }

    @Override
    public boolean sendReq(Object request) {
        // If no app handles the intent, startActivity throws and Sharer.share returns false.
        act.startActivity((Intent) request);
        return true;
    }

    @Override
    public Object buildParams(HashMap<String, String> params) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", params.get(ISharer.CONTENT));
        return intent;
    }
}
