/*
 * Builds a row of radio buttons that mirrors page positions: each button's id equals its index, so
 * a caller can select the button for page n with check(n).
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynenia.bikelease.activity.R;

public class Indicator extends RadioGroup {

	/**
	 * Every button shares this object: zero width with weight 1 splits the row evenly, and the
	 * constructors add 5-pixel margins.
	 */
	final LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

	public Indicator(Context context) {
		super(context);
		lp.setMargins(5, 5, 5, 5);
	}

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		lp.setMargins(5, 5, 5, 5);
	}

	public void aotuCreateItem(int size) {
		clearCheck();
		removeAllViews();
		for (int i = 0; i < size; i++) {
			RadioButton rb = new RadioButton(getContext());
			rb.setId(i);
			rb.setButtonDrawable(R.drawable.indicator_item);
			addView(rb, i, lp);
		}
	}
}
