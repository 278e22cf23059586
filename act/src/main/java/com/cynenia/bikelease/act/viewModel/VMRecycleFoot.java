/*
 * Holds one observable integer state for binding, starting at 0.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableInt;

public class VMRecycleFoot {

    public ObservableInt state = new ObservableInt(0);
}
