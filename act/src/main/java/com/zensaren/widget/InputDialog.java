/*
 * Shows a dialog sized dp300 by dp200 whose layout is data-bound to an InputEvent that carries the
 * submit listener. Dismissing or cancelling clears the event's code and notifies BR.code, so the
 * bound input is empty at the next showing.
 */
package com.zensaren.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.databinding.InputDialogViewBinding;
import com.zensaren.widget.event.InputEvent;

public class InputDialog extends AppCompatDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener {
    InputDialogViewBinding binding;

    InputEvent event;

    public InputDialog(Context context, InputEvent.OnSubmitListener l){
        this(context, R.style.AutoPasswordDialog);
        // The listener is stored after the themed constructor returns but before onCreate runs at
        // first show, so setContentView can still copy it into the event.
        onsubmitListener = l;
    }
    InputEvent.OnSubmitListener onsubmitListener;

    public InputDialog(Context context, int theme) {
        super(context, theme);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view=LayoutInflater.from(getContext()).inflate(R.layout.input_dialog_view,null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        super.setContentView(view, lp);
        // Each call creates a fresh event, so the listener is copied from the field as it stands
        // at that moment.
        event = new InputEvent();
        event.onsubmitListener=onsubmitListener;
        binding = DataBindingUtil.bind(view);
        binding.setEvent(event);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A cancelled dialog is also dismissed, so on cancel the code is cleared twice; the result
        // is the same.
        onCancel(dialogInterface);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // event is null until setContentView has run.
        if (event != null) {
            event.setCode("");
            event.notifyPropertyChanged(BR.code);
        }
    }
}
