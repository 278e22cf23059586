/*
 * Binds the pay_fragment layout to a PayEven: its click handler, text watcher and item-click
 * listener go onto the button, the EditText and the RecyclerView, and the money string of its
 * VMPay pay object is shown in the EditText. Edits flow back through an inverse listener that
 * writes the EditText text into event.pay via setMoney. setEvent sets bit 0x2 and requests a
 * rebind, and executeBindings then reads event.pay and registers it as observed field 0.
 * onChangeEventPay turns that object's notifications into further dirty bits. Four radio labels,
 * the item decoration and the inverse listener are applied only on a full invalidation.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.PayEven;
import com.cynenia.bikelease.act.viewModel.VMPay;

public class PayFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression, at indices 8 and 9 after the eight bound views
     * at 0 to 7; the constructor never clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 8);
        sViewsWithIds.put(R.id.textView8, 9);
    }
    public final Button button;
    public final EditText editText3;
    public final RadioButton radioButton;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioButton radioButton4;
    public final RadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final android.widget.TextView textView8;
    private final LinearLayout mboundView0;
    /**
     * Everything the views show is read from this inside executeBindings.
     */
    private PayEven mEvent;
    /**
     * A single click adapter, created on the first pass with a non-null event and re-pointed at
     * each later event.
     */
    private OnClickListenerImpl mEventOnPayButtonClickListener;
    /**
     * Called on EditText text changes once executeBindings installs it through setTextWatcher;
     * copies the text into event.pay, and drops it when event or pay is null.
     */
    private InverseBindingListener editText3TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.pay.money
            //         is event.pay.setMoney((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            // event.pay
            VMPay eventPay = null;
            // event
            PayEven event = mEvent;
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event != null ? event.pay : null
            VMPay eventPayJavaLangObjectNullEventPayNull = null;
            // event.pay != null
            boolean eventPayJavaLangObjectNull = false;



            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {


                eventPayJavaLangObjectNullEventPayNull = event.pay;

                eventPayJavaLangObjectNull = (eventPayJavaLangObjectNullEventPayNull) != (null);
                if (eventPayJavaLangObjectNull) {

                    eventPay = eventPayJavaLangObjectNullEventPayNull;
                    // If the pay object then reports a change, executeBindings writes money back
                    // into this same EditText through BindUtils.setText.
                    eventPay.setMoney(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public PayFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot: local id 0, used for event.pay.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[7];
        this.button.setTag(null);
        this.editText3 = (EditText) bindings[1];
        this.editText3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton = (RadioButton) bindings[2];
        this.radioButton.setTag(null);
        this.radioButton2 = (RadioButton) bindings[3];
        this.radioButton2.setTag(null);
        this.radioButton3 = (RadioButton) bindings[4];
        this.radioButton3.setTag(null);
        this.radioButton4 = (RadioButton) bindings[5];
        this.radioButton4.setTag(null);
        this.radioGroup = (RadioGroup) bindings[8];
        this.recyclerView = (RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Only bit 0x8 installs the inverse text listener, the radio labels and the item
        // decoration, so this call is what applies them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xa and 0xf, so a full invalidation also rebinds the listeners
            // and the money text.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setEvent((PayEven) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(PayEven Event) {
        // No listener is placed on the event itself; only its pay object is observed, and that
        // registration happens in executeBindings.
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x2 falls in 0xa and 0xf, so the next pass re-reads pay, money and all three
            // listeners from the new event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public PayEven getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (event.pay) is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEventPay((VMPay) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventPay(VMPay EventPay, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and field id 6 sets 0x4; both lie only in mask 0xf, so they
            // refresh the money text but not the listeners; any other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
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
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes made during this pass schedule
            // a new one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventPayMoney = null;
        com.cynenia.bikelease.act.even.PayEven event = mEvent;
        com.cynenia.bikelease.act.util.RVOnItemTouchListener.OnItemClickListener eventOnItemClickListener = null;
        com.cynenia.bikelease.act.viewModel.VMPay eventPay = null;
        android.text.TextWatcher eventTextWatcher = null;
        OnClickListenerImpl eventOnPayButtonClickListener = null;



        if ((dirtyFlags & 0xfL) != 0) {

                    if (event != null) {
                        // read event.pay
                        eventPay = event.pay;
                    }
                    // Moves the field-0 listener onto the current pay object, or drops it when
                    // event or pay is null, so later pay changes reach onChangeEventPay.
                    updateRegistration(0, eventPay);

                    if (eventPay != null) {
                        // read event.pay.money
                        eventPayMoney = eventPay.getMoney();
                    }

            // Listeners are re-read only when the event was set or everything was invalidated;
            // with a null event they stay null.
            if ((dirtyFlags & 0xaL) != 0 && event != null) {
                    // read event.onItemClickListener
                    eventOnItemClickListener = event.onItemClickListener;
                    // read event.textWatcher
                    eventTextWatcher = event.textWatcher;
                    // read event.onPayButtonClick
                    if (mEventOnPayButtonClickListener == null) {
                        mEventOnPayButtonClickListener = new OnClickListenerImpl();
                    }
                    // event is non-null here, so setValue returns the adapter itself.
                    eventOnPayButtonClickListener = mEventOnPayButtonClickListener.setValue(event);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: setEvent(null) sets 0x2; 0x2 & 0xa is nonzero but the read block is
            // skipped, so the button gets a null click listener and BindUtils receives a null
            // watcher and a null item-click listener.
            this.button.setOnClickListener(eventOnPayButtonClickListener);
            com.cynenia.bikelease.act.util.BindUtils.addTextWatcher(this.editText3, eventTextWatcher);
            com.cynenia.bikelease.act.util.BindUtils.addOnItemClick(this.recyclerView, eventOnItemClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // money is null when event or pay is null, and that null is still passed to
            // BindUtils.setText.
            com.cynenia.bikelease.act.util.BindUtils.setText(this.editText3, eventPayMoney);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Each radio label formats R.string.txt_radio with its own integer argument: 200, 300,
            // 500 and 1000.
            com.cynenia.bikelease.act.util.BindUtils.setText(this.radioButton, this.radioButton.getResources().getString(R.string.txt_radio, 200));
            com.cynenia.bikelease.act.util.BindUtils.setText(this.radioButton2, this.radioButton2.getResources().getString(R.string.txt_radio, 300));
            com.cynenia.bikelease.act.util.BindUtils.setText(this.radioButton3, this.radioButton3.getResources().getString(R.string.txt_radio, 500));
            com.cynenia.bikelease.act.util.BindUtils.setText(this.radioButton4, this.radioButton4.getResources().getString(R.string.txt_radio, 1000));
            // safeUnbox yields the int 5 for BindUtils.addItemDecoration.
            com.cynenia.bikelease.act.util.BindUtils.addItemDecoration(this.recyclerView, android.databinding.DynamicUtil.safeUnbox(5));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs only the inverse listener editText3TextAttrChanged; the before, on and
            // after text callbacks are all null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editText3TextAttrChanged);
        }
    }

    public static PayFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PayFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PayFragmentBinding>inflate(inflater, R.layout.pay_fragment, root, attachToRoot, bindingComponent);
    }
    public static PayFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PayFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pay_fragment, null, false), bindingComponent);
    }
    public static PayFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PayFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/pay_fragment_0"; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/pay_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayFragmentBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PayEven value;
        /**
         * Re-points the adapter at a new event and returns null for a null value, so the result
         * can go straight to setOnClickListener to clear the click handler.
         */
        public OnClickListenerImpl setValue(PayEven value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onPayButtonClick on the last event given to setValue.
            this.value.onPayButtonClick(arg0); 
        }
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
