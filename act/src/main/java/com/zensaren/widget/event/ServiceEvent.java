/*
 * Routes four service menu clicks to a public ServiceProxy, and only callService passes the
 * clicked View through. With no proxy assigned, each click is ignored.
 */
package com.zensaren.widget.event;

import android.view.View;

public class ServiceEvent  {
    public void onUsrHandBook(View view){
        if(null!=proxy){
            proxy.onUsrHandBook();
        }
    }
    public void onFaultReport(View view){
        if(null!=proxy){
            proxy.onFaultReport();
        }
    }
    public void callService(View view){
        if(null!=proxy){
            proxy.callService(view);
        }
    }
    /**
     * The view method cancel maps to the proxy's onCancel.
     */
    public void cancel(View view){
        if(null!=proxy){
            proxy.onCancel();
        }
    }

    public interface ServiceProxy{
        void onUsrHandBook();
        void onCancel();
        void onFaultReport();
        void callService(View view);
    }
    public ServiceProxy proxy;

}
