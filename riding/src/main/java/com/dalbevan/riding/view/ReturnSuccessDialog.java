/*
 * Shows a return-success message with buttons to share or to call customer service. Set title and
 * msg before the first show(), since onCreate reads them only once. Every dismissal, including the
 * one after either button, finishes the hosting activity through the listener set in the
 * constructor.
 */
package com.dalbevan.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.CallPhone;
import com.dalbevan.riding.util.Contents;

import java.util.HashMap;

/**
 * 还车成功提示
 */
public class ReturnSuccessDialog extends Dialog implements View.OnClickListener {
	BaseFragmentActivity act;
	public String title;
	public String msg;

	public ReturnSuccessDialog(Context context) {
		super(context, R.style.MDialog);
		// The context must be a BaseFragmentActivity, or this cast throws.
		act = (BaseFragmentActivity) context;
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				act.finish();
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_success_dialog);
		findViewById(R.id.btn_02).setOnClickListener(this);
		findViewById(R.id.btn_01).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.tv_msg);
		tv.setText(msg);
		// If AppUtil.isEmpty counts the title as empty, the layout keeps its own title text.
		if(!AppUtil.isEmpty(title)){
			tv = (TextView) findViewById(R.id.tv_title);
			tv.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_01:
			shareFriend();
			break;
		case R.id.btn_02:
			callService();
			break;
		}
		dismiss();
	}

	/**
	 * 拨打客服电话
	 */
	protected void callService() {
		CallPhone.call(getContext(), getContext().getString(R.string.servicePhone));
	}

	/**
	 * 分享给朋友
	 */
	protected void shareFriend() {
		// Passes the share_log drawable's resource id as text, which share() marks with imgType
		// "id"; the type 2 goes on to Sharer.share.
		share(getContext().getString(R.string.share_text), String.valueOf(R.drawable.share_log), 2);
	}

	/**
	 * @param content
	 *            内容
	 * @param path
	 *            分享的图片地址
	 */
	protected void share(String content, String path, int type) {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);// 分享的内容
		params.put("imgType", "id");// id ：资源id
		params.put("path", path);//
		params.put("url", Contents.SHARE_TARGET_URL);// 分享的目标链接
		params.put("title", getContext().getString(R.string.app_name));// 分享的标题
		// The "type" entry is always 1, separate from the type argument passed to Sharer.share.
		params.put("type", String.valueOf(1));
		Sharer.share(params, act, type);
		act.showDialog();
	}

}
