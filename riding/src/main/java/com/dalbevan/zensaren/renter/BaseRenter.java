/*
 * Shared base for renters. start keeps the scanned QRCode, post sends requests with that code's c
 * value added as cmd, and notifyResult maps server codes before passing results to the callback.
 * Steps without shared behaviour are left empty; exit drops the callback so later results are
 * discarded.
 */
package com.dalbevan.zensaren.renter;

import com.dalbevan.zensaren.entity.BaseEntity;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.request.Listener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

abstract class BaseRenter implements IRenter {

    /**
     * Runtime subclass name, for example "ManagerAppRenter", used as the log tag.
     */
    protected final String Tag = this.getClass().getSimpleName();

    protected final HashMap<String, String> params = new HashMap<String, String>();
    QRCode coder;
    protected String action;
    IResult callBack;
    int opType = -1;

    public BaseRenter(IResult callBack) {
        super();
        this.callBack = callBack;
    }

    @Override
    public void start(Object car) throws Exception {
        // post reads coder.c, so start must receive a QRCode before any request is made.
        if (car instanceof QRCode)
            this.coder = (QRCode) car;
    }

    @Override
    public void recharge() {

    }

    @Override
    public void exit() {
        this.callBack = null;
    }

    @Override
    public void shelf() {

    }

    @Override
    public void clearUp() {

    }

    @Override
    public void notifyResult(Object result, int type) {
        // After exit no result reaches anyone. A null result fails the instanceof test and is
        // passed on unmapped.
        if (callBack != null) {
            // Translate server error codes before handing the result on
            if (result instanceof BaseEntity) {
                ((BaseEntity) result).code = ErrorEntity
                        .getErrorCode(((BaseEntity) result).code);
            }
            callBack.notifyResult(result, type);
        }
    }

    protected void post(String action, HashMap<String, String> params,
                        Listener<String> listener) {
        // Writes cmd into the map passed in, not into the params field.
        params.put("cmd", coder.c);
        RequestManager.post(SDKContents.URL + action, params, listener);
    }

}
