/*
 * The entry screen for a notification. It checks the kept login, then either forwards all its
 * extras to ContentActivity or first runs LoginActivity for a result. Whatever happens, it
 * finishes itself.
 */
package com.cynenia.bikelease.lt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;

/**
 * Opens the screen of a notification (the class_name extra, as ContentActivity takes it) when
 * nobody was logged in: the kept login, else the login screen, comes first.
 */
public class RidingActivity extends BaseFragmentActivity {
	/**
	 * The request code for the login screen, checked in onActivityResult.
	 */
	static final int LOGIN = 161;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		AppUtil.checkLoginState(this);
		if (Contents.user != null) {
			open();
		} else if (arg0 == null) {
			startActivityForResult(new Intent(this, LoginActivity.class), LOGIN);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancelled login, closes this screen without opening
		// anything.
		if (requestCode == LOGIN && resultCode == Activity.RESULT_OK) {
			open();
		} else {
			finish();
		}
	}

	void open() {
		Intent in = new Intent(this, ContentActivity.class);
		// Copies every extra, class_name included, so ContentActivity shows the fragment the
		// notification named.
		in.putExtras(getIntent());
		startActivity(in);
		finish();
	}
}
