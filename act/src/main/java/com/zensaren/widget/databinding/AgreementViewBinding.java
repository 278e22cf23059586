/*
 * Binds an AgreementEvent to the agreement view so that clicks on button14 call the event's agree
 * method. setEvent or invalidateAll ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, then installs or clears the listener
 * when either bit is set. No observable is registered, so only those two calls trigger a rebind.
 * Instances come from the inflate or bind methods, which check the root's layout tag.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;
import com.zensaren.widget.event.AgreementEvent;

public class AgreementViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only checkBox2 is found by id, into slot 2; slots 0 and 1 hold the root and button14.
        sViewsWithIds.put(R.id.checkBox2, 2);
    }

    // views
    public final android.widget.Button button14;
    public final android.widget.TextView checkBox2;
    private final android.widget.LinearLayout rootLayout;


    /**
     * A null event leaves button14 with no click listener.
     */
    private AgreementEvent mEvent;
    /**
     * Created on the first non-null event and re-pointed at later ones by setValue.
     */
    private OnClickListenerImpl agreeClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a setEvent that arrives mid-pass schedule
        // another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zensaren.widget.event.AgreementEvent event = mEvent;
        android.view.View.OnClickListener eventAgreeAndroidViewViewOnClickListener = null;

        // 0x1 comes from setEvent and 0x2 from invalidateAll, and either refreshes the listener;
        // the first pass after construction has 0x2, so with no event yet the listener is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (event != null) {
                // read event::agree
                eventAgreeAndroidViewViewOnClickListener = (((agreeClickListener == null) ? (agreeClickListener = new OnClickListenerImpl()) : agreeClickListener).setValue(event));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.button14.setOnClickListener(eventAgreeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AgreementEvent value;
        /**
         * Returns null for a null event so button14 gets no listener; otherwise returns this.
         */
        public OnClickListenerImpl setValue(AgreementEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only after setValue received a non-null event.
            this.value.agree(arg0);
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
    public AgreementViewBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, consistent with onFieldChange returning false for every change.
        super(bindingComponent, root, 0);
        // Collects 3 views: index 0 the root, 1 button14, 2 checkBox2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.button14 = (android.widget.Button) bindings[1];
        this.button14.setTag(null);
        this.checkBox2 = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 so the first executeBindings sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setEvent((com.zensaren.widget.event.AgreementEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(AgreementEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public AgreementEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is no field change to handle.
        return false;
    }

    public static AgreementViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AgreementViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AgreementViewBinding) android.databinding.DataBindingUtil.<AgreementViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.agreement_view, root, attachToRoot, bindingComponent);
    }
    public static AgreementViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AgreementViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.agreement_view, null, false), bindingComponent);
    }
    public static AgreementViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AgreementViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException before any field is
        // mapped.
        if (!"layout/agreement_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AgreementViewBinding(bindingComponent, view);
    }
}
