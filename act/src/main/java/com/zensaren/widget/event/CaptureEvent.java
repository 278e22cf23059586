/*
 * Exposes torch and flash flags for binding and forwards the torch and manual-input clicks to an
 * OnTorchListener. Neither handler changes torchOn or hasFlash, so keeping them current falls to
 * the listener's owner.
 */
package com.zensaren.widget.event;

import android.databinding.ObservableBoolean;
import android.view.View;

public class CaptureEvent {

    public ObservableBoolean torchOn = new ObservableBoolean();
    public ObservableBoolean hasFlash = new ObservableBoolean();
    public OnTorchListener onTorchListener;

    public void torch(View view) {
        if (null != onTorchListener) {
            onTorchListener.onTorch();
        }
    }

    public void input(View view) {
        if (null != onTorchListener) {
            onTorchListener.showInput();
        }
    }

    public interface OnTorchListener {

        void onTorch();

        void showInput();
    }
}
