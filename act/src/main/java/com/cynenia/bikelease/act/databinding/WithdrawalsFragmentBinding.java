/*
 * Binds a withdrawals screen to a WithdrawalsEvent: a button takes its click handler and enabled
 * state from the event, a text view shows a formatted limit, and an edit text shows the event's
 * money and writes edits back through setMoney. setEvent and observable changes set bits in
 * mDirtyFlags. executeBindings later reads and clears those bits and refreshes only the views
 * whose bits are set. The full-invalidation bit 16 forces a complete refresh and is the only path
 * that installs the edit text watcher.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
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
import com.cynenia.bikelease.act.even.WithdrawalsEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class WithdrawalsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button button3;
    public final EditText editText4;
    /**
     * Inverse listener for editText4. Each text change copies the current string into mEvent
     * through setMoney, and does nothing while no event is set.
     */
    private InverseBindingListener editText4androidTextAttrChanged;
    /**
     * Cached click listener that is reused across rebinds; only the event it points at is swapped.
     */
    private WithdrawalsFragmentBinding.OnClickListenerImpl mEventOnWithdrawalsClickAndroidViewViewOnClickListener;
    private WithdrawalsEvent mEvent;
    /**
     * Pending-change bits, guarded by synchronized(this): 1 means enable changed, 2 means the
     * event was replaced or fully changed, 4 means limit changed, 8 means event field 6 changed,
     * and 16 means full invalidation.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final TextView textView9;

    public static WithdrawalsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent supplied, inflation goes through DataBindingUtil, which creates the binding
     * for this layout.
     */
    public static WithdrawalsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WithdrawalsFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.withdrawals_fragment, root, attachToRoot, bindingComponent);
    }

    public static WithdrawalsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and binds the detached root, so the caller must add that root to a
     * hierarchy itself.
     */
    public static WithdrawalsFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.withdrawals_fragment, (ViewGroup)null, false), bindingComponent);
    }

    public static WithdrawalsFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawalsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, so a binding is never built
        // over another layout's views.
        if(!"layout/withdrawals_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new WithdrawalsFragmentBinding(bindingComponent, view);
        }
    }

    public WithdrawalsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observables this binding can listen to, matching local ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.editText4androidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(editText4);
                boolean eventJavaLangObjectNull = false;
                WithdrawalsEvent event = mEvent;
                eventJavaLangObjectNull = event != null;
                if(eventJavaLangObjectNull) {
                    event.setMoney(callbackArg_0);
                }

            }
        };
        this.mDirtyFlags = -1L;
        // Collects the five views into an array by index. textView9 is found through sViewsWithIds
        // and the others through their layout tags, which are then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button3 = (Button)bindings[3];
        this.button3.setTag((Object)null);
        this.editText4 = (EditText)bindings[2];
        this.editText4.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.textView9 = (TextView)bindings[4];
        this.setRootTag(root);
        // Leaves bit 16 set, so the first executeBindings refreshes every view and installs the
        // text watcher.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 16 is part of every mask in executeBindings and so
            // this one bit already covers all views.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 3 is the same id that setEvent reports through notifyPropertyChanged.
            case 3:
                this.setEvent((WithdrawalsEvent)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setEvent(WithdrawalsEvent Event) {
        // Registers the event itself at local id 1, so its property notifications reach
        // onChangeEvent.
        this.updateRegistration(1, Event);
        this.mEvent = Event;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public WithdrawalsEvent getEvent() {
        return this.mEvent;
    }

    /**
     * Routes a change by the slot the observable was registered in: 0 is enable, 1 is the event, 2
     * is limit. Returning true tells the base class that a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeEventEnable((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeEvent((WithdrawalsEvent)object, fieldId);
            case 2:
                return this.onChangeEventLimit((ObservableDouble)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEventEnable(ObservableBoolean EventEnable, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeEvent(WithdrawalsEvent Event, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            // Field id 6 sets bit 8, whose only effect is rereading getMoney into editText4.
            case 6:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeEventLimit(ObservableDouble EventLimit, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        double eventLimitGet = 0.0D;
        String eventMoney = null;
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        //按钮可用状态
        boolean eventEnableGet = false;
        ObservableBoolean eventEnable = null;

        double androidDatabindingDynamicUtilSafeUnboxDoubleValueOfEventLimit = 0.0D;
        //提现额度提示 文字
        String mboundView1AndroidStringTxtWithdrawalsLimitEventLimit = null;
        ObservableDouble eventLimit = null;

        View.OnClickListener eventOnWithdrawalsClickAndroidViewViewOnClickListener = null;
        WithdrawalsEvent event = mEvent;
        // Mask 31 covers every bit. Each inner mask is the field's own bit plus 2 and 16; for
        // example, the limit uses 22 = 2 | 4 | 16.
        if((dirtyFlags & 31L) != 0L) {


            // Without an event the listener stays null, so the later setOnClickListener clears any
            // earlier click handler.
            if((dirtyFlags & 18L) != 0L && event != null) {
                if (this.mEventOnWithdrawalsClickAndroidViewViewOnClickListener == null) {
                    this.mEventOnWithdrawalsClickAndroidViewViewOnClickListener = new WithdrawalsFragmentBinding.OnClickListenerImpl();
                }
                eventOnWithdrawalsClickAndroidViewViewOnClickListener = this.mEventOnWithdrawalsClickAndroidViewViewOnClickListener.setValue(event);

            }

            if ((dirtyFlags & 19L) != 0L) {
                if (event != null) {
                    eventEnable = event.enable;
                }
                // Re-registers whatever enable observable the current event holds at slot 0, so
                // replacing the event moves the listener to the new event's field.
                this.updateRegistration(0, eventEnable);
                if (eventEnable != null) {
                    eventEnableGet = eventEnable.get();
                }
            }
            if((dirtyFlags & 22L) != 0L) {
                if (event != null) {
                    eventLimit = event.limit;
                }
                this.updateRegistration(2, eventLimit);
                if (eventLimit != null) {
                    eventLimitGet = eventLimit.get();
                }
                // With no event or no limit the value stays 0.0, so the text is formatted with
                // 0.0.
                mboundView1AndroidStringTxtWithdrawalsLimitEventLimit = this.mboundView1.getResources().getString(R.string.txt_withdrawals_limit, new Object[]{Double.valueOf(eventLimitGet)});
                androidDatabindingDynamicUtilSafeUnboxDoubleValueOfEventLimit = DynamicUtil.safeUnbox(Double.valueOf(eventLimitGet));
            }

            if((dirtyFlags & 26L) != 0L) {
                if(event != null) {
                    eventMoney = event.getMoney();
                }
            }
        }

        if((dirtyFlags & 18L) != 0L) {
           this.button3.setOnClickListener(eventOnWithdrawalsClickAndroidViewViewOnClickListener);
        }

        if((dirtyFlags & 19L) != 0L) {
            // The value defaults to false, so the button stays disabled until an event whose
            // enable is true is bound.
            this.button3.setEnabled(eventEnableGet);
        }

        if((dirtyFlags & 22L) != 0L) {
            //给edittext添加范围
            BindUtils.addRangeTextWatcher(editText4, androidDatabindingDynamicUtilSafeUnboxDoubleValueOfEventLimit);
            BindUtils.setText(this.mboundView1, mboundView1AndroidStringTxtWithdrawalsLimitEventLimit);
        }

        if((dirtyFlags & 26L) != 0L) {
            BindUtils.setText(this.editText4, eventMoney);
        }

        // Only full invalidation reaches this line. setEvent alone keeps the existing watcher,
        // which reads mEvent at change time.
        if((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editText4androidTextAttrChanged);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView9, 4);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private WithdrawalsEvent value;

        public OnClickListenerImpl() {
        }

        public WithdrawalsFragmentBinding.OnClickListenerImpl setValue(WithdrawalsEvent value) {
            this.value = value;
            // Returning null for a null event means the caller sets no click handler at all.
            return value == null?null:this;
        }

        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the event's onWithdrawalsClick.
            this.value.onWithdrawalsClick(arg0);
        }
    }
}
