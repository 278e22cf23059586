/*
 * Binds the return_success_dialog layout to a ReturnSuccessEvent, showing its result's time as
 * text and its cost and discount formatted through string resources. Replacing the event or
 * changing one of the three observables sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, re-reads only the affected values, re-registers
 * listeners on the current observables and writes the matching TextViews. Seven further views are
 * located by id only and exposed as public fields with no bound value. The static inflate and bind
 * methods create instances from the layout or from an already inflated root.
 */
package com.zensaren.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaren.widget.R;
import com.zensaren.widget.event.ReturnSuccessEvent;
import com.zensaren.widget.model.VMReturnResult;
import com.cynenia.bikelease.act.util.BindUtils;

public class ReturnSuccessDialogBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots 4 to 10 of the bindings array for views that have an id but no bound
	 * expression; slots 0 to 3 hold the root and the three bound TextViews found by tag.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.imageView3, 4);
		sViewsWithIds.put(R.id.textView3, 5);
		sViewsWithIds.put(R.id.textView4, 6);
		sViewsWithIds.put(R.id.textView5, 7);
		sViewsWithIds.put(R.id.textView6, 8);
		sViewsWithIds.put(R.id.textView13, 9);
		sViewsWithIds.put(R.id.button, 10);
	}
	public final Button button;
	public final ImageView imageView3;
	private final CardView mboundView0;
	public final TextView textView13;
	public final TextView textView3;
	public final TextView textView4;
	public final TextView textView5;
	public final TextView textView6;
	public final TextView textView7;
	public final TextView textView8;
	public final TextView textView9;
	private ReturnSuccessEvent mEvent;
	/**
	 * Bit layout: 0x1 time, 0x2 cost and 0x4 discount changed; 0x8 event replaced; 0x10 full
	 * refresh. Any nonzero value means a rebind is pending.
	 */
	private long mDirtyFlags = -1L;

	public ReturnSuccessDialogBinding(final DataBindingComponent bindingComponent, final View root) {
		super(bindingComponent, root, 3);
		// 11 is the total slot count: four tagged views plus seven id-only views.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ReturnSuccessDialogBinding.sIncludes, ReturnSuccessDialogBinding.sViewsWithIds);
		button = (Button)bindings[10];
		imageView3 = (ImageView)bindings[4];
		mboundView0 = (CardView)bindings[0];
		mboundView0.setTag(null);
		textView13 = (TextView)bindings[9];
		textView3 = (TextView)bindings[5];
		textView4 = (TextView)bindings[6];
		textView5 = (TextView)bindings[7];
		textView6 = (TextView)bindings[8];
		// textView7 shows cost, textView8 discount and textView9 time, as written at the end of
		// executeBindings.
		textView7 = (TextView)bindings[2];
		textView7.setTag(null);
		textView8 = (TextView)bindings[3];
		textView8.setTag(null);
		textView9 = (TextView)bindings[1];
		textView9.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only the full-refresh bit; each mask in executeBindings includes 0x10, so the
			// next pass rewrites all three bound views.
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
		// Id 3 matches notifyPropertyChanged in setEvent; any other id returns false.
		case 3 :
			setEvent((ReturnSuccessEvent)variable);
			break;
		default :
			variableSet = false;
			break;
		}
		return variableSet;
	}

	public void setEvent(final ReturnSuccessEvent Event) {
		this.mEvent = Event;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	
	public ReturnSuccessEvent getEvent() {
		return mEvent;
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Slot 0 is the time ObservableField, and slots 1 and 2 are ObservableDouble. These casts
		// must match the objects registered by updateRegistration in executeBindings, so changing
		// a field's type means changing both places.
		switch (localFieldId) {
		case 0 :
			return onChangeEventResultTime((ObservableField<String>)object, fieldId);
		case 1 :
			return onChangeEventResultCost((ObservableDouble)object, fieldId);
		case 2 :
			return onChangeEventResultDiscount((ObservableDouble)object, fieldId);
		}
		return false;
	}
	private boolean onChangeEventResultTime(final ObservableField<String> EventResultTime, final int fieldId) {
		// Only fieldId 0, reported when the observable's value is replaced, marks the view dirty.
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
	private boolean onChangeEventResultCost(final ObservableDouble EventResultCost, final int fieldId) {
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
	private boolean onChangeEventResultDiscount(final ObservableDouble EventResultDiscount, final int fieldId) {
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
		// Snapshot and clear under the lock, so changes arriving mid-pass are kept for the next
		// rebind.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.databinding.ObservableField<java.lang.String> eventResultTime = null;
		android.databinding.ObservableDouble eventResultCost = null;
		java.lang.String eventResultTimeGet = null;
		com.zensaren.widget.model.VMReturnResult eventResult = null;
		java.lang.String eventResultCostGet1 = null;
		java.lang.String eventResultDiscountGet1 = null;
		android.databinding.ObservableDouble eventResultDiscount = null;
		// These primitives stay 0.0 when the event, its result or the observable is null.
		double eventResultCostGet = 0.0;

		double eventResultDiscountGet = 0.0;
		com.zensaren.widget.event.ReturnSuccessEvent event = mEvent;

		// Example: setting discount triggers onFieldChange(2, ..., 0), which adds 0x4. On the next
		// pass dirtyFlags is 0x4, so 0x19 and 0x1a are skipped and 0x1c passes. Only discount is
		// re-read and formatted, and only textView8 is rewritten.
		if ((dirtyFlags & 0x1fL) != 0) {

			if (event != null) {
				// read event.result
				eventResult = event.result;
			}
			if ((dirtyFlags & 0x19L) != 0) {

				// read eventResult.time
				eventResultTime = eventResult != null ? eventResult.time : null;
				updateRegistration(0, eventResultTime);
				if (eventResultTime != null) {
					// read eventResult.time.get()
					eventResultTimeGet = eventResultTime.get();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {

				// read eventResult.cost
				eventResultCost = eventResult != null ? eventResult.cost : null;
				// Registering slot 1 with the current object replaces the listener on any previous
				// one; with null, the slot is left without a listener.
				updateRegistration(1, eventResultCost);
				if (eventResultCost != null) {
					// read eventResult.cost.get()
					eventResultCostGet = eventResultCost.get();
				}

				// read @string/txt_rent_cost_num
				eventResultCostGet1 = this.textView7.getResources().getString(R.string.txt_rent_cost_num, eventResultCostGet);
			}
			if ((dirtyFlags & 0x1cL) != 0) {

				// read eventResult.discount
				eventResultDiscount = eventResult != null ? eventResult.discount : null;
				updateRegistration(2, eventResultDiscount);
				if (eventResultDiscount != null) {
					// read eventResult.discount.get()
					eventResultDiscountGet = eventResultDiscount.get();
				}

				// read @string/txt_rent_discount_num
				eventResultDiscountGet1 = this.textView8.getResources().getString(R.string.txt_rent_discount_num, eventResultDiscountGet);
			}
		}
		// Writes come after all reads and only under the same masks used to compute each value.
		if ((dirtyFlags & 0x1aL) != 0) {
			BindUtils.setText(this.textView7, eventResultCostGet1);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			BindUtils.setText(this.textView8, eventResultDiscountGet1);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			BindUtils.setText(this.textView9, eventResultTimeGet);
		}
	}
	public static ReturnSuccessDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ReturnSuccessDialogBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
		// The layout id comes from the act package's R, while the view ids and strings above use
		// the widget package's R.
		return (ReturnSuccessDialogBinding)DataBindingUtil.<ReturnSuccessDialogBinding>inflate(inflater, com.cynenia.bikelease.act.R.layout.return_success_dialog, root, attachToRoot, bindingComponent);
	}
	public static ReturnSuccessDialogBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static ReturnSuccessDialogBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(com.cynenia.bikelease.act.R.layout.return_success_dialog, null, false), bindingComponent);
	}
	public static ReturnSuccessDialogBinding bind(final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ReturnSuccessDialogBinding bind(final View view, final DataBindingComponent bindingComponent) {
		// The root of this layout carries this tag; a view from another layout fails here instead
		// of being bound wrongly.
		if (!"layout/return_success_dialog_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ReturnSuccessDialogBinding(bindingComponent, view);
	}
}
