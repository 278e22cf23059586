/*
 * Binds a CaptureEvent to the capture screen: button3 forwards clicks to the event's input method,
 * and button4 forwards clicks to torch, shows close-light or open-light text from torchOn, and is
 * visible only while hasFlash is true. Replacing the event, or a change in either
 * ObservableBoolean, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object's lock and refreshes only the views whose masks match.
 * Instances come from the static inflate or bind methods, which check the root's layout tag before
 * the constructor runs.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;
import com.zensaren.widget.event.CaptureEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class ActivityCaptureBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the toolbar and scanner ids into binding-array slots 3 and 4; slots 0 to 2 (the root
     * and both buttons) are filled without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 4);
    }

    // views
    public final android.widget.Button button3;
    public final android.widget.Button button4;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView zxingBarcodeScanner;


    /**
     * A null event leaves both click listeners null, the button4 text at open-light and button4
     * GONE, because both booleans then read as false.
     */
    private CaptureEvent mEvent;
    /**
     * Each listener is created on the first non-null event and re-pointed at every later event by
     * setValue rather than reallocated.
     */
    private OnClickListenerImpl1 inputClickListener;
    private OnClickListenerImpl torchClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean eventTorchOnGet = false;
        java.lang.String lightButtonText = null;
        android.databinding.ObservableBoolean eventHasFlash = null;
        android.databinding.ObservableBoolean eventTorchOn = null;
        com.zensaren.widget.event.CaptureEvent event = mEvent;
        int eventHasFlashViewVISIBLEViewGONE = 0;
        boolean eventHasFlashGet = false;
        android.view.View.OnClickListener eventTorchAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventInputAndroidViewViewOnClickListener = null;

        // Bit meanings: 0x1 torchOn changed, 0x2 hasFlash changed, 0x4 event replaced, 0x8 full
        // invalidation; mask 0xd drives the text, 0xe the visibility, 0xc the listeners.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (event != null) {
                    // read event.torchOn
                    eventTorchOn = event.torchOn;
                }
                // Registered even when null, so the previous event's torchOn stops being observed
                // and changes to the new one reach onFieldChange as local field 0.
                updateRegistration(0, eventTorchOn);


                if (eventTorchOn != null) {
                    // read event.torchOn.get()
                    eventTorchOnGet = eventTorchOn.get();
                }
            // The 0x80 and 0x40 bits record the chosen string only in the local copy; mDirtyFlags
            // keeps none of them.
            if((dirtyFlags & 0xdL) != 0) {
                if(eventTorchOnGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read event.torchOn.get() ? @string/txt_btn_close_light : @string/txt_btn_open_light
                lightButtonText = ((eventTorchOnGet) ? (button4.getResources().getString(R.string.txt_btn_close_light)) : (button4.getResources().getString(R.string.txt_btn_open_light)));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (event != null) {
                    // read event.hasFlash
                    eventHasFlash = event.hasFlash;
                }
                // Registered as local field 1, whose change sets 0x2 through
                // onChangeEventHasFlash.
                updateRegistration(1, eventHasFlash);


                if (eventHasFlash != null) {
                    // read event.hasFlash.get()
                    eventHasFlashGet = eventHasFlash.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(eventHasFlashGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read event.hasFlash.get() ? View.VISIBLE : View.GONE
                eventHasFlashViewVISIBLEViewGONE = ((eventHasFlashGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: a new event gives 0x4, which matches 0xd, 0xe and 0xc, so every view refreshes;
        // a later torchOn flip gives only 0x1, which matches 0xd alone, so just the button4 text
        // is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {



                // This branch runs only with a non-null event, so setValue returns the reused
                // instance rather than null.
                if (event != null) {
                    // read event::torch
                    eventTorchAndroidViewViewOnClickListener = (((torchClickListener == null) ? (torchClickListener = new OnClickListenerImpl()) : torchClickListener).setValue(event));
                    // read event::input
                    eventInputAndroidViewViewOnClickListener = (((inputClickListener == null) ? (inputClickListener = new OnClickListenerImpl1()) : inputClickListener).setValue(event));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // A null listener here removes the click handler left by a previous event.
            this.button3.setOnClickListener(eventInputAndroidViewViewOnClickListener);
            this.button4.setOnClickListener(eventTorchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindUtils.setText(this.button4, lightButtonText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.button4.setVisibility(eventHasFlashViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CaptureEvent value;
        /**
         * Returns null for a null event so the caller installs no listener; otherwise returns
         * this.
         */
        public OnClickListenerImpl setValue(CaptureEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.torch(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CaptureEvent value;
        public OnClickListenerImpl1 setValue(CaptureEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.input(arg0);
        }
    }
    // value local fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The constructor. Binding objects should be obtained only through
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)},
     * {@link #inflate(LayoutInflater, ViewGroup, boolean, DataBindingComponent)}, or the variants
     * in {@link DataBindingUtil}. The given root is the top level view in the layout file for which this object
     * is generated.
     *
     * @param bindingComponent The DataBindingComponent to use with this binding.
     * @param root             The view that the ViewDataBinding is tied to.
     */
    public ActivityCaptureBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the count of observed local fields, torchOn as 0 and hasFlash as 1, matching the
        // updateRegistration indices.
        super(bindingComponent, root, 2);
        // Collects 5 views: index 0 the root, 1 and 2 the buttons, 3 and 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button3 = (android.widget.Button) bindings[1];
        this.button3.setTag(null);
        this.button4 = (android.widget.Button) bindings[2];
        this.button4.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.zxingBarcodeScanner = (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[4];
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x8, so the first executeBindings
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches all three masks (0xd, 0xe and 0xc).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * @return true if any binding is marked dirty and waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the only variable id accepted; any other id returns false and changes nothing,
        // while a value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setEvent((com.zensaren.widget.event.CaptureEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(CaptureEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // 0x4 matches every mask because the new event may bring different observables and a
            // new click target.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public CaptureEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; only fieldId 0, the whole
        // observable changing, sets a bit and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeEventTorchOn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEventHasFlash((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventTorchOn(android.databinding.ObservableBoolean EventTorchOn, int fieldId) {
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
    private boolean onChangeEventHasFlash(android.databinding.ObservableBoolean EventHasFlash, int fieldId) {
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

    public static ActivityCaptureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the activity_capture layout through DataBindingUtil, which attaches it to root
        // when attachToRoot is true.
        return (ActivityCaptureBinding) android.databinding.DataBindingUtil.<ActivityCaptureBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.activity_capture, root, attachToRoot, bindingComponent);
    }
    public static ActivityCaptureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root through the tag check in bind.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.activity_capture, null, false), bindingComponent);
    }
    public static ActivityCaptureBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCaptureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's makes bind throw, so a view from another layout is
        // never bound.
        if (!"layout/activity_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCaptureBinding(bindingComponent, view);
    }
}
