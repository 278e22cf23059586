/*
 * Shows a group's summary in three text lines, filling fixed format templates from a
 * GroupBean.Group in bindData.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.GroupBean;
import com.dalbevan.riding.util.Timer;

public class GroupTitleView extends LinearLayout {
	public TextView tvGroupTitle;
	public TextView tvDesc;
	public TextView tvTime;
	/**
	 * Placeholders in order: company name, merchant name, start station name, planned head count.
	 * The newline puts the company name on its own line.
	 */
	final String title = "%s\n%s,%s(%s人团)";
	final String desc = "累计:%s人次 | 押金:%s 元 | 租金:%s 元";
	final String time = "预计骑行时间: %s";
	final String count = "租车%s辆 | 已还%s辆";

	public GroupTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.group_title, this);
		tvGroupTitle = (TextView) findViewById(R.id.tv_title);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		tvTime = (TextView) findViewById(R.id.tv_time);
	}

	public GroupTitleView(Context context) {
		this(context, null);
	}

	public void bindData(GroupBean.Group g) {
		tvGroupTitle.setText(String.format(title, g.getCorpName(),
				g.getMchName(), g.getStartStationName(), g.getPlanPersons()));
		// Filled in order with the real renter count, the deposit and the rent fee.
		tvDesc.setText(String.format(desc, g.getRealRentPersons(),
				g.getDeposit(), g.getRentFee()));
		// The arrival time is turned into text by Timer.dateFormat2 and then placed into the time
		// template.
		tvTime.setText(String.format(this.time,
				Timer.dateFormat2(g.getArrivalTime())));
	}
}
