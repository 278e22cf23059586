/*
 * Password-reset screen: the user enters a mobile number, asks for an SMS code, then types the
 * code and a new password twice and submits from the title bar's right button. getSMS posts the
 * number to "/basic/smcodereq", disables its button and starts a one-second countdown driven by
 * message 0x1 on the handler. The handler's other case fills the code field when the receiver
 * passes it a code. The receiver is built once in onCreate, registered in onResume and
 * unregistered in onStop. submit posts to "/basic/findpasswd", and the outcome comes back through
 * notifyResult.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.callback.LoginCallBack;
import com.dalbevan.riding.gson.callback.RequestSMSCodeCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.util.ReadSMSCodeReceiver;
import com.dalbevan.riding.util.Verification;
import com.dalbevan.riding.util.VerificationException;

@SuppressLint("InflateParams")
public class FindPasswordFrament extends BaseFragment implements View.OnClickListener ,GsonParserCallBack.INotifyResult{
	
	EditText etPassword,etRePassword,etMobile,etSMS;
	Button btnGetSms,btnConfirm;
	ReadSMSCodeReceiver receiver;
	/**
	 * Seconds left before another code may be requested; it is reset to 60 when the countdown
	 * ends, so the next request starts from the full value.
	 */
	int count = 60;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x1:
				// The count drops before it is shown, so the first tick, one second after the
				// request, reads 59; at 0 the label is replaced at once by "重新获取".
				count--;
				btnGetSms.setText(count + " 秒后重新获取");
				if(count > 0){
					handler.sendEmptyMessageDelayed(0x1, 1000);
				}else if (count == 0) {
					count = 60;
					btnGetSms.setEnabled(true);
					btnGetSms.setText("重新获取");
				}
				break;
			// SMS verification code read by ReadSMSCodeReceiver
			case 43969:
				etSMS.setText(msg.obj.toString());
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver holds this handler so that a code it reads lands in etSMS through the 43969
		// case; the same instance is reused on every resume.
		receiver = new ReadSMSCodeReceiver(handler);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		act.registerReceiver(receiver, filter);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		act.unregisterReceiver(receiver);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.find_psw, null);
		etMobile = (EditText) root.findViewById(R.id.et_mobile);
		etPassword = (EditText) root.findViewById(R.id.et_login_psw);
		etRePassword = (EditText) root.findViewById(R.id.et_login_repsw);
		etSMS = (EditText) root.findViewById(R.id.et_sms);
		btnGetSms = (Button) root.findViewById(R.id.btn_get_sms);
		// Only the SMS button is wired here; confirming goes through the title bar's right button,
		// set in updateTitleView.
		btnGetSms.setOnClickListener(this);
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
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId==R.id.iv_left){
			act.finish();
		}
		if(viewId==R.id.iv_right){
			submit();
		}
		if(viewId==R.id.btn_get_sms){
			getSMS();
		}
	}
	
	protected void submit() {
		actionMethod = "/basic/findpasswd";
		// params is a shared field, so it is cleared to keep keys from an earlier request out of
		// this one.
		params.clear();
		try {
			// Each check throws when it fails, and the catch below shows the exception's message
			// as a toast; this form also copies the trimmed-or-raw mobile into params under
			// "mobile".
			Verification.isNull(etMobile,params,"mobile");
			Verification.isNull(etPassword);
			Verification.isNull(etRePassword);
			Verification.isNull(etSMS);
			// The two raw texts are compared without trimming, so "abc" and "abc " count as
			// different.
			if(!(etPassword.getText().toString().equals(etRePassword.getText().toString()))){
				throw new VerificationException("两次密码输入不一致");
			}
			Verification.isPassword(etPassword,params,"password");
			
			params.put("checkcode", etSMS.getText().toString().trim());
			LoginCallBack callBack = new LoginCallBack(act, this);
			// Pointing notify at this fragment routes the server's answer to notifyResult below.
			callBack.notify = this;
			post(actionMethod, params,callBack);
		} catch (Exception e) {
			e.printStackTrace();
			toast(e.getLocalizedMessage());
		}
	}
	
	protected void getSMS() {
		actionMethod = "/basic/smcodereq";
		params.clear();
		try {
			Verification.isNull(etMobile,params,"mobile");
			
			
			// The callback gets the mobile that the check just stored in params.
			RequestSMSCodeCallBack callBack = new RequestSMSCodeCallBack(params.get("mobile"),this);
			callBack.notify = this;
			post(actionMethod, params,callBack);
			// The button is disabled and the first tick queued only after a successful post; if
			// the check throws, the exception is only printed, with no toast and no countdown.
			btnGetSms.setEnabled(false);
			handler.sendEmptyMessageDelayed(0x1, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected boolean isNeedLogin() {
		isNeedLogin = false;
		return isNeedLogin;
	}
	
	@Override
	public String getPageTitle() {
		return "找回密码";
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		// 0x11 is the success code; the result is read as a BaseBean and its message is shown.
		if(code == 0x11){
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
		}
	}

}
