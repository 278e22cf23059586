/*
 * Binds one trip card in a list to a VMTripItem, filling four text views from its observable time,
 * dateTime, cost and bid strings and refreshing them when any of those change. Each observed
 * object has a local slot (0 item, 1 time, 2 dateTime, 3 cost, 4 bid) and a dirty bit (0x1, 0x2,
 * 0x4, 0x8, 0x10), and 0x20 means redraw everything. Change callbacks arrive through
 * onFieldChange, set the matching bit and report that a rebind is needed. executeBindings later
 * takes and clears the bits under the object lock and refreshes only the views whose bits are set.
 * Instances come from inflate or bind, and the constructor invalidates everything so the first
 * pass fills every view.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.util.BindUtils;
import com.cynenia.bikelease.act.viewModel.VMTripItem;

public class TripListItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView boundCard;
    /**
     * textView11 shows item.dateTime as is, while textView12, textView6 and textView7 show bid,
     * time and cost through format strings.
     */
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    // variables
    @Nullable
    private VMTripItem mItem;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the object was registered under with updateRegistration.
        // Returning true tells the base class a rebind is needed, and false leaves the views
        // alone; slot numbers above 4 always return false.
        switch (localFieldId) {
            case 0:
                return onChangeItem((VMTripItem) object, fieldId);
            case 1:
                return onChangeItemTime((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemDateTime((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItemCost((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeItemBid((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole object, marks the item dirty. A notification naming
     * any other property id returns false and triggers nothing here.
     */
    private boolean onChangeItem(VMTripItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0, the id a plain ObservableField change carries, sets bit 0x2, which only the 0x23
     * mask contains, so only textView6 is refreshed.
     */
    private boolean onChangeItemTime(ObservableField<String> ItemTime, int fieldId) {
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

    /**
     * Bit 0x4 appears only in the 0x25 mask, so a dateTime change touches textView11 alone.
     */
    private boolean onChangeItemDateTime(ObservableField<String> ItemDateTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 appears only in the 0x29 mask, so a cost change touches textView7 alone.
     */
    private boolean onChangeItemCost(ObservableField<String> ItemCost, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 appears only in the 0x31 mask, so a bid change touches textView12 alone.
     */
    private boolean onChangeItemBid(ObservableField<String> ItemBid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a change reported during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewTextRentTimeItemTimeGet = null;
        com.cynenia.bikelease.act.viewModel.VMTripItem item = mItem;
        java.lang.String itemCostGet = null;
        java.lang.String itemBidGet = null;
        java.lang.String itemDateTimeGet = null;
        java.lang.String itemTimeGet = null;
        android.databinding.ObservableField<java.lang.String> itemCost = null;
        java.lang.String textViewTextRentCost = null;
        android.databinding.ObservableField<java.lang.String> itemDateTime = null;
        android.databinding.ObservableField<java.lang.String> itemBid = null;
        android.content.res.Resources textView12Resources = null;
        android.databinding.ObservableField<java.lang.String> itemTime = null;
        java.lang.String textViewTextBid = null;

        // Each inner mask is a field's own bit plus 0x1 (new item) and 0x20 (full redraw). For
        // example, 0x29 is 0x20|0x8|0x1, so a change of only item.time (0x2) skips the cost
        // branch.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.cost
                    itemCost = item.cost;
                }
                // Re-registering on every qualifying pass moves slot 3's listener to the current
                // item's cost field, or clears the slot when the item or field is null.
                updateRegistration(3, itemCost);
                // With a null item or cost field, null is passed as the format argument below.
                if (itemCost != null) {
                    // read item.cost.get()
                    itemCostGet = itemCost.get();
                }
                // read @{@string/txt_rent_cost(item.cost.get())}
                textViewTextRentCost = textView7.getResources().getString(R.string.txt_rent_cost, itemCostGet);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.bid
                    itemBid = item.bid;
                }
                updateRegistration(4, itemBid);
                if (itemBid != null) {
                    // read item.bid.get()
                    itemBidGet = itemBid.get();
                }
                // read @{@string/txt_bid(item.bid.get())}
                textView12Resources = textView12.getResources();
                // The bid text is formatted the same way, using textView12's resources.
                textViewTextBid = textView12Resources.getString(R.string.txt_bid, itemBidGet);
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    // read item.time
                    itemTime = item.time;
                }
                updateRegistration(1, itemTime);
                if (itemTime != null) {
                    // read item.time.get()
                    itemTimeGet = itemTime.get();
                }
                // read @{@string/txt_rent_time(item.time.get())}
                textViewTextRentTimeItemTimeGet = textView6.getResources().getString(R.string.txt_rent_time, itemTimeGet);
            }
            // dateTime gets no format string; its raw value goes straight to textView11.
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    // read item.dateTime
                    itemDateTime = item.dateTime;
                }
                updateRegistration(2, itemDateTime);
                if (itemDateTime != null) {
                    // read item.dateTime.get()
                    itemDateTimeGet = itemDateTime.get();
                }
            }
        }
        // Views are written after all reads, under the same masks as their reads, so each local
        // used here was filled in the matching branch above.
        if ((dirtyFlags & 0x25L) != 0) {
            BindUtils.setText(this.textView11, itemDateTimeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindUtils.setText(this.textView12, textViewTextBid);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindUtils.setText(this.textView6, textViewTextRentTimeItemTimeGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindUtils.setText(this.textView7, textViewTextRentCost);
        }
    }

    @Nullable
    public VMTripItem getItem() {
        return mItem;
    }

    /**
     * Registers the new item in slot 0, dropping the listener on the previous item. It sets bit
     * 0x1 so every text is re-read, signals variable id 5 (the id setVariable accepts) and
     * schedules a rebind.
     */
    public void setItem(@Nullable VMTripItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public static TripListItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TripListItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TripListItemBinding>inflate(inflater, R.layout.trip_list_item, root, attachToRoot, bindingComponent);
    }

    public static TripListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TripListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.trip_list_item, null, false), bindingComponent);
    }

    public static TripListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TripListItemBinding bind(@NonNull View view,
                                           @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not carrying the root tag of the trip_list_item layout, so a view from
        // another layout cannot be bound here.
        if (!"layout/trip_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TripListItemBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * still selects every branch.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so setting only this bit redraws all
            // four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-redraw bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 5 is accepted and is cast to VMTripItem. Any other id returns false so callers
        // can tell the variable does not belong to this layout.
        switch(variableId) {
            case 5 :
                setItem((com.cynenia.bikelease.act.viewModel.VMTripItem) variable);
                return true;
        }
        return false;
    }

    public TripListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the number of local observable slots (0 to 4) that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 5);
        // mapBindings returns the layout's five tagged views by index. Their tags are cleared
        // after pickup and setRootTag links the root to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // views
        boundCard = (CardView) bindings[0];
        boundCard.setTag(null);
        textView11 = (TextView) bindings[1];
        textView11.setTag(null);
        textView12 = (TextView) bindings[2];
        textView12.setTag(null);
        textView6 = (TextView) bindings[3];
        textView6.setTag(null);
        textView7 = (TextView) bindings[4];
        textView7.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x20 set, so every view is filled and every slot is registered.
        invalidateAll();
    }
}
