/*
 * Binds one renting row layout to a VMRentingItem. setItem stores the item and marks it dirty; the
 * framework then calls executeBindings, which reads the item's observable bikeType, time,
 * password, cost and bid, subscribes to each of them and writes text into the row's views through
 * BindUtils.setText. When a subscribed observable changes, onFieldChange sets one bit in
 * mDirtyFlags, so the next pass refreshes only the views that depend on that value. Every read and
 * write of the flags happens under a lock on the binding itself. Instances come from the static
 * inflate and bind methods, which require the layout's root tag.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.util.BindUtils;
import com.cynenia.bikelease.act.viewModel.VMRentingItem;

public class RentingViewItemBinding extends ViewDataBinding {
    private final android.widget.LinearLayout mboundView0;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;
    public final TextView textView33;
    public final View textView34;
    public final TextView textView35;
    public final TextView textView36;
    private VMRentingItem mItem;
    private final AppCompatButton mboundView6;

    /**
     * Bit map of pending work: 0x1 bikeType, 0x2 time, 0x4 password, 0x8 cost, 0x10 bid, 0x20 the
     * item variable, 0x40 full refresh. Starting at -1 (all bits set) makes hasPendingBindings
     * true until the first pass, though the constructor's invalidateAll overwrites it with 0x40.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7–13 of the mapBindings array. Slots 0–6 are the views that carry
     * binding tags and receive bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView30, 7);
        sViewsWithIds.put(R.id.textView29, 8);
        sViewsWithIds.put(R.id.textView26, 9);
        sViewsWithIds.put(R.id.textView31, 10);
        sViewsWithIds.put(R.id.textView36, 11);
        sViewsWithIds.put(R.id.textView33, 12);
        sViewsWithIds.put(R.id.textView34, 13);
    }


    public RentingViewItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots; local field ids 0–4 match the
        // updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 5);
        // Walks the view tree and fills 14 slots, indexed by binding tag or by the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag once the view has been found, so it is not matched again. Only
        // the tagged slots 0–6 get this; the views found by id keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView6 = (AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.textView25 = (TextView) bindings[3];
        this.textView25.setTag(null);
        this.textView26 = (TextView) bindings[9];
        this.textView27 = (TextView) bindings[2];
        this.textView27.setTag(null);
        this.textView28 = (TextView) bindings[1];
        this.textView28.setTag(null);
        this.textView29 = (TextView) bindings[8];
        this.textView30 = (TextView) bindings[7];
        this.textView31 = (TextView) bindings[10];
        this.textView32 = (TextView) bindings[4];
        this.textView32.setTag(null);
        this.textView33 = (TextView) bindings[12];
        this.textView34 = (View) bindings[13];
        this.textView35 = (TextView) bindings[5];
        this.textView35.setTag(null);
        this.textView36 = (TextView) bindings[11];
        setRootTag(root);
        // Schedules a first pass so every view is filled even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone satisfies every mask in executeBindings (0x61, 0x62, 0x64, 0x68,
                // 0x70, 0x60), so all views are rewritten.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the bits of observables that changed after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
                // Variable id 5 is the only one this layout accepts; any other id returns false so
                // the caller knows it was not applied.
                case 5 :
                    setItem((VMRentingItem) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setItem(VMRentingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so a new item, or null, refreshes
            // every bound view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public VMRentingItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 bikeType, 1 time, 2 password, 3
        // cost, 4 bid.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBikeType((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemCost((android.databinding.ObservableDouble) object, fieldId);
            case 4 :
                return onChangeItemBid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBikeType(android.databinding.ObservableInt ItemBikeType, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observable, marks the value dirty; any other
            // field id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTime(android.databinding.ObservableField<java.lang.String> ItemTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemPassword(android.databinding.ObservableField<java.lang.String> ItemPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemCost(android.databinding.ObservableDouble ItemCost, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemBid(android.databinding.ObservableField<java.lang.String> ItemBid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during this pass sets a new bit and triggers a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> ItemTime = null;
        java.lang.String textS35TextViewAndroidStringTxtReturnDesc = null;
        int ItemBikeTypeGet = 0;
        android.databinding.ObservableField<java.lang.String> ItemPassword = null;
        double ItemCostGet = 0.0;
        boolean ItemBikeTypeJavaLangStringZero = false;
        java.lang.String ItemCostGetJavaLangString = null;
        android.databinding.ObservableDouble ItemCost = null;
        java.lang.String ItemPasswordGet = null;
        java.lang.String ItemTimeGetJavaLangString = null;
        java.lang.String mboundView6AndroidStringBtnShowReturnStationMboundView6AndroidStringBtnShowReturnScope = null;
        android.databinding.ObservableField<java.lang.String> ItemBid = null;
        java.lang.String ItemTimeGet = null;
        View.OnClickListener ItemOnClickAndroidViewViewOnClickListener = null;
        java.lang.String ItemBidGet = null;
        com.cynenia.bikelease.act.viewModel.VMRentingItem Item = mItem;
        android.databinding.ObservableInt ItemBikeType1 = null;

        // 0x61 is bikeType, the item or a full refresh. This block chooses the texts of the return
        // hint and of the button.
        if ((dirtyFlags & 0x61L) != 0) {


                // With a null item, ItemBikeType1 stays null and updateRegistration(0, null) drops
                // the old subscription. bikeType then reads as 0, which selects txt_return_desc
                // and btn_show_return_station.
                if (Item != null) {
                    // read Item.bikeType
                    ItemBikeType1 = Item.bikeType;
                }
                updateRegistration(0, ItemBikeType1);


                if (ItemBikeType1 != null) {
                    // read Item.bikeType.get()
                    ItemBikeTypeGet = ItemBikeType1.get();
                }


                // read Item.bikeType.get() == 0
                ItemBikeTypeJavaLangStringZero = (ItemBikeTypeGet)==(0);
            if((dirtyFlags & 0x61L) != 0) {
                if(ItemBikeTypeJavaLangStringZero) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read Item.bikeType.get() == 0 ? @string/txt_return_desc : @string/txt_return_sl_desc
                textS35TextViewAndroidStringTxtReturnDesc = ItemBikeTypeJavaLangStringZero ? textView35.getResources().getString(R.string.txt_return_desc) : textView35.getResources().getString(R.string.txt_return_sl_desc);
                // read Item.bikeType.get() == 0 ? @string/btn_show_return_station : @string/btn_show_return_scope
                mboundView6AndroidStringBtnShowReturnStationMboundView6AndroidStringBtnShowReturnScope = ItemBikeTypeJavaLangStringZero ? mboundView6.getResources().getString(R.string.btn_show_return_station) : mboundView6.getResources().getString(R.string.btn_show_return_scope);
        }
        // Time text. String.valueOf on a null String gives "null", so a missing item or time shows
        // the word null.
        if ((dirtyFlags & 0x62L) != 0) {


                if (Item != null) {
                    // read Item.time
                    ItemTime = Item.time;
                }
                updateRegistration(1, ItemTime);


                if (ItemTime != null) {
                    // read Item.time.get()
                    ItemTimeGet = ItemTime.get();
                }


                // read String.valueOf(Item.time.get())
                ItemTimeGetJavaLangString = String.valueOf(ItemTimeGet);
        }
        // Password is passed to setText as is, so null reaches BindUtils.setText unchanged.
        if ((dirtyFlags & 0x64L) != 0) {


                if (Item != null) {
                    // read Item.password
                    ItemPassword = Item.password;
                }
                updateRegistration(2, ItemPassword);


                if (ItemPassword != null) {
                    // read Item.password.get()
                    ItemPasswordGet = ItemPassword.get();
                }
        }
        // The click handler depends only on the item itself (0x20) or a full refresh (0x40), not
        // on any observable inside it.
        if ((dirtyFlags & 0x60L) != 0) {


                if (Item != null) {
                    // read Item::onClick
                    if (mItemOnClickAndroidViewViewOnClickListener == null) { mItemOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();}
                    // One listener object is reused across passes. setValue returns null for a
                    // null item, so the button then gets no listener.
                    ItemOnClickAndroidViewViewOnClickListener = mItemOnClickAndroidViewViewOnClickListener.setValue(Item);
                }
        }
        // Cost is turned into text with String.valueOf(double): 12.5 gives "12.5", and a missing
        // item gives the default "0.0".
        if ((dirtyFlags & 0x68L) != 0) {


                if (Item != null) {
                    // read Item.cost
                    ItemCost = Item.cost;
                }
                updateRegistration(3, ItemCost);


                if (ItemCost != null) {
                    // read Item.cost.get()
                    ItemCostGet = ItemCost.get();
                }


                // read String.valueOf(Item.cost.get())
                ItemCostGetJavaLangString = String.valueOf(ItemCostGet);
        }
        // Bid, like password, passes the raw String, possibly null.
        if ((dirtyFlags & 0x70L) != 0) {


                if (Item != null) {
                    // read Item.bid
                    ItemBid = Item.bid;
                }
                updateRegistration(4, ItemBid);


                if (ItemBid != null) {
                    // read Item.bid.get()
                    ItemBidGet = ItemBid.get();
                }
        }
        // The view writes below reuse the same masks as the reads above, so a view is touched only
        // when one of its inputs was marked dirty.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView6.setOnClickListener(ItemOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The button label and the textView35 hint both follow the bikeType == 0 test, so they
            // switch together.
            BindUtils.setText(this.mboundView6, mboundView6AndroidStringBtnShowReturnStationMboundView6AndroidStringBtnShowReturnScope);
            BindUtils.setText(this.textView35, textS35TextViewAndroidStringTxtReturnDesc);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindUtils.setText(this.textView25, ItemPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindUtils.setText(this.textView27, ItemCostGetJavaLangString);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            BindUtils.setText(this.textView28, ItemBidGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindUtils.setText(this.textView32, ItemTimeGetJavaLangString);
        }
    }
    /**
     * The inflate overloads without a component use DataBindingUtil's default
     * DataBindingComponent.
     */
    public static RentingViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RentingViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RentingViewItemBinding>inflate(inflater, R.layout.renting_view_item, root, attachToRoot, bindingComponent);
    }
    public static RentingViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RentingViewItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent goes through bind, so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.renting_view_item, null, false), bindingComponent);
    }
    public static RentingViewItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RentingViewItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag marks this layout; a view from any other layout is rejected with a
        // RuntimeException instead of being cast wrongly.
        if (!"layout/renting_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RentingViewItemBinding(bindingComponent, view);
    }
    /**
     * Created lazily in executeBindings and kept for the life of the binding.
     */
    private OnClickListenerImpl mItemOnClickAndroidViewViewOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VMRentingItem value;
        public OnClickListenerImpl setValue(VMRentingItem value) {
            this.value = value;
            // Returning null for a null item makes the view lose its listener instead of holding
            // one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the item currently stored in value.
            this.value.onClick(arg0); 
        }
    }
}
