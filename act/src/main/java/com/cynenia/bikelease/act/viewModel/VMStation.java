/*
 * Holds a station's name, id, free and bike counts, distance and a visibility flag for binding.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class VMStation{



    public ObservableField<String> name = new ObservableField<>();
    /**
     * Counts and distance start at zero, and visibility starts false.
     */
    public ObservableInt free = new ObservableInt(0);
    public ObservableInt bikes = new ObservableInt(0);
    public ObservableDouble distance = new ObservableDouble(0d);
    public ObservableField<String> id = new ObservableField<>();
    public ObservableBoolean visibility = new ObservableBoolean();


}
