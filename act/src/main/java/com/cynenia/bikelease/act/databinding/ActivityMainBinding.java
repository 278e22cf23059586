/*
 * Holds the views of the main layout: the drawer root, the included app bar's own binding and the
 * navigation view. It pushes the single even variable into the included app bar binding. Changes
 * are tracked as dirty bits under a lock; executeBindings takes a copy of the bits, clears them,
 * and passes even on only when it changed or everything was invalidated. The included binding is
 * also invalidated, checked and executed together with this one. The static inflate and bind
 * methods create instances, after checking the layout tag on the root.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.MainActivityEven;

/**
 * Binding for activity_main: the drawer holds the included app_bar_main, which gets the even
 * variable, and the navigation view.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Three binding slots: 0 is the drawer root, 1 is the included app bar, 2 is the navigation
     * view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The include tagged app_bar_main inside view 0 lands at bindings index 1.
        sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        // The navigation view has an id but no expressions, so it only fills slot 2 and its field.
        sViewsWithIds.put(R.id.nav_view, 2);
    }


    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    private MainActivityEven mEven;
    /**
     * Bit 0x1 marks a change in appBarMain, 0x2 that even changed and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;


    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // One watched object: the included appBarMain, at local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        // Registers appBarMain as a child binding, so that its changes arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.appBarMain);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The root's tag is cleared once the mapping has read it.
        this.drawerLayout.setTag(null);
        this.navView = (NavigationView) bindings[2];

        setRootTag(root);
        // Sets 0x4 so that the first executeBindings passes even to the app bar, even if setEven
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // A full invalidation also covers the included binding, so that it rebinds everything as
        // well.
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding has dirty bits or the included app bar still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 is even. Any other id is refused with false.
            case 2:
                setEven((MainActivityEven) variable);
                return true;
        }
        return false;
    }

    public void setEven(MainActivityEven even) {

        this.mEven = even;
        synchronized (this) {
            // The 0x2 bit makes the next executeBindings pass even on to the app bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public MainActivityEven getEven() {
        return mEven;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppBarMain((AppBarMainBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole child changed. Only this sets 0x1, and no other field id is
     * handled.
     */
    private boolean onChangeAppBarMain(AppBarMainBinding AppBarMain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a copy and clears the bits under the lock. Changes made while binding set new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynenia.bikelease.act.even.MainActivityEven even = mEven;

        // 0x6 covers "even changed" (0x2) and "full invalidation" (0x4). For example, flags of 0x1
        // alone skip setEven, but the child still executes below.
        if ((dirtyFlags & 0x6L) != 0) {

            // The included app bar binds the same even.
            this.appBarMain.setEven(even);
        }
        // Runs on every pass, so the included binding applies its own pending changes right after
        // this one.
        executeBindingsOn(appBarMain);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as the activity_main layout is accepted; any other view throws,
        // naming the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
