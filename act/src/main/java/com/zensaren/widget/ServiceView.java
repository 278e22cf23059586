/*
 * Shows a full-screen popup whose bound ServiceEvent reports user actions to this view as its
 * ServiceProxy. Cancel dismisses the popup; the other three actions go on to the public proxy
 * field when it is set and are dropped when it is null. showAsUp places the popup at the bottom of
 * the window that holds the given view.
 */
package com.zensaren.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.databinding.ServiceViewBinding;
import com.zensaren.widget.event.ServiceEvent;

public class ServiceView extends BasePopupWindow implements ServiceEvent.ServiceProxy {
    private ServiceViewBinding binding;
    private ServiceEvent event;

    public ServiceView(Context ctx) {
        super(ctx);
    }

    public ServiceEvent.ServiceProxy proxy;
    @Override
    protected void initView(Context ctx) {
        initData();
        setContentView(LayoutInflater.from(ctx).inflate(R.layout.service_view, null));
        binding = DataBindingUtil.bind(getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        event = new ServiceEvent();
        // The view sits between the event and the outer proxy, so dismissal is handled here.
        event.proxy = this;
        binding.setEvent(event);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCancel(){
        dismiss();
    }

    @Override
    public void onUsrHandBook() {
        if(proxy!=null)
            proxy.onUsrHandBook();
    }

    @Override
    public void callService(View v) {
        if(proxy!=null)
            proxy.callService(v);
    }

    @Override
    public void onFaultReport() {
        if(proxy!=null)
            proxy.onFaultReport();
    }

    public void showAsUp(View view){
        super.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
