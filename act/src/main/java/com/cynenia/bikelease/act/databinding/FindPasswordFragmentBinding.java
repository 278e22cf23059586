/*
 * Connects the find-password form to a FindPasswordEvent and its VMFindPassword model in both
 * directions: four text fields are filled from model values through BindUtils.setText, and text
 * typed into them is written back by inverse listeners. Two buttons take their enabled state from
 * two ObservableBoolean fields of the model and send clicks to the event's getVerifCode and post
 * methods. Change callbacks and setEvent only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose masks they
 * hit. The static inflate and bind methods build an instance from the find_password_fragment
 * layout.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.FindPasswordEvent;
import com.cynenia.bikelease.act.viewModel.VMFindPassword;

public class FindPasswordFragmentBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included bindings and no views that are looked up
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button button12;
    public final Button button13;
    public final EditText editText5;
    public final EditText editText6;
    public final EditText editText7;
    public final EditText editText8;
    /**
     * Root LinearLayout, held so its binding tag can be cleared in the constructor.
     */
    private final LinearLayout mboundView0;
    // variables
    private FindPasswordEvent mEvent;
    /**
     * Click listeners are created on the first bind that has an event and reused after that;
     * setValue swaps the event they forward to.
     */
    private OnClickListenerImpl mEventGetVerifCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventPostAndroidViewViewOnClickListener;
    /**
     * Copies editText5's text into the model's password; if the event or its findPassword is null,
     * the typed text is not stored anywhere.
     */
    private InverseBindingListener editText5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.findPassword.password
            String password = TextViewBindingAdapter.getTextString(editText5);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            FindPasswordEvent event = mEvent;
            // event.findPassword
            VMFindPassword eventFindPassword = null;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {


                eventFindPassword = event.findPassword;

                if (eventFindPassword != null) {
                    eventFindPassword.setPassword(((String) (password)));
                }
            }
        }
    };
    /**
     * Same pattern as the password listener, writing editText6 into the model's phone.
     */
    private InverseBindingListener editText6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.findPassword.phone
            String phone = TextViewBindingAdapter.getTextString(editText6);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            FindPasswordEvent event = mEvent;
            // event.findPassword
            VMFindPassword eventFindPassword = null;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {


                eventFindPassword = event.findPassword;

                if (eventFindPassword != null) {
                    eventFindPassword.setPhone(((String) (phone)));
                }
            }
        }
    };
    /**
     * Same pattern, writing editText7 into the model's rePassword.
     */
    private InverseBindingListener editText7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.findPassword.rePassword
            String rePassword = TextViewBindingAdapter.getTextString(editText7);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            FindPasswordEvent event = mEvent;
            // event.findPassword
            VMFindPassword eventFindPassword = null;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {


                eventFindPassword = event.findPassword;

                if (eventFindPassword != null) {
                    eventFindPassword.setRePassword(((String) (rePassword)));
                }
            }
        }
    };
    /**
     * Same pattern, writing editText8 into the model's verifCode.
     */
    private InverseBindingListener editText8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.findPassword.verifCode
            String verifCode = TextViewBindingAdapter.getTextString(editText8);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            FindPasswordEvent event = mEvent;
            // event.findPassword
            VMFindPassword eventFindPassword = null;

            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {


                eventFindPassword = event.findPassword;

                if (eventFindPassword != null) {
                    eventFindPassword.setVerifCode(((String) (verifCode)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Maps the seven tagged views of the inflated layout into fields by binding index, clears
     * their tags so they are not bound again, then schedules a first full bind.
     */
    public FindPasswordFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots watched through updateRegistration (verifEnable,
        // regEnable, findPassword), matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button12 = (Button) bindings[3];
        this.button12.setTag(null);
        this.button13 = (Button) bindings[6];
        this.button13.setTag(null);
        this.editText5 = (EditText) bindings[4];
        this.editText5.setTag(null);
        this.editText6 = (EditText) bindings[1];
        this.editText6.setTag(null);
        this.editText7 = (EditText) bindings[5];
        this.editText7.setTag(null);
        this.editText8 = (EditText) bindings[2];
        this.editText8.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, but this call narrows it to 0x100; that bit is in every mask
        // in executeBindings, so the first pass still refreshes every view and also installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x100 alone already selects every update branch.
            mDirtyFlags = 0x100L;
        }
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
        boolean variableSet = true;
        switch (variableId) {
            // 3 is the variable id of event, the same id passed to notifyPropertyChanged in
            // setEvent; any other id returns false and nothing is stored.
            case 3:
                setEvent((com.cynenia.bikelease.act.even.FindPasswordEvent) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(FindPasswordEvent Event) {
        this.mEvent = Event;
        synchronized (this) {
            // 0x8 is in every mask except the watcher-only 0x100 test, so the next pass rebuilds
            // both click listeners, re-reads findPassword and refreshes all six views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public FindPasswordEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot number passed to updateRegistration in executeBindings.
            case 0:
                return onChangeEventFindPasswordVerifEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEventFindPasswordRegEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEventFindPassword((com.cynenia.bikelease.act.viewModel.VMFindPassword) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEventFindPasswordVerifEnable(android.databinding.ObservableBoolean EventFindPasswordVerifEnable, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the ObservableBoolean reported a change; 0x1 is only in mask 0x10d,
            // so only button12's enabled state is refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEventFindPasswordRegEnable(android.databinding.ObservableBoolean EventFindPasswordRegEnable, int fieldId) {
        switch (fieldId) {
            // 0x2 is only in mask 0x10e, so only button13's enabled state is refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEventFindPassword(com.cynenia.bikelease.act.viewModel.VMFindPassword EventFindPassword, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means any model property may have changed; 0x4 is in every field mask, so
            // all four texts and both enabled states are re-read.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Each single-property id sets one bit that only its own text field's mask contains: 9
            // sets 0x10, found only in 0x11c, so editText6 gets the phone again while the buttons
            // and other fields are left alone.
            case 9: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // 8 sets 0x40, which is only in 0x14c, refreshing editText5 with the password.
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // 17 sets 0x20, which is only in 0x12c, refreshing editText8 with the verifCode.
            case 17: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // 10 sets 0x80, which is only in 0x18c, refreshing editText7 with the rePassword.
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bits in mDirtyFlags: 0x1 and 0x2 are the verifEnable and regEnable objects, 0x4 the whole
     * model, 0x8 a new event, 0x10, 0x20, 0x40 and 0x80 the phone, verifCode, password and
     * rePassword properties, and 0x100 a full invalidate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change reported while views are
            // being updated sets fresh bits for a later pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // event.getVerifCode
        android.view.View.OnClickListener eventGetVerifCodeAndroidViewViewOnClickListener = null;
        // event.findPassword.verifCode
        java.lang.String eventFindPasswordVerifCode = null;
        // event.post
        android.view.View.OnClickListener eventPostAndroidViewViewOnClickListener = null;
        // event.findPassword.password
        java.lang.String eventFindPasswordPassword = null;
        // event.findPassword.verifEnable.get()
        boolean eventFindPasswordVerifEnableGet = false;
        // event.findPassword
        com.cynenia.bikelease.act.viewModel.VMFindPassword eventFindPassword = null;
        // event.findPassword.phone
        java.lang.String eventFindPasswordPhone = null;
        // event.findPassword.regEnable.get()
        boolean eventFindPasswordRegEnableGet = false;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event.findPassword.rePassword
        java.lang.String eventFindPasswordRePassword = null;
        // event.findPassword.verifEnable
        android.databinding.ObservableBoolean eventFindPasswordVerifEnable = null;
        // event
        com.cynenia.bikelease.act.even.FindPasswordEvent event = mEvent;
        // event.findPassword.regEnable
        android.databinding.ObservableBoolean eventFindPasswordRegEnable = null;

        // 0x1ff covers every defined bit, so the event and model are read only when something is
        // pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Listeners are rebuilt only on a new event or a full invalidate; with a null event
            // both stay null and the buttons are left with no click listener.
            if (((dirtyFlags & 0x108L) != 0)) {

                    if (event != null) {
                        // read event::getVerifCode
                        eventGetVerifCodeAndroidViewViewOnClickListener = (((mEventGetVerifCodeAndroidViewViewOnClickListener == null) ? (mEventGetVerifCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventGetVerifCodeAndroidViewViewOnClickListener)).setValue(event);
                        // read event::post
                        eventPostAndroidViewViewOnClickListener = (((mEventPostAndroidViewViewOnClickListener == null) ? (mEventPostAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventPostAndroidViewViewOnClickListener)).setValue(event);
                    }
            }


                // read event != null
                eventJavaLangObjectNull = (event) != (null);
                // findPassword is a plain field of the event and is not observed itself, so it is
                // re-read on every pass that has pending bits.
                if (eventJavaLangObjectNull) {


                    // read event.findPassword
                    eventFindPassword = event.findPassword;
                }
            // Points slot 2 at the current model, so changes from a model bound earlier stop
            // arriving; a null model leaves the slot unregistered.
            updateRegistration(2, eventFindPassword);


            if (((dirtyFlags & 0x10dL) != 0)) {

                if (eventFindPassword != null) {
                    // read event.findPassword.verifEnable
                    eventFindPasswordVerifEnable = eventFindPassword.verifEnable;
                }
                // Watching the ObservableBoolean itself lets a toggle set 0x1 without any model
                // property change; a missing model or field leaves the state false.
                updateRegistration(0, eventFindPasswordVerifEnable);


                if (eventFindPasswordVerifEnable != null) {
                    // read event.findPassword.verifEnable.get()
                    eventFindPasswordVerifEnableGet = eventFindPasswordVerifEnable.get();
                }
            }
            // Each text is read only when its own property bit or a shared bit (0x4, 0x8, 0x100)
            // is set, and the same mask guards the write below, so the other fields keep their
            // content.
            if ((((dirtyFlags & 0x12cL) != 0)) && (eventFindPassword != null)) {
                    // read event.findPassword.verifCode
                    eventFindPasswordVerifCode = eventFindPassword.getVerifCode();
                }
            if ((((dirtyFlags & 0x18cL) != 0)) && (eventFindPassword != null)) {
                    // read event.findPassword.rePassword
                    eventFindPasswordRePassword = eventFindPassword.getRePassword();
                }
            if ((((dirtyFlags & 0x11cL) != 0)) && (eventFindPassword != null)) {
                    // read event.findPassword.phone
                    eventFindPasswordPhone = eventFindPassword.getPhone();
                }
            // Same handling as verifEnable, using slot 1 and feeding button13; the state stays
            // false when the model or field is missing.
            if (((dirtyFlags & 0x10eL) != 0)) {

                if (eventFindPassword != null) {
                    // read event.findPassword.regEnable
                    eventFindPasswordRegEnable = eventFindPassword.regEnable;
                }
                updateRegistration(1, eventFindPasswordRegEnable);


                if (eventFindPasswordRegEnable != null) {
                    // read event.findPassword.regEnable.get()
                    eventFindPasswordRegEnableGet = eventFindPasswordRegEnable.get();
                }
            }
            if ((((dirtyFlags & 0x14cL) != 0)) && (eventFindPassword != null)) {
                    // read event.findPassword.password
                    eventFindPasswordPassword = eventFindPassword.getPassword();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10dL) != 0) {

            // button12 is enabled from verifEnable and triggers getVerifCode; button13 follows
            // regEnable and triggers post.
            this.button12.setEnabled(eventFindPasswordVerifEnableGet);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.button12.setOnClickListener(eventGetVerifCodeAndroidViewViewOnClickListener);
            this.button13.setOnClickListener(eventPostAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10eL) != 0) {

            this.button13.setEnabled(eventFindPasswordRegEnableGet);
        }
        if ((dirtyFlags & 0x14cL) != 0) {

            // The value written is null when the event or model is missing.
            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText5, eventFindPasswordPassword);
        }
        // Only a full invalidate reaches this, so the four inverse listeners are attached on the
        // pass after construction and again after any later invalidateAll; the before and
        // on-change hooks stay null.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText6androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText7androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x11cL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText6, eventFindPasswordPhone);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText7, eventFindPasswordRePassword);
        }
        if ((dirtyFlags & 0x12cL) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText8, eventFindPasswordVerifCode);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static FindPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FindPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FindPasswordFragmentBinding)DataBindingUtil.<FindPasswordFragmentBinding>inflate(inflater, R.layout.find_password_fragment, root, attachToRoot, bindingComponent);
    }
    public static FindPasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FindPasswordFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the returned views are not attached
        // anywhere.
        return bind(inflater.inflate(R.layout.find_password_fragment, null, false), bindingComponent);
    }
    public static FindPasswordFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FindPasswordFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including an untagged
        // one, fails with a RuntimeException.
        if (!"layout/find_password_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindPasswordFragmentBinding(bindingComponent, view);
    }
    /**
     * Forwards button12 clicks to the event's getVerifCode.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.cynenia.bikelease.act.even.FindPasswordEvent value;
        public OnClickListenerImpl setValue(com.cynenia.bikelease.act.even.FindPasswordEvent value) {
            this.value = value;
            // Returning null for a null event lets executeBindings clear the button's listener, so
            // no listener is attached that would call into a null event.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getVerifCode(arg0);
        }
    }
    /**
     * Forwards button13 clicks to the event's post, with the same null handling in setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.cynenia.bikelease.act.even.FindPasswordEvent value;
        public OnClickListenerImpl1 setValue(com.cynenia.bikelease.act.even.FindPasswordEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.post(arg0);
        }
    }
}
