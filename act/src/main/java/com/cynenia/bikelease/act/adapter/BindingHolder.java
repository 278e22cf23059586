/*
 * Wraps a RecyclerView row view and, when a listener is set, turns each item into a view model
 * through that listener and hands it to the row's data binding.
 */
package com.cynenia.bikelease.act.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingHolder<T> extends RecyclerView.ViewHolder {

    public BindingHolder.OnBindListener onBindListener;

    public BindingHolder(View itemView) {
        super(itemView);
    }


    public interface OnBindListener<T> {

        Object onBind(T t);
    }

    /**
     * Does nothing while onBindListener is null; otherwise it binds itemView again on every call.
     */
    public void onBind(T t) {
        if (onBindListener != null) {
            ViewDataBinding binding = DataBindingUtil.bind(itemView);
            // 5 is the generated binding variable id for the item view model
            binding.setVariable(5, onBindListener.onBind(t));
        }
    }


}
