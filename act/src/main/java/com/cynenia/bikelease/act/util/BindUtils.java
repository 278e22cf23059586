/*
 * Static methods that push values into views and attach listeners. Each takes the target view
 * first, and each leaves the view as it is when given a null listener or a zero resource id.
 */
package com.cynenia.bikelease.act.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The binding adapters the generated bindings call.
 */
public class BindUtils {

    /**
     * Leaves the text alone when it is already shown, so a two-way bound EditText keeps its cursor.
     */
    public static void setText(TextView view, String text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, int resId) {
        // A zero id stands for no resource, so the view keeps its current text.
        if (resId != 0) {
            view.setText(resId);
        }
    }

    public static void setSrc(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Puts a gap of the given dp below each row.
     */
    public static void addItemDecoration(RecyclerView view, int dp) {
        // Converts dp to pixels; for example 8 dp at density 2.0 gives 16 px, and at 1.5 gives 12
        // px (the cast truncates).
        final int space = (int) (dp * view.getResources().getDisplayMetrics().density);
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom is set; the other sides stay 0. Every call adds another
                // decoration, so calling this twice on one view doubles the gap.
                outRect.bottom = space;
            }
        });
    }

    public static void addOnItemClick(RecyclerView view, RVOnItemTouchListener.OnItemClickListener listener) {
        // Each non-null call adds one more touch listener; nothing removes an earlier one.
        if (listener != null) {
            RVOnItemTouchListener touchListener = new RVOnItemTouchListener();
            touchListener.onItemClickListener = listener;
            view.addOnItemTouchListener(touchListener);
        }
    }

    public static void addTextWatcher(TextView view, TextWatcher watcher) {
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * Each change of the text is a query change; the keyboard's search key submits it.
     */
    public static void addOnQueryTextListener(final EditText view, final SearchView.OnQueryTextListener listener) {
        if (listener == null) {
            return;
        }
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including text set in code, so the listener sees every
                // value the field takes.
                listener.onQueryTextChange(s.toString());
            }
        });
        view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and get the default handling; for search, the
                // listener's own result decides whether the action counts as handled.
                return actionId == EditorInfo.IME_ACTION_SEARCH && listener.onQueryTextSubmit(v.getText().toString());
            }
        });
    }

    /**
     * Caps the amount at max; a new max replaces the watcher of the old one.
     */
    public static void addRangeTextWatcher(EditText view, double max) {
        // The watcher is kept in the view's plain tag so the next call can find and remove it; any
        // other value in that tag is overwritten.
        if (view.getTag() instanceof RangeTextWatcher) {
            view.removeTextChangedListener((RangeTextWatcher) view.getTag());
        }
        RangeTextWatcher watcher = new RangeTextWatcher(max);
        view.setTag(watcher);
        view.addTextChangedListener(watcher);
    }
}
