/*
 * Binds one pay_item card to a VMPayItem, filling the logo and state images and the name and
 * description texts from the item's four observable fields. A long bit mask, mDirtyFlags, records
 * what has changed since the last pass. setItem, invalidateAll and the per-field change handlers
 * only set bits under the object lock and ask for a rebind. executeBindings later takes and clears
 * the mask in one step and updates only the views whose bits were set. Instances come from the
 * static inflate and bind methods, which accept only the pay_item layout root.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.util.BindUtils;
import com.cynenia.bikelease.act.viewModel.VMPayItem;

public class PayItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set, so the object counts as pending even before the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivState;
    @Nullable
    private VMPayItem mItem;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    
    public PayItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 4 is the number of watched observables and matches local field ids 0 to 3 in
        // onFieldChange. mapBindings then finds the 5 views, with the card root at index 0.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, PayItemBinding.sIncludes, PayItemBinding.sViewsWithIds);
        this.ivLogo = (ImageView)bindings[1];
        // Each bound view's tag is cleared once the view has been found, and setRootTag then gives
        // the root its own tag.
        this.ivLogo.setTag(null);
        this.ivState = (ImageView)bindings[4];
        this.ivState.setTag(null);
        this.mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView)bindings[3];
        this.tvDesc.setTag(null);
        this.tvName = (TextView)bindings[2];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even if no item is ever set.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone makes every mask test in executeBindings
            // pass, so earlier bits add nothing.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 5 maps to the item. Any other id returns false, telling the caller this
        // binding did not take the value.
        switch (variableId) {
            case 5: {
                this.setItem((VMPayItem)variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    public void setItem(@Nullable final VMPayItem item) {
        // The new item's observables are not registered here but in executeBindings, so a field
        // change on the new item is only seen after the next pass has run.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    @Nullable
    public VMPayItem getItem() {
        return this.mItem;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldVariableSet = true;
        // Local field ids follow the updateRegistration calls in executeBindings: 0 is desc, 1 is
        // checked, 2 is iconId and 3 is name. Each handler sets that field's own dirty bit.
        switch (localFieldId) {
            case 0: {
                localFieldVariableSet = this.onChangeItemDesc((ObservableField<String>)object, fieldId);
                break;
            }
            case 1: {
                localFieldVariableSet = this.onChangeItemChecked((ObservableInt)object, fieldId);
                break;
            }
            case 2: {
                localFieldVariableSet = this.onChangeItemIconId((ObservableInt)object, fieldId);
                break;
            }
            case 3: {
                localFieldVariableSet = this.onChangeItemName((ObservableField<String>)object, fieldId);
                break;
            }
            default: {
                localFieldVariableSet = false;
                break;
            }
        }
        return localFieldVariableSet;
    }
    
    private boolean onChangeItemDesc(final ObservableField<String> itemDesc, final int fieldId) {
        boolean boolSet = true;
        // Only field id 0 sets bit 0x1 and returns true, since the break inside the lock leaves
        // the switch. Any other id leaves the flags alone and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    break;
                }
            }
            default: {
                boolSet = false;
                break;
            }
        }
        return boolSet;
    }
    
    private boolean onChangeItemChecked(final ObservableInt itemChecked, final int fieldId) {
        boolean boolSet = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    break;
                }
            }
            default: {
                boolSet = false;
                break;
            }
        }
        return boolSet;
    }
    
    private boolean onChangeItemIconId(final ObservableInt itemIconId, final int fieldId) {
        boolean boolSet = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    break;
                }
            }
            default: {
                boolSet = false;
                break;
            }
        }
        return boolSet;
    }
    
    private boolean onChangeItemName(final ObservableField<String> itemName, final int fieldId) {
        boolean boolSet = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                    break;
                }
            }
            default: {
                boolSet = false;
                break;
            }
        }
        return boolSet;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final VMPayItem localItem = this.mItem;
        ObservableField<String> itemDesc = null;
        ObservableInt itemChecked = null;
        String itemDescGet = null;
        ObservableInt itemIconId = null;
        int itemCheckedGet = 0;
        int itemIconIdGet = 0;
        String itemNameGet = null;
        ObservableField<String> itemName = null;
        // bits 0x1..0x8 mark the desc, checked, iconId and name fields, 0x10 the item itself
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            // Each mask joins one field bit with 0x10 and 0x20, so a new item or a full rebind
            // refreshes all four views. For example, a name-only change gives flags 0x8, which
            // passes only the 0x38 test, so only tvName is read and set.
            if ((dirtyFlags & 0x31L) != 0x0L) {
                if (localItem != null) {
                    itemDesc = localItem.desc;
                }
                // Registering here, even with null when there is no item, ties the current item's
                // observable to local field 0 so its later changes come back through
                // onFieldChange.
                this.updateRegistration(0, itemDesc);
                if (itemDesc != null) {
                    itemDescGet = itemDesc.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0x0L) {
                if (localItem != null) {
                    itemChecked = localItem.checked;
                }
                this.updateRegistration(1, itemChecked);
                if (itemChecked != null) {
                    itemCheckedGet = itemChecked.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {
                if (localItem != null) {
                    itemIconId = localItem.iconId;
                }
                this.updateRegistration(2, itemIconId);
                if (itemIconId != null) {
                    itemIconIdGet = itemIconId.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {
                if (localItem != null) {
                    itemName = localItem.name;
                }
                this.updateRegistration(3, itemName);
                if (itemName != null) {
                    itemNameGet = itemName.get();
                }
            }
        }
        // When the item or a field is null, the defaults 0 and null are still passed on, so the
        // views are reset rather than left showing the old item's values.
        if ((dirtyFlags & 0x34L) != 0x0L) {
            BindUtils.setSrc(this.ivLogo, itemIconIdGet);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {
            BindUtils.setSrc(this.ivState, itemCheckedGet);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            BindUtils.setText(this.tvDesc, itemDescGet);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {
            BindUtils.setText(this.tvName, itemNameGet);
        }
    }
    
    @NonNull
    public static PayItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Inflating with a parent goes through DataBindingUtil with the pay_item layout, and
        // attachToRoot is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PayItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (PayItemBinding)DataBindingUtil.inflate(inflater, R.layout.pay_item, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static PayItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PayItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(R.layout.pay_item, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static PayItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PayItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the pay_item layout root carries this tag. Any other view, including one with no
        // tag, throws a RuntimeException that shows the tag it found.
        if ("layout/pay_item_0".equals(view.getTag())) {
            return new PayItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
