/*
 * Forwards the agreement view click to an optional OnShowAgreeDetail callback. agree does nothing
 * until setOnShowAgreeDetail, or a direct write to the public field, supplies one.
 */
package com.zensaren.widget.event;

import android.view.View;

public class AgreementEvent {
    public void agree(View view) {
        if (null != onShowAgreeDetail) {
            onShowAgreeDetail.show();
        }
    }

    public interface OnShowAgreeDetail {
        void show();
    }

    public OnShowAgreeDetail onShowAgreeDetail;

    public void setOnShowAgreeDetail(OnShowAgreeDetail onShowAgreeDetail) {
        this.onShowAgreeDetail = onShowAgreeDetail;
    }
}
