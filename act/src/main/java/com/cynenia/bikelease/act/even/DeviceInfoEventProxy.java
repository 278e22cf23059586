/*
 * Drives renting and QR lookups for a device widget by posting to the server and writing results
 * into the VMDeviceInfo passed to setVMDeviceInfo, which must be called before preRent or
 * parserQrcode. parserQrcode fills the model from the device query, and preRent then sends the
 * stored nid, bid and cmd to the rent endpoint. Both methods reuse one params map, clearing it
 * first, and forward outcomes to respones when it is set.
 */
package com.cynenia.bikelease.act.even;

import android.text.TextUtils;
import android.view.View;

import com.zensaren.widget.event.DeviceInfoEvent;
import com.zensaren.widget.model.VMDeviceInfo;
import com.zensaren.widget.qrcode.QRCode;
import com.zensaren.widget.qrcode.QRCodeManager;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.bean.DeviceBean;
import com.cynenia.bikelease.act.bean.RentResultBean;
import com.cynenia.bikelease.act.http.IHttpRespones;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.model.DeviceInfo;
import com.cynenia.bikelease.act.util.BaseCallBack;

import java.util.HashMap;

import okhttp3.Headers;

public class DeviceInfoEventProxy implements DeviceInfoEvent.IProxy{
    public BaseActivity activity;
    private VMDeviceInfo deviceInfo;
    /**
     * Shared by both requests; each request clears it before filling it.
     */
    final HashMap<String, String> params = new HashMap<>();

    public IHttpRespones<BaseBean> respones;
    @Override
    public void setVMDeviceInfo(VMDeviceInfo deviceInfo){
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void preRent(View view) {
        deviceInfo.enable.set(false);
        params.clear();
        // nid is sent only when it is non-empty, while bid and cmd are always sent as stored.
        if (!TextUtils.isEmpty(deviceInfo.nid.get())) {
            params.put("nid", deviceInfo.nid.get());
        }
        params.put("bid", deviceInfo.bid.get());
        params.put("cmd", deviceInfo.cmd.get());
        Retrofit.newInstance().post(params, "/bicycle/rent", new BaseCallBack<RentResultBean>(view,RentResultBean.class){
            @Override
            public void onSuccess(RentResultBean bean, Headers headers) {
                if (respones != null) {
                    respones.onSuccess(bean, headers);
                }
            }

            @Override
            public void onFail(RentResultBean bean) {
                if (respones != null) {
                    // Copies the model's deposit into the failure result's account info, when that
                    // info exists, before handing the result on.
                    if (bean.res!=null && bean.res.accountInfo!=null) {
                        bean.res.accountInfo.deposit = deviceInfo.deposit.get();
                    }
                    respones.onFail(bean);
                }
            }
        });
    }
    @Override
    public void returnBike(View view) {
    }

    @Override
    public void parserQrcode(final String text) throws Exception{
        // Failures from QRCodeManager.parser reach the caller through the declared throws.
        QRCode qr = QRCodeManager.parser(text);
        params.clear();
        // A card QR sends only cardId. Otherwise cmd and the first data item as nid are sent, plus
        // that item as bid for codes 1009 and 1010, and cmd is saved on the model.
        if(!TextUtils.isEmpty(qr.cardId)){
            params.put("cardId", qr.cardId);
        }
        else{
            params.put("cmd", qr.c);
            if (qr.c.equals("1009") || qr.c.equals("1010")) {
                params.put("bid", qr.data.get(0));
            }
            params.put("nid", qr.data.get(0));
            deviceInfo.cmd.set(qr.c);
        }

        Retrofit.newInstance().post(params, "/bicycle/nquery", new BaseCallBack<DeviceBean>(DeviceBean.class) {
            @Override
            public void onSuccess(DeviceBean result, Headers headers) {
                DeviceInfo device = result.res.bicycle;
                // Scales unitPrice to 60 of unitTime; for example, a price of 2 per 30 gives 2 *
                // 60 / 30 = 4.0. A zero unitTime yields 0 instead of dividing by zero.
                double price = device.unitTime==0?0:device.unitPrice*60.0/device.unitTime;
                deviceInfo.cost.set(price);
                deviceInfo.deposit.set(device.deposit);
                deviceInfo.sname.set(device.sname);
                deviceInfo.bid.set(device.bid);
                // An empty nid in the response keeps the nid already on the model.
                if(!TextUtils.isEmpty(device.nid)){
                    deviceInfo.nid.set(device.nid);
                }
                deviceInfo.sid.set(device.sid);
                deviceInfo.cmd.set(result.res.cmd);
                deviceInfo.seqid.set(device.seqid);

                deviceInfo.isRent.set(false);

                if(respones!=null){
                    respones.onSuccess(result, headers);
                }
            }

            @Override
            public void onFail(DeviceBean deviceBean) {
                // Runs the base failure handling before notifying respones.
                super.onFail(deviceBean);
                if(respones!=null){
                    respones.onFail(deviceBean);
                }
            }
        });
    }
}
