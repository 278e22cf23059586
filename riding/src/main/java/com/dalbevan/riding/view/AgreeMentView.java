/*
 * Shows an agreement checkbox and a tappable agreement text, inflated from a layout. Checkbox
 * changes are relayed to the public onCheckedChangeListener field. Tapping the text asks the host
 * BaseFragmentActivity to open the agreement page in a WebViewFragment.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.fragment.WebViewFragment;
import com.dalbevan.riding.util.Contents;

public class AgreeMentView extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	public View.OnClickListener onClickListener;
	public String url;
	public TextView tvAgree;
	/**
	 * Set only when the context is a BaseFragmentActivity. getString and onClick dereference it,
	 * so the agreement link only works inside such an activity.
	 */
	BaseFragmentActivity bfa;
	CheckBox cb;

	public AgreeMentView(Context context) {
		this(context, null);
	}

	public AgreeMentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof BaseFragmentActivity) {
			bfa = (BaseFragmentActivity) context;
		}
		LayoutInflater.from(context).inflate(R.layout.agree_view, this);
		cb = (CheckBox) findViewById(R.id.checkBox1);
		cb.setOnCheckedChangeListener(this);
		tvAgree = (TextView) findViewById(R.id.tv_agreement);
		tvAgree.setOnClickListener(this);
		url = Contents.AGREEMENT_URL;
	}

	public boolean isCheck() {
		return cb.isChecked();
	}

	String getString(int id) {
		return bfa.getString(id);
	}

	/**
	 * Only the agreement text is registered here. The fragment gets the address and title under
	 * the keys url and title. The address is read from Contents.AGREEMENT_URL directly, so
	 * changing the url field does not change which page opens.
	 */
	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("url", Contents.AGREEMENT_URL);
		args.putString("title", getString(R.string.agreement));
		bfa.forward(WebViewFragment.class, args, 1);
	}

	/**
	 * Passes checkbox changes on unchanged. With no listener set, the checked state is still kept
	 * and can be read through isCheck.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
		}
	}
}
