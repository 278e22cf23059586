/*
 * Lets a logged-in user change their password. Three fields take the old password, the new one and
 * the new one repeated; the right title button calls submit, which validates them and posts to
 * "/basic/updpwd". The left title button finishes the host activity. notifyResult handles the
 * server reply: on success it drops the local login state and opens login again.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.baidu.push.MPushManger;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.Verification;
import com.dalbevan.riding.util.VerificationException;

/**
 * 修改密码
 */
@SuppressLint("InflateParams")
public class UpdatePasswordFrament extends BaseFragment implements
		OnClickListener {

	EditText etOldPassword, etPassword, etRePassword;
	Button btnConfirm;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.update_psw, null);

		etOldPassword = (EditText) root.findViewById(R.id.et_old_psw);
		etPassword = (EditText) root.findViewById(R.id.et_login_psw);
		etRePassword = (EditText) root.findViewById(R.id.et_login_repsw);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setRightText("确定");

		title.setOnRightClickListener(this);
		title.setOnLeftClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return "修改密码";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.iv_left)
			act.finish();

		if (id == R.id.iv_right) {
			submit();
		}
	}

	/**
	 * The checks run in order: all three fields non-empty, the old password passed to isPassword
	 * with params under "oldpwd", then the new and repeated text must match. The first failing
	 * check throws VerificationException, its message is toasted and nothing is posted. The new
	 * password goes through isPassword under "newpwd" only after the match check.
	 */
	protected void submit() {
		actionMethod = "/basic/updpwd";
		try {
			Verification.isNull(etOldPassword);
			Verification.isNull(etPassword);
			Verification.isNull(etRePassword);
			Verification.isPassword(etOldPassword, params, "oldpwd");
			if (!etPassword.getText().toString()
					.equals(etRePassword.getText().toString()))
				throw new VerificationException("两次密码输入不一致");

			GsonParserCallBack callBack = new GsonParserCallBack(this);
			// Setting notify to this routes the server reply to notifyResult below.
			callBack.notify = this;
			Verification.isPassword(etPassword, params, "newpwd");
			post(actionMethod, params, callBack);
		} catch (VerificationException e) {
			e.printStackTrace();
			toast(e.getMessage());
		}
	}

	/**
	 * 处理接口回调
	 */
	@Override
	public void notifyResult(Object data, int tag) {
		super.notifyResult(data, tag);

		// Only tag SUCCESS is handled. Contents.user is set to null before finishing, and
		// UserCenterFragment.onResume relies on that null to empty its page after a password
		// change.
		if (tag == GsonParserCallBack.SUCCESS) {
			toast("密码修改成功,请重新登陆");
			// Stored data is cleared and push stopped before the shared user is nulled. Login is
			// opened before this screen finishes.
			AppUtil.clear(act);
			MPushManger.stoptWork(act);
			Contents.user = null;
			login();
			act.finish();
		}

	}

}
