/*
 * Binds a BookingEvent to a booking card layout and keeps the card's text and buttons in step with
 * it. setEvent or any change to the booking's time, address or lockId fields sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of those bits and
 * refreshes only the views that depend on them. The bits follow the flag mapping at the end of the
 * class, and bit 4 forces every view to refresh. The static inflate and bind methods create the
 * binding from the booking_view layout.
 */
package com.zensaren.widget.databinding;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensaren.widget.R;
import com.zensaren.widget.event.BookingEvent;

/**
 * Each instance owns one inflated card, and the button listeners it caches hold the current event.
 */
public class BookingViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 8 follow the five bound views and the root card, which take slots 0 to 5.
        sViewsWithIds.put(R.id.s_top, 6);
        sViewsWithIds.put(R.id.textView14, 7);
        sViewsWithIds.put(R.id.textView11, 8);
    }

    // views
    @NonNull
    public final Button btnBook;
    @NonNull
    public final Button btnZfsm;
    @NonNull
    private final CardView boundCardView;
    @NonNull
    public final LinearLayout sTop;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final View textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvLockLocation;
    // variables
    private BookingEvent mEvent;
    // listeners
    private OnClickListenerImpl mEventUnbookAndroidViewViewOnClickListener;
    /**
     * One listener object per action is kept and reused across rebinds; only the event it forwards
     * to is replaced.
     */
    private OnClickListenerImpl1 mEventShowCostAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with bit 4
     * before any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BookingViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots are reserved, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a nine-element array where index 0 is the root CardView, 1 to 5 are views found by
        // binding tag, and 6 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnBook = (Button) bindings[5];
        // Only the views found by binding tag have their tag cleared; the id-only views in slots 6
        // to 8 are left untouched.
        this.btnBook.setTag(null);
        this.btnZfsm = (Button) bindings[2];
        this.btnZfsm.setTag(null);
        this.boundCardView = (CardView) bindings[0];
        this.boundCardView.setTag(null);
        this.sTop = (LinearLayout) bindings[6];
        this.textView11 = (TextView) bindings[8];
        this.textView14 = (View) bindings[7];
        this.textView15 = (TextView) bindings[4];
        this.textView15.setTag(null);
        this.textView2 = (TextView) bindings[3];
        this.textView2.setTag(null);
        this.tvLockLocation = (TextView) bindings[1];
        this.tvLockLocation.setTag(null);
        // Links this binding to the root view so the library can find it later.
        setRootTag(root);
        // Makes sure the first rebind fills every view, even if setEvent is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 is part of every mask that executeBindings tests, so the next pass
                // refreshes all views and listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the event, is accepted; any other id returns false so the caller
        // knows it was not set.
        switch (variableId) {
        
            case 3 :
                setEvent((BookingEvent) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 3, which the 0x18 mask and the combined 0x1f mask both test. The next pass
     * therefore rebuilds the listeners and re-reads every booking field from the new event.
     */
    public void setEvent(@Nullable BookingEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 3 matches the id that setVariable accepts for the event.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public BookingEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration: 0 for time, 1 for address, 2
        // for lockId.
        switch (localFieldId) {
            case 0 :
                return onChangeEventBookingTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEventBookingAddress((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEventBookingLockId((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventBookingTime(ObservableField<String> EventBookingTime, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; any other id returns false, so no rebind is
            // requested.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventBookingAddress(ObservableField<String> EventBookingAddress, int fieldId) {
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
    private boolean onChangeEventBookingLockId(ObservableField<String> EventBookingLockId, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and leads to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventBookingLockIdGet = null;
        android.databinding.ObservableField<java.lang.String> EventBookingTime = null;
        java.lang.String EventBookingTimeGet = null;
        android.databinding.ObservableField<java.lang.String> EventBookingAddress = null;
        java.lang.String textView2AndroidStringTxtBikeCodeEventBookingLockId = null;
        java.lang.String EventBookingAddressGet = null;
        com.zensaren.widget.model.VMBooking eventBooking = null;
        com.zensaren.widget.event.BookingEvent event = mEvent;
        android.view.View.OnClickListener eventUnbookAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventShowCostAndroidViewViewOnClickListener = null;
        java.lang.String textView2AndroidStringTxtBikeCodeEventBookingLockIdJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> EventBookingLockId = null;

        // Example: if only the time changed, dirtyFlags is 0x1. That matches 0x1f and 0x19 but not
        // 0x18, 0x1a or 0x1c, so only textView15 is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {


                // The event is read whenever any bit is set, because each field below is reached
                // through event.booking.
                if (event != null) {
                    // read event.booking
                    eventBooking = event.booking;
                }

            // The listeners change only when the event itself changed (bit 3) or a full refresh
            // was forced (bit 4).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (event != null) {
                        // read event::unbook
                        eventUnbookAndroidViewViewOnClickListener = (((mEventUnbookAndroidViewViewOnClickListener == null) ? (mEventUnbookAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventUnbookAndroidViewViewOnClickListener).setValue(event));
                        // read event::showCost
                        eventShowCostAndroidViewViewOnClickListener = (((mEventShowCostAndroidViewViewOnClickListener == null) ? (mEventShowCostAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventShowCostAndroidViewViewOnClickListener).setValue(event));
                    }
            }
                // Runs for a time change, a new event or a forced refresh.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (eventBooking != null) {
                            // read event.booking.time
                            EventBookingTime = eventBooking.time;
                        }
                        // Points slot 0 at the current time field, so its later changes reach
                        // onFieldChange case 0.
                        updateRegistration(0, EventBookingTime);


                        if (EventBookingTime != null) {
                            // read event.booking.time.get()
                            EventBookingTimeGet = EventBookingTime.get();
                        }
                }
                // Runs for an address change, a new event or a forced refresh.
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (eventBooking != null) {
                            // read event.booking.address
                            EventBookingAddress = eventBooking.address;
                        }
                        // Points slot 1 at the current address field, so its later changes reach
                        // onFieldChange case 1.
                        updateRegistration(1, EventBookingAddress);


                        if (EventBookingAddress != null) {
                            // read event.booking.address.get()
                            EventBookingAddressGet = EventBookingAddress.get();
                        }
                }
                // Runs for a lockId change, a new event or a forced refresh.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (eventBooking != null) {
                            // read event.booking.lockId
                            EventBookingLockId = eventBooking.lockId;
                        }
                        // Points slot 2 at the current lockId field, so its later changes reach
                        // onFieldChange case 2.
                        updateRegistration(2, EventBookingLockId);


                        if (EventBookingLockId != null) {
                            // read event.booking.lockId.get()
                            eventBookingLockIdGet = EventBookingLockId.get();
                        }


                        // The txt_bike_code string is formatted with the lockId value even when
                        // that value is null.
                        textView2AndroidStringTxtBikeCodeEventBookingLockId = this.textView2.getResources().getString(R.string.txt_bike_code, eventBookingLockIdGet);
                        // read (@string/txt_bike_code, event.booking.lockId.get())
                        textView2AndroidStringTxtBikeCodeEventBookingLockIdJavaLangObjectNull = textView2AndroidStringTxtBikeCodeEventBookingLockId;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // When the event is null, both listeners are null, so tapping a button does nothing.
            this.btnBook.setOnClickListener(eventUnbookAndroidViewViewOnClickListener);
            this.btnZfsm.setOnClickListener(eventShowCostAndroidViewViewOnClickListener);
        }
        // These masks match the ones used above, so each view is set only in a pass where its
        // value was just computed.
        if ((dirtyFlags & 0x19L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView15, EventBookingTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView2, textView2AndroidStringTxtBikeCodeEventBookingLockIdJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.tvLockLocation, EventBookingAddressGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BookingEvent value;
        /**
         * Returns null for a null event, which leaves the button with no listener, and returns
         * this otherwise.
         */
        public OnClickListenerImpl setValue(BookingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the event held by the most recent setValue call.
            this.value.unbook(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BookingEvent value;
        public OnClickListenerImpl1 setValue(BookingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the event held by the most recent setValue call.
            this.value.showCost(arg0);
        }
    }
    @NonNull
    public static BookingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates booking_view and returns this binding type for it.
        return (BookingViewBinding)DataBindingUtil.<BookingViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.booking_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and then runs it through the same tag check as
        // bind.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.booking_view, null, false), bindingComponent);
    }
    @NonNull
    public static BookingViewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingViewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not the booking_view layout tag, so a view from
        // another layout cannot be cast into this binding.
        if (!"layout/booking_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BookingViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): event.booking.time
        flag 1 (0x2L): event.booking.address
        flag 2 (0x4L): event.booking.lockId
        flag 3 (0x8L): event
        flag 4 (0x10L): null
    flag mapping end*/
}
