/*
 * Setting a SettingEvent or a change of its hasLogin ObservableBoolean only records dirty bits and
 * requests a rebind; the later executeBindings pass snapshots and clears those bits and pushes to
 * the views only what they mark. The click listeners are four holder objects, created on the first
 * pass and reused, each pointed at the current SettingEvent. Instances come from the static
 * inflate and bind methods, and bind refuses any view that lacks this layout's root tag.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.SettingEvent;

/**
 * Binds a SettingEvent to the settings list: four buttons forward clicks to it, and the password
 * and logout buttons show only while settingEvent.hasLogin is true. Dirty bits: 0x1 hasLogin
 * changed, 0x2 settingEvent replaced, 0x4 full invalidate.
 */
public class SettingFragmentBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings finds the five views through
     * their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final Button btnAbout;
    public final Button btnCall;
    public final Button btnLogout;
    public final Button btnUpdatePassword;
    /**
     * The root LinearLayout is held only so its tag can be cleared after mapping.
     */
    private final LinearLayout mboundView0;
    private SettingEvent mSettingEvent;
    /**
     * Each holder is built once and then reused; a later pass only calls setValue to point it at
     * the current SettingEvent.
     */
    private OnClickListenerImpl mSettingEventAboutAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mSettingEventUpdatePasswordAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSettingEventCallAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSettingEventLogoutAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so everything counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SettingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One watched observable: settingEvent.hasLogin, local id 0.
        super(bindingComponent, root, 1);
        // The array is indexed by binding tag: 0 is the root, 1 about, 2 updatePassword, 3 call
        // and 4 logout, which is the order of the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnAbout = (Button) bindings[1];
        // Clearing each binding tag leaves the view's plain tag free once the views are mapped.
        this.btnAbout.setTag(null);
        this.btnCall = (Button) bindings[3];
        this.btnCall.setTag(null);
        this.btnLogout = (Button) bindings[4];
        this.btnLogout.setTag(null);
        this.btnUpdatePassword = (Button) bindings[2];
        this.btnUpdatePassword.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the root can be traced back to it.
        setRootTag(root);
        // The first pass must take every branch, so that hasLogin gets registered and all four
        // listeners get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, and it is enough: 0x4 lies in both the 0x7 and the
            // 0x6 masks, so executeBindings takes every branch.
            mDirtyFlags = 0x4L;
        }
        // Schedules a later executeBindings pass instead of running it now, so several changes in
        // a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 12 is the variable id of settingEvent.
            case 12:
                setSettingEvent((SettingEvent) variable);
                return true;
        }
        return false;
    }

    /**
     * Null is accepted: on the next pass hasLogin is then unregistered, both hidden buttons go
     * GONE and all four buttons lose their click listeners.
     */
    public void setSettingEvent(SettingEvent settingEvent) {
        this.mSettingEvent = settingEvent;
        synchronized (this) {
            // 0x2 makes the next pass reread hasLogin and rebuild the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding itself hear that the settingEvent property changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public SettingEvent getSettingEvent() {
        return mSettingEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettingEventHasLogin((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingEventHasLogin(ObservableBoolean SettingEventHasLogin, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the one ObservableBoolean reports when its whole value changes.
            case 0: {
                synchronized (this) {
                    // Only 0x1 is set, so the next pass redoes visibility and leaves the listeners
                    // alone, since 0x1 & 0x6 is 0.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and reset under the lock, so a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener settingEventAboutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingEventUpdatePasswordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingEventCallAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener settingEventLogoutAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean settingEventHasLogin = null;
        boolean settingEventHasLoginGet = false;
        int settingEventHasLoginViewVISIBLEViewGONE = 0;
        // Reading the field once means the whole pass works on one SettingEvent, even if a setter
        // runs meanwhile.
        com.cynenia.bikelease.act.even.SettingEvent settingEvent = mSettingEvent;

        if ((dirtyFlags & 0x7L) != 0) {


                if (settingEvent != null) {
                    // read settingEvent.hasLogin
                    settingEventHasLogin = settingEvent.hasLogin;
                }
                // This moves the watch to whatever hasLogin object the current event holds and
                // drops the old one, so a replaced SettingEvent stops driving the buttons; passing
                // null only unregisters.
                updateRegistration(0, settingEventHasLogin);


                if (settingEventHasLogin != null) {
                    // read settingEvent.hasLogin.get()
                    settingEventHasLoginGet = settingEventHasLogin.get();
                }
                // read settingEvent.hasLogin.get() ? View.VISIBLE : View.GONE
                settingEventHasLoginViewVISIBLEViewGONE = ((settingEventHasLoginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A hasLogin flip alone (0x1) skips this, because the listeners depend only on which
            // SettingEvent is bound.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null event the four locals stay null, so the setOnClickListener calls
                    // below clear the buttons.
                    if (settingEvent != null) {
                        // read settingEvent::about
                        settingEventAboutAndroidViewViewOnClickListener = (((mSettingEventAboutAndroidViewViewOnClickListener == null) ? (mSettingEventAboutAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSettingEventAboutAndroidViewViewOnClickListener).setValue(settingEvent));
                        // read settingEvent::updatePassword
                        settingEventUpdatePasswordAndroidViewViewOnClickListener = (((mSettingEventUpdatePasswordAndroidViewViewOnClickListener == null) ? (mSettingEventUpdatePasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSettingEventUpdatePasswordAndroidViewViewOnClickListener).setValue(settingEvent));
                        // read settingEvent::call
                        settingEventCallAndroidViewViewOnClickListener = (((mSettingEventCallAndroidViewViewOnClickListener == null) ? (mSettingEventCallAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSettingEventCallAndroidViewViewOnClickListener).setValue(settingEvent));
                        // read settingEvent::logout
                        settingEventLogoutAndroidViewViewOnClickListener = (((mSettingEventLogoutAndroidViewViewOnClickListener == null) ? (mSettingEventLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSettingEventLogoutAndroidViewViewOnClickListener).setValue(settingEvent));
                    }
            }
        }
        // Uses the same mask as the computation above; outside it the locals are still null, and
        // setting them would wipe working listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAbout.setOnClickListener(settingEventAboutAndroidViewViewOnClickListener);
            this.btnCall.setOnClickListener(settingEventCallAndroidViewViewOnClickListener);
            this.btnLogout.setOnClickListener(settingEventLogoutAndroidViewViewOnClickListener);
            this.btnUpdatePassword.setOnClickListener(settingEventUpdatePasswordAndroidViewViewOnClickListener);
        }
        // Also matches its computation mask, so the visibility is applied only on a pass that
        // worked it out.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnLogout.setVisibility(settingEventHasLoginViewVISIBLEViewGONE);
            this.btnUpdatePassword.setVisibility(settingEventHasLoginViewVISIBLEViewGONE);
        }
    }

    public static SettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout resource passes through DataBindingUtil, which builds this class for it.
        return DataBindingUtil.<SettingFragmentBinding>inflate(inflater, R.layout.setting_fragment, root, attachToRoot, bindingComponent);
    }

    public static SettingFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.setting_fragment, null, false), bindingComponent);
    }

    public static SettingFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is still this layout's tag string is accepted; any other view
        // throws.
        if (!"layout/setting_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingFragmentBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null event, so a holder without an event is never installed;
     * onClick therefore always has an event to call.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SettingEvent value;

        public OnClickListenerImpl setValue(SettingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is handed on unchanged.
            this.value.about(arg0);
        }
    }

    /**
     * Same pattern as the first holder, forwarding to updatePassword.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private SettingEvent value;

        public OnClickListenerImpl1 setValue(SettingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.updatePassword(arg0);
        }
    }

    /**
     * Same pattern, forwarding to call.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private SettingEvent value;

        public OnClickListenerImpl2 setValue(SettingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.call(arg0);
        }
    }

    /**
     * Same pattern, forwarding to logout.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private SettingEvent value;

        public OnClickListenerImpl3 setValue(SettingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.logout(arg0);
        }
    }
}
