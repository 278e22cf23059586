/*
 * Login screen: it fills the account field with the username kept in shared preferences, checks
 * both fields and posts them to "/basic/login" through one LoginCallBack made in
 * onActivityCreated. The title bar's right button opens registration and closes this activity.
 * Password reset is opened with request code 0xA15, and when it returns RESULT_OK this activity
 * reports RESULT_OK and finishes too.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.RegistrationActivity;
import com.dalbevan.riding.gson.callback.LoginCallBack;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.CallPhone;
import com.dalbevan.riding.util.SharedPreferencesOperater;
import com.dalbevan.riding.util.Verification;
import com.dalbevan.riding.util.VerificationException;

public class LoginFragement extends BaseFragment implements View.OnClickListener{

	EditText etAccount, etPsw;
	Button btnLogin;
	LoginCallBack callBack;
	TextView tvFindPassword,tvCallservice;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The endpoint and callback are set once here and reused by every login attempt, so login
		// depends on this having run.
		actionMethod = "/basic/login";
		callBack = new LoginCallBack(act, this);
		callBack.notify = this;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.login, null);
		etAccount = (EditText) root.findViewById(R.id.et_login_account);
		// A missing stored username leaves the field empty instead of showing "null".
		String username = (String) SharedPreferencesOperater.getInstance(act).query("username",String.class);
		etAccount.setText(username == null ? "":username);
		etPsw = (EditText) root.findViewById(R.id.et_login_pwd);
		btnLogin = (Button) root.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		
		tvFindPassword = (TextView) root.findViewById(R.id.tv_findPassword);
		tvFindPassword.setOnClickListener(this);
		
		tvCallservice = (TextView) root.findViewById(R.id.tv_callservice);
		tvCallservice.setOnClickListener(this);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText("登录");
		title.setOnRightClickListener(this);
		title.setRightText("注册");
	}

	@Override
	protected void login() {
		try {
			// Emptiness is checked first, then format; the format checks also write "username" and
			// "password" into params, overwriting the values from any earlier attempt.
			Verification.isNull(etAccount);
			Verification.isNull(etPsw);
			Verification.isName(etAccount, params, "username");
			Verification.isPassword(etPsw, params, "password");
			
			// Runs only after every check has passed, just before the request is sent.
			AppUtil.clear(act);
			
			post(actionMethod, params, callBack);
			
			InputMethodManager ipm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			ipm.hideSoftInputFromWindow(etAccount.getWindowToken(),0); //隐藏软键盘
		} catch (VerificationException e) {
			e.printStackTrace();
			Toast.makeText(act, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId==R.id.btn_login){
			login();
		}
		if(viewId==R.id.iv_right){
			Intent in = new Intent(act, RegistrationActivity.class);
			startActivity(in);
			act.finish();
		}
		
		if(viewId==R.id.tv_findPassword){
			// The request code is matched in onActivityResult to detect a finished reset.
			forward(FindPasswordFrament.class, 0xA15);
		}
		
		if (viewId == R.id.tv_callservice) {
			CallPhone.call(act, getString(R.string.servicePhone));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result goes to the base class unchanged.
		if(requestCode == 0xA15 && resultCode == Activity.RESULT_OK){
			act.setResult(Activity.RESULT_OK);
			act.finish();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	};
}
