/*
 * Binds the search screen layout to a SearchFragmentEvent object. setEvent stores the event and
 * marks it dirty; executeBindings then gives the clear button (button15) and the cancel button
 * (button16) click listeners that forward to the event, and passes the event's query listener to
 * the text field through BindUtils. The binding watches no observables, so only setEvent and
 * invalidateAll cause a rebind. The item decoration on the list is added only on a full refresh.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.SearchFragmentEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class SearchFragmentBinding extends ViewDataBinding {
    public final Button button15;
    public final Button button16;
    public final EditText editText10;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerView;
    private SearchFragmentEvent mEvent;

    /**
     * Bit 0x1 marks a new event and 0x2 a full refresh. The initial -1 is replaced by 0x2 in the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // All five views are found by binding tag (no id map), and each tag is cleared afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button15 = (Button) bindings[4];
        this.button15.setTag(null);
        this.button16 = (Button) bindings[2];
        this.button16.setTag(null);
        this.editText10 = (EditText) bindings[1];
        this.editText10.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that adds the list decoration, so it runs on the first pass
                // and after explicit invalidations, not when the event changes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
                // Variable id 3 is the only one accepted; other ids return false.
                case 3 :
                    setEvent((SearchFragmentEvent) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setEvent(SearchFragmentEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id 3 used in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public SearchFragmentEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setEvent during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener eventCancelAndroidViewViewOnClickListener = null;
        SearchView.OnQueryTextListener eventListener = null;
        com.cynenia.bikelease.act.even.SearchFragmentEvent Event = mEvent;
        View.OnClickListener eventClearAndroidViewViewOnClickListener = null;

        // Listeners and the query listener are rebuilt when the event changes (0x1) or on a full
        // refresh (0x2); with a null event all three stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Event != null) {
                    // read Event.cancel(view)
                    if (mEventCancelAndroidViewViewOnClickListener == null) { mEventCancelAndroidViewViewOnClickListener = new OnClickListenerImpl();}
                    // The listener objects are reused; setValue returns null for a null event so
                    // the button loses its click handler.
                    eventCancelAndroidViewViewOnClickListener = mEventCancelAndroidViewViewOnClickListener.setValue(Event);
                    // read Event.listener
                    eventListener = Event.listener;
                    // read Event.clear(view)
                    if (mEventClearAndroidViewViewOnClickListener == null) { mEventClearAndroidViewViewOnClickListener = new OnClickListenerImpl1();}
                    eventClearAndroidViewViewOnClickListener = mEventClearAndroidViewViewOnClickListener.setValue(Event);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button15.setOnClickListener(eventClearAndroidViewViewOnClickListener);
            this.button16.setOnClickListener(eventCancelAndroidViewViewOnClickListener);
            // BindUtils receives the event's listener, null included, along with the text field.
            BindUtils.addOnQueryTextListener(this.editText10, eventListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // safeUnbox on the int 1 simply yields 1, so addItemDecoration always receives the
            // constant 1.
            BindUtils.addItemDecoration(this.recyclerView, DynamicUtil.safeUnbox((int) (1)));
        }
    }
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchFragmentBinding>inflate(inflater, R.layout.search_fragment, root, attachToRoot, bindingComponent);
    }
    public static SearchFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SearchFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with no parent goes through bind, so the root-tag check applies here too.
        return bind(inflater.inflate(R.layout.search_fragment, null, false), bindingComponent);
    }
    public static SearchFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag marks this layout is accepted; any other view triggers a
        // RuntimeException.
        if (!"layout/search_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchFragmentBinding(bindingComponent, view);
    }
    private OnClickListenerImpl mEventCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventClearAndroidViewViewOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchFragmentEvent value;
        public OnClickListenerImpl setValue(SearchFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on button16 reach the event's cancel method together with the clicked view.
            this.value.cancel(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SearchFragmentEvent value;
        public OnClickListenerImpl1 setValue(SearchFragmentEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on button15 reach the event's clear method together with the clicked view.
            this.value.clear(arg0); 
        }
    }
}
