/*
 * Holds a web view's visibility, which starts visible, and its progress, which starts at 0.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableInt;
import android.view.View;

public class VMWebView {

    public ObservableInt visibility = new ObservableInt(View.VISIBLE);
    public ObservableInt progress = new ObservableInt(0);

}
