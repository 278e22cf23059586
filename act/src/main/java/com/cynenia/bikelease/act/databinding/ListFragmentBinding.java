/*
 * Binds the list layout: a FrameLayout root holding a RecyclerView, a SwipeRefreshLayout and an
 * included not_data_layout with its own NotDataLayoutBinding. It has no variables. Its own work is
 * an item-decoration call on the RecyclerView during a full invalidate, and on every pass it also
 * runs the included binding's pending updates. invalidateAll and hasPendingBindings cover both
 * this binding and the included one.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynenia.bikelease.act.R;

public class ListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the root at index 0, and its binding is stored in bindings slot
        // 2.
        sIncludes.setIncludes(0, new String[]{"not_data_layout"}, new int[]{2}, new int[]{R.layout.not_data_layout});
        sViewsWithIds = new SparseIntArray();
        // swipe_refresh has no binding tag and is found by id into slot 3, which is why the
        // constructor does not clear its tag.
        sViewsWithIds.put(R.id.swipe_refresh, 3);
    }

    // views
    public final NotDataLayoutBinding notData;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, which holds the included binding.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notData = (NotDataLayoutBinding) bindings[2];
        setContainedBinding(this.notData);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind on the same pass.
        notData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings runs it.
        if (notData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNotData((com.cynenia.bikelease.act.databinding.NotDataLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotData(NotDataLayoutBinding NotData, int fieldId) {
        switch (fieldId) {
            // A change reported by the included binding sets 0x1, which no branch of
            // executeBindings tests; it only keeps hasPendingBindings true until the next pass
            // clears it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full invalidate, so the decoration is added once per invalidateAll
            // and not on every pass; the argument is the constant 0.
            com.cynenia.bikelease.act.util.BindUtils.addItemDecoration(this.recyclerView, DynamicUtil.safeUnbox((java.lang.Integer) 0));
        }
        // Runs on every pass so the included layout's own pending bindings are applied together
        // with this one.
        executeBindingsOn(notData);
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListFragmentBinding) DataBindingUtil.<ListFragmentBinding>inflate(inflater, R.layout.list_fragment, root, attachToRoot, bindingComponent);
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_fragment, null, false), bindingComponent);
    }

    public static ListFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including an untagged
        // one, fails with a RuntimeException.
        if (!"layout/list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListFragmentBinding(bindingComponent, view);
    }
}
