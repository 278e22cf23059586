/*
 * Holds the code typed into the input dialog as a bindable property; submit passes the current
 * code to the listener when one is set.
 */
package com.zensaren.widget.event;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

/**
 * The typed bike code of the input dialog; submit hands it to onsubmitListener.
 */
public class InputEvent extends BaseObservable {

    private String code;

    public OnSubmitListener onsubmitListener;

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void submit(View view) {
        // With no listener set, the click does nothing; the code passed on is null if nothing was
        // ever set.
        if (null != onsubmitListener) {
            onsubmitListener.onSubmit(code);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String code);
    }
}
