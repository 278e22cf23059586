/*
 * Places every item of a ListAdapter side by side in one horizontal row inside a scroll view, and
 * reports which item sits at the left edge. showChilds rebuilds all items from the adapter; it
 * runs on setAdapter and on each data change, and takes an item width and a visible count from the
 * first item. onScrollChanged divides the scroll offset by that width and notifies the
 * OnScrollListener whenever the result changes. All items are created at once with no view reuse,
 * and the width math assumes every item is as wide as the first.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

@SuppressLint("ClickableViewAccessibility")
public class HorizontalScrollListView extends HorizontalScrollView {
	LinearLayout root;
	boolean dataChanged = false;
	ListAdapter mAdapter;
	int childWidth = 0;
	int firstVisibleItem = -1;
	int visibleItemCount = -1;
	int totalItemCount = -1;
	OnScrollListener onScrollListener;
	/**
	 * Registered on the current adapter. onChanged rebuilds all children, while onInvalidated only
	 * requests a redraw and layout without touching them.
	 */
	DataSetObserver observer = new DataSetObserver() {

		@Override
		public void onChanged() {
			super.onChanged();
			synchronized (HorizontalScrollListView.this) {
				dataChanged = true;
			}
			showChilds();
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			invalidate();
			requestLayout();
		}

	};

	public interface OnScrollListener {
		void onScroll(int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	public HorizontalScrollListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalScrollListView(Context context) {
		this(context, null, 0);
	}

	public HorizontalScrollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		root = new LinearLayout(context);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(lp);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		addView(root);
	}

	/**
	 * Returns to an empty, unscrolled state. A childWidth of -1 makes onScrollChanged skip its
	 * index math until showChilds measures again.
	 */
	protected void init() { 
		root.removeAllViews();
		scrollTo(0, 0);
		firstVisibleItem = -1;
		visibleItemCount = -1;
		totalItemCount = -1;
		childWidth = -1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		try {
			if (childWidth > 0) {
				// Integer division gives the leftmost item: scrollX 450 with childWidth 200 yields
				// 2. The listener fires only when that index changes, not on every pixel scrolled.
				int tempIndex = getScrollX() / childWidth;
				if (tempIndex != firstVisibleItem) {
					firstVisibleItem = tempIndex;
					if (onScrollListener != null) {
						onScrollListener.onScroll(firstVisibleItem,
								visibleItemCount, totalItemCount);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showChilds() {
		init();
		if (mAdapter != null && mAdapter.getCount() != 0) {
			totalItemCount = mAdapter.getCount();
			firstVisibleItem = 0;
			for (int i = 0; i < totalItemCount; i++) {
				View child = mAdapter.getView(i, null, root);
				root.addView(child, i);
			}
			// Measures a fresh view for position 0 with no size limits, so this is its natural
			// width, not its laid-out width.
			childWidth = getWidth(mAdapter.getView(0, null, root));
			// Rounds up. A 1080-pixel view with 200-pixel items gives 1080 % 200 = 80, so the
			// count is 1080 / 200 + 1 = 6. Before this view is laid out, getWidth() is 0 and the
			// count is 0.
			visibleItemCount = getWidth() % childWidth == 0 ? getWidth()
					/ childWidth : getWidth() / childWidth + 1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Passes the touch to the inner row first, then lets the scroll view handle scrolling and
		// return its result.
		root.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering from the old adapter stops its changes from rebuilding this view once it
		// has been replaced.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(observer);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(observer);
		showChilds();
	}

	protected int getWidth(View v) {
		v.measure(
				MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED));
		return v.getMeasuredWidth();
	}

	public OnScrollListener getOnScrollListener() {
		return onScrollListener;
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
}
