/*
 * Entry screen that inflates the index layout, keeps its IndexView, and starts the shared SDK
 * request queue again if one exists.
 */
package com.dalbevan.riding.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.SharedPreferencesOperater;
import com.dalbevan.riding.view.IndexView;
import com.dalbevan.zensaren.util.SDKContents;

public class IndexActivity extends Activity {

	IndexView indexView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		indexView=(IndexView) findViewById(R.id.index_view);
		// The main screen stops the SDK's request queue when it closes; a new start runs it again.
		if(SDKContents.getQueue()!=null)
		SDKContents.getQueue().start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen comes back to the foreground, the "version" entry is written again
		// with the running app's version name.
		SharedPreferencesOperater.getInstance(this).instert("version", AppUtil.getAppVersionName(this));
		MLog.i("IndexActivity",AppUtil.getAppVersionName(this));
	}
	
	

}
