/*
 * Binds the rent_fail_dialog layout to a RentFailEvent, showing its rentResult's title, fail
 * message and button text in two TextViews and a button. setEvent, or a change to one of the three
 * ObservableFields, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits and re-reads only the values whose bits are set. Each pass also
 * re-registers listeners on whatever ObservableField objects the current event exposes, so
 * replacing the event or its rentResult moves the listeners. The static inflate and bind methods
 * create an instance from the layout or from an already inflated root view.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensaren.widget.event.RentFailEvent;
import com.zensaren.widget.model.VMRentResult;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.util.BindUtils;

public class RentFailDialogBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * There are no included layouts and no id-only views, so mapBindings finds all four views
	 * through the binding tags on the bound views.
	 */
	private static final SparseIntArray sViewsWithIds = null;
	public final AppCompatButton button11;
	private final android.support.v7.widget.CardView mboundView0;
	public final TextView textView22;
	public final TextView textView23;
	private RentFailEvent mEvent;
	/**
	 * Bit layout: 0x1 button text, 0x2 title and 0x4 fail message changed; 0x8 event replaced;
	 * 0x10 full refresh. Any nonzero value means a rebind is pending.
	 */
	private long mDirtyFlags = -1L;

	public RentFailDialogBinding(final DataBindingComponent bindingComponent, final View root) {
		// 3 is the number of local observable slots, matching localFieldId 0 to 2 used by
		// updateRegistration and onFieldChange.
		super(bindingComponent, root, 3);
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, RentFailDialogBinding.sIncludes, RentFailDialogBinding.sViewsWithIds);
		button11 = (AppCompatButton)bindings[3];
		// Tags are cleared once mapBindings has used them to locate each view.
		button11.setTag(null);
		mboundView0 = (android.support.v7.widget.CardView)bindings[0];
		mboundView0.setTag(null);
		textView22 = (TextView)bindings[1];
		textView22.setTag(null);
		textView23 = (TextView)bindings[2];
		textView23.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only the full-refresh bit; every mask in executeBindings includes 0x10, so the
			// next pass rewrites all three views.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable)  {
		boolean variableSet = true;
		switch(variableId) {
		// Id 3 is the one setEvent reports through notifyPropertyChanged. Any other id returns
		// false, so the caller learns the variable does not belong to this layout.
		case 3 :
			setEvent((RentFailEvent)variable);
			break;
		default :
			variableSet = false;
			break;
		}
		return variableSet;
	}

	public void setEvent(final RentFailEvent Event) {
		this.mEvent = Event;
		synchronized(this) {
			// 0x8 is part of every mask, so a new event refreshes all three views and re-registers
			// all three listeners.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	
	public RentFailEvent getEvent() {
		return mEvent;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// localFieldId is the slot given to updateRegistration: 0 button text, 1 title, 2 fail
		// message. Returning true tells the base class a rebind is needed.
		switch (localFieldId) {
		case 0 :
			return onChangeEventRentResultButtonText((ObservableField<String>)object, fieldId);
		case 1 :
			return onChangeEventRentResultTitle((ObservableField<String>)object, fieldId);
		case 2 :
			return onChangeEventRentResultFailMsg((ObservableField<String>)object, fieldId);
		}
		return false;
	}
	private boolean onChangeEventRentResultButtonText(final ObservableField<String> EventRentResultButtonText, final int fieldId) {
		// Only fieldId 0, the id an ObservableField reports when its value is replaced, marks the
		// view dirty; other ids are ignored.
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
	private boolean onChangeEventRentResultTitle(final ObservableField<String> EventRentResultTitle, final int fieldId) {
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
	private boolean onChangeEventRentResultFailMsg(final ObservableField<String> EventRentResultFailMsg, final int fieldId) {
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

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are read and cleared under the lock, so a change that arrives while views are
		// being written lands in mDirtyFlags and causes another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String eventRentResultTitleGet = null;
		java.lang.String eventRentResultFailMsgGet = null;
		android.databinding.ObservableField<java.lang.String> eventRentResultButtonText = null;
		android.databinding.ObservableField<java.lang.String> eventRentResultTitle = null;
		java.lang.String eventRentResultButtonTextGet = null;
		android.databinding.ObservableField<java.lang.String> eventRentResultFailMsg = null;
		com.zensaren.widget.model.VMRentResult eventRentResult = null;
		com.zensaren.widget.event.RentFailEvent event = mEvent;

		// Example: after only the title changes, dirtyFlags is 0x2. The 0x1f test passes, 0x19 and
		// 0x1c give 0 and are skipped, 0x1a passes, so only title is read and only textView22 is
		// rewritten.
		if ((dirtyFlags & 0x1fL) != 0) {

			// With a null event or a null rentResult, every field and value stays null and the
			// views are given null text.
			if (event != null) {
				// read event.rentResult
				eventRentResult = event.rentResult;
			}
			if ((dirtyFlags & 0x19L) != 0) {

				// read eventRentResult.buttonText
				eventRentResultButtonText = eventRentResult != null ? eventRentResult.buttonText : null;
				// Registering slot 0 with the current field replaces the listener on any previous
				// object; with null, the slot is left without a listener.
				updateRegistration(0, eventRentResultButtonText);
				if (eventRentResultButtonText != null) {
					// read eventRentResult.buttonText.get()
					eventRentResultButtonTextGet = eventRentResultButtonText.get();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {

				// read eventRentResult.title
				eventRentResultTitle = eventRentResult != null ? eventRentResult.title : null;
				updateRegistration(1, eventRentResultTitle);
				if (eventRentResultTitle != null) {
					// read eventRentResult.title.get()
					eventRentResultTitleGet = eventRentResultTitle.get();
				}
			}
			if ((dirtyFlags & 0x1cL) != 0) {

				// read eventRentResult.failMsg
				eventRentResultFailMsg = eventRentResult != null ? eventRentResult.failMsg : null;
				updateRegistration(2, eventRentResultFailMsg);
				if (eventRentResultFailMsg != null) {
					// read eventRentResult.failMsg.get()
					eventRentResultFailMsgGet = eventRentResultFailMsg.get();
				}
			}
		}
		// Views are written after all reads and under the same masks, so a view is touched only
		// when its value was recomputed.
		if ((dirtyFlags & 0x19L) != 0) {
			BindUtils.setText(this.button11, eventRentResultButtonTextGet);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			BindUtils.setText(this.textView22, eventRentResultTitleGet);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			BindUtils.setText(this.textView23, eventRentResultFailMsgGet);
		}
	}
	public static RentFailDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static RentFailDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
		return (RentFailDialogBinding)DataBindingUtil.<RentFailDialogBinding>inflate(inflater, R.layout.rent_fail_dialog, root, attachToRoot, bindingComponent);
	}
	public static RentFailDialogBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static RentFailDialogBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attachment, then validates and binds through bind.
		return bind(inflater.inflate(R.layout.rent_fail_dialog, null, false), bindingComponent);
	}
	public static RentFailDialogBinding bind(final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static RentFailDialogBinding bind(final View view, final DataBindingComponent bindingComponent) {
		// The root of this layout carries this tag; a view from another layout fails here instead
		// of being bound wrongly.
		if (!"layout/rent_fail_dialog_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new RentFailDialogBinding(bindingComponent, view);
	}
}
