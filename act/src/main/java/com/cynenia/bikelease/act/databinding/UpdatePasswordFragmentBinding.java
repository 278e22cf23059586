/*
 * Binds the password change form to an UpdatePasswordEvent. Three edit texts mirror
 * event.updatePassword's oldPassword, password and rePassword in both directions, and a button
 * takes its enabled state from updatePassword.enable and calls event.post when clicked.
 * Model-to-view updates follow dirty bits set by change callbacks and consumed by executeBindings:
 * 0x1 updatePassword replaced, 0x2 enable, 0x4 event set, 0x8 oldPassword, 0x10 password, 0x20
 * rePassword, 0x40 full redraw. View-to-model updates run through three InverseBindingListener
 * fields, which text watchers call after each edit to write the text into the matching setter. The
 * event itself is not observed, so swapping it needs another setEvent call, while updatePassword
 * and enable are watched in slots 0 and 1.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.UpdatePasswordEvent;
import com.cynenia.bikelease.act.util.BindUtils;
import com.cynenia.bikelease.act.viewModel.VMUpdatePassword;

public class UpdatePasswordFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button button13;
    /**
     * editText5 carries the new password, editText6 the old one and editText7 the repeat. The
     * pairing comes from executeBindings and the listeners, not from the bindings indices 2, 1 and
     * 3.
     */
    @NonNull
    public final EditText editText5;
    @NonNull
    public final EditText editText6;
    @NonNull
    public final EditText editText7;
    @NonNull
    private final LinearLayout boundLayout;
    // variables
    @Nullable
    private UpdatePasswordEvent mEvent;
    // listeners
    @Nullable
    private OnClickListenerImpl mPostClickListener;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds event.updatePassword and slot 1 its enable flag; any other slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeEventUpdatePassword((VMUpdatePassword) object, fieldId);
            case 1:
                return onChangeEventUpdatePasswordEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 (the whole object changed) sets 0x1, which re-reads every field and re-registers
     * enable. Property ids 7, 8 and 10 set only their own text's bit, and any other id returns
     * false.
     */
    private boolean onChangeEventUpdatePassword(VMUpdatePassword EventUpdatePassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // oldPassword
            case 7: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // password
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // rePassword
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 appears only in the 0x47 mask, so an enable change refreshes just the button's
     * enabled state.
     */
    private boolean onChangeEventUpdatePasswordEnable(ObservableBoolean EventUpdatePasswordEnable, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means edits reported during this pass
        // set fresh bits instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String eventUpdatePasswordPassword = null;
        com.cynenia.bikelease.act.viewModel.VMUpdatePassword eventUpdatePassword = null;
        java.lang.String eventUpdatePasswordOldPassword = null;
        // The inverse listeners are read into locals here and installed in the watcher block
        // below.
        android.databinding.InverseBindingListener editText5androidTextAttrChanged = editText5TextListener;
        boolean eventUpdatePasswordEnableGet = false;
        java.lang.String eventUpdatePasswordRePassword = null;
        com.cynenia.bikelease.act.even.UpdatePasswordEvent event = mEvent;
        android.databinding.InverseBindingListener editText6androidTextAttrChanged = editText6TextListener;
        android.databinding.ObservableBoolean eventUpdatePasswordEnable = null;
        OnClickListenerImpl eventPostAndroidViewViewOnClickListener = null;
        android.databinding.InverseBindingListener editText7androidTextAttrChanged = editText7TextListener;

        // Every value is read through event.updatePassword, so it is looked up and re-registered
        // in slot 0 on any pass with a bit set. With a null event or updatePassword, the text
        // locals stay null and the enabled flag stays false.
        if ((dirtyFlags & 0x7fL) != 0) {
                if (event != null) {
                    // read event.updatePassword
                    eventUpdatePassword = event.updatePassword;
                }
                updateRegistration(0, eventUpdatePassword);

                // 0x55 is 0x40|0x10|0x4|0x1, so the password is re-read when it changed, when the
                // event or updatePassword was replaced, or on a full redraw. A change of only
                // oldPassword (0x8) skips it.
                if ((dirtyFlags & 0x55L) != 0 && eventUpdatePassword != null) {
                    // read event.updatePassword.password
                    eventUpdatePasswordPassword = eventUpdatePassword.getPassword();
                }
                if ((dirtyFlags & 0x4dL) != 0 && eventUpdatePassword != null) {
                    // read event.updatePassword.oldPassword
                    eventUpdatePasswordOldPassword = eventUpdatePassword.getOldPassword();
                }
                // Slot 1 follows the enable field of the current updatePassword, so a replaced
                // view model no longer drives the button through its old flag.
                if ((dirtyFlags & 0x47L) != 0) {
                    if (eventUpdatePassword != null) {
                        // read event.updatePassword.enable
                        eventUpdatePasswordEnable = eventUpdatePassword.enable;
                    }
                    updateRegistration(1, eventUpdatePasswordEnable);

                    if (eventUpdatePasswordEnable != null) {
                        // read event.updatePassword.enable.get()
                        eventUpdatePasswordEnableGet = eventUpdatePasswordEnable.get();
                    }
                }
                if ((dirtyFlags & 0x65L) != 0 && eventUpdatePassword != null) {
                    // read event.updatePassword.rePassword
                    eventUpdatePasswordRePassword = eventUpdatePassword.getRePassword();
                }

                // The click listener depends only on the event (0x4) or a full redraw. A single
                // OnClickListenerImpl is created lazily and reused, just pointed at the current
                // event.
                if ((dirtyFlags & 0x44L) != 0) {
                    if (event != null) {
                        // read event::post
                        eventPostAndroidViewViewOnClickListener = (((mPostClickListener == null) ? (mPostClickListener = new OnClickListenerImpl()) : mPostClickListener).setValue(event));
                    }
                }
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // With no event or updatePassword the flag stays false, so the button is disabled.
            this.button13.setEnabled(eventUpdatePasswordEnableGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // A null event leaves the local null, which removes any click listener from the
            // button.
            this.button13.setOnClickListener(eventPostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            BindUtils.setText(this.editText5, eventUpdatePasswordPassword);
        }
        // Text watchers are attached only when 0x40 is set, as in the constructor's first pass or
        // after invalidateAll, and not on ordinary field changes.
        if ((dirtyFlags & 0x40L) != 0) {
            // After each edit the watcher calls the inverse listener, which copies the text into
            // the model; the before and on-change callbacks are left empty.
            TextViewBindingAdapter.setTextWatcher(this.editText5, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    editText5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText6, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    editText6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText7, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    editText7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            BindUtils.setText(this.editText6, eventUpdatePasswordOldPassword);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            BindUtils.setText(this.editText7, eventUpdatePasswordRePassword);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpdatePasswordEvent value;
        /**
         * Returns null for a null event so the button gets no listener rather than one whose
         * onClick would dereference null. Otherwise it returns itself for direct use in
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(UpdatePasswordEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the event's post method.
            value.post(arg0);
        }
    }

    @Nullable
    public UpdatePasswordEvent getEvent() {
        return mEvent;
    }

    /**
     * Nothing is registered for the event itself because it is read directly. Bit 0x4 is in every
     * mask of executeBindings, so all three texts, the enable flag and the click listener are
     * re-read; id 3 is the one setVariable accepts.
     */
    public void setEvent(@Nullable UpdatePasswordEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<UpdatePasswordFragmentBinding>inflate(inflater, R.layout.update_password_fragment, root, attachToRoot, bindingComponent);
    }

    public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.update_password_fragment, null, false), bindingComponent);
    }

    public static UpdatePasswordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatePasswordFragmentBinding bind(@NonNull View view,
                                                     @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not carrying the root tag of the update_password_fragment layout, so a
        // view from another layout cannot be bound here.
        if (!"layout/update_password_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpdatePasswordFragmentBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask, and it is the only bit of the watcher mask, so this redraws
            // everything and also reattaches the text watchers.
            mDirtyFlags = 0x40L;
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
        // Only id 3 is accepted and is cast to UpdatePasswordEvent. Other ids return false.
        switch(variableId) {
            case 3 :
                setEvent((com.cynenia.bikelease.act.even.UpdatePasswordEvent) variable);
                return true;
        }
        return false;
    }

    public UpdatePasswordFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 is the number of observed slots (updatePassword and enable). mapBindings still
        // collects five views, with the root layout at index 0.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // views
        button13 = (Button) bindings[4];
        button13.setTag(null);
        editText5 = (EditText) bindings[2];
        editText5.setTag(null);
        editText6 = (EditText) bindings[1];
        editText6.setTag(null);
        editText7 = (EditText) bindings[3];
        editText7.setTag(null);
        boundLayout = (LinearLayout) bindings[0];
        boundLayout.setTag(null);
        setRootTag(root);
        // The first pass with 0x40 fills the texts, sets the button and attaches the three
        // watchers.
        invalidateAll();
    }
    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when invalidateAll's first pass installs it. It stores editText5's text as the new password.
     */
    private InverseBindingListener editText5TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.updatePassword.password
            //         is event.updatePassword.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText5);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            com.cynenia.bikelease.act.even.UpdatePasswordEvent event = mEvent;
            // event.updatePassword != null
            boolean eventUpdatePasswordJavaLangObjectNull = false;
            // event.updatePassword
            com.cynenia.bikelease.act.viewModel.VMUpdatePassword eventUpdatePassword = null;

            // When the event or its updatePassword is null, the edit is dropped and no model is
            // written.
            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {

                eventUpdatePassword = event.updatePassword;

                eventUpdatePasswordJavaLangObjectNull = (eventUpdatePassword) != (null);
                if (eventUpdatePasswordJavaLangObjectNull) {

                    eventUpdatePassword.setPassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores editText6's text as the old password, with the same null guards on the event and
     * updatePassword.
     */
    private InverseBindingListener editText6TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.updatePassword.oldPassword
            //         is event.updatePassword.setOldPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText6);
            // event
            com.cynenia.bikelease.act.even.UpdatePasswordEvent event = mEvent;
            // event.updatePassword
            com.cynenia.bikelease.act.viewModel.VMUpdatePassword eventUpdatePassword = null;
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event.updatePassword != null
            boolean eventUpdatePasswordJavaLangObjectNull = false;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {

                eventUpdatePassword = event.updatePassword;

                eventUpdatePasswordJavaLangObjectNull = (eventUpdatePassword) != (null);
                if (eventUpdatePasswordJavaLangObjectNull) {

                    eventUpdatePassword.setOldPassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores editText7's text as the repeated password, with the same null guards on the event and
     * updatePassword.
     */
    private InverseBindingListener editText7TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.updatePassword.rePassword
            //         is event.updatePassword.setRePassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText7);
            // event
            com.cynenia.bikelease.act.even.UpdatePasswordEvent event = mEvent;
            // event.updatePassword
            com.cynenia.bikelease.act.viewModel.VMUpdatePassword eventUpdatePassword = null;
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event.updatePassword != null
            boolean eventUpdatePasswordJavaLangObjectNull = false;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {

                eventUpdatePassword = event.updatePassword;

                eventUpdatePasswordJavaLangObjectNull = (eventUpdatePassword) != (null);
                if (eventUpdatePasswordJavaLangObjectNull) {

                    // This write happens only when both the event and updatePassword are present;
                    // otherwise the text stays only in the view.
                    eventUpdatePassword.setRePassword(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
