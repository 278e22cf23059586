/*
 * Keeps a search result row's two text views in step with a VMSearchItem. The item's title and
 * address are observable fields that the binding watches. Setting the item, invalidating or a
 * field change sets dirty bits under a lock, then asks for a rebind. executeBindings reads a copy
 * of the bits, moves its watches to the current item's fields, and re-sets only the text whose
 * bits are set. The static inflate and bind methods create instances after checking the root's
 * layout tag.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.viewModel.VMSearchItem;

/**
 * Binds a VMSearchItem to a search row: title in mboundView1, address in mboundView2. Dirty bits:
 * 0x1 title changed, 0x2 address changed, 0x4 item replaced, 0x8 full invalidate.
 */
public class SearchItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id. The three views are found by their binding tags and land in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private VMSearchItem mItem;
    private long mDirtyFlags = -1L;

    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two watched observables: item.title (0) and item.address (1).
        super(bindingComponent, root, 2);
        // Slot 0 is the row, slot 1 the title text and slot 2 the address text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are cleared once mapped, leaving the views with null tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x8 bit makes the next pass refresh both title and address, since it belongs to
            // both the 0xd and 0xe masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 5 is the variable id of item.
            case 5:
                setItem((VMSearchItem) variable);
                return true;
        }
        return false;
    }

    public void setItem(VMSearchItem item) {
        // A new item can carry different title and address fields. 0x4 makes executeBindings move
        // both watches to the new fields.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public VMSearchItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the watched title field and 1 is the address field, matching
                // the ids used in updateRegistration below.
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the field's value changed. Only the matching text bit is set, so the
            // other text view is left alone.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemAddress(ObservableField<String> ItemAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitleGet = null;
        java.lang.String itemAddressGet = null;
        android.databinding.ObservableField<java.lang.String> itemTitle = null;
        android.databinding.ObservableField<java.lang.String> itemAddress = null;
        com.cynenia.bikelease.act.viewModel.VMSearchItem item = mItem;

        // 0xf is any of the four bits; with none set, no field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is title changed (0x1), item replaced (0x4) or full invalidation (0x8). For
            // example, an address-only change of 0x2 skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    // Moves watch 0 to the current item's title field. With no item, itemTitle
                    // stays null and no title is watched.
                    updateRegistration(0, itemTitle);


                    // With no item or no title field, the text is set to null instead of keeping
                    // an old value.
                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            // 0xe is address changed (0x2), item replaced or full invalidation. A title-only
            // change of 0x1 skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.address
                        itemAddress = item.address;
                    }
                    // Moves watch 1 to the current item's address field; it stays null when there
                    // is no item.
                    updateRegistration(1, itemAddress);


                    if (itemAddress != null) {
                        // read item.address.get()
                        itemAddressGet = itemAddress.get();
                    }
            }
        }
        // The same 0xd test as above. The title view is only re-set when the title block ran, so
        // itemTitleGet is current.
        if ((dirtyFlags & 0xdL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.mboundView1, itemTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The address is written with the same BindUtils helper, and only when the 0xe block
            // has just read it.
            com.cynenia.bikelease.act.util.BindUtils.setText(this.mboundView2, itemAddressGet);
        }
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchItemBinding>inflate(inflater, R.layout.search_item, root, attachToRoot, bindingComponent);
    }

    public static SearchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_item, null, false), bindingComponent);
    }

    public static SearchItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as the search_item layout is accepted; any other view throws, naming
        // the tag it found.
        if (!"layout/search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchItemBinding(bindingComponent, view);
    }
}
