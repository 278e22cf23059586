/*
 * Copies one payment option into observable fields for a bound row, turning its checked flag into
 * an icon resource.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.model.PayItem;

public class VMPayItem {

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> desc = new ObservableField<>();
    public ObservableField<String> sys = new ObservableField<>();
    public ObservableField<String> id = new ObservableField<>();
    public ObservableInt iconId = new ObservableInt();

    /**
     * Holds a drawable resource id, either the checked or the unchecked state icon, not a boolean.
     */
    public ObservableInt checked = new ObservableInt();

    public VMPayItem() {
    }

    /**
     * A null item leaves every field at its default, which is null strings and zero ints; id takes
     * the item's bank value.
     */
    public VMPayItem(PayItem item) {
        if (item != null) {
            name.set(item.name);
            desc.set(item.desc);
            sys.set(item.sys);
            id.set(item.bank);
            iconId.set(item.iconId);
            if (item.checked) {
                checked.set(R.drawable.icon_state_checked);
            } else {
                checked.set(R.drawable.icon_state_uncheck);
            }
        }
    }
}
