package com.cynenia.bikelease.act.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入框控制文本，限制整数部分与小数部分的位数
 */

public class MoneyTextWatcher implements TextWatcher {
    private final int decimalCount;
    private final int integerCount;

    /**
     * The integer part is limited to 6 digits.
     */
    public MoneyTextWatcher(int decimal) {
        this.decimalCount = decimal;
        this.integerCount = 6;

    }

    public MoneyTextWatcher(int decimal, int integer) {
        this.decimalCount = decimal;
        this.integerCount = integer;

    }

    public MoneyTextWatcher() {
        this.decimalCount = 2;  //默认 小数部分2位00
        // Effectively no limit on the integer part.
        this.integerCount = Integer.MAX_VALUE;  //非常大的整数 Integer.MAX_VALUE = 2147483647;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        int len = temp.length();

        if (posDot < 0) {   //没有小数点
            if (len > integerCount) {
                // Each call deletes the last character. Editing the Editable here runs
                // afterTextChanged again.
                s.delete(len - 1, len);
            }
            return;
        }

        // ".5" becomes "0.5".
        if (posDot == 0) {  //如果是点开头的 则添加前面0
            s.insert(0, "0");
        }

        len = temp.length();
        // Counts the digits after the dot. With decimalCount 2, "1.234" has 3 and loses its last
        // digit.
        if (len - 1 - posDot > decimalCount) {
            s.delete(len - 1, len);
        }
    }

}
