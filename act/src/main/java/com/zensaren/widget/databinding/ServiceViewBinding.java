/*
 * Connects the service popup layout to a ServiceEvent by giving its four buttons click listeners
 * that call the event's handlers. setEvent or invalidateAll set a bit and schedule a rebind.
 * executeBindings later takes and clears the bits and, when any is set, retargets all four
 * listeners together. With no event set, every button gets a null listener.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.event.ServiceEvent;

/**
 * Binds the service popup's four buttons to a ServiceEvent. The dirty bits are 0x1 for a replaced
 * event and 0x2 for a full refresh. Nothing observable is tracked.
 */
public class ServiceViewBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout has no included layouts and no views found by id alone, so mapBindings relies on
     * tags only.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.Button btnCallService;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnFaultReport;
    public final android.widget.Button btnHandBook;
    private final android.widget.LinearLayout mboundView0;


    /**
     * Read only in executeBindings, which snapshots it once per pass.
     */
    private ServiceEvent mEvent;
    /**
     * Listener objects are created on first need and then retargeted through setValue, so a new
     * event reuses them.
     */
    private OnClickListenerImpl mEventOnUsrHandBookAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventOnFaultReportAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEventCallServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mEventCancelAndroidViewViewOnClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setEvent arriving mid-pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zensaren.widget.event.ServiceEvent event = mEvent;
        android.view.View.OnClickListener eventOnUsrHandBookAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventOnFaultReportAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventCallServiceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventCancelAndroidViewViewOnClickListener = null;

        // Either bit means the same work, because every listener depends only on which event is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null event every listener local stays null.
            if (event != null) {
                // read event::onUsrHandBook
                eventOnUsrHandBookAndroidViewViewOnClickListener = (((mEventOnUsrHandBookAndroidViewViewOnClickListener == null) ? (mEventOnUsrHandBookAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnUsrHandBookAndroidViewViewOnClickListener).setValue(event));
                // read event::onFaultReport
                eventOnFaultReportAndroidViewViewOnClickListener = (((mEventOnFaultReportAndroidViewViewOnClickListener == null) ? (mEventOnFaultReportAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnFaultReportAndroidViewViewOnClickListener).setValue(event));
                // read event::callService
                eventCallServiceAndroidViewViewOnClickListener = (((mEventCallServiceAndroidViewViewOnClickListener == null) ? (mEventCallServiceAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEventCallServiceAndroidViewViewOnClickListener).setValue(event));
                // read event::cancel
                eventCancelAndroidViewViewOnClickListener = (((mEventCancelAndroidViewViewOnClickListener == null) ? (mEventCancelAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEventCancelAndroidViewViewOnClickListener).setValue(event));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null here removes the button's click listener, as after setEvent(null).
            this.btnCallService.setOnClickListener(eventCallServiceAndroidViewViewOnClickListener);
            this.btnCancel.setOnClickListener(eventCancelAndroidViewViewOnClickListener);
            this.btnFaultReport.setOnClickListener(eventOnFaultReportAndroidViewViewOnClickListener);
            this.btnHandBook.setOnClickListener(eventOnUsrHandBookAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ServiceEvent value;
        /**
         * Returns itself so the listener can be assigned in one expression, or null for a null
         * event so the button gets no listener.
         */
        public OnClickListenerImpl setValue(ServiceEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, since setValue returned null
            // otherwise.
            this.value.onUsrHandBook(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ServiceEvent value;
        public OnClickListenerImpl1 setValue(ServiceEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onFaultReport.
            this.value.onFaultReport(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ServiceEvent value;
        public OnClickListenerImpl2 setValue(ServiceEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to callService.
            this.value.callService(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ServiceEvent value;
        public OnClickListenerImpl3 setValue(ServiceEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to cancel.
            this.value.cancel(arg0);
        }
    }
    // value local fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local field slots, so updateRegistration is never used and onFieldChange is never
        // reached.
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0 and the four buttons at 1 to 4, all found by their layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot numbers follow the layout's tags: 1 hand book, 2 fault report, 3 call service, 4
        // cancel.
        this.btnCallService = (android.widget.Button) bindings[3];
        this.btnCallService.setTag(null);
        this.btnCancel = (android.widget.Button) bindings[4];
        this.btnCancel.setTag(null);
        this.btnFaultReport = (android.widget.Button) bindings[2];
        this.btnFaultReport.setTag(null);
        this.btnHandBook = (android.widget.Button) bindings[1];
        this.btnHandBook.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with the refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x2 already covers everything the event bit would
            // redo.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame rather than running it now, so several
        // changes collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is BR.event; any other id returns false, telling the caller this layout has no such
        // variable.
        if (3 == variableId) {
            setEvent((com.zensaren.widget.event.ServiceEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(ServiceEvent Event) {
        // Stored before the bit is set under the lock, so a pass that sees 0x1 reads the new
        // event.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that its event property changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ServiceEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ServiceViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding itself.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ServiceViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ServiceViewBinding) android.databinding.DataBindingUtil.<ServiceViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.service_view, root, attachToRoot, bindingComponent);
    }
    public static ServiceViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ServiceViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and then passed through bind.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.service_view, null, false), bindingComponent);
    }
    public static ServiceViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ServiceViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view fails here
        // instead of binding the wrong views.
        if (!"layout/service_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceViewBinding(bindingComponent, view);
    }
/* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
