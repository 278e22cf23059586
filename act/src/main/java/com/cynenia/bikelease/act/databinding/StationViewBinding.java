/*
 * Binds the station_view layout to a StationViewEvent. The event's station supplies an observable
 * name, bike count, free count, distance and visibility flag, which fill four text views and set
 * the visibility of an inner LinearLayout, and a button forwards clicks to the event's showDetail.
 * Setting the event, invalidating, or a change in any of the five observables ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits and
 * refreshes only the views whose mask overlaps them, re-registering each observable it reads under
 * a fixed local id so that later changes reach onFieldChange. Instances come from the static
 * inflate and bind factories.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.StationViewEvent;

public class StationViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression, mapped to their slots 7 to 10 in the bindings
     * array so mapBindings can place them; their tags are left untouched.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button9, 7);
        sViewsWithIds.put(R.id.textView19, 8);
        sViewsWithIds.put(R.id.textView20, 9);
        sViewsWithIds.put(R.id.textView21, 10);
    }
    // views
    public final android.widget.Button button10;
    public final android.widget.Button button9;
    private final android.support.v7.widget.CardView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.TextView textView15;
    public final android.widget.TextView textView16;
    public final android.widget.TextView textView17;
    public final android.widget.TextView textView18;
    public final android.widget.TextView textView19;
    public final android.widget.TextView textView20;
    public final android.widget.TextView textView21;
    // variables
    private StationViewEvent mEvent;
    /**
     * A single listener instance reused across rebinds; executeBindings only points it at the
     * current event instead of allocating a new one on each pass.
     */
    private OnClickListenerImpl mEventShowDetailAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 name, 0x2 free, 0x4 visibility, 0x8 bikes, 0x10 distance, 0x20 event
     * variable, 0x40 full invalidate. It starts with every bit set, though the constructor's
     * invalidateAll replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    public StationViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots and matches local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // 11 is the total number of views located in the layout; indices 0 to 6 are views used by
        // binding expressions, and 7 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Views used by expressions have their tags cleared after lookup; the ones at indices 7 to
        // 10 keep theirs.
        this.button10 = (android.widget.Button) bindings[6];
        this.button10.setTag(null);
        this.button9 = (android.widget.Button) bindings[7];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView15 = (android.widget.TextView) bindings[2];
        this.textView15.setTag(null);
        this.textView16 = (android.widget.TextView) bindings[3];
        this.textView16.setTag(null);
        this.textView17 = (android.widget.TextView) bindings[4];
        this.textView17.setTag(null);
        this.textView18 = (android.widget.TextView) bindings[5];
        this.textView18.setTag(null);
        this.textView19 = (android.widget.TextView) bindings[8];
        this.textView20 = (android.widget.TextView) bindings[9];
        this.textView21 = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Schedules a first full bind so the views are filled, with defaults while the event is
        // still null, before setEvent is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already satisfies every mask in
                // executeBindings, so every view refreshes.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the id of the event variable; any other id returns false, telling the caller that
        // this layout has no such variable.
        switch(variableId) {
            case 3 :
                setEvent((StationViewEvent) variable);
                return true;
        }
        return false;
    }

    public void setEvent(StationViewEvent event) {
        // The field is written outside the lock and only the dirty bit is guarded. Bit 0x20 makes
        // the next pass refresh every view, including the click listener.
        this.mEvent = event;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public StationViewEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under in executeBindings: 0 name,
        // 1 free, 2 visibility, 3 bikes, 4 distance.
        switch (localFieldId) {
            case 0 :
                return onChangeEventStationName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEventStationFree((ObservableInt) object, fieldId);
            case 2 :
                return onChangeEventStationVisibility((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeEventStationBikes((ObservableInt) object, fieldId);
            case 4 :
                return onChangeEventStationDistance((ObservableDouble) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventStationName(android.databinding.ObservableField<String> EventStationName, int fieldId) {
        // Only a change reported with field id 0 sets the name bit and returns true, and any other
        // id is ignored. The four handlers below follow the same pattern, each with its own bit.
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
    private boolean onChangeEventStationFree(ObservableInt EventStationFree, int fieldId) {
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
    private boolean onChangeEventStationVisibility(ObservableBoolean EventStationVisibility, int fieldId) {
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
    private boolean onChangeEventStationBikes(ObservableInt EventStationBikes, int fieldId) {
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
    private boolean onChangeEventStationDistance(ObservableDouble EventStationDistance, int fieldId) {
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
        // Snapshot and clear under the lock, so a change arriving while this pass runs sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynenia.bikelease.act.viewModel.VMStation eventStation = null;
        android.view.View.OnClickListener eventShowDetailAndroidViewViewOnClickListener = null;
        java.lang.String textView18AndroidStringTxtDistanceNumEventStationDistance = null;
        java.lang.String textView16AndroidStringTxtBikeNumEventStationBikes = null;
        java.lang.String textView17AndroidStringTxtFreeNumEventStationFree = null;
        android.databinding.ObservableField<java.lang.String> eventStationName = null;
        int eventStationVisibilityBooleanTrueViewVISIBLEViewGONE = 0;
        int eventStationFreeInt = 0;
        double eventStationDistanceDouble = 0;
        android.databinding.ObservableBoolean eventStationVisibility = null;
        com.cynenia.bikelease.act.even.StationViewEvent event = mEvent;
        android.databinding.ObservableInt eventStationFree = null;
        boolean eventStationVisibilityBoolean = false;
        java.lang.String eventStationNameGet = null;
        android.databinding.ObservableInt eventStationBikes = null;
        int eventStationBikesInt = 0;
        android.databinding.ObservableDouble eventStationDistance = null;

        // 0x7f covers all seven bits. The values read in this block are applied to views
        // afterwards.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The listener is refreshed only when the event itself was set or everything was
            // invalidated (0x60). With a null event it stays null, so the button ends up with no
            // listener.
            if (((dirtyFlags & 0x60L) != 0) && (event != null)) {
                // read event::showDetail
                if (mEventShowDetailAndroidViewViewOnClickListener == null) {
                    mEventShowDetailAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                eventShowDetailAndroidViewViewOnClickListener = mEventShowDetailAndroidViewViewOnClickListener.setValue(event);
            }
            if (event != null) {
                // read event.station
                eventStation = event.station;
            }


            // Each branch below tests its own bit plus 0x60, so a new event or an invalidate
            // refreshes all of them. For example, if only bikes changed, dirtyFlags is 0x8 and
            // only the 0x68 branch and its textView16 update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (eventStation != null) {
                        // read event.station.name
                        eventStationName = eventStation.name;
                    }
                    // Registering again on each read moves the observer to whichever name field
                    // the current station holds; a null value leaves the slot with nothing to
                    // observe.
                    updateRegistration(0, eventStationName);


                    if (eventStationName != null) {
                        // read event.station.name.get()
                        eventStationNameGet = eventStationName.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (eventStation != null) {
                        // read event.station.free
                        eventStationFree = eventStation.free;
                    }
                    updateRegistration(1, eventStationFree);


                    // With a null station or free field the count stays 0, and the formatted
                    // string still shows 0.
                    if (eventStationFree != null) {
                        // read event.station.free.get()
                        eventStationFreeInt = eventStationFree.get();
                    }


                    // read @string/txt_free_num
                    textView17AndroidStringTxtFreeNumEventStationFree = textView17.getResources().getString(R.string.txt_free_num, eventStationFreeInt);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (eventStation != null) {
                        // read event.station.visibility
                        eventStationVisibility = eventStation.visibility;
                    }
                    updateRegistration(2, eventStationVisibility);


                    // A missing station or visibility observable leaves the flag false, which
                    // hides the layout (GONE) rather than showing it.
                    if (eventStationVisibility != null) {
                        // read event.station.visibility.get()
                        eventStationVisibilityBoolean = eventStationVisibility.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(eventStationVisibilityBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read event.station.visibility.get() ? View.VISIBLE : View.GONE
                    eventStationVisibilityBooleanTrueViewVISIBLEViewGONE = ((eventStationVisibilityBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (eventStation != null) {
                        // read event.station.bikes
                        eventStationBikes = eventStation.bikes;
                    }
                    updateRegistration(3, eventStationBikes);


                    if (eventStationBikes != null) {
                        // read event.station.bikes.get()
                        eventStationBikesInt = eventStationBikes.get();
                    }


                    // read @string/txt_bike_num
                    textView16AndroidStringTxtBikeNumEventStationBikes = textView16.getResources().getString(R.string.txt_bike_num, eventStationBikesInt);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (eventStation != null) {
                            // read event.station.distance
                            eventStationDistance = eventStation.distance;
                        }
                        updateRegistration(4, eventStationDistance);


                        // Distance defaults to 0.0 when absent and is passed as a double to the
                        // txt_distance_num format.
                        if (eventStationDistance != null) {
                            // read event.station.distance.get()
                            eventStationDistanceDouble = eventStationDistance.get();
                        }


                        // read @string/txt_distance_num
                        textView18AndroidStringTxtDistanceNumEventStationDistance = textView18.getResources().getString(R.string.txt_distance_num, eventStationDistanceDouble);
            }
        }
        // Views are written only for branches whose bits were set, using the values computed
        // above; views whose bits are clear keep their current content.
        if ((dirtyFlags & 0x60L) != 0) {

            this.button10.setOnClickListener(eventShowDetailAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView1.setVisibility(eventStationVisibilityBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView15, eventStationNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView16, textView16AndroidStringTxtBikeNumEventStationBikes);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView17, textView17AndroidStringTxtFreeNumEventStationFree);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView18, textView18AndroidStringTxtDistanceNumEventStationDistance);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private StationViewEvent value;
        /**
         * Returns null for a null event, so the button is cleared rather than given a listener
         * whose onClick would dereference null; otherwise it returns itself.
         */
        public OnClickListenerImpl setValue(StationViewEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to showDetail on the event stored by the latest binding
            // pass.
            this.value.showDetail(arg0); 
        }
    }
    /**
     * Overloads without a component argument use DataBindingUtil's default component.
     */
    public static StationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (StationViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.station_view, root, attachToRoot, bindingComponent);
    }
    public static StationViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StationViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root view directly.
        return bind(inflater.inflate(R.layout.station_view, null, false), bindingComponent);
    }
    public static StationViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StationViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the station_view layout tag; any other view, including one with no
        // tag, makes bind throw with the tag it found.
        if (!"layout/station_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StationViewBinding(bindingComponent, view);
    }
}
