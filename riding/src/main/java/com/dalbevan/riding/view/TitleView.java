/*
 * Inflates title_view into itself and routes the taps on all four side views to its own onClick.
 * onClick sorts the tapped view to its side and calls that side's listener. Setting a side's
 * listener also sets the visibility of both views on that side.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;

/**
 * The title bar of the screens: a left button with an optional text, the title and a right button
 * with an optional text. A side shows while it has a listener; a tap on it, icon or text, reaches the
 * listener with the side's button (id iv_left or iv_right).
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {
	public View rlTitle;
	public ImageView btnLeft, btnRight;
	public TextView tvTitle, tvLeft, tvRight;
	View.OnClickListener leftListener, rightListener;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with this view as parent, so the layout's views become its children and the
		// lookups below find them.
		LayoutInflater.from(context).inflate(R.layout.title_view, this);
		rlTitle = findViewById(R.id.rl_title);
		btnLeft = (ImageView) findViewById(R.id.iv_left);
		btnRight = (ImageView) findViewById(R.id.iv_right);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		btnLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		// Both sides start hidden until a screen sets a listener.
		setOnLeftClickListener(null);
		setOnRightClickListener(null);
	}

	public void setOnLeftClickListener(View.OnClickListener l) {
		leftListener = l;
		// INVISIBLE rather than GONE, so a hidden side keeps its space in the layout.
		btnLeft.setVisibility(l == null ? INVISIBLE : VISIBLE);
		tvLeft.setVisibility(l == null ? INVISIBLE : VISIBLE);
	}

	public void setOnRightClickListener(View.OnClickListener l) {
		rightListener = l;
		btnRight.setVisibility(l == null ? INVISIBLE : VISIBLE);
		tvRight.setVisibility(l == null ? INVISIBLE : VISIBLE);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setLeftText(String text) {
		tvLeft.setText(text);
	}

	public void setRightText(String text) {
		tvRight.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the left pair counts as the right side.
		boolean left = v == btnLeft || v == tvLeft;
		View.OnClickListener l = left ? leftListener : rightListener;
		if (l != null) {
			// The listener always gets the ImageView, even when the text was tapped, so a shared
			// listener can compare against btnLeft or btnRight.
			l.onClick(left ? btnLeft : btnRight);
		}
	}
}
