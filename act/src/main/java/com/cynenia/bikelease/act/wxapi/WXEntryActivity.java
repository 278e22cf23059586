/*
 * Receives WeChat SDK callbacks: it creates and registers the API with the app id, passes each
 * incoming intent to it with itself as the handler, and closes after handling a request or a
 * response. Responses show a toast chosen by the error code.
 */
package com.cynenia.bikelease.act.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    final String Tag = "WXEntryActivity";
    final String weiXinID = "YOUR_WECHAT_APP_ID";
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, weiXinID, true);
        api.registerApp(weiXinID);

        // The launching intent is handled at once, so a callback that opened this activity reaches
        // onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives later callbacks here instead of through onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerApp made in onCreate.
        api.unregisterApp();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println(baseReq.toString() + " - " + baseReq.getType());
        Log.i(Tag, baseReq.toString() + " - " + baseReq.getType());
        // Requests are only logged, then the activity closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Starts from a default message and replaces it for error codes -4, 0 and -2; any other
        // code keeps the default.
        String result = "\u53d1\u9001\u8fd4\u56de";
        if (baseResp.errCode == -4)
            result = "\u53d1\u9001\u88ab\u62d2\u7edd";
        if (baseResp.errCode == 0)
            result = "\u53d1\u9001\u6210\u529f";
        if (baseResp.errCode == -2)
            result = "\u53d1\u9001\u53d6\u6d88";
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        System.out.println("WXEntryActivity -> " + baseResp.openId + " - " + baseResp.getType());
        finish();
    }
}
