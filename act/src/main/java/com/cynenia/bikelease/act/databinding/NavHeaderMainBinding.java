/*
 * Binds the navigation header layout to a VMUser: it shows the user name in one text view, and a
 * click on the root layout calls the user's login. setUser registers the user as observable slot
 * 1, and executeBindings registers its enable flag as slot 0. Changes to either set bits in
 * mDirtyFlags through onFieldChange. executeBindings copies and clears those bits under the lock
 * and refreshes only the views whose bits are set.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.act.R;

public class NavHeaderMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imageView and textView have ids but no expressions, so they take slots 2 and 3, after the
     * bound root and text view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    // views
    public final ImageView imageView;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final TextView textView;
    // variables
    private com.cynenia.bikelease.act.viewModel.VMUser mUser;
    private OnClickListenerImpl mUserLoginAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 user.enable changed, 0x2 user set or changed as a whole, 0x4 user property 15, 0x8
     * full refresh. The constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long mDirtyFlags = -1;

    public NavHeaderMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies every mask tested in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 14 is handled. Other ids return false and change nothing.
            case 14:
                setUser((com.cynenia.bikelease.act.viewModel.VMUser) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(com.cynenia.bikelease.act.viewModel.VMUser User) {
        // The user is registered in slot 1 at once, so its property changes mark this binding
        // dirty even before the next rebind.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public com.cynenia.bikelease.act.viewModel.VMUser getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserEnable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeUser((com.cynenia.bikelease.act.viewModel.VMUser) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserEnable(ObservableBoolean userEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(com.cynenia.bikelease.act.viewModel.VMUser User, int fieldId) {
        // Field id 0 sets 0x2, which both masks contain. Id 15 sets 0x4: 0x4 & 0xe is nonzero but
        // 0x4 & 0xb is zero, so only the name is refreshed and the click handling stays.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userEnableGet = false;
        android.databinding.ObservableBoolean userEnable = null;
        java.lang.String userUserName = null;
        com.cynenia.bikelease.act.viewModel.VMUser user = mUser;
        android.view.View.OnClickListener userLoginAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xb covers 0x1, 0x2 and 0x8, so an enable change also rebuilds the listener
            // along with the flag.
            if ((dirtyFlags & 0xbL) != 0) {

                if (user != null) {
                    // read user.enable
                    userEnable = user.enable;
                    // read user::login
                    userLoginAndroidViewViewOnClickListener = (((mUserLoginAndroidViewViewOnClickListener == null) ? (mUserLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserLoginAndroidViewViewOnClickListener).setValue(user));
                }
                // Slot 0 follows the current user's enable flag. A null user or flag leaves
                // userEnableGet false.
                updateRegistration(0, userEnable);

                if (userEnable != null) {
                    // read user.enable.get()
                    userEnableGet = userEnable.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (user != null) {
                    // read user.userName
                    userUserName = user.getUserName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The enable value is passed as the clickable argument, so a false or missing flag
            // leaves the root not clickable. With a null user the listener is null as well.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, userLoginAndroidViewViewOnClickListener, userEnableGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.cynenia.bikelease.act.util.BindUtils.setText(this.mboundView1, userUserName);
        }
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NavHeaderMainBinding>inflate(inflater, R.layout.nav_header_main, root, attachToRoot, bindingComponent);
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NavHeaderMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.nav_header_main, null, false), bindingComponent);
    }

    public static NavHeaderMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static NavHeaderMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries the nav_header_main layout tag, so only a root inflated
        // from that layout can be bound.
        if (!"layout/nav_header_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderMainBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null user, so the root gets no listener rather than one that
     * would dereference null on click.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynenia.bikelease.act.viewModel.VMUser value;
        public OnClickListenerImpl setValue(com.cynenia.bikelease.act.viewModel.VMUser value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.login(arg0); 
        }
    }
}
