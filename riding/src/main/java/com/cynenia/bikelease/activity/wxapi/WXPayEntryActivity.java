/*
 * Receives WeChat's payment answer. onCreate and onNewIntent hand the intent to the WeChat API,
 * which calls onResp. onResp sends a local broadcast whose action is RechargeFragment's class
 * name, the filter that ContentActivity registers for that fragment, with resp.errCode as the int
 * extra ErrCode. The screen finishes in every case.
 */
package com.cynenia.bikelease.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dalbevan.riding.fragment.RechargeFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a payment (WXPay): WeChat opens this screen of the app's package, and the answer goes on
 * as the local broadcast RechargeFragment waits for, with WeChat's int ErrCode (0 paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// handleIntent returns false when the intent is not one the WeChat API can handle, so the
		// screen closes at once.
		if (!api.handleIntent(getIntent(), this))
			finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept as the current intent so that getIntent returns the latest answer and not the first
		// one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// The action matches ContentActivity's filter for RechargeFragment, so the answer reaches
		// that fragment's onReceive when it is the one shown.
		Intent in = new Intent(RechargeFragment.class.getName());
		in.putExtra("ErrCode", resp.errCode);
		LocalBroadcastManager.getInstance(this).sendBroadcast(in);
		finish();
	}
}
