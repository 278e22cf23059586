/*
 * Limits an amount being typed into an editable field. With no decimal point, input longer than
 * integerCount has its last character removed. A leading point gets a "0" in front, and digits
 * beyond decimalCount after the point are trimmed.
 */
package com.dalbevan.riding.util;

import android.text.Editable;
import android.text.TextWatcher;

public class MoneyTextWatcher implements TextWatcher{

	final int decimalCount ;
	
	final int integerCount ;
	
	public MoneyTextWatcher(int decimalCount){
		this.decimalCount = decimalCount;
		this.integerCount = 6;
	}
	
	public MoneyTextWatcher(int decimalCount,int integerCount){
		this.decimalCount = decimalCount;
		this.integerCount = integerCount;
	}
	
	/**
	 * Two decimals and no practical limit on the integer digits.
	 */
	public MoneyTextWatcher(){
		this.decimalCount = 2;
		this.integerCount = Integer.MAX_VALUE;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	/**
	 * Deleting from the Editable inside afterTextChanged triggers this method again, so each pass
	 * trims at most one character.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String temp = s.toString();
		int index = temp.indexOf(".");
		int len = temp.length();
		if(index<0){
			if(len>integerCount)s.delete(len-1, len);// 数字太大不让输入
			return;
		}
		
		if(index==0) s.insert(0, "0");//首次输入小数点 自动补0
		
		len = temp.length();
		
		// Counts the digits after the point as len-1-index. For example, with "12.345" the point
		// is at index 2 and len is 6, giving 3 digits; that is more than 2, so the last "5" is
		// removed and the text becomes "12.34".
		if (len-1-index>decimalCount) s.delete(len-1, len);// 小数过长删除最新一次输入
	}
	
}
