/*
 * Click handlers for the main screen that hand off to the listeners or host activity set on the
 * public fields: locate, refresh, start a QR scan, or show a service panel. Each handler does
 * nothing while the field it needs is null.
 */
package com.cynenia.bikelease.act.even;

import android.util.Log;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.zensaren.baidu.map.OnRequestRefreshListener;
import com.zensaren.baidu.map.location.OnRequestLocationListener;
import com.zensaren.widget.CaptureActivity;
import com.zensaren.widget.ServiceView;
import com.cynenia.bikelease.act.activity.BaseActivity;

public class MainActivityEven {
    public OnRequestLocationListener onRequestLocationListener;//获取定位监听
    public OnRequestRefreshListener onRequestRefleshListener;
    public BaseActivity activity;

    /**
     * 获取定位
     */
    public void location(View view) {
        Log.i("MainActivityEven", "location ->" + onRequestLocationListener);
        if (onRequestLocationListener != null) {
            onRequestLocationListener.location();
        }
    }

    public void scan(View view) {
        if (activity != null) {
            // Starts the ZXing scan with the widget's CaptureActivity; the result comes back to
            // activity as an activity result.
            new IntentIntegrator(activity).setCaptureActivity(CaptureActivity.class).initiateScan();
        }
    }

    public void callService(View view){
        if(activity!=null){
            // The panel's proxy gets the activity, and the panel is shown anchored to the window's
            // decor view.
            ServiceView serviceView = new ServiceView(activity);
            ServiceViewProxy proxy = new ServiceViewProxy();
            proxy.act = activity;
            serviceView.proxy = proxy;
            serviceView.showAsUp(activity.getWindow().getDecorView());
        }
    }

    /**
     * 刷新
     */
    public void refresh(View view) {
        if (onRequestRefleshListener != null) {
            onRequestRefleshListener.refresh();
        }
    }
}
