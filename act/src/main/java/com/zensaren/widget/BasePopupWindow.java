/*
 * initView is called inside this constructor, before any subclass field initializers run. A
 * subclass's initialized fields are still at their defaults there, and values it assigns in
 * initView can be overwritten afterwards.
 */
package com.zensaren.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup that builds its content once (initView, from the constructor) and resets its data with
 * initData each time it is dismissed; subclasses call initData themselves where they need it
 * earlier.
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * 弹出层级
     */
    protected int level;

    /**
     * Nothing in this class sets it, so it stays false unless a subclass assigns it.
     */
    protected boolean isReady;

    protected View anchor;

    public BasePopupWindow(Context ctx) {
        super(ctx);
        initView(ctx);
        setOnDismissListener(this);
    }

    protected abstract void initView(Context ctx);

    protected abstract void initData();

    public boolean isReady() {
        return isReady;
    }

    /**
     * Closes the popup even where a subclass turns dismiss() off.
     */
    public void onPause() {
        // The superclass dismiss still fires the dismiss listener, so initData runs here too.
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        initData();
    }
}
