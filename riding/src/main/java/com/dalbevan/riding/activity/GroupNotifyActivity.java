/*
 * Shows the msg extra of a riding group push under a fixed title; the title's left button closes
 * the screen.
 */
package com.dalbevan.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.view.TitleView;

/**
 * Shows a riding group's news that came by push (extra msg).
 */
public class GroupNotifyActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.group_notify);
		title = (TitleView) findViewById(R.id.title);
		title.setTitle("骑行团最新信息");
		title.btnLeft.setImageResource(R.drawable.icon_back);
		// The left title button is the only view using this listener, so onClick always means
		// back.
		title.setOnLeftClickListener(this);
		((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
