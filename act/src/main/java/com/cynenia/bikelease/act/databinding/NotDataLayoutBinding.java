/*
 * Binds the not_data_layout views (a LinearLayout holding an ImageView and a TextView) to a
 * VMRecycleView. The icon and msg ints go through BindUtils into the image and the text, and
 * hasData shows or hides the LinearLayout. setVm registers the view model as observed field 0, and
 * executeBindings registers icon, msg and hasData as fields 1 to 3. Their change callbacks OR bits
 * into mDirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits
 * under the object lock and refreshes only the views whose mask matches.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;

public class NotDataLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.ImageView imageView2;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView textView5;
    /**
     * Read only inside executeBindings, so a new value reaches the views only after a rebind pass.
     */
    private com.cynenia.bikelease.act.viewModel.VMRecycleView mVm;
    private android.view.View mView;

    public NotDataLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves four observed-field slots, the local ids 0 to 3 that updateRegistration and
        // onFieldChange use for vm, icon, msg and hasData.
        super(bindingComponent, root, 4);
        // Three views are mapped: index 0 is the LinearLayout, 1 the image and 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView2 = (android.widget.ImageView) bindings[1];
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[2];
        this.textView5.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every view even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x23, 0x25, 0x29), so a full
            // invalidation refreshes the image, the text and the visibility together.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 19 and 18 are accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (19 == variableId) {
            setVm((com.cynenia.bikelease.act.viewModel.VMRecycleView) variable);
        }
        else if (18 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(com.cynenia.bikelease.act.viewModel.VMRecycleView Vm) {
        // Moves the field-0 listener from the old view model to the new one, or drops it for null,
        // so later onChangeVm calls refer to this instance.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is in every executeBindings mask, so a new view model re-reads icon, msg and
            // hasData and re-registers their listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public com.cynenia.bikelease.act.viewModel.VMRecycleView getVm() {
        return mVm;
    }
    public void setView(android.view.View View) {
        // Only stores the reference; unlike setVm it sets no dirty bit and requests no rebind.
        this.mView = View;
    }
    public android.view.View getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration; a true result means a dirty bit
        // was set.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.cynenia.bikelease.act.viewModel.VMRecycleView) object, fieldId);
            case 1 :
                return onChangeVmIcon((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmMsg((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmHasData((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.cynenia.bikelease.act.viewModel.VMRecycleView Vm, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false.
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
    private boolean onChangeVmIcon(android.databinding.ObservableInt VmIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 is in mask 0x23 alone, so an icon change refreshes only the image.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmMsg(android.databinding.ObservableInt VmMsg, int fieldId) {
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
    private boolean onChangeVmHasData(android.databinding.ObservableBoolean VmHasData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: hasData flips to true, so mDirtyFlags becomes 0x8; in
                        // executeBindings 0x8 misses 0x23 and 0x25 but hits 0x29, so only the
                        // LinearLayout visibility is set, to VISIBLE.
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
        // Takes and clears the bits in one locked step, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynenia.bikelease.act.viewModel.VMRecycleView vm = mVm;
        int vmIconGet = 0;
        int vmMsgGet = 0;
        android.databinding.ObservableInt vmIcon = null;
        boolean vmHasDataGet = false;
        int vmHasDataVmVISIBLEVmGONE = 0;
        android.databinding.ObservableInt vmMsg = null;
        android.databinding.ObservableBoolean vmHasData = null;

        // 0x2f covers every bit the setters and observables set; with none of them nothing is
        // read.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (vm != null) {
                        // read vm.icon
                        vmIcon = vm.icon;
                    }
                    // Registers vmIcon as local field 1, or drops the old listener when it is
                    // null, so later icon changes reach onChangeVmIcon.
                    updateRegistration(1, vmIcon);


                    // With no view model or no icon, vmIconGet stays 0, and that 0 is still handed
                    // to BindUtils.setSrc.
                    if (vmIcon != null) {
                        // read vm.icon.get()
                        vmIconGet = vmIcon.get();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (vm != null) {
                        // read vm.msg
                        vmMsg = vm.msg;
                    }
                    // Same pattern as the icon: local field 2, and a missing msg leaves 0 for
                    // BindUtils.setText.
                    updateRegistration(2, vmMsg);


                    if (vmMsg != null) {
                        // read vm.msg.get()
                        vmMsgGet = vmMsg.get();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.hasData
                        vmHasData = vm.hasData;
                    }
                    updateRegistration(3, vmHasData);


                    if (vmHasData != null) {
                        // read vm.hasData.get()
                        vmHasDataGet = vmHasData.get();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(vmHasDataGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.hasData.get() ? View.VISIBLE : View.GONE
                    vmHasDataVmVISIBLEVmGONE = ((vmHasDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written under the same mask that guarded its read, so a value whose bits
        // are clear is not pushed again.
        if ((dirtyFlags & 0x23L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setSrc(this.imageView2, vmIconGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView0.setVisibility(vmHasDataVmVISIBLEVmGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.cynenia.bikelease.act.util.BindUtils.setText(this.textView5, vmMsgGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static NotDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NotDataLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.not_data_layout and creates the binding, attaching to
        // root only if attachToRoot is true.
        return DataBindingUtil.<NotDataLayoutBinding>inflate(inflater, R.layout.not_data_layout, root, attachToRoot, bindingComponent);
    }
    public static NotDataLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NotDataLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly.
        return bind(inflater.inflate(R.layout.not_data_layout, null, false), bindingComponent);
    }
    public static NotDataLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NotDataLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/not_data_layout_0"; any other tag, including null,
        // throws RuntimeException before a binding is built.
        if (!"layout/not_data_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotDataLayoutBinding(bindingComponent, view);
    }
}
