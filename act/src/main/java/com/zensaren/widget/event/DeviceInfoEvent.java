/*
 * Owns a VMDeviceInfo and hands it to an IProxy, which does the renting, returning and QR code
 * parsing for the bound view. Until setProxy is called, every handler silently does nothing.
 */
package com.zensaren.widget.event;

import android.support.annotation.NonNull;
import android.view.View;

import com.zensaren.widget.model.VMDeviceInfo;

public class DeviceInfoEvent {

    public DeviceInfoEvent() {
    }
    public VMDeviceInfo deviceInfo = new VMDeviceInfo();
    private IProxy proxy;


    /**
     * Passing the shared deviceInfo right away lets the proxy fill the same instance the layout
     * observes; a null argument throws here.
     */
    public void setProxy(@NonNull IProxy proxy) {
        this.proxy = proxy;
        this.proxy.setVMDeviceInfo(deviceInfo);
    }

    public void preRent(View view) {
        if (null != proxy) {
            proxy.preRent(view);
        }
    }

    public void parserQrcode(String qrcode) throws Exception {
        if (null != proxy) {
            proxy.parserQrcode(qrcode);

        }
    }

    public void returnBike(View view) {
        if (null != proxy) {
            proxy.returnBike(view);
        }
    }

    public interface IProxy {

        void preRent(View view);

        void parserQrcode(String qrcode) throws Exception;

        void returnBike(View view);

        void setVMDeviceInfo(VMDeviceInfo vmDeviceInfo);

    }
}
