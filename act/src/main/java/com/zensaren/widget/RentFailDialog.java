/*
 * Shows a dp300 by dp200 dialog whose layout is data-bound to a public RentFailEvent; button11
 * only dismisses it.
 */
package com.zensaren.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.databinding.RentFailDialogBinding;
import com.zensaren.widget.event.RentFailEvent;

public class RentFailDialog extends AppCompatDialog {
    RentFailDialogBinding binding;

    /**
     * It is created with the dialog and is public, so callers can fill it before showing; onCreate
     * binds this same instance.
     */
    public RentFailEvent event = new RentFailEvent();

    public RentFailDialog(Context context, int theme) {
        super(context, theme);
    }

    public RentFailDialog(Context context){
        this(context,R.style.AutoPasswordDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view= LayoutInflater.from(getContext()).inflate(R.layout.rent_fail_dialog,null);
        setContentView(view);
        binding= DataBindingUtil.bind(view);
        binding.setEvent(event);

        binding.button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setContentView(View view){
        int height=getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        int width=getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(width,height);
        super.setContentView(view,lp);
    }
}
