/*
 * Inflates a customer service panel on a white background. Its call button dials the service
 * number from string resources through CallPhone.call.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.util.CallPhone;

public class CustomerService2View extends LinearLayout implements View.OnClickListener{
	public CustomerService2View(Context context) {
		this(context, null);
	}
	public CustomerService2View(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.customer_service2, this);
		setBackgroundColor(Color.WHITE);
		findViewById(R.id.btn_call_service).setOnClickListener(this);
	}
	/**
	 * Only the call button is given this listener, so the clicked view is not checked.
	 */
	@Override
	public void onClick(View v) {
		CallPhone.call(getContext(), getResources().getString(R.string.servicePhone));
	}
}
