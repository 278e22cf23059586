/*
 * Handles a login response. On success it stores the uid in SDKContents, then posts UI-thread work
 * that starts push, saves the user, cookie and username, publishes the user in Contents and closes
 * the activity with RESULT_OK.
 */
package com.dalbevan.riding.gson.callback;

import android.app.Activity;

import com.cynenia.bikelease.lt.IDialogController;
import com.dalbevan.riding.baidu.push.MPushManger;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.entity.User;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.SharedPreferencesOperater;
import com.dalbevan.zensaren.util.SDKContents;

public class LoginCallBack extends GsonParserCallBack {
	Activity act;

	public LoginCallBack(Activity act, IDialogController con) {
		super(User.class, con);
		this.act = act;
	}

	protected void loginResult(final User user) {
		// SDKContents.secret is set on the calling thread, before the Runnable is posted and
		// before super.success notifies listeners, so listeners already see it.
		SDKContents.secret = user.res.uid;
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LoginCallBack.this.con.showDialog();
				MPushManger.startWork(act, Contents.BDPushKey);
				AppUtil.saveUser(user, act);
				AppUtil.saveCookie(act);
				Contents.user = user;
				SharedPreferencesOperater.getInstance(act).instert(
						"username", user.res.username);
				LoginCallBack.this.con.showDialog();
				act.setResult(Activity.RESULT_OK);
				act.finish();
			}
		});

	}

	@Override
	protected void success(BaseBean result) {
		loginResult((User) result);
		super.success(result);
	}
}
