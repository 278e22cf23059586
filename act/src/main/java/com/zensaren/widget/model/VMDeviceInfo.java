/*
 * Observable state of one device for data binding, filled through a DeviceInfoEvent proxy.
 * VMSmartLock extends it with site details, so both event classes share these fields.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

public class VMDeviceInfo {

    public ObservableField<String> sname = new ObservableField<>();
    public ObservableField<String> sid = new ObservableField<>();
    /**
     * Deposit and cost read 0.0 until they are set.
     */
    public ObservableDouble deposit = new ObservableDouble();
    public ObservableDouble cost = new ObservableDouble();
    public ObservableField<String> cmd = new ObservableField<>();// unlock
    public ObservableField<String> nid = new ObservableField<>();// 站点id
    public ObservableField<String> bid = new ObservableField<>();// 蓝牙mac
    public ObservableField<String> seqid = new ObservableField<>();// 服务器返回的蓝牙id
    public ObservableBoolean isRent = new ObservableBoolean();// 是否被租
    public ObservableBoolean enable = new ObservableBoolean(); // 是否被预定
}
