/*
 * Shows a dialog with a title, message, icon and two buttons, all taken from a Builder. The
 * Builder only carries values. The views are filled in onCreate, which reads the builder when the
 * dialog is first shown. A builder given through setBuilder therefore still applies if it is set
 * before that.
 */
package com.dalbevan.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;

public class FastRentResultDialog extends Dialog {
	TextView tvTitle;
	TextView tvMsg;
	ImageView icon;
	Button btn01;
	Button btn02;

	Builder builder;

	public Builder getBuilder() {
		return builder;
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
	}

	public static class Builder {
		public String title;
		public String msg;
		public int iconID;
		/**
		 * Neither Builder constructor sets this. Assign it directly, or it stays 0, and
		 * setBackgroundResource(0) leaves the icon with no background.
		 */
		public int iconBg;
		public View.OnClickListener onClickListener01;
		public View.OnClickListener onClickListener02;

		public Builder() {
		}

		public Builder(String title, String msg, int iconID,
				View.OnClickListener onClickListener01,
				View.OnClickListener onClickListener02) {
			this.title = title;
			this.msg = msg;
			this.iconID = iconID;
			this.onClickListener01 = onClickListener01;
			this.onClickListener02 = onClickListener02;
		}
	}

	public FastRentResultDialog(Context context, Builder builder) {
		super(context, R.style.MDialog);
		this.builder = builder;
	}

	/**
	 * Leaves builder null, so setBuilder must be called before the dialog is first shown, because
	 * onCreate reads the builder's fields.
	 */
	public FastRentResultDialog(Context context) {
		super(context, R.style.MDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_rent_confirm_dialog);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(builder.title);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		tvMsg.setText(builder.msg); 
		icon = (ImageView) findViewById(R.id.icon);
		icon.setBackgroundResource(builder.iconBg);
		icon.setImageResource(builder.iconID);
		btn01 = (Button) findViewById(R.id.btn_01);
		// The buttons only run the given listeners and do not dismiss the dialog themselves; a
		// null listener leaves a button with no action.
		btn01.setOnClickListener(builder.onClickListener01);
		btn02 = (Button) findViewById(R.id.btn_02);
		btn02.setOnClickListener(builder.onClickListener02);
	}
}
