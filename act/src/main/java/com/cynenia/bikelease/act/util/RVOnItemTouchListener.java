/*
 * The RecyclerView feeds every touch event to onInterceptTouchEvent, which runs it through a
 * GestureDetector that recognises a single tap. On a tap over a row it reports the row view and
 * its adapter position to onItemClickListener and claims the event.
 */
package com.cynenia.bikelease.act.util;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row of the RecyclerView with the row's adapter position.
 */
public class RVOnItemTouchListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener onItemClickListener;
    private GestureDetector detector;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Built on the first event, because the RecyclerView's context is only available from then
        // on.
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report true for the up event that ends a
                    // tap, and not for scrolls or other gestures.
                    return true;
                }
            });
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a row lies under the finger and a listener is set,
        // because the checks short-circuit.
        if (child != null && onItemClickListener != null && detector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION when the row no longer maps to an
            // adapter item.
            onItemClickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            // Claiming the event sends the rest of the gesture to onTouchEvent, which ignores it.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
