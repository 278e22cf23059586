/*
 * Adds site address, distance and time to the inherited device fields, so a single object can
 * serve the bindings of both sets.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class VMSmartLock extends VMDeviceInfo {

    public ObservableField<String> address = new ObservableField<>();// 站点地址
    public ObservableInt distance = new ObservableInt();//站点距离
    public ObservableInt time = new ObservableInt();//站点时间

}
