/*
 * Shows a full-width popup that wraps its content height, data-bound to a SmartLockEvent. The
 * setters write into the observable fields of event.smartLock, so the bound layout updates; the
 * proxy given to setSmartEventProxy is kept and handed to the event again in initData.
 */
package com.zensaren.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensaren.widget.databinding.SmartLockViewBinding;
import com.zensaren.widget.event.SmartLockEvent;

public class SmartLockView extends BasePopupWindow {
    SmartLockEvent event;

    SmartLockEvent.ISmartEventProxy proxy;

    SmartLockViewBinding binding;

    public SmartLockView(Context ctx) {
        super(ctx);
        level = 2;
    }

    @Override
    protected void initView(Context ctx) {
        setContentView(LayoutInflater.from(ctx).inflate(R.layout.smart_lock_view, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        binding = DataBindingUtil.bind(getContentView());
        event = new SmartLockEvent();
        binding.setEvent(event);

    }

    @Override
    protected void initData() {
        // Hands the model to the current proxy again; before setSmartEventProxy there is none.
        if (proxy != null) {
            event.setProxy(proxy);
        }
        isReady=false;
    }

    public void setSmartEventProxy(@NonNull SmartLockEvent.ISmartEventProxy proxy) {
        this.proxy = proxy;
        // The proxy is also kept in the field, so initData can hand it to the event again.
        event.setProxy(proxy);
    }

    public void setAddress(String s){
        event.smartLock.address.set(s);
    }

    public void setDistance(double distance){
        // Both values are truncated: a distance of 670.9 stores 670, and 670.9/67, about 10.01,
        // stores a time of 10.
        event.smartLock.distance.set((int)distance);
        event.smartLock.time.set((int)(distance/67));
    }

    public void setLockId(String id){
        event.smartLock.bid.set(id);
    }

    @Override
    public boolean isReady(){
        return super.isReady();
    }
}
