/*
 * Drives the sign-up screen: the user first requests an SMS code for a mobile number, then submits
 * name, password, confirmation and code to the register endpoint. getSMS and register each
 * validate the fields into the shared params map and post them with a callback whose results come
 * back through notifyResult. A static Handler runs the resend countdown and restores the inputs
 * when a request fails or the countdown ends. It also fills in a code delivered by the SMS
 * receiver, which is registered on resume and unregistered on stop.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.callback.LoginCallBack;
import com.dalbevan.riding.gson.callback.RequestSMSCodeCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.ReadSMSCodeReceiver;
import com.dalbevan.riding.util.Verification;
import com.dalbevan.riding.util.VerificationException;
import com.dalbevan.riding.view.AgreeMentView;

import java.lang.ref.WeakReference;

public class RegisterFragement extends BaseFragment implements
		View.OnClickListener, GsonParserCallBack.INotifyResult {

	EditText etLoginName;
	EditText etLoginPsw, etLoginRePsw, etSms, etMobile;
	Button btnGetSms, btnRegister;
	/**
	 * Seconds left on the resend countdown. A finished countdown resets it to 60, and a FAIL
	 * result sets it to 0 so the next tick ends the countdown.
	 */
	int count = 60;

	AgreeMentView agreeView;
	ReadSMSCodeReceiver receiver;

	/**
	 * Created with the fragment so the receiver built in onCreate can post to it before any view
	 * exists; it holds the fragment only weakly.
	 */
	final MHandler handler = new MHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The receiver is given the handler, so codes it reads arrive as handler messages instead
		// of calling the fragment directly.
		receiver = new ReadSMSCodeReceiver(handler);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		// Listens for incoming SMS broadcasts while the fragment is resumed, so a received code
		// can be copied into etSms.
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		act.registerReceiver(receiver, filter);
		super.onResume();
	}

	@Override
	public void onStop() {
		act.unregisterReceiver(receiver);
		super.onStop();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.registration, null);
		etLoginName = (EditText) root.findViewById(R.id.et_login_name);
		etLoginPsw = (EditText) root.findViewById(R.id.et_login_psw);
		etLoginRePsw = (EditText) root.findViewById(R.id.et_login_repsw);

		etSms = (EditText) root.findViewById(R.id.et_sms);
		etMobile = (EditText) root.findViewById(R.id.et_mobile);
		btnGetSms = (Button) root.findViewById(R.id.btn_get_sms);
		btnGetSms.setOnClickListener(this);
		btnRegister = (Button) root.findViewById(R.id.btn_registration);
		btnRegister.setOnClickListener(this);
		agreeView = (AgreeMentView) root.findViewById(R.id.agree_view);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
		title.setOnRightClickListener(this);
		title.setRightText("登录");
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.registration);
	}

	protected void register() {
		// Any failed check throws VerificationException, which skips the post and shows the
		// exception message as a toast. Each check writes its field into params under the key
		// given, and the order of the checks decides which error the user sees first.
		try {
			actionMethod = "/basic/register";
			AppUtil.clear(act);
			Verification.isNull(etSms);
			Verification.isNull(etMobile, params, "mobile");

			Verification.isPassword(etLoginPsw, params, "password");
			// Compared after isPassword so a malformed password is reported before a mismatch; the
			// confirmation field itself is never put into params.
			if (!etLoginPsw.getText().toString()
					.equals(etLoginRePsw.getText().toString()))
				throw new VerificationException("两次密码输入不一致");
			Verification.isName(etLoginName, params, "username");
			Verification.isNull(etSms, params, "smcode");
			params.put("channel", "1002");

			// The callback notifies this fragment, so a SUCCESS result reaches notifyResult below
			// and shows the server message.
			LoginCallBack callBack = new LoginCallBack(act, this);
			callBack.notify = this;
			post(actionMethod, params, callBack);
		} catch (VerificationException e) {
			e.printStackTrace();
			Toast.makeText(act, e.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void getSMS() {
		try {
			actionMethod = "/basic/registersm";
			AppUtil.clear(act);
			// Cleared first so nothing left from an earlier register attempt is sent; the mobile
			// number then goes out under both username and mobile.
			params.clear();
			Verification.isNull(etMobile, params, "username");
			Verification.isNull(etMobile, params, "mobile");
			RequestSMSCodeCallBack callBack = new RequestSMSCodeCallBack(
					params.get("mobile"), this);
			// This wraps the normal result handling so a FAIL result can also end the countdown
			// early.
			callBack.notify = new GsonParserCallBack.INotifyResult() {
				@Override
				public void notifyResult(Object result, int type) {
					RegisterFragement.this.notifyResult(result, type);
					// FAIL: the SMS request came back, stop the countdown
					if (type == GsonParserCallBack.FAIL) {
						handler.sendEmptyMessage(0);
					}
				}
			};
			post(actionMethod, params, callBack);
			// Once the request is posted, the mobile, name and button stay locked until the
			// countdown ends or a FAIL result arrives, and the first countdown tick is queued one
			// second out.
			etMobile.setEnabled(false);
			etLoginName.setEnabled(false);
			btnGetSms.setEnabled(false);
			handler.sendEmptyMessageDelayed(1, 1000);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(act, e.getLocalizedMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the id independently. The left and right title icons reach this
		// listener through updateTitleView, and registering is refused with a toast unless the
		// agreement box is checked.
		int id = v.getId();
		if (id == R.id.btn_registration) {
			if (agreeView.isCheck()) {
				register();
			} else {
				toast("请同意用户条款.");
			}
		}
		if (id == R.id.iv_left) {
			act.finish();
		}
		if (id == R.id.iv_right) {
			// Switching to login replaces this screen rather than stacking on it, because the
			// hosting activity is finished right after LoginActivity starts.
			Intent in = new Intent(act, LoginActivity.class);
			startActivity(in);
			act.finish();
		}
		if (id == R.id.btn_get_sms) {
			getSMS();
		}
		if (id == R.id.tv_agreement) {
			Bundle extras = new Bundle();
			extras.putString("url", Contents.AGREEMENT_URL);
			extras.putString("title", getString(R.string.agreement));
			forward(WebViewFragment.class, extras);
		}
	}

	@Override
	public void notifyResult(Object result, int type) {
		super.notifyResult(result, type);
		// SUCCESS: registration result
		if (type == GsonParserCallBack.SUCCESS) {
			// A SUCCESS result is expected to be a BaseBean, and its server message is shown as
			// is.
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
		}
	}

	/**
	 * Message 0 ends the countdown at once, 1 is one countdown tick, and the third case carries an
	 * SMS code in obj. A delayed tick can still arrive after the fragment is gone; the weak
	 * reference is then empty and the message is dropped.
	 */
	static class MHandler extends Handler {

		final WeakReference<RegisterFragement> wrf;

		public MHandler(RegisterFragement f) {
			this.wrf = new WeakReference<RegisterFragement>(f);
		}

		@Override
		public void handleMessage(Message msg) {
			RegisterFragement f = wrf.get();
			if (f == null)
				return;
			switch (msg.what) {
			case 0:
				// Setting count to 0 rather than 60 means a tick still queued from the countdown
				// takes the count == 0 branch below, which resets count to 60 and stops
				// rescheduling.
				f.count = 0;
				f.btnGetSms.setEnabled(true);
				f.etMobile.setEnabled(true);
				f.etLoginName.setEnabled(true);
				f.btnGetSms.setText(R.string.hint_sms);
				break;
			case 1:
				// Worked example: starting from 60, the button shows 60, 59, ... 1 over sixty
				// ticks, one per second. The next tick finds 0, restores 60 and re-enables the
				// inputs, so the button stays locked for about 61 seconds.
				if (f.count > 0) {
					f.btnGetSms.setText((f.count--) + " 秒后重新获取");
					sendEmptyMessageDelayed(1, 1000);
				} else if (f.count == 0) {
					f.count = 60;
					f.btnGetSms.setEnabled(true);
					f.etMobile.setEnabled(true);
					f.etLoginName.setEnabled(true);
					f.btnGetSms.setText(R.string.hint_sms);
				}
				break;
			// SMS code read by ReadSMSCodeReceiver
			case 43969:
				f.etSms.setText(msg.obj.toString());
				break;
			}
		}
	}
}
