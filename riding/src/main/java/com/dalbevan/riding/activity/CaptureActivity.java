/*
 * Starts the ZXing scan screen once, then in onActivityResult hands the text it read to
 * NQRCoderSearcher. A code it can't handle shows a toast, and the screen always finishes after a
 * result.
 */
package com.dalbevan.riding.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbevan.riding.util.NQRCoderSearcher;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * The QR scanner: the camera screen of the scanner library reads the code, which NQRCoderSearcher
 * turns into the screen that the code leads to.
 */
public class CaptureActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The scan starts only on first creation; after recreation the scan already running still
		// returns here.
		if (arg0 == null) {
			new IntentIntegrator(this).setPrompt("请将二维码放入框内扫描").setBeepEnabled(false).initiateScan();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		// A null result means the request was not a scan, so it goes to the base handling.
		if (result == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		// Contents are null when the user cancelled the scan, and the screen then just closes.
		if (result.getContents() != null) {
			try {
				NQRCoderSearcher.searcher(this, result.getContents());
			} catch (Exception e) {
				e.printStackTrace();
				toast("无法识别的二维码");
			}
		}
		finish();
	}
}
