/*
 * Inflates its layout through data binding as children of this row and hands the binding one
 * AgreementEvent. A listener given to setOnShowAgreeDetail is stored on that same event, so the
 * handlers bound in the layout reach it.
 */
package com.zensaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zensaren.widget.databinding.AgreementViewBinding;
import com.zensaren.widget.event.AgreementEvent;

/**
 * The "I agree" row: a check box and a link that opens the agreement through OnShowAgreeDetail.
 */
public class AgreementView extends LinearLayout {
    AgreementViewBinding binding;

    final AgreementEvent event = new AgreementEvent();

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AgreementViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setEvent(event);
    }

    public void setOnShowAgreeDetail(AgreementEvent.OnShowAgreeDetail onShowAgreeDetail) {
        event.setOnShowAgreeDetail(onShowAgreeDetail);
    }
}
