/*
 * Data binding class for the app bar layout. It maps a root CoordinatorLayout, four image buttons
 * and an included title layout, and wires each button's clicks to a method of MainActivityEven.
 * setEven sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2, so the 0x3 mask in
 * executeBindings reacts to either. executeBindings builds or reuses one small listener per
 * button, points it at even and assigns it. The included title binding is invalidated, checked and
 * executed together with this one.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.MainActivityEven;

public class AppBarMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Records that view 0 includes the title layout, whose binding goes into slot 5 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{5}, new int[]{R.layout.title});
        sViewsWithIds = null;
    }


    public final ImageButton fab;
    public final ImageButton fab2;
    public final ImageButton imageButton;
    public final ImageButton imageButton2;
    private MainActivityEven mEven;
    /**
     * These listeners are created on first bind and then reused, only retargeted through setValue.
     */
    private OnClickListenerImpl3 mEvenCallServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mEvenLocationAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mEvenRefreshAndroidViewViewOnClickListener;
    private OnClickListenerImpl mEvenScanAndroidViewViewOnClickListener;
    /**
     * -1 sets every bit; the constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final TitleBinding mboundView0;
    private final CoordinatorLayout mboundView01;


    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps six views: the CoordinatorLayout at 0, the buttons at 1 to 4 and the title binding
        // at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.fab = (ImageButton) bindings[1];
        this.fab.setTag(null);
        this.fab2 = (ImageButton) bindings[2];
        this.fab2.setTag(null);
        this.imageButton = (ImageButton) bindings[3];
        this.imageButton.setTag(null);
        this.imageButton2 = (ImageButton) bindings[4];
        this.imageButton2.setTag(null);
        this.mboundView0 = (TitleBinding) bindings[5];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included title binding too, so both rebind on the next pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 2 is the generated id of the even variable; other ids return false.
            case 2:
                setEven((MainActivityEven) variable);
                return true;
        }
        return false;
    }

    public void setEven(MainActivityEven even) {

        this.mEven = even;
        synchronized (this) {
            // Bit 0x1 marks even as changed; it is set under the same lock executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MainActivityEven getEven() {
        return mEven;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets them again for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener evenScanAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener evenLocationAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener evenRefreshAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener evenCallServiceAndroidViewViewOnClickListener = null;
        com.cynenia.bikelease.act.even.MainActivityEven even = mEven;

        // Either bit, 0x1 from setEven or 0x2 from invalidateAll, rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // When even is null, all four listeners stay null, and the buttons lose their
                // click handlers below.
                if (even != null) {
                    // read even::scan
                    evenScanAndroidViewViewOnClickListener = (((mEvenScanAndroidViewViewOnClickListener == null) ? (mEvenScanAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEvenScanAndroidViewViewOnClickListener).setValue(even));
                    // read even::location
                    evenLocationAndroidViewViewOnClickListener = (((mEvenLocationAndroidViewViewOnClickListener == null) ? (mEvenLocationAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEvenLocationAndroidViewViewOnClickListener).setValue(even));
                    // read even::refresh
                    evenRefreshAndroidViewViewOnClickListener = (((mEvenRefreshAndroidViewViewOnClickListener == null) ? (mEvenRefreshAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mEvenRefreshAndroidViewViewOnClickListener).setValue(even));
                    // read even::callService
                    evenCallServiceAndroidViewViewOnClickListener = (((mEvenCallServiceAndroidViewViewOnClickListener == null) ? (mEvenCallServiceAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mEvenCallServiceAndroidViewViewOnClickListener).setValue(even));
                }
        }
        // fab goes to location, fab2 to refresh, imageButton to scan and imageButton2 to
        // callService.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fab.setOnClickListener(evenLocationAndroidViewViewOnClickListener);
            this.fab2.setOnClickListener(evenRefreshAndroidViewViewOnClickListener);
            this.imageButton.setOnClickListener(evenScanAndroidViewViewOnClickListener);
            this.imageButton2.setOnClickListener(evenCallServiceAndroidViewViewOnClickListener);
        }
        // Runs the included title binding's pending work in the same pass.
        executeBindingsOn(mboundView0);
    }

    /**
     * Overloads without a component use the default one; the forms without a root inflate detached
     * and go through bind, which checks the tag.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.app_bar_main, null, false), bindingComponent);
    }

    public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves inflation and binding lookup for the app_bar_main layout to DataBindingUtil.
     */
    public static AppBarMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AppBarMainBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.app_bar_main, root, attachToRoot, bindingComponent);
    }

    public static AppBarMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppBarMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag generated for app_bar_main; otherwise a RuntimeException
        // names the tag it found.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to even.scan with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MainActivityEven value;

        /**
         * Returns this only when value is non-null, so the caller can assign the result straight
         * to a button, and a null target leaves no listener.
         */
        public OnClickListenerImpl setValue(MainActivityEven value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings only hands out this listener after
            // setValue returned it.
            this.value.scan(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to even.location.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private MainActivityEven value;

        public OnClickListenerImpl1 setValue(MainActivityEven value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.location(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to even.refresh.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private MainActivityEven value;

        public OnClickListenerImpl2 setValue(MainActivityEven value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.refresh(arg0);
        }
    }

    /**
     * Same pattern, forwarding clicks to even.callService.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private MainActivityEven value;

        public OnClickListenerImpl3 setValue(MainActivityEven value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.callService(arg0);
        }
    }
}
