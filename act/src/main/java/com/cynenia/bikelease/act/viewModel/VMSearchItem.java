/*
 * Holds a title and an address as observable strings for one search result.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableField;

public class VMSearchItem {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();

}
