/*
 * Binds the recycle_foot card to a VMRecycleFoot, showing or hiding its progress bar from the
 * foot's observable state. Changes are recorded in mDirtyFlags under the object lock: 0x1 for the
 * state value, 0x2 for a new foot and 0x4 for a full rebind. executeBindings later takes and
 * clears these bits and sets the bar's visibility. Instances come from the static inflate and bind
 * methods, which accept only the recycle_foot layout root.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.viewModel.VMRecycleFoot;

public class RecycleFootBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with every bit set so the binding counts as pending until its first pass, and the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VMRecycleFoot mFoot;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final ProgressBar progressBar2;
    
    public RecycleFootBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There is one watched observable, the foot state at local field id 0, and mapBindings
        // looks up the two views: the card root and the progress bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, RecycleFootBinding.sIncludes, RecycleFootBinding.sViewsWithIds);
        this.mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar2 = (ProgressBar)bindings[1];
        this.progressBar2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough for executeBindings, whose 0x7 mask covers every bit that is
            // set from outside it.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the foot, and any other id returns false.
            case 4: {
                this.setFoot((VMRecycleFoot)variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }
    
    public void setFoot(@Nullable final VMRecycleFoot foot) {
        // The new foot's state is registered only in the next executeBindings, so its changes are
        // not observed before that pass.
        this.mFoot = foot;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Nullable
    public VMRecycleFoot getFoot() {
        return this.mFoot;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean localFieldVariableSet = true;
        switch (localFieldId) {
            case 0: {
                localFieldVariableSet = this.onChangeFootState((ObservableInt)object, fieldId);
                break;
            }
            default: {
                localFieldVariableSet = false;
                break;
            }
        }
        return localFieldVariableSet;
    }
    
    private boolean onChangeFootState(final ObservableInt footState, final int fieldId) {
        boolean boolSet = true;
        switch (fieldId) {
            // Field id 0 marks a change of the state value and sets 0x1. Other ids return false
            // and change nothing.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    break;
                }
            }
            default: {
                boolSet = false;
                break;
            }
        }
        return boolSet;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock lets a change that arrives mid-pass set new bits
            // and schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int footStateGet = 0;
        final VMRecycleFoot localFoot = this.mFoot;
        int viewVisibilityInt = 0;
        ObservableInt footState = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if (localFoot != null) {
                footState = localFoot.state;
            }
            // Registering the current foot's state, or null when there is no foot, keeps state
            // changes reaching onFieldChange with local id 0.
            this.updateRegistration(0, footState);
            if (footState != null) {
                footStateGet = footState.get();
            }
            // A null foot or null state leaves the value at 0, so the bar is hidden. A state of 3,
            // for example, makes the bar visible.
            final boolean footStateIsZero = (footStateGet == 0);
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (footStateIsZero) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the progress bar is hidden while the state is 0
            viewVisibilityInt = (footStateIsZero ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.progressBar2.setVisibility(viewVisibilityInt);
        }
    }
    
    @NonNull
    public static RecycleFootBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecycleFootBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (RecycleFootBinding)DataBindingUtil.inflate(inflater, R.layout.recycle_foot, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static RecycleFootBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecycleFootBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With no parent, the view is inflated detached and then passed to bind.
        return bind(inflater.inflate(R.layout.recycle_foot, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static RecycleFootBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static RecycleFootBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the recycle_foot root carries this tag, and any other view throws a
        // RuntimeException quoting the tag it had.
        if ("layout/recycle_foot_0".equals(view.getTag())) {
            return new RecycleFootBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
