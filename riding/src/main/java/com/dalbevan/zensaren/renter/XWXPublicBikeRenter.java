/*
 * Keeps the Bluetooth pier renter's start, connect, shelf and result reporting, sets
 * BluetoothSetting.model to PUBLIC_BICYCLE when constructed, and makes query, rent, accounting and
 * returnBike do nothing.
 */
package com.dalbevan.zensaren.renter;

import com.dalbevan.zensaren.bluetooth.BluetoothSetting;

class XWXPublicBikeRenter extends XWXBluetoothPierRenter {
    public XWXPublicBikeRenter(IResult callBack) {
        super(callBack);
        BluetoothSetting.model = BluetoothSetting.Model.PUBLIC_BICYCLE;
    }

    @Override
    public void query() {
    }

    @Override
    public void rent(String seqid) {
    }

    @Override
    public void accounting() {
    }

    @Override
    public void returnBike(byte mark) {
    }
}
