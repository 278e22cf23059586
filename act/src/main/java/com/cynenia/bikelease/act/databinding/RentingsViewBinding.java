/*
 * Holds the views of the rentings_view layout: the card root, the list and its guide dots. The
 * layout has no variables and no expressions, so the binding only maps views by slot and keeps the
 * usual dirty-flag cycle, which has nothing to apply. The static inflate and bind methods create
 * instances after checking the root's layout tag. Filling the list and moving the dots are left to
 * code that uses the public fields.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.act.R;
import com.zensaren.widget.GuideRadioGroup;

/**
 * Binding for rentings_view: no variables; the list and its guide dots are found by id.
 */
public class RentingsViewBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list fills slot 1 and the guide dots fill slot 2; the root card is always slot 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.guide_radio, 2);
    }

    public final GuideRadioGroup guideRadio;
    private final CardView mboundView0;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1L;

    public RentingsViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero watched objects, so onFieldChange is never called with real work.
        super(bindingComponent, root, 0);
        // Three slots: the card root and the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.guideRadio = (GuideRadioGroup) bindings[2];
        this.mboundView0 = (CardView) bindings[0];
        // The root's tag is cleared once the mapping has read it.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass, which executeBindings clears without changing any view.
            mDirtyFlags = 0x1L;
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
        // Has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass. After it, hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RentingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RentingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RentingsViewBinding>inflate(inflater, R.layout.rentings_view, root, attachToRoot, bindingComponent);
    }

    public static RentingsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RentingsViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.rentings_view, null, false), bindingComponent);
    }

    public static RentingsViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RentingsViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged as the rentings_view layout is accepted; any other view throws,
        // naming the tag it found.
        if (!"layout/rentings_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RentingsViewBinding(bindingComponent, view);
    }
}
