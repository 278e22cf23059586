/*
 * Holds one bindable flag, enable, which starts out true.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableBoolean;

public class BaseModel {

    public ObservableBoolean enable = new ObservableBoolean(true);

}
