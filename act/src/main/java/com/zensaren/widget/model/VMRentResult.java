/*
 * Observable content of a rent failure screen: amounts, message, button text and a title that
 * starts with a default failure text.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

public class VMRentResult {

    public ObservableDouble deposit = new ObservableDouble();
    public ObservableDouble balance = new ObservableDouble();
    public ObservableField<String> failMsg = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>("租车失败");
    /**
     * type starts as LOGIN and is a plain field, so changing it does not notify bound views.
     */
    public FailType type = FailType.LOGIN;

    public enum FailType {
        LOGIN, // 登录异常
        PAY, // 支付失败
    }
}
