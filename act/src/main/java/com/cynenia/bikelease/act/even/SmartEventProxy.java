/*
 * Books the bike shown in a smart-lock view. onBook posts its bid to the booking endpoint, and
 * first copies the address and bid onto bookCallBack so the callback has them.
 */
package com.cynenia.bikelease.act.even;

import android.view.View;

import com.zensaren.widget.event.SmartLockEvent;
import com.zensaren.widget.model.VMSmartLock;
import com.cynenia.bikelease.act.http.BookCallBack;
import com.cynenia.bikelease.act.http.Retrofit;

import java.util.HashMap;

public class SmartEventProxy implements SmartLockEvent.ISmartEventProxy {
    /**
     * Assigned only through setSmartLock, which must run before onBook reads it.
     */
    private VMSmartLock smartLock;
    public BookCallBack bookCallBack;
    @Override
    public void onShowCost(View v){
    }
    @Override
    public void onBook(View v){
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", smartLock.bid.get());
        // If bookCallBack is null the copy is skipped, and null is still passed as the callback.
        if (bookCallBack!=null){
            bookCallBack.address = smartLock.address.get();
            bookCallBack.bid = smartLock.bid.get();
        }
        Retrofit.newInstance().post(params, "/bicycle/book", bookCallBack);
    }

    @Override
    public void setSmartLock(VMSmartLock lock){
        smartLock = lock;
    }
}
