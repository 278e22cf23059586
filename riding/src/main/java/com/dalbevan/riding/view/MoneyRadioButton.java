/*
 * A radio button with fixed padding, centred grey 18sp single-line text, a background that
 * reflects its checked state, and a second tap that clears the selection.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynenia.bikelease.activity.R;

public class MoneyRadioButton extends RadioButton {

	public MoneyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPadding(5, 10, 5, 10);
		setTextColor(getResources().getColor(R.color.grey));
		setGravity(Gravity.CENTER);
		setTextSize(18f);
		setSingleLine(true);
		setFocusable(true);
		setClickable(true);
	}

	public MoneyRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MoneyRadioButton(Context context) {
		this(context, null, 0);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Unchecked buttons get fillent_blue and checked ones get fillent_green. Reading
		// isChecked() after super also repaints when the state did not change.
		if (!isChecked()) {
			setBackgroundResource(R.drawable.fillent_blue);
		} else {
			setBackgroundResource(R.drawable.fillent_green);
		}
	}

	/**
	 * 再次点击已选中的按钮时取消选中
	 */
	@Override
	public void toggle() {
		if (isChecked()) {
			// The parent must be a RadioGroup or this cast throws. clearCheck() empties the
			// group's selection, so a later tap can check this button again.
			RadioGroup rg = (RadioGroup)getParent();
			rg.clearCheck();
			setChecked(false);
		} else {
			super.toggle();
		}
	}
	

	@Override
	public boolean performClick() {
		return super.performClick();
	}

}
