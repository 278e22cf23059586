/*
 * Binds an input card to an InputEvent in both directions: the event's code fills the EditText,
 * and the user's edits go back through an inverse listener to setCode. The event is registered as
 * observable slot 0, so its notifications set bit 0x1 for fieldId 0 or bit 0x2 for fieldId 1, and
 * a rebind follows. executeBindings refreshes the submit listener only for 0x1 or invalidate-all,
 * and the text for any bit. It installs the text watcher only on the invalidate-all pass.
 */
package com.zensaren.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.R;
import com.zensaren.widget.event.InputEvent;
import com.cynenia.bikelease.act.util.BindUtils;

public class InputDialogViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.textView, 4);
    }
    public final android.widget.Button button5;
    public final android.widget.EditText editText;
    public final android.widget.ImageView imageView2;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.TextView textView;
    private InputEvent mEvent;
    private OnClickListenerImpl mEventSubmitAndroidViewViewOnClickListener;
    /**
     * Runs after the EditText text changes. It reads the current text and passes it to setCode on
     * the event. With a null event the edit reaches no event.
     */
    private android.databinding.InverseBindingListener editTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of event.code
            //         is event.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            com.zensaren.widget.event.InputEvent event = mEvent;



            eventJavaLangObjectNull = (event) != (null);
            if (eventJavaLangObjectNull) {




                event.setCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public InputDialogViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the event itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button5 = (android.widget.Button) bindings[2];
        this.button5.setTag(null);
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It appears in all three masks (0x7, 0x5 and 0x4),
                // so the next pass sets the listener, the text and the watcher.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 3 :
                    setEvent((InputEvent) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setEvent(InputEvent Event) {
        // Registers the event before storing it, so the event's own change notifications reach
        // onFieldChange in slot 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public InputEvent getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((InputEvent) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(InputEvent Event, int fieldId) {
        // fieldId 0 sets 0x1, which refreshes both the listener and the text. fieldId 1 sets 0x2,
        // which matches only mask 0x7 and so rewrites only the text. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes during the pass set new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener eventSubmitAndroidViewViewOnClickListener = null;
        java.lang.String eventCode = null;
        com.zensaren.widget.event.InputEvent Event = mEvent;

        if ((dirtyFlags & 0x7L) != 0) {

            // A change only to the code (0x2) skips this block and the listener write below, so
            // the button keeps its current listener.
            if ((dirtyFlags & 0x5L) != 0) {

                if (Event != null) {
                    // read event::submit
                    eventSubmitAndroidViewViewOnClickListener = (((mEventSubmitAndroidViewViewOnClickListener == null) ? (mEventSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventSubmitAndroidViewViewOnClickListener).setValue(Event));
                }
            }


                // With a null event, eventCode stays null and null text is written.
                if (Event != null) {
                    // read event.code
                    eventCode = Event.getCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button5.setOnClickListener(eventSubmitAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the event reports a code change with fieldId 1, bit 0x2 sends its current code
            // back into this field.
            BindUtils.setText(this.editText, eventCode);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once, on the invalidate-all pass. Only the after-change slot is filled,
            // with the inverse listener, and the three plain callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    public static InputDialogViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards clicks to submit on the stored event. setValue returns null for a null event, so
     * the button gets a null listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private InputEvent value;

        public OnClickListenerImpl setValue(InputEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit(arg0);

        }
    }
    public static InputDialogViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<InputDialogViewBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.input_dialog_view, root, attachToRoot, bindingComponent);
    }
    public static InputDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InputDialogViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.input_dialog_view, null, false), bindingComponent);
    }
    public static InputDialogViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InputDialogViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view raises a RuntimeException.
        if (!"layout/input_dialog_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InputDialogViewBinding(bindingComponent, view);
    }
/* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): event.code
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
