/*
 * Binding holder for a title bar: observable title text plus a back-button listener set by the
 * host.
 */
package com.cynenia.bikelease.act.even;

import android.databinding.ObservableField;
import android.view.View;

public class TitleEvent{
    public ObservableField<String> title=new ObservableField<>();
    //点击返回
    public View.OnClickListener onTitleButtonClickListener;
}
