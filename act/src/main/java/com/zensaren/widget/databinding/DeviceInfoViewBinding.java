/*
 * Binds a device-info panel to a DeviceInfoEvent: it shows the station name and a formatted cost,
 * and gives one button a label and click handler that switch on the rent state. setEvent, or a
 * change in one of the four observables under event.deviceInfo, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings takes a copy of those bits and clears them under the lock. It
 * then reads only the values whose bits are set and writes only the views they feed. During that
 * pass it registers the current observables again, so their later changes come back through
 * onFieldChange. The static inflate and bind methods create instances, and bind first checks the
 * root view's tag.
 */
package com.zensaren.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;
import com.zensaren.widget.event.DeviceInfoEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class DeviceInfoViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 4 to 8 of the bindings
     * array, so the constructor can fetch them. Slots 0 to 3 hold the views that are bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.textView17, 6);
        sViewsWithIds.put(R.id.textView19, 7);
        sViewsWithIds.put(R.id.imageView13, 8);
    }
    public final android.widget.Button btnRent2;
    public final android.widget.ImageView imageView;
    public final android.widget.ImageView imageView13;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView textView10;
    public final android.widget.TextView textView17;
    public final android.widget.TextView textView19;
    public final android.widget.TextView tvStation;
    public final android.widget.TextView tvZfxq;
    private DeviceInfoEvent mEvent;
    private OnClickListenerImpl mEventPreRentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEventReturnBikeAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public DeviceInfoViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots, which matches localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnRent2 = (android.widget.Button) bindings[3];
        // Clears the binding tag on each bound view once mapBindings has located it.
        this.btnRent2.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView13 = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[5];
        this.textView17 = (android.widget.TextView) bindings[6];
        this.textView19 = (android.widget.TextView) bindings[7];
        this.tvStation = (android.widget.TextView) bindings[2];
        this.tvStation.setTag(null);
        this.tvZfxq = (android.widget.TextView) bindings[1];
        this.tvZfxq.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask tested in executeBindings (0x3f,
                // 0x31, 0x32, 0x36, 0x38) contains it, so the next pass rewrites every bound view.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // 3 is the id of the event variable, the same id that setEvent passes to
                // notifyPropertyChanged.
                case 3 :
                    setEvent((DeviceInfoEvent) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * The event itself is never passed to updateRegistration, so only a call to this setter raises
     * 0x10. Bit 0x10 is in every mask, so a new event refreshes all bound views, and with a null
     * event each value falls back to null, false or 0.0.
     */
    public void setEvent(DeviceInfoEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public DeviceInfoEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is sname, 1
        // is isRent, 2 is deposit and 3 is cost. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEventDeviceInfoSname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEventDeviceInfoIsRent((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEventDeviceInfoDeposit((android.databinding.ObservableDouble) object, fieldId);
            case 3 :
                return onChangeEventDeviceInfoCost((android.databinding.ObservableDouble) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventDeviceInfoSname(android.databinding.ObservableField<java.lang.String> EventDeviceInfoSname, int fieldId) {
        // Only fieldId 0 marks the value dirty. Other ids return false and trigger no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventDeviceInfoIsRent(android.databinding.ObservableBoolean EventDeviceInfoIsRent, int fieldId) {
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
    private boolean onChangeEventDeviceInfoDeposit(android.databinding.ObservableDouble EventDeviceInfoDeposit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventDeviceInfoCost(android.databinding.ObservableDouble EventDeviceInfoCost, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetBtnRent2AndroidStringTxtConfirmReturnBtnRent2AndroidStringTxtConfirmYjEventDeviceInfoDepositFromResources = null;
        android.databinding.ObservableField<java.lang.String> eventDeviceInfoSname = null;
        android.databinding.ObservableBoolean eventDeviceInfoIsRent = null;
        double javaLangDoubleOfEventDeviceInfoDepositJavaLangObjectNull = 0.0;
        android.view.View.OnClickListener eventReturnBikeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener eventEventPreRentAndroidViewViewOnClickListener = null;
        java.lang.String btnRent2AndroidStringTxtConfirmYjEventDeviceInfoDeposit = null;
        java.lang.String quEventDeviceInfoSname = null;
        boolean eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent = false;
        double javaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull = 0.0;
        java.lang.String tvZfxqAndroidStringTxtPayTvZfxqAndroidStringTxtPayJavaLangObjectJavaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull = null;
        com.zensaren.widget.event.DeviceInfoEvent Event = mEvent;
        com.zensaren.widget.model.VMDeviceInfo eventDeviceInfo = null;
        android.databinding.ObservableDouble eventDeviceInfoCostEventDeviceInfo = null;
        android.databinding.ObservableDouble eventDeviceInfoDepositEventDeviceInfo = null;

        // 0x3f covers bits 0 to 5, the ones raised from outside. Bits 6 to 9 are derived, and they
        // are only ever set in the local copy during this pass.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (Event != null) {
                    // read event.deviceInfo
                    eventDeviceInfo = Event.deviceInfo;
                }

            if ((dirtyFlags & 0x31L) != 0) {

                if (eventDeviceInfo != null) {
                    // read event.deviceInfo.sname
                    eventDeviceInfoSname = eventDeviceInfo.sname;
                }
                // Points slot 0 at whatever sname observable is current, so that its later changes
                // return as bit 0x1.
                updateRegistration(0, eventDeviceInfoSname);

                if (eventDeviceInfoSname != null) {
                    // read event.deviceInfo.sname.get()
                    quEventDeviceInfoSname = eventDeviceInfoSname.get();
                }
            }
            // Mask 0x36 includes the deposit bit 0x4, because the button label uses the deposit
            // while the device is not rented.
            if ((dirtyFlags & 0x36L) != 0) {

                if (eventDeviceInfo != null) {
                    // read event.deviceInfo.isRent
                    eventDeviceInfoIsRent = eventDeviceInfo.isRent;
                }
                updateRegistration(1, eventDeviceInfoIsRent);

                if (eventDeviceInfoIsRent != null) {
                    // read event.deviceInfo.isRent.get()
                    eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent = eventDeviceInfoIsRent.get();
                }
            // Turns the rent state into a listener bit: rented sets 0x80 (returnBike), and not
            // rented sets 0x40 (preRent). A null isRent counts as not rented.
            if((dirtyFlags & 0x32L) != 0) {
                if(eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Rented sets 0x200, which gives the fixed return label. Not rented sets 0x100, which
            // makes the pass read the deposit. For example, a deposit change while not rented
            // raises 0x4, matches 0x36, sets 0x100, and the deposit label is built again.
            if((dirtyFlags & 0x36L) != 0) {
                if(eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
            // A missing cost observable leaves the amount at 0.0, so txt_pay is formatted with
            // 0.0.
            if ((dirtyFlags & 0x38L) != 0) {

                if (eventDeviceInfo != null) {
                    // read event.deviceInfo.cost
                    eventDeviceInfoCostEventDeviceInfo = eventDeviceInfo.cost;
                }
                updateRegistration(3, eventDeviceInfoCostEventDeviceInfo);

                if (eventDeviceInfoCostEventDeviceInfo != null) {
                    // read event.deviceInfo.cost.get()
                    javaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull = eventDeviceInfoCostEventDeviceInfo.get();
                }

                tvZfxqAndroidStringTxtPayTvZfxqAndroidStringTxtPayJavaLangObjectJavaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull = tvZfxq.getResources().getString(R.string.txt_pay, javaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull);
            }
        }
        // Only one of 0x40 and 0x80 is set in a pass, so only one listener is prepared and the
        // other stays null.
        if ((dirtyFlags & 0x40L) != 0) {

                // The listener object is cached in a field and reused. setValue returns null when
                // the event is null.
                if (Event != null) {
                    // read event::preRent
                    eventEventPreRentAndroidViewViewOnClickListener = (((mEventPreRentAndroidViewViewOnClickListener == null) ? (mEventPreRentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventPreRentAndroidViewViewOnClickListener).setValue(Event));
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (Event != null) {
                    // read event::returnBike
                    eventReturnBikeAndroidViewViewOnClickListener = (((mEventReturnBikeAndroidViewViewOnClickListener == null) ? (mEventReturnBikeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventReturnBikeAndroidViewViewOnClickListener).setValue(Event));
                }
        }
        // The deposit is read only when the device is not rented. While it is rented, slot 2 is
        // not registered again and keeps what it last held.
        if ((dirtyFlags & 0x100L) != 0) {
                    if (eventDeviceInfo != null) {
                        // read event.deviceInfo.deposit
                        eventDeviceInfoDepositEventDeviceInfo = eventDeviceInfo.deposit;
                    }
                    updateRegistration(2, eventDeviceInfoDepositEventDeviceInfo);

                    if (eventDeviceInfoDepositEventDeviceInfo != null) {
                        // read event.deviceInfo.deposit.get()
                        javaLangDoubleOfEventDeviceInfoDepositJavaLangObjectNull = eventDeviceInfoDepositEventDeviceInfo.get();
                    }

                    // A null deposit formats as 0.0 in txt_confirm_yj.
                    btnRent2AndroidStringTxtConfirmYjEventDeviceInfoDeposit = btnRent2.getResources().getString(R.string.txt_confirm_yj, javaLangDoubleOfEventDeviceInfoDepositJavaLangObjectNull);
        }
                // Picks returnBike when rented and preRent otherwise. The result is stored in the
                // returnBike variable that the next write uses.
                if ((dirtyFlags & 0x32L) != 0) {

                        // read event.deviceInfo.isRent.get() ? event::returnBike : event::preRent
                        eventReturnBikeAndroidViewViewOnClickListener = ((eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent) ? (eventReturnBikeAndroidViewViewOnClickListener) : (eventEventPreRentAndroidViewViewOnClickListener));
                }
                if ((dirtyFlags & 0x36L) != 0) {

                        // read event.deviceInfo.isRent.get() ? @string/txt_confirm_return : @string/txt_confirm_yj
                        javaLangStringGetBtnRent2AndroidStringTxtConfirmReturnBtnRent2AndroidStringTxtConfirmYjEventDeviceInfoDepositFromResources = ((eventDeviceInfoIsRentJavaLangObjectFalseEventDeviceInfoIsRent) ? (btnRent2.getResources().getString(R.string.txt_confirm_return)) : (btnRent2AndroidStringTxtConfirmYjEventDeviceInfoDeposit));
                }
        if ((dirtyFlags & 0x32L) != 0) {

            // With a null event the chosen listener is null, so the button gets no handler.
            this.btnRent2.setOnClickListener(eventReturnBikeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            BindUtils.setText(this.btnRent2, javaLangStringGetBtnRent2AndroidStringTxtConfirmReturnBtnRent2AndroidStringTxtConfirmYjEventDeviceInfoDepositFromResources);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindUtils.setText(tvStation,quEventDeviceInfoSname);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            BindUtils.setText(tvZfxq,tvZfxqAndroidStringTxtPayTvZfxqAndroidStringTxtPayJavaLangObjectJavaLangDoubleOfEventDeviceInfoCostJavaLangObjectNull);
        }
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static DeviceInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards clicks to returnBike on the stored event. setValue returns null for a null event,
     * so a null listener is set instead of one whose onClick would hit a null value.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private DeviceInfoEvent value;

        public OnClickListenerImpl1 setValue(DeviceInfoEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.returnBike(arg0);

        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but it forwards clicks to preRent.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DeviceInfoEvent value;

        public OnClickListenerImpl setValue(DeviceInfoEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.preRent(arg0);

        }
    }
    public static DeviceInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DeviceInfoViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.device_info_view, root, attachToRoot, bindingComponent);
    }
    public static DeviceInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DeviceInfoViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.device_info_view, null, false), bindingComponent);
    }
    public static DeviceInfoViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DeviceInfoViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag. Any other view, including one inflated from a
        // different layout, raises a RuntimeException.
        if (!"layout/device_info_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DeviceInfoViewBinding(bindingComponent, view);
    }
/* flag mapping
        flag 0 (0x1L): event.deviceInfo.sname
        flag 1 (0x2L): event.deviceInfo.isRent
        flag 2 (0x4L): event.deviceInfo.deposit
        flag 3 (0x8L): event.deviceInfo.cost
        flag 4 (0x10L): event
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): event::preRent
        flag 7 (0x80L): event::returnBike
        flag 8 (0x100L): event.deviceInfo.isRent.get() is false, @string/txt_confirm_yj
        flag 9 (0x200L): event.deviceInfo.isRent.get() is true, @string/txt_confirm_return
    flag mapping end*/
}
