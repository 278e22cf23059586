/*
 * Binds a VMSmartLock and forwards cost and booking clicks to an ISmartEventProxy. setProxy
 * immediately gives the proxy the shared smartLock, so the proxy fills the instance the view
 * observes. Clicks that arrive before setProxy are dropped.
 */
package com.zensaren.widget.event;

import android.support.annotation.NonNull;
import android.view.View;

import com.zensaren.widget.model.VMSmartLock;

public class SmartLockEvent {

    public VMSmartLock smartLock = new VMSmartLock();

    public void showCost(View view) {
        if (null != proxy) {
            proxy.onShowCost(view);
        }
    }

    public void book(View view) {
        if (null != proxy) {
            proxy.onBook(view);
        }
    }

    private ISmartEventProxy proxy;

    public ISmartEventProxy getProxy() {
        return proxy;
    }

    /**
     * A null proxy throws here, because setSmartLock is called on it before anything else.
     */
    public void setProxy(@NonNull ISmartEventProxy proxy) {
        this.proxy = proxy;
        proxy.setSmartLock(smartLock);
    }

    public interface ISmartEventProxy {
        void onShowCost(View view);

        void onBook(View view);
        void setSmartLock(VMSmartLock smartLock);
    }
}
