/*
 * Keeps the smart-lock card in step with a SmartLockEvent. setEvent, invalidateAll and the four
 * watched observables of event.smartLock each set one bit. executeBindings takes the bits, rereads
 * only the fields whose masks they hit, moves its registrations onto the current observables and
 * rewrites only those views. Texts go through BindUtils.setText, and the two buttons get listeners
 * that call the event's showCost and book.
 */
package com.zensaren.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;
import com.zensaren.widget.event.SmartLockEvent;
import com.cynenia.bikelease.act.util.BindUtils;

/**
 * Binds the smart_lock_view layout to a SmartLockEvent: the lock's address, distance, walking
 * time and bike code from event.smartLock, and the show-cost and book buttons. Each bit of
 * mDirtyFlags marks an input that changed, as listed in the flag mapping at the end.
 */
public class SmartLockViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no id-only views, so mapBindings finds every view by its tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.Button btnBook;
    public final android.widget.Button btnShowCost;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.TextView tvLockAddress;
    public final android.widget.TextView tvLockDistance;
    public final android.widget.TextView tvLockId;
    public final android.widget.TextView tvLockTime;
    /**
     * Read only in executeBindings, where event.smartLock is reread on each pass.
     */
    private SmartLockEvent mEvent;
    /**
     * Listener objects are created on first use and retargeted by setValue, so a new event reuses
     * them.
     */
    private OnClickListenerImpl mEventShowCostAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventBookAndroidViewViewOnClickListener;
    /**
     * Replaced in the constructor by invalidateAll, so the first pass sees only 0x20.
     */
    private long mDirtyFlags = -1L;

    public SmartLockViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 watched observables, local field ids 0 to 3: address, distance, time and bid.
        super(bindingComponent, root, 4);
        // 7 slots, all found by their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slots follow the layout tags: 1 address, 2 distance, 3 time, 4 bike code, 5 show cost, 6
        // book.
        this.btnBook = (android.widget.Button) bindings[6];
        this.btnBook.setTag(null);
        this.btnShowCost = (android.widget.Button) bindings[5];
        this.btnShowCost.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLockAddress = (android.widget.TextView) bindings[1];
        this.tvLockAddress.setTag(null);
        this.tvLockDistance = (android.widget.TextView) bindings[2];
        this.tvLockDistance.setTag(null);
        this.tvLockId = (android.widget.TextView) bindings[4];
        this.tvLockId.setTag(null);
        this.tvLockTime = (android.widget.TextView) bindings[3];
        this.tvLockTime.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so it rewrites every view.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so a burst of
        // changes collapses into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the flags are read under the same lock
            // executeBindings clears them with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 3 is BR.event; other ids return false so callers know the variable is not in
                // this layout.
                case 3 :
                    setEvent((SmartLockEvent) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * The event itself is not registered, only the four observables inside event.smartLock.
     */
    public void setEvent(SmartLockEvent Event) {
        // Stored before the bit is set under the lock, so a pass that sees 0x10 reads this event.
        // Replacing event.smartLock on the same event sets no bit; only setEvent or invalidateAll
        // make the binding reread it.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public SmartLockEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 address, 1 distance, 2 time, 3
        // bid. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEventSmartLockAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEventSmartLockDistance((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeEventSmartLockTime((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeEventSmartLockBid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventSmartLockAddress(android.databinding.ObservableField<java.lang.String> EventSmartLockAddress, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change these observables report when set; any other id
            // is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventSmartLockDistance(android.databinding.ObservableInt EventSmartLockDistance, int fieldId) {
        switch (fieldId) {
            // Same rule, setting the distance bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventSmartLockTime(android.databinding.ObservableInt EventSmartLockTime, int fieldId) {
        switch (fieldId) {
            // Same rule, setting the time bit 0x4.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventSmartLockBid(android.databinding.ObservableField<java.lang.String> EventSmartLockBid, int fieldId) {
        switch (fieldId) {
            // Same rule, setting the bid bit 0x8.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a change arriving mid-pass sets new
            // bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> eventSmartLockAddress = null;
        java.lang.String eventSmartLockAddressGet = null;
        android.databinding.ObservableInt eventSmartLockDistance = null;
        int eventSmartLockDistanceGet = 0;
        java.lang.String stringValueOfEventSmartLockDistanceGet = null;
        android.databinding.ObservableInt eventSmartLockTime = null;
        int eventSmartLockTimeGet = 0;
        java.lang.String stringValueOfEventSmartLockTimeGet = null;
        android.databinding.ObservableField<java.lang.String> eventSmartLockBid = null;
        java.lang.String eventSmartLockBidGet = null;
        java.lang.String tvLockIdAndroidStringTxtBikeCodeEventSmartLockBid = null;
        android.view.View.OnClickListener eventShowCostAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventBookAndroidViewViewOnClickListener = null;
        com.zensaren.widget.event.SmartLockEvent Event = mEvent;
        com.zensaren.widget.model.VMSmartLock eventSmartLock = null;

        // 0x3f covers bits 0 to 5: any data field, event, or invalidate all.
        if ((dirtyFlags & 0x3fL) != 0) {

                // smartLock is read for any dirty bit, because each field block below starts from
                // it.
                if (Event != null) {
                    // read event.smartLock
                    eventSmartLock = Event.smartLock;
                }

            // 0x31 is address 0x1, event 0x10 or refresh 0x20. If only address changed, the flags
            // are 0x1, which is 0 against 0x32, 0x34, 0x38 and 0x30, so only tvLockAddress is
            // reread and rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                if (eventSmartLock != null) {
                    // read event.smartLock.address
                    eventSmartLockAddress = eventSmartLock.address;
                }
                // Moves the address registration onto the current observable, or drops it when
                // that is null, so a replaced smartLock's old field stops causing passes.
                updateRegistration(0, eventSmartLockAddress);

                if (eventSmartLockAddress != null) {
                    // read event.smartLock.address.get()
                    eventSmartLockAddressGet = eventSmartLockAddress.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (eventSmartLock != null) {
                    // read event.smartLock.distance
                    eventSmartLockDistance = eventSmartLock.distance;
                }
                updateRegistration(1, eventSmartLockDistance);

                // With no observable the int stays 0 and the view shows "0"; a distance of 350
                // shows "350".
                if (eventSmartLockDistance != null) {
                    // read event.smartLock.distance.get()
                    eventSmartLockDistanceGet = eventSmartLockDistance.get();
                }

                stringValueOfEventSmartLockDistanceGet = java.lang.String.valueOf(eventSmartLockDistanceGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (eventSmartLock != null) {
                    // read event.smartLock.time
                    eventSmartLockTime = eventSmartLock.time;
                }
                // Same registration step for time, in slot 2.
                updateRegistration(2, eventSmartLockTime);

                if (eventSmartLockTime != null) {
                    // read event.smartLock.time.get()
                    eventSmartLockTimeGet = eventSmartLockTime.get();
                }

                stringValueOfEventSmartLockTimeGet = java.lang.String.valueOf(eventSmartLockTimeGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (eventSmartLock != null) {
                    // read event.smartLock.bid
                    eventSmartLockBid = eventSmartLock.bid;
                }
                // Same registration step for bid, in slot 3.
                updateRegistration(3, eventSmartLockBid);

                if (eventSmartLockBid != null) {
                    // read event.smartLock.bid.get()
                    eventSmartLockBidGet = eventSmartLockBid.get();
                }

                // Formats the bid into the txt_bike_code string; a null bid is passed as the
                // argument unchanged.
                tvLockIdAndroidStringTxtBikeCodeEventSmartLockBid = tvLockId.getResources().getString(R.string.txt_bike_code, eventSmartLockBidGet);
            }
        }
        // The listeners depend only on which event is set (0x10) or a full refresh (0x20).
        if ((dirtyFlags & 0x30L) != 0) {

                if (Event != null) {
                    // read event::showCost
                    eventShowCostAndroidViewViewOnClickListener = (((mEventShowCostAndroidViewViewOnClickListener == null) ? (mEventShowCostAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventShowCostAndroidViewViewOnClickListener).setValue(Event));
                    // read event::book
                    eventBookAndroidViewViewOnClickListener = (((mEventBookAndroidViewViewOnClickListener == null) ? (mEventBookAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventBookAndroidViewViewOnClickListener).setValue(Event));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // A null event leaves both buttons with null listeners.
            this.btnBook.setOnClickListener(eventBookAndroidViewViewOnClickListener);
            this.btnShowCost.setOnClickListener(eventShowCostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each view write uses the same mask as its read above, so a value is written only in
            // a pass that computed it.
            BindUtils.setText(this.tvLockAddress, eventSmartLockAddressGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindUtils.setText(this.tvLockDistance, stringValueOfEventSmartLockDistanceGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindUtils.setText(this.tvLockTime, stringValueOfEventSmartLockTimeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            BindUtils.setText(this.tvLockId, tvLockIdAndroidStringTxtBikeCodeEventSmartLockBid);
        }
    }
    /**
     * With a parent, DataBindingUtil inflates the layout and builds the binding.
     */
    public static SmartLockViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private SmartLockEvent value;

        /**
         * Returns itself for one-expression assignment, or null for a null event so the button
         * gets no listener.
         */
        public OnClickListenerImpl setValue(SmartLockEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, since setValue returned null
            // otherwise.
            this.value.showCost(arg0);

        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SmartLockEvent value;

        public OnClickListenerImpl1 setValue(SmartLockEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to book.
            this.value.book(arg0);

        }
    }
    public static SmartLockViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SmartLockViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.smart_lock_view, root, attachToRoot, bindingComponent);
    }
    public static SmartLockViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SmartLockViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and bound through bind.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.smart_lock_view, null, false), bindingComponent);
    }
    public static SmartLockViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SmartLockViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view fails here.
        if (!"layout/smart_lock_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmartLockViewBinding(bindingComponent, view);
    }
/* flag mapping
        flag 0 (0x1L): event.smartLock.address
        flag 1 (0x2L): event.smartLock.distance
        flag 2 (0x4L): event.smartLock.time
        flag 3 (0x8L): event.smartLock.bid
        flag 4 (0x10L): event
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
