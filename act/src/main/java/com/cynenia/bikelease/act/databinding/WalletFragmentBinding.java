/*
 * Binds the wallet_fragment layout to a WalletEvent. It shows the event's observable balance as
 * text and routes two buttons' clicks to the event's goPay and withdrawals methods. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates just the views whose bits are set.
 * Instances come from the static inflate or bind methods, which require the root view to carry the
 * layout's expected tag.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableDouble;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.WalletEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class WalletFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go here; textView13 is mapped to slot 4 by
     * its id, so it gets a field but its tag is never cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView13, 4);
    }
    // views
    public final Button button4;
    private final RelativeLayout mboundView0;
    public final TextView textView10;
    public final Button textView13;
    public final Button textView14;
    // variables
    private WalletEvent mWalletEvent;
    /**
     * These listener instances are reused: executeBindings re-points them at the current event
     * rather than allocating new ones on every rebind.
     */
    private OnClickListenerImpl mWalletEventWithdrawalsAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mWalletEventGoPayAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public WalletFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local slots: slot 0 for the event itself and slot 1 for
        // its balance.
        super(bindingComponent, root, 2);
        // Five slots, indexed by the layout: root 0, balance text 1, withdrawals button 2, pay
        // button 3, textView13 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button4 = (Button) bindings[3];
        // Views found through their binding tag have that tag cleared once mapped.
        this.button4.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10 = (TextView) bindings[1];
        this.textView10.setTag(null);
        this.textView13 = (Button) bindings[4];
        this.textView14 = (Button) bindings[2];
        this.textView14.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even if no event is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because the full-refresh bit passes every mask in
            // executeBindings and so covers any partial bits.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            // Only variable id 20 is accepted; any other id returns false, telling the caller the
            // variable does not belong to this layout.
            case 20 :
                setWalletEvent((WalletEvent) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWalletEvent(WalletEvent WalletEvent) {
        // Registers the new event as observed slot 0, so its property notifications reach
        // onFieldChange; the registration on the previous event is dropped.
        updateRegistration(0, WalletEvent);
        this.mWalletEvent = WalletEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public WalletEvent getWalletEvent() {
        return mWalletEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the event and slot 1 its balance, matching the updateRegistration calls; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletEvent((WalletEvent) object, fieldId);
            case 1 :
                return onChangeWalletEventBalance((ObservableDouble) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletEvent(WalletEvent WalletEvent, int fieldId) {
        switch (fieldId) {
            // Only property id 0, the all-properties change, marks the event dirty; notifications
            // for specific properties return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWalletEventBalance(ObservableDouble WalletEventBalance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            OnClickListenerImpl walletEventWithdrawalsAndroidViewViewOnClickListener = null;
            double walletEventBalanceGet = 0.0;
            OnClickListenerImpl1 walletEventGoPayAndroidViewViewOnClickListener = null;
            java.lang.String stringValueOfWalletEventBalance = null;
            WalletEvent walletEvent = mWalletEvent;
            ObservableDouble walletEventBalance = null;

        // 0x7 covers all three bits, so any change recomputes the balance text.
        if ((dirtyFlags & 0x7) != 0) {

                // Listeners depend only on the event itself, so a balance-only change (0x2) skips
                // them. With a null event, both listener locals stay null.
                if ((dirtyFlags & 0x5) != 0) {

                        if (walletEvent != null) {
                            if (mWalletEventWithdrawalsAndroidViewViewOnClickListener == null) {
                                mWalletEventWithdrawalsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                            }
                            walletEventWithdrawalsAndroidViewViewOnClickListener = mWalletEventWithdrawalsAndroidViewViewOnClickListener.setValue(walletEvent);
                            if (mWalletEventGoPayAndroidViewViewOnClickListener == null) {
                                mWalletEventGoPayAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                            }
                            walletEventGoPayAndroidViewViewOnClickListener = mWalletEventGoPayAndroidViewViewOnClickListener.setValue(walletEvent);
                        }
                }

                if (walletEvent != null) {
                    // read walletEvent.balance
                    walletEventBalance = walletEvent.balance;
                }
                // Re-registered on every pass, so observation follows whatever balance object the
                // current event holds; a null event or balance clears the slot.
                updateRegistration(1, walletEventBalance);


                // Example: a balance holding 12.5 gives the text "12.5"; a missing event or
                // balance leaves 0.0, shown as "0.0".
                if (walletEventBalance != null) {
                    // read walletEvent.balance.get()
                    walletEventBalanceGet = walletEventBalance.get();
                }

                // read String.valueOf(walletEvent.balance.get())
                stringValueOfWalletEventBalance = java.lang.String.valueOf(walletEventBalanceGet);
        }
        // Listeners are applied only when the event or full-refresh bit is set, so on a
        // balance-only pass the null locals are not applied and the existing listeners stay.
        if ((dirtyFlags & 0x5) != 0) {

            this.button4.setOnClickListener(walletEventGoPayAndroidViewViewOnClickListener);
            this.textView14.setOnClickListener(walletEventWithdrawalsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7) != 0) {

            BindUtils.setText(this.textView10, stringValueOfWalletEventBalance);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event that clicks are forwarded to; executeBindings attaches this listener only when
         * setValue returned it, which requires a non-null event.
         */
        private WalletEvent value;
        public OnClickListenerImpl setValue(WalletEvent value) {
            this.value = value;
            // Returning null for a null event makes executeBindings set a null listener on the
            // button instead of one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the event's withdrawals handler; executeBindings attaches
            // this listener to textView14.
            this.value.withdrawals(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private WalletEvent value;
        public OnClickListenerImpl1 setValue(WalletEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to goPay; executeBindings attaches this listener to button4.
            this.value.goPay(arg0);
        }
    }
    public static WalletFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WalletFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping wallet_fragment to this binding class.
        return (WalletFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wallet_fragment, root, attachToRoot, bindingComponent);
    }
    public static WalletFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WalletFragmentBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the root directly.
        return bind(inflater.inflate(R.layout.wallet_fragment, null, false), bindingComponent);
    }
    public static WalletFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WalletFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag; any other view, including an untagged one, throws
        // before any field is mapped.
        if (!"layout/wallet_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WalletFragmentBinding(bindingComponent, view);
    }
}
