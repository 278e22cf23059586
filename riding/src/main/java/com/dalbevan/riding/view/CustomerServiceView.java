/*
 * Inflates a customer service panel with its own layout and a background taken from the color_blue
 * resource. Its call button dials the service number from string resources through CallPhone.call.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.util.CallPhone;

public class CustomerServiceView extends LinearLayout implements View.OnClickListener{
	public CustomerServiceView(Context context) {
		this(context, null);
	}
	public CustomerServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.customer_service, this);
		setBackgroundColor(getResources().getColor(R.color.color_blue));
		findViewById(R.id.btn_call_service).setOnClickListener(this);
	}
	/**
	 * Every click here comes from the call button, the only view given this listener.
	 */
	@Override
	public void onClick(View v) {
		CallPhone.call(getContext(), getResources().getString(R.string.servicePhone));
	}
}
