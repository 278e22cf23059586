/*
 * Popup for picking a time: a TitleView header with cancel and confirm icons sits above a
 * TimePickerView. The left icon only dismisses. The right icon passes the picker's current text to
 * the OnComfirmListener, if one is set, and then dismisses.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynenia.bikelease.activity.R;

@SuppressLint("InflateParams")
public class DataTimeView extends PopupWindow {
	public TitleView title;
	TimePickerView tpv;
	View root;
	public OnComfirmListener comfirmListener;
	public DataTimeView(Context context) {
		super(context);
		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.fillent_white2));
		root = LayoutInflater.from(context).inflate(R.layout.date_time, null);
		setContentView(root);
		// Touches outside the window do not dismiss this popup; the header icons do.
		setOutsideTouchable(false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.pw_animation);
		title = (TitleView) root.findViewById(R.id.title);
		tpv = (TimePickerView) root.findViewById(R.id.tpv);
		tpv.setShowModel(2);
		title.btnLeft.setImageResource(R.drawable.icon_no);
		title.btnRight.setImageResource(R.drawable.icon_yes);
		title.rlTitle.setBackgroundColor(Color.argb(255, 249, 249, 249));
		title.tvTitle.setTextColor(Color.BLACK);
		title.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The time is read when the confirm icon is tapped, before dismissing, so the listener
		// gets the picker's value at that moment.
		title.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (comfirmListener != null) {
					comfirmListener.comfirm(getTime());
				}
				dismiss();
			}
		});
	}

	public void setTitle(String title) {
		this.title.setTitle(title);
	}

	/**
	 * Delegates to the picker, so the result has whatever format TimePickerView.getTime returns.
	 */
	public String getTime() {
		return tpv.getTime();
	}

	public interface OnComfirmListener {
		void comfirm(String time);
	}

}
