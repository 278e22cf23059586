/*
 * Keeps the login layout's views in step with a LoginEven object and its user, and writes text
 * typed into the two edit fields back into that user. Setters and field-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, then refreshes only the views whose bits are set. The user and its enable flag
 * are watched as observable slots 0 and 1, so their property changes come back through
 * onFieldChange into the same bit set. Click listeners are reusable holders that forward to the
 * current event.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;

public class LoginFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two views that have ids but no binding expressions into slots 5 and 6 of the array
     * from mapBindings. Slots 0 to 4 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView4, 6);
    }

    // views
    public final Button button2;
    public final EditText editText;
    public final EditText editText2;
    private final LinearLayout mboundView0;
    public final Button textView2;
    public final View textView3;
    public final TextView textView4;
    // variables
    private com.cynenia.bikelease.act.even.LoginEven mEvent;
    /**
     * Inverse binding for editText: on each text change the current string is stored through
     * event.user.setUserName. If mEvent or its user is null at that moment, the edit is not stored
     * anywhere.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to event.user.setUserName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.cynenia.bikelease.act.viewModel.VMUser eventUser = null;
            // event.user != null
            boolean eventUserJavaLangObjectNull = false;
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            com.cynenia.bikelease.act.even.LoginEven event = mEvent;

            eventJavaLangObjectNull = (event) != (null);
            eventUserJavaLangObjectNull = (eventJavaLangObjectNull) && ((event.user) != (null));

            if (eventUserJavaLangObjectNull) {
                eventUser = event.user;

                eventUser.setUserName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back for editText2, stored through setUserPsw under the same null checks.
     */
    private InverseBindingListener editText2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to event.user.setUserPsw
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            com.cynenia.bikelease.act.viewModel.VMUser eventUser = null;
            // event.user != null
            boolean eventUserJavaLangObjectNull = false;
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            com.cynenia.bikelease.act.even.LoginEven event = mEvent;

            eventJavaLangObjectNull = (event) != (null);
            eventUserJavaLangObjectNull = (eventJavaLangObjectNull) && ((event.user) != (null));

            if (eventUserJavaLangObjectNull) {
                eventUser = event.user;

                eventUser.setUserPsw(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Listener holders are created on first use in executeBindings. After that, setValue points
     * them at each new event instead of creating new ones.
     */
    private OnClickListenerImpl mEventOnLoginButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventFindPswAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 user changed as a whole, 0x2 user.enable changed, 0x4 event set, 0x8 user property
     * 15, 0x10 user property 16, 0x20 full refresh. The constructor's invalidateAll replaces the
     * starting -1 with 0x20.
     */
    private long mDirtyFlags = -1;

    public LoginFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Bound views have their tags cleared once found. textView3 and textView4 are located by
        // id and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button2 = (Button) bindings[4];
        this.button2.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.editText2 = (EditText) bindings[2];
        this.editText2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2 = (Button) bindings[3];
        this.textView2.setTag(null);
        this.textView3 = (View) bindings[5];
        this.textView4 = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first full refresh, which is the pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone matches every mask tested in
            // executeBindings.
            mDirtyFlags = 0x20L;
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
        // Only variable id 3 is handled. Any other id leaves the binding untouched and returns
        // false.
        switch (variableId) {
            case 3:
                setEvent((com.cynenia.bikelease.act.even.LoginEven) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The event itself is only stored, not observed. Its user is registered for tracking during
     * the next executeBindings, so a new user assigned on the same event is picked up only at a
     * later rebind.
     */
    public void setEvent(com.cynenia.bikelease.act.even.LoginEven Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public com.cynenia.bikelease.act.even.LoginEven getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEventUser((com.cynenia.bikelease.act.viewModel.VMUser) object, fieldId);
            case 1:
                return onChangeEventUserEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEventUser(com.cynenia.bikelease.act.viewModel.VMUser EventUser, int fieldId) {
        // Field id 0 means the whole user changed and sets 0x1, which every user-dependent mask
        // includes. For example, id 15 sets 0x8. That bit hits 0x2d, so the name is rebound, but
        // it misses 0x35 and 0x27, so the password and the button state stay as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventUserEnable(ObservableBoolean eventUserEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step. Changes that arrive while views are
        // updating set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean eventUserEnableGet = false;
        android.databinding.ObservableBoolean eventUserEnable = null;
        com.cynenia.bikelease.act.even.LoginEven event = mEvent;
        java.lang.String stringValueOfEventUserUserPsw = null;
        java.lang.String stringValueOfEventUserUserName = null;
        android.view.View.OnClickListener eventOnLoginButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventFindPswAndroidViewViewOnClickListener = null;
        com.cynenia.bikelease.act.viewModel.VMUser eventUser = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if (event != null) {
                // read event.user
                eventUser = event.user;
            }
            // Re-registers slot 0 on each working pass, so a swapped user is watched and the
            // previous one released. A null user leaves the slot empty.
            updateRegistration(0, eventUser);

            if ((dirtyFlags & 0x2dL) != 0) {

                if (eventUser != null) {
                    // read event.user.userName
                    stringValueOfEventUserUserName = eventUser.getUserName();
                }
            }
            if ((dirtyFlags & 0x27L) != 0) {

                if (eventUser != null) {
                    // read event.user.enable
                    eventUserEnable = eventUser.enable;
                }
                // Slot 1 follows the current user's enable flag. When the user or the flag is
                // null, eventUserEnableGet stays false and button2 is disabled.
                updateRegistration(1, eventUserEnable);

                if (eventUserEnable != null) {
                    // read event.user.enable.get()
                    eventUserEnableGet = eventUserEnable.get();
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {

                if (eventUser != null) {
                    // read event.user.userPsw
                    stringValueOfEventUserUserPsw = eventUser.getUserPsw();
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {

                // With a null event both listeners stay null, and the setOnClickListener calls
                // below remove any earlier click handling.
                if (event != null) {
                    // read event::onLoginButtonClick
                    eventOnLoginButtonClickAndroidViewViewOnClickListener = (((mEventOnLoginButtonClickAndroidViewViewOnClickListener == null) ? (mEventOnLoginButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnLoginButtonClickAndroidViewViewOnClickListener).setValue(event));
                    // read event::findPsw
                    eventFindPswAndroidViewViewOnClickListener = (((mEventFindPswAndroidViewViewOnClickListener == null) ? (mEventFindPswAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventFindPswAndroidViewViewOnClickListener).setValue(event));
                }
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {
            this.button2.setEnabled(eventUserEnableGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.button2.setOnClickListener(eventOnLoginButtonClickAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(eventFindPswAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText, stringValueOfEventUserUserName);
        }
        // Watchers are attached only on a full refresh, because both inverse listeners read mEvent
        // when the text changes and never need replacing.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editText2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editText2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText2, stringValueOfEventUserUserPsw);
        }
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoginFragmentBinding>inflate(inflater, R.layout.login_fragment, root, attachToRoot, bindingComponent);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.login_fragment, null, false), bindingComponent);
    }

    public static LoginFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries the login_fragment layout tag, so only a root inflated
        // from that layout can be bound.
        if (!"layout/login_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null event, so button2 gets no listener rather than one that
     * would dereference null on click.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynenia.bikelease.act.even.LoginEven value;
        public OnClickListenerImpl setValue(com.cynenia.bikelease.act.even.LoginEven value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginButtonClick(arg0); 
        }
    }
    /**
     * Same holder pattern for textView2, forwarding clicks to the event's findPsw.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynenia.bikelease.act.even.LoginEven value;
        public OnClickListenerImpl1 setValue(com.cynenia.bikelease.act.even.LoginEven value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.findPsw(arg0); 
        }
    }
}
