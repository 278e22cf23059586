/*
 * Observable details of a successful rental for binding. cost starts at 0 explicitly, bikeType
 * reads 0 and the string fields stay null until they are filled.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class VMRentSuccessResult {

    public ObservableField<String> bid = new ObservableField<>();// 车辆id
    public ObservableDouble cost = new ObservableDouble(0);//费用
    public ObservableInt bikeType = new ObservableInt();//'带变速',
    public ObservableField<String> psw = new ObservableField<>();//'密码',
    public ObservableField<String> time = new ObservableField<String>();//租借时间
}
