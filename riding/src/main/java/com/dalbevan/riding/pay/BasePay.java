/*
 * Runs a payment off the main thread. A new worker thread calls makePayContent to build a
 * provider-specific content string from the order map. It then passes that string, with the
 * Handler and Activity, to the subclass's own doPay.
 */
package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

public abstract class BasePay implements IPay {
    final String Tag = getClass().getSimpleName();

    /**
     * Builds the payment content and starts the payment on a background thread.
     */
    @Override
    public void doPay(final HashMap<String, String> obj, final Handler handler, final Activity act) {
        new Thread() {
            public void run() {
                // 跳转到充值
                String content = makePayContent(obj);
                doPay(content, handler, act);
            }
        }.start();
    }

    protected abstract void doPay(String payContent, Handler handler, Activity act);

    protected abstract String makePayContent(HashMap<String, String> obj);
}
