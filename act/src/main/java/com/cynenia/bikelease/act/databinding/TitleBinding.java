/*
 * Binds the title layout to a TitleEvent: its observable title becomes the text of btnTitle, and
 * its onTitleButtonClickListener becomes the button's click handler. Setting the event or
 * invalidating ORs a bit into mDirtyFlags and requests a rebind, and a change to the title arrives
 * through onFieldChange. executeBindings snapshots and clears the bits, then updates the button
 * text, the listener, or both. The static inflate and bind factories create instances from the
 * title layout.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.even.TitleEvent;

public class TitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar has an id but no bound expression; slot 2 places it in the bindings array,
        // and its tag is left alone.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    public final android.widget.Button btnTitle;
    public final android.support.design.widget.AppBarLayout layoutTitle;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private TitleEvent mTitleEvent;
    /**
     * Bits: 0x1 title changed, 0x2 titleEvent variable set, 0x4 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public TitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the title field under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnTitle = (android.widget.Button) bindings[1];
        this.btnTitle.setTag(null);
        this.layoutTitle = (android.support.design.widget.AppBarLayout) bindings[0];
        this.layoutTitle.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks in executeBindings, so both the text and the
                // listener refresh.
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
        switch(variableId) {
            // 13 is the titleEvent variable id; any other id returns false.
            case 13 :
                setTitleEvent((TitleEvent) variable);
                return true;
        }
        return false;
    }

    public void setTitleEvent(TitleEvent titleEvent) {
        // Bit 0x2 refreshes both the title text and the click listener on the next pass.
        this.mTitleEvent = titleEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public TitleEvent getTitleEvent() {
        return mTitleEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleEventTitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleEventTitle(android.databinding.ObservableField<String> TitleEventTitle, int fieldId) {
        // Only field id 0 sets the title bit; any other id is ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made while this pass runs are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleEventTitleGet = null;
        com.cynenia.bikelease.act.even.TitleEvent titleEvent = mTitleEvent;
        android.view.View.OnClickListener titleEventOnTitleButtonClickListener = null;
        android.databinding.ObservableField<java.lang.String> titleEventTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (titleEvent != null) {
                    // read titleEvent.title
                    titleEventTitle = titleEvent.title;
                }
                // Registering again on each pass moves the observer to the current title field.
                // When the event or its title is null, BindUtils.setText receives null.
                updateRegistration(0, titleEventTitle);


                if (titleEventTitle != null) {
                    // read titleEvent.title.get()
                    titleEventTitleGet = titleEventTitle.get();
                }
            // The listener is a plain field, not an observable, so it is reread only when the
            // event is set or everything is invalidated. Reassigning it on the same event has no
            // effect until setTitleEvent is called again.
            if((dirtyFlags & 0x6L) != 0) {
                if(titleEvent != null) {
                    // read titleEvent.onTitleButtonClickListener
                    titleEventOnTitleButtonClickListener = titleEvent.onTitleButtonClickListener;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any bit, including a change to the title alone (0x1).
            com.cynenia.bikelease.act.util.BindUtils.setText(this.btnTitle, titleEventTitleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnTitle.setOnClickListener(titleEventOnTitleButtonClickListener);
        }
    }
    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.title, root, attachToRoot, bindingComponent);
    }
    public static TitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title, null, false), bindingComponent);
    }
    public static TitleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with the title layout marker can be bound; any other view makes bind
        // throw a RuntimeException that names the tag it found.
        if (!"layout/title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBinding(bindingComponent, view);
    }
}
