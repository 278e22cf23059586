/*
 * Binds the register_fragment layout to a RegisterEvent. It pulls the phone and verification-code
 * strings and two ObservableBoolean enable flags from event.register into two EditTexts and two
 * Buttons, and writes user edits back through InverseBindingListeners. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Observed
 * objects are registered under local ids 0, 1 and 2 so that onFieldChange can route their
 * notifications to the matching bit.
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
import android.widget.TextView;

import com.zensaren.widget.AgreementView;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.RegisterEvent;
import com.cynenia.bikelease.act.util.BindUtils;
import com.cynenia.bikelease.act.viewModel.VMRegister;

public class RegisterFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 5 and 6 of the bindings
        // array, after the bound views that occupy slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agreement_view, 5);
        sViewsWithIds.put(R.id.textView24, 6);
    }
    // views
    @NonNull
    public final com.zensaren.widget.AgreementView agreementView;
    @NonNull
    public final Button button12;
    @NonNull
    public final Button button13;
    @NonNull
    public final EditText editText6;
    // variables
    @Nullable
    private RegisterEvent mEvent;
    // listeners
    private OnClickListenerImpl mEventGetVerifCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventRegisterAndroidViewViewOnClickListener;
    @NonNull
    public final EditText editText8;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textView24;
    /**
     * Two-way path for editText6: on each text change it copies the current text into
     * event.register through setPhone. When mEvent or its register is null, the edit is not stored
     * anywhere. This listener is attached as a text watcher only when bit 0x40 is set in
     * executeBindings.
     */
    private InverseBindingListener editText6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.register.phone
            //         is event.register.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText6);
            // event
            RegisterEvent event = mEvent;
            // event != null
            boolean eventJavaLangObjectNull;
            if(event != null) {
                eventJavaLangObjectNull = true;
            } else {
                eventJavaLangObjectNull = false;
            }
            if (eventJavaLangObjectNull) {
                // event.register
                VMRegister eventRegister;
                eventRegister = event.register;
                // event.register != null
                boolean eventRegisterJavaLangObjectNull;
                if(eventRegister != null) {
                    eventRegisterJavaLangObjectNull = true;
                } else {
                    eventRegisterJavaLangObjectNull = false;
                }
                if (eventRegisterJavaLangObjectNull) {
                    // event.register.phone = callbackArg_0
                    String eventRegisterPhone;
                    eventRegisterPhone = callbackArg_0;
                    // event.register.setPhone((java.lang.String) callbackArg_0)
                    eventRegister.setPhone(eventRegisterPhone);
                }
            }
        }
    };
    /**
     * Same two-way path as the phone listener, but for editText8 and setVerifCode; edits are
     * dropped while mEvent or its register is null.
     */
    private InverseBindingListener editText8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.register.verifCode
            //         is event.register.setVerifCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText8);
            // event
            RegisterEvent event = mEvent;
            // event != null
            boolean eventJavaLangObjectNull;
            if(event != null) {
                eventJavaLangObjectNull = true;
            } else {
                eventJavaLangObjectNull = false;
            }
            if (eventJavaLangObjectNull) {
                // event.register
                VMRegister eventRegister;
                eventRegister = event.register;
                // event.register != null
                boolean eventRegisterJavaLangObjectNull;
                if(eventRegister != null) {
                    eventRegisterJavaLangObjectNull = true;
                } else {
                    eventRegisterJavaLangObjectNull = false;
                }
                if (eventRegisterJavaLangObjectNull) {
                    // event.register.verifCode = callbackArg_0
                    String eventRegisterVerifCode;
                    eventRegisterVerifCode = callbackArg_0;
                    // event.register.setVerifCode((java.lang.String) callbackArg_0)
                    eventRegister.setVerifCode(eventRegisterVerifCode);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 verifEnable changed, 0x2 the whole register changed, 0x4 regEnable changed,
     * 0x8 a new event was set, 0x10 and 0x20 register field ids 9 and 17, 0x40 full invalidation.
     * Starting at -1 sets every bit, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    public RegisterFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching local ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Fills 7 slots from the view tree: slots 0 to 4 come from the layout's binding tags and
        // slots 5 and 6 from sViewsWithIds, so the casts below depend on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.agreementView = (com.zensaren.widget.AgreementView) bindings[5];
        this.button12 = (Button) bindings[3];
        // Clears the tag on each bound view, leaving only the root tag that setRootTag sets below.
        this.button12.setTag(null);
        this.button13 = (Button) bindings[4];
        this.button13.setTag(null);
        this.editText6 = (EditText) bindings[1];
        this.editText6.setTag(null);
        this.editText8 = (EditText) bindings[2];
        this.editText8.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView24 = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first executeBindings so the views reflect the initial state, with null
        // values, even before setEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40 is included in every mask in
                // executeBindings. This bit alone therefore refreshes every view and installs the
                // text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Variable id 3 is the only one this binding accepts. Any other id returns false so
            // the caller can tell the variable is not part of this layout.
            case 3 :
                setEvent((RegisterEvent) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                    break;
        }
        return variableSet;
    }

    public void setEvent(@Nullable RegisterEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x8 is in every read mask, so a new event causes the listeners, the register and
            // all derived values to be re-read on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public RegisterEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is
        // register.verifEnable, 1 is the register itself, 2 is register.regEnable. A true result
        // means a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEventRegisterVerifEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEventRegister((VMRegister) object, fieldId);
            case 2 :
                return onChangeEventRegisterRegEnable((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventRegisterVerifEnable(android.databinding.ObservableBoolean EventRegisterVerifEnable, int fieldId) {
        switch (fieldId) {
            // An ObservableBoolean reports its changes with field id 0, so that is the only id
            // that marks verifEnable dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventRegister(VMRegister EventRegister, int fieldId) {
        // Field id 0 means every property of the register changed, so bit 0x2 is in every
        // register-derived mask. Ids 9 and 17 mark only the phone read (mask 0x5a) or only the
        // verifCode read (mask 0x6a). Any other id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventRegisterRegEnable(android.databinding.ObservableBoolean EventRegisterRegEnable, int fieldId) {
        switch (fieldId) {
            // Same as verifEnable: only field id 0 is handled, setting bit 0x4, which only the
            // regEnable mask 0x4e includes.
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
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // eventRegisterVerifEnable
        android.databinding.ObservableBoolean eventRegisterVerifEnable = null;
        // eventRegisterVerifEnable != null
        boolean eventRegisterVerifEnableJavaLangObjectNull;
        // eventRegisterVerifEnable.get()
        boolean eventRegisterVerifEnableGet = false;
        // event::getVerifCode
        android.view.View.OnClickListener eventGetVerifCodeAndroidViewViewOnClickListener = null;
        // event::register
        android.view.View.OnClickListener eventRegisterAndroidViewViewOnClickListener = null;
        // event
        RegisterEvent event = mEvent;
        // event.register.verifCode
        java.lang.String eventRegisterVerifCode = null;
        // eventRegister
        com.cynenia.bikelease.act.viewModel.VMRegister eventRegister = null;
        // eventRegister.regEnable
        android.databinding.ObservableBoolean eventRegisterRegEnable = null;
        // eventRegister.regEnable.get()
        boolean eventRegisterRegEnableGet = false;
        // eventRegister.phone
        java.lang.String eventRegisterPhone = null;
        // event != null
        boolean eventJavaLangObjectNull;

        // 0x7f covers every bit. When nothing is dirty all reads are skipped, and the view updates
        // below are skipped too because they test the same zero flags.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners are only reconsidered when the event changes or on full invalidation. The
            // two cached listener objects are reused and pointed at the current event. With a null
            // event both locals stay null, so the buttons lose their listeners.
            if ((dirtyFlags & 0x48L) != 0) {

                    // event != null
                    eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    if (mEventGetVerifCodeAndroidViewViewOnClickListener == null) {
                        mEventGetVerifCodeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    mEventGetVerifCodeAndroidViewViewOnClickListener.setValue(event);
                    eventGetVerifCodeAndroidViewViewOnClickListener = mEventGetVerifCodeAndroidViewViewOnClickListener;


                    if (mEventRegisterAndroidViewViewOnClickListener == null) {
                        mEventRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    mEventRegisterAndroidViewViewOnClickListener.setValue(event);
                    eventRegisterAndroidViewViewOnClickListener = mEventRegisterAndroidViewViewOnClickListener;
                }
            }

            if (event != null) {

                    // event.register
                    eventRegister = event.register;
            }

            // Re-registers the register under id 1 on every pass that has any bit set, so
            // replacing event.register moves observation to the new object.
            updateRegistration(1, eventRegister);


            // eventJavaLangObjectNull is reused here to hold whether eventRegister is non-null.
            if ((dirtyFlags & 0x4bL) != 0) {

                    // eventRegister != null
                    eventJavaLangObjectNull = (eventRegister) != (null);
                if (eventJavaLangObjectNull) {


                    // eventRegister.verifEnable
                    eventRegisterVerifEnable = eventRegister.verifEnable;
                }

                // With no register, verifEnable stays null and eventRegisterVerifEnableGet stays
                // false. For example, with a null event, button12 ends up disabled.
                updateRegistration(0, eventRegisterVerifEnable);
            // if eventRegisterVerifEnable != null
            eventRegisterVerifEnableJavaLangObjectNull = (eventRegisterVerifEnable) != (null);
            if (eventRegisterVerifEnableJavaLangObjectNull) {
                // eventRegisterVerifEnable.get()
                eventRegisterVerifEnableGet = eventRegisterVerifEnable.get();
            }
            }
            // Example: typing into editText8 calls setVerifCode. If that notifies field 17, the
            // flags become 0x20, which matches 0x6a but not 0x5a, so only the code is re-read and
            // editText8 rewritten.
            if ((dirtyFlags & 0x6aL) != 0) {


                if (eventRegister != null) {
                    // read eventRegister.verifCode
                    eventRegisterVerifCode = eventRegister.getVerifCode();
                }
            }
            if ((dirtyFlags & 0x4eL) != 0) {

                    // eventRegister != null
                    eventJavaLangObjectNull = (eventRegister) != (null);
                if (eventJavaLangObjectNull) {


                    // eventRegister.regEnable
                    eventRegisterRegEnable = eventRegister.regEnable;
                }

                // Same pattern as verifEnable under id 2: a missing register or regEnable leaves
                // button13 disabled.
                updateRegistration(2, eventRegisterRegEnable);
            // if eventRegisterRegEnable != null
            if (eventRegisterRegEnable != null) {
                eventRegisterRegEnableGet = eventRegisterRegEnable.get();
            }
            }
            if ((dirtyFlags & 0x5aL) != 0) {


                if (eventRegister != null) {
                    // read eventRegister.phone
                    eventRegisterPhone = eventRegister.getPhone();
                }
            }
        }

        // Each view update tests the same mask as the read that feeds it, so a view only receives
        // a value computed in this pass.
        if ((dirtyFlags & 0x4bL) != 0) {

            this.button12.setEnabled(eventRegisterVerifEnableGet);
        }
        // Both buttons share mask 0x48 because their listeners depend only on the event, not on
        // anything inside the register.
        if ((dirtyFlags & 0x48L) != 0) {

            this.button12.setOnClickListener(eventGetVerifCodeAndroidViewViewOnClickListener);
            this.button13.setOnClickListener(eventRegisterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4eL) != 0) {

            this.button13.setEnabled(eventRegisterRegEnableGet);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            // Runs for phone field changes, whole-register changes, a new event or full
            // invalidation, and writes null when the register is missing.
            BindUtils.setText(this.editText6, eventRegisterPhone);
        }
        // The text watchers are installed only on full invalidation, because the two inverse
        // listener objects never change after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editText6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText8, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editText8androidTextAttrChanged);
        }
        // Writes the verification code back into editText8 after the watchers are in place; null
        // when the register is missing.
        if ((dirtyFlags & 0x6aL) != 0) {

            BindUtils.setText(this.editText8, eventRegisterVerifCode);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterEvent value;
        /**
         * Returns null when given null, and otherwise this listener. executeBindings only calls it
         * with a non-null event and ignores the result.
         */
        public OnClickListenerImpl setValue(RegisterEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getVerifCode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RegisterEvent value;
        public OnClickListenerImpl1 setValue(RegisterEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to RegisterEvent.register on the event
            // stored by the last setValue.
            this.value.register(arg0); 
        }
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil inflate register_fragment
        // into the optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (RegisterFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.register_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the result, so the root tag check in bind applies.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.register_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from register_fragment by checking the root tag, and
        // reports the actual tag in a RuntimeException.
        if (!"layout/register_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterFragmentBinding(bindingComponent, view);
    }
}
