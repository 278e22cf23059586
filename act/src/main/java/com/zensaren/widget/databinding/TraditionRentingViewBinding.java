/*
 * Shows a TraditionRentingEvent's result in a layout of text views and a button. setEvent stores
 * the event, and each observable under event.result (time, cost, bikeType, bid, psw) reports its
 * own changes through onFieldChange; both paths set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the fields
 * whose bits are set, re-registers listeners on them, and writes text through BindUtils.setText.
 * The views are fetched once in the constructor from a 14-slot bindings array, and bit 0x40 from
 * invalidateAll forces every branch to run.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;

public class TraditionRentingViewBinding extends ViewDataBinding {

    /**
     * A null value here means mapBindings resolves no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its binding slot; slots 7 to 13 are views reached only by id, with no
     * value bound to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zensaren.widget.R.id.textView30, 7);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView29, 8);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView26, 9);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView31, 10);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView36, 11);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView33, 12);
        sViewsWithIds.put(com.zensaren.widget.R.id.textView34, 13);
    }
    // views
    public final android.widget.TextView textView25;
    public final android.widget.TextView textView26;
    public final android.widget.TextView textView27;
    public final android.widget.TextView textView28;
    public final android.widget.TextView textView29;
    public final android.widget.TextView textView30;
    public final android.widget.TextView textView31;
    public final android.widget.TextView textView32;
    public final android.widget.TextView textView33;
    /**
     * Unlike its neighbours this field is typed and cast as a plain View, so TextView methods are
     * not reachable through it.
     */
    public final android.view.View textView34;
    public final android.widget.TextView textView35;
    public final android.widget.TextView textView36;
    // variables
    private com.zensaren.widget.event.TraditionRentingEvent mEvent;

    /**
     * One bit per source as listed in the flag mapping at the end, plus 0x40 for a full refresh;
     * every read and write happens under synchronized(this). It starts with all bits set, and the
     * constructor's invalidateAll replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout boundLayout;
    private final android.support.v7.widget.AppCompatButton boundButton;
    public TraditionRentingViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Fills 14 slots: indices 0 to 6 are the views this class writes to, and indices 7 to 13
        // come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.boundLayout = (android.widget.LinearLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.boundButton = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.boundButton.setTag(null);
        this.textView25 = (android.widget.TextView) bindings[3];
        this.textView25.setTag(null);
        // Views from slots 7 to 13 get no setTag(null) call, so their tags stay as the layout set
        // them.
        this.textView26 = (android.widget.TextView) bindings[9];
        this.textView27 = (android.widget.TextView) bindings[2];
        this.textView27.setTag(null);
        this.textView28 = (android.widget.TextView) bindings[1];
        this.textView28.setTag(null);
        this.textView29 = (android.widget.TextView) bindings[8];
        this.textView30 = (android.widget.TextView) bindings[7];
        this.textView31 = (android.widget.TextView) bindings[10];
        this.textView32 = (android.widget.TextView) bindings[4];
        this.textView32.setTag(null);
        this.textView33 = (android.widget.TextView) bindings[12];
        this.textView34 = (android.view.View) bindings[13];
        this.textView35 = (android.widget.TextView) bindings[5];
        this.textView35.setTag(null);
        this.textView36 = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Schedules a first full pass so every text view is filled even before setEvent is called;
        // with no event, each value falls back to null or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68,
                // 0x70, 0x7f), so the next pass rebuilds all five outputs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from observable changes that have not
            // been executed yet.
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
            // Only variable id 3 is accepted; a value of another type fails the cast with
            // ClassCastException.
            case 3 :
                setEvent((com.zensaren.widget.event.TraditionRentingEvent) variable);
                break;
            default:
                // Returning false tells the caller the id matches no variable of this binding.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEvent(com.zensaren.widget.event.TraditionRentingEvent EventResult) {
        this.mEvent = EventResult;
        synchronized(this) {
            // 0x20 also lies in every branch mask, so a new event re-reads all five fields of its
            // result and moves the listener registrations onto them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.zensaren.widget.event.TraditionRentingEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 time, 1
        // cost, 2 bikeType, 3 bid, 4 psw. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEventResultTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEventResultCost((android.databinding.ObservableDouble) object, fieldId);
            case 2 :
                return onChangeEventResultBikeType((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeEventResultBid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeEventResultPsw((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventResultTime(android.databinding.ObservableField<java.lang.String> EventResultTime, int fieldId) {
        // Only fieldId 0 marks the time bit 0x1, and returning true asks for a rebind; the next
        // four methods follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventResultCost(android.databinding.ObservableDouble EventResultCost, int fieldId) {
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
    private boolean onChangeEventResultBikeType(android.databinding.ObservableInt EventResultBikeType, int fieldId) {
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
    private boolean onChangeEventResultBid(android.databinding.ObservableField<java.lang.String> EventResultBid, int fieldId) {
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
    private boolean onChangeEventResultPsw(android.databinding.ObservableField<java.lang.String> EventResultPsw, int fieldId) {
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
        // Copying and clearing under the lock means a change that arrives while this pass runs
        // sets a fresh bit and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> eventResultTime = null;
        boolean eventResultBikeTypeEqualsZero = false;
        int eventResultBikeTypeGet = 0;
        java.lang.String stringValueOfEventResultTimeGet = null;
        java.lang.String eventResultTimeGet = null;
        android.databinding.ObservableField<java.lang.String> eventResultBid = null;
        com.zensaren.widget.event.TraditionRentingEvent event = mEvent;
        java.lang.String eventResultPswGet = null;
        java.lang.String eventResultBidGet = null;
        com.zensaren.widget.model.VMRentSuccessResult eventResult = null;
        android.databinding.ObservableField<java.lang.String> eventResultPsw = null;
        android.databinding.ObservableDouble eventResultCost = null;
        double eventResultCostGet = 0;
        java.lang.String stringValueOfEventResultCostGet = null;
        java.lang.String boundButtonAndroidStringResult = null;
        java.lang.String textView35AndroidStringResult = null;
        android.databinding.ObservableInt eventResultBikeType = null;

        // 0x7f covers flags 0 to 6; when none is set, nothing is read and no view is touched.
        if (((dirtyFlags & 0x7fL) != 0)) {

                // If event or its result is null, every value below keeps its default.
                if (event != null) {
                    // read event.result
                    eventResult = event.result;
                }


                // Mask 0x61 is the time bit 0x1 plus event 0x20 plus full refresh 0x40; for
                // example, a time change alone (0x1) runs this branch but none of the 0x62, 0x64,
                // 0x68 or 0x70 ones.
                if (((dirtyFlags & 0x61L) != 0)) {

                        if (eventResult != null) {
                            // read event.result.time
                            eventResultTime = eventResult.time;
                        }
                        // Registering in slot 0 links later changes of this exact ObservableField
                        // to onChangeEventResultTime, so a field object swapped in on a new result
                        // is the one listened to.
                        updateRegistration(0, eventResultTime);


                        if (eventResultTime != null) {
                            // read event.result.time.get()
                            eventResultTimeGet = eventResultTime.get();
                        }


                        // String.valueOf on a null String yields the text "null", so a missing
                        // time shows as "null" rather than an empty view.
                        stringValueOfEventResultTimeGet = java.lang.String.valueOf(eventResultTimeGet);
                }
                if (((dirtyFlags & 0x62L) != 0)) {

                        if (eventResult != null) {
                            // read event.result.cost
                            eventResultCost = eventResult.cost;
                        }
                        updateRegistration(1, eventResultCost);


                        if (eventResultCost != null) {
                            // read event.result.cost.get()
                            eventResultCostGet = eventResultCost.get();
                        }


                        // With no cost object the double stays 0 and shows as "0.0"; a cost of
                        // 12.5 shows as "12.5".
                        stringValueOfEventResultCostGet = java.lang.String.valueOf(eventResultCostGet);
                }
                if (((dirtyFlags & 0x64L) != 0)) {

                        if (eventResult != null) {
                            // read event.result.bikeType
                            eventResultBikeType = eventResult.bikeType;
                        }
                        updateRegistration(2, eventResultBikeType);


                        if (eventResultBikeType != null) {
                            // read event.result.bikeType.get()
                            eventResultBikeTypeGet = eventResultBikeType.get();
                        }
                        // A missing bikeType object leaves the value at 0, so it takes the zero
                        // case.
                        eventResultBikeTypeEqualsZero = (eventResultBikeTypeGet) == (0);

                    if((dirtyFlags & 0x64L) != 0) {
                        if(eventResultBikeTypeEqualsZero) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // For example, bikeType 0 gives btn_show_return_station and
                        // txt_return_desc, while bikeType 2 gives btn_show_return_scope and
                        // txt_return_sl_desc; each string is looked up through its own view's
                        // resources.
                        boundButtonAndroidStringResult = ((eventResultBikeTypeEqualsZero) ? (boundButton.getResources().getString(R.string.btn_show_return_station)) : (boundButton.getResources().getString(R.string.btn_show_return_scope)));
                        textView35AndroidStringResult = ((eventResultBikeTypeEqualsZero) ? (textView35.getResources().getString(R.string.txt_return_desc)) : (textView35.getResources().getString(R.string.txt_return_sl_desc)));
                }
                if (((dirtyFlags & 0x68L) != 0)) {

                        if (eventResult != null) {
                            // read event.result.bid
                            eventResultBid = eventResult.bid;
                        }
                        updateRegistration(3, eventResultBid);


                        // bid and psw are passed on as they are, so a null value reaches
                        // BindUtils.setText unchanged, unlike time and cost, which are turned into
                        // text first.
                        if (eventResultBid != null) {
                            // read event.result.bid.get()
                            eventResultBidGet = eventResultBid.get();
                        }
                }
                if (((dirtyFlags & 0x70L) != 0)) {

                        if (eventResult != null) {
                            // read event.result.psw
                            eventResultPsw = eventResult.psw;
                        }
                        updateRegistration(4, eventResultPsw);


                        if (eventResultPsw != null) {
                            // read event.result.psw.get()
                            eventResultPswGet = eventResultPsw.get();
                        }
                }
        }
        // The writes use the same masks as the reads above, so a view is written only in a pass
        // that freshly computed its value; the other views keep their current text.
        if ((dirtyFlags & 0x64L) != 0) {

                com.cynenia.bikelease.act.util.BindUtils.setText(this.boundButton, boundButtonAndroidStringResult);
                com.cynenia.bikelease.act.util.BindUtils.setText(this.textView35, textView35AndroidStringResult);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                com.cynenia.bikelease.act.util.BindUtils.setText(this.textView25, eventResultPswGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                com.cynenia.bikelease.act.util.BindUtils.setText(this.textView27, stringValueOfEventResultCostGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                com.cynenia.bikelease.act.util.BindUtils.setText(this.textView28, eventResultBidGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                com.cynenia.bikelease.act.util.BindUtils.setText(this.textView32, stringValueOfEventResultTimeGet);
        }
    }

    public static TraditionRentingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TraditionRentingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate adds the view to root only when attachToRoot is true, and
        // returns the binding for this layout.
        return (TraditionRentingViewBinding) DataBindingUtil.inflate(inflater, com.cynenia.bikelease.act.R.layout.tradition_renting_view, root, attachToRoot, bindingComponent);
    }
    public static TraditionRentingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TraditionRentingViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag gets
        // checked.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.tradition_renting_view, null, false), bindingComponent);
    }
    public static TraditionRentingViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TraditionRentingViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/tradition_renting_view_0"; any other tag, null
        // included, throws RuntimeException before any view is looked up.
        if (!"layout/tradition_renting_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TraditionRentingViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): event.result.time
        flag 1 (0x2L): event.result.cost
        flag 2 (0x4L): event.result.bikeType
        flag 3 (0x8L): event.result.bid
        flag 4 (0x10L): event.result.psw
        flag 5 (0x20L): event
    flag mapping end*/
}
