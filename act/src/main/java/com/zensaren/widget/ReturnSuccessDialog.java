/*
 * Shows a non-cancelable dialog at full width and dp290 tall, data-bound to a ReturnSuccessEvent,
 * that closes through its button. The event is public and exists from construction, so callers can
 * fill it before showing; each dismissal swaps in a new one.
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

import com.zensaren.widget.databinding.ReturnSuccessDialogBinding;
import com.zensaren.widget.event.ReturnSuccessEvent;

public class ReturnSuccessDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {
    public ReturnSuccessDialogBinding binding;

    public ReturnSuccessEvent event;

    public ReturnSuccessDialog(Context context){
        this(context,R.style.AutoPasswordDialog);
    }

    public ReturnSuccessDialog(Context context, int theme) {
        super(context, theme);
        // Back presses and outside touches do not close it, so the button or a dismiss call in
        // code is the way out.
        setCancelable(false);
        setOnDismissListener(this);

        event=new ReturnSuccessEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view= LayoutInflater.from(getContext()).inflate(R.layout.return_success_dialog,null);
        setContentView(view);

        // The binding is made here once, and later dismissals point this same binding at the new
        // events.
        binding= DataBindingUtil.bind(view);
        binding.setEvent(event);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void setContentView(View view){
        int dp290=getContext().getResources().getDimensionPixelSize(R.dimen.dp290);
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp290);
        super.setContentView(view,lp);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A fresh event replaces the old one after each dismissal, so values from one showing are
        // not kept for the next; the binding, made once in onCreate, is given the fresh one.
        event=new ReturnSuccessEvent();
        // binding is null if the dialog is dismissed before onCreate has ever run.
        if (binding != null) {
            binding.setEvent(event);
        }
    }
}
