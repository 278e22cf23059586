/*
 * Shows the outcome of a rent request and offers follow-up actions chosen by a result code from
 * IResult. Callers must call setResult before the first show(), because onCreate calls build once
 * with those values and later changes are not redrawn. build picks the success layout for SUCCESS
 * and APPLY and the fail layout for every other code, including the initial -1. The two buttons
 * lead to riding, closing the activity, recharging, an update check or a service call, and any
 * dismissal may finish the hosting activity.
 */
package com.dalbevan.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.fragment.RechargeFragment;
import com.dalbevan.riding.util.CallPhone;
import com.dalbevan.riding.util.Contents;

/**
 * 租车申请完成 提示
 */
public class RentResultDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
	/**
	 * The caller implements this to start an update check when btn_02 is pressed for UPDATE.
	 */
	public static interface IRequestCheckUpdate{
		void checkUpdate();
	}
	public static interface IResult {
		static final int SUCCESS = 0;// 租车成功
		static final int RECHARGE = 1;// 金额不足
		static final int FAIL = 2;// 租车失败
		static final int APPLY = 3; //预约车辆成功
		static final int UPDATE = 4; // 需要更新
	}
	/**
	 * The caller implements this to start riding when btn_01 is pressed after SUCCESS.
	 */
	public static interface IRequestRiding{
		void riding();
	}
	public IRequestCheckUpdate requestUpdate;
	String Tag = "RentResultDialog";
	public TextView tvTitle;
	public TextView tvMsg;
	Button btn01;
	Button btn02;
	ImageView icon;
	final BaseFragmentActivity act;
	public String message;
	public int result = -1;
	public IRequestRiding requestRiding;
	final int dip10;
	final int time = 40;
	int count = 0;
	public RentResultDialog(Context context) {
		this(context, R.style.MDialog);
	}

	public RentResultDialog(Context context, int theme) {
		super(context, theme);
		// The context must be a BaseFragmentActivity, or this cast throws ClassCastException.
		act = (BaseFragmentActivity) context;
		// The dip10 dimension in pixels; fail() uses it for btn01's right margin and side padding.
		dip10 = act.getResources().getDimensionPixelSize(R.dimen.dip10);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_confirm_dialog);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		icon  = (ImageView) findViewById(R.id.icon);
		btn01 = (Button) findViewById(R.id.btn_01);
		btn01.setOnClickListener(this);
		btn02 = (Button) findViewById(R.id.btn_02);
		btn02.setOnClickListener(this);
		setOnDismissListener(this);
		build(result, message);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_01:
			// btn_01 starts riding only for SUCCESS; for every other result it finishes the
			// activity through close().
			if(result == IResult.SUCCESS){
				riding();
			}else{
				close();
			}
			break;
		case R.id.btn_02:
			// btn_02 does what fail() labels it: recharge for RECHARGE, update for UPDATE, and a
			// service call otherwise. After a success, success() labels it as the service call.
			if(result == IResult.RECHARGE){
				recharge();
			}else if(result == IResult.UPDATE){
				checkUpdate();
			}else{
				callService();
			}
			
			break;
		}
		// Every click ends by dismissing the dialog, which also runs onDismiss.
		dismiss();
	}

	protected void riding(){
		if(requestRiding != null){
			requestRiding.riding();
		}
	}
	
	/**
	 * 拨打客服电话
	 */
	protected void callService() {
		CallPhone.call(getContext(), getContext().getString(R.string.servicePhone));
	}
	
	/**
	 * 去更新
	 */
	protected void checkUpdate(){
		if(requestUpdate != null){
			requestUpdate.checkUpdate();
		}
	}

	/**
	 * 关闭租车Activity
	 */
	protected void close() {
		dismiss();
		act.finish();
	}

	/**
	 * 跳到充值界面
	 */
	protected void recharge() {
		Bundle bundle = new Bundle();
		// Passes isRenting as true and request code 1 to forward().
		bundle.putBoolean("isRenting", true);
		act.forward(RechargeFragment.class, bundle, 1);
		dismiss();
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.DialogInterface.OnDismissListener#onDismiss(android.
	 * content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				// Finishes the activity after any dismissal unless Contents.hasShelfPermission()
				// is true or the result is RECHARGE, so the activity that forwarded to the
				// recharge screen stays open.
				if(!Contents.hasShelfPermission() && result != IResult.RECHARGE){
					act.finish();
				}
			}
		});
	}

	/**
	 * 租车成功  
	 */
	protected void success(int result, String message){
		icon.setImageResource(R.drawable.tip_right);
		icon.setBackgroundResource(R.drawable.tip_title_green);
		btn01.setBackgroundResource(R.drawable.btn_bg_green);
		// Reuses btn01's own layout params and gives them weight 1 so btn01 fills the row, while
		// btn02 shrinks to its content.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn01.getLayoutParams();
		lp.weight = 1;	
		btn01.setLayoutParams(lp);
		btn02.setText(R.string.call_customer_service);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		btn02.setLayoutParams(lp);
		// An empty or null message falls back to the rent_success_msg string.
		if (TextUtils.isEmpty(message)) {
			tvMsg.setText(R.string.rent_success_msg);
		} else {
			tvMsg.setText(message);
		}
	}
	/**
	 * 租车失败
	 */
	protected void fail(int result, String message) {
		icon.setImageResource(R.drawable.tip_worng);
		icon.setBackgroundResource(R.drawable.tip_title_red);
		btn01.setBackgroundResource(R.drawable.btn_bg_orange);
		// The reverse of success(): btn01 shrinks to its text with a dip10 right margin and
		// padding, and btn02 takes the remaining width through weight 1.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, dip10, 0);
		lp.gravity = Gravity.CENTER;
		btn01.setLayoutParams(lp);
		btn01.setText(R.string.close_window);
		btn01.setPadding(dip10, 0, dip10, 0);
		if(result == IResult.RECHARGE){
			btn02.setText(R.string.recharge);
		}else if(result == IResult.UPDATE){
			btn02.setText(R.string.check_update2);
		}else{
			btn02.setText(R.string.call_customer_service);
		}
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp2.weight = 1;
		lp2.gravity = Gravity.CENTER;
		btn02.setLayoutParams(lp2);
		tvTitle.setText(R.string.rent_fail);
		tvMsg.setText(message);
	}
	
	/**
	 * @param result 租车结果
	 * @param message 提示信息
	 */
	protected void build(int result, String message) {
		switch(result){
		case IResult.SUCCESS: // 租车成功
			tvTitle.setText(R.string.rent_success);
			success(result, message);
			break;
		case IResult.APPLY: // 免押金车辆
			tvTitle.setText(R.string.apply_success);
			success(result, message);
			// APPLY uses the success look but hides btn01, leaving only the service-call button.
			btn01.setVisibility(View.GONE);
			break;
		default:// 租车失败
			fail(result, message);
			break;
		}
	}
	
	public void setResult(int result, String message){
		this.result = result;
		this.message = message;
	}
}
