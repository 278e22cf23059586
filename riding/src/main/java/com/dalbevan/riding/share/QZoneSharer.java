/*
 * Shares to QQ Zone through the Tencent SDK. buildParams copies the share map into a Bundle, and
 * sendReq passes it to shareToQzone with this object as the listener. The outcome arrives later
 * through onComplete, onError or onCancel, which only log it.
 */
package com.dalbevan.riding.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;

import java.util.ArrayList;
import java.util.HashMap;

class QZoneSharer implements ISharer, IUiListener {
    final String Tag = "QZoneSharer";
    final Activity act;
    final Tencent mTencent;

    public QZoneSharer(final Activity act) {
        this.act = act;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", act);
    }

    @Override
    public boolean sendReq(Object request) {
        final Bundle params = (Bundle) request;
        mTencent.shareToQzone(act, params, this);
        System.out.println("sendReq ... ");
        // Always true once the call is made; success or failure is known only through the listener
        // callbacks.
        return true;
    }

    @Override
    public void onCancel() {
        Log.i(Tag, "onCancel ... ... ");
        System.out.println("onCancel ... ");
    }

    @Override
    public void onComplete(Object res) {
        Log.i(Tag, "onComplete -> " + res.toString());
        System.out.println("onError " + res.toString());
    }

    @Override
    public void onError(UiError error) {
        Log.i(Tag, "onError " + error.errorMessage);
        System.out.println("onError -> errorMessage = " + error.errorMessage);
        System.out.println("onError -> errorDetail = " + error.errorDetail);
        System.out.println("onError -> errorCode = " + error.errorCode);
    }

    @Override
    public Object buildParams(HashMap<String, String> obj) {
        final Bundle params = new Bundle();
        params.putString("title", obj.get(TITLE));
        // SHARE_TYPE must hold a decimal integer string, and ShareContentView always passes
        // WXF_TYPE, that is "1". A missing or non-numeric value throws, and Sharer.share catches
        // it.
        params.putInt("req_type", Integer.valueOf(obj.get(SHARE_TYPE)));
        params.putString("summary", obj.get(CONTENT));
        if (!AppUtil.isEmpty(obj.get(TARGET_URL)))
            params.putString("targetUrl", obj.get(TARGET_URL));
        else
            params.putString("targetUrl", Contents.SHARE_TARGET_URL);
        final ArrayList<String> images = new ArrayList<String>();
        // The image path is added only when imgType is empty; otherwise imageUrl is sent as an
        // empty list.
        if (AppUtil.isEmpty(obj.get("imgType"))) {
            images.add(obj.get(IMAGE_PATH));
        }
        params.putStringArrayList("imageUrl", images);
        return params;
    }
}
