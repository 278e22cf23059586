package com.zensaren.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.databinding.DeviceInfoViewBinding;
import com.zensaren.widget.event.DeviceInfoEvent;
import com.zensaren.widget.model.VMDeviceInfo;

public class DeviceInfoView extends BasePopupWindow{
    DeviceInfoViewBinding binding;

    DeviceInfoEvent event;

    DeviceInfoEvent.IProxy proxy;

    public DeviceInfoView(Context ctx,DeviceInfoEvent.IProxy proxy){
        super(ctx);

        // Requires event to exist already, and only initView creates it.
        this.proxy=proxy;
        event.setProxy(proxy);
        level=2;
    }

    @Override
    protected void initView(Context ctx) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.device_info_view,null);
        setContentView(view);

        binding= DataBindingUtil.bind(getContentView());
        event=new DeviceInfoEvent();
        binding.setEvent(event);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        event.deviceInfo=new VMDeviceInfo();
        // The proxy and the binding get the fresh model, so the next code fills what is shown.
        event.setProxy(proxy);
        binding.setEvent(event);
        // A fresh device info has no bid, so the view starts not ready.
        isReady =false;
    }

    @Override
    public boolean isReady(){
        // Recomputed on every call: the view is ready only once a non-empty bid is present.
        isReady=!TextUtils.isEmpty(event.deviceInfo.bid.get());
        return super.isReady();
    }

    public void setQrcode(String code) throws Exception{
        if(!TextUtils.isEmpty(code)){
            // Bare codes of 5 or 13 characters are wrapped as the q parameter of a card link before
            // parsing; other input is parsed unchanged, and empty or null input is ignored.
            if(code.length()==5||code.length()==13){
                Log.i(TAG,"手动输入编号 - "+code);
                code="http://bikes.example?q="+code;
                Log.i(TAG,"重组后编号 - "+code);
            }
            event.parserQrcode(code);
        }
    }
}
