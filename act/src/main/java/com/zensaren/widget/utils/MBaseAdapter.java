/*
 * Generic list adapter backed by an ArrayList, with helpers that change the list and refresh the
 * view. It also offers a per-row click path: Listener wraps a row's data object and forwards
 * clicks to the single OnClickListener set on the adapter. Subclasses supply getView and can use
 * mInflater and getString.
 */
package com.zensaren.widget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class MBaseAdapter<E> extends BaseAdapter {
    protected final String TAG = getClass().getSimpleName();
    /**
     * The public constructor keeps the caller's list, not a copy, so outside changes to it also
     * change the adapter but need a manual notifyDataSetChanged.
     */
    public final ArrayList<E> dataList;
    protected final LayoutInflater mInflater;
    OnClickListener onClickListener;
    private final Resources res;

    /**
     * Package-private, so only classes in this package can use the empty-list constructor.
     */
    MBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        dataList = new ArrayList<>();
        res = context.getResources();
    }

    public MBaseAdapter(ArrayList<E> data, Context context) {
        this.dataList = data;
        mInflater = LayoutInflater.from(context);
        res = context.getResources();
    }

    /**
     * Each change to the list calls notifyDataSetChanged so the attached list view redraws.
     */
    public void addAll(ArrayList<E> array) {
        this.dataList.addAll(array);
        notifyDataSetChanged();
    }

    public void add(E obj) {
        this.dataList.add(obj);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public E getItem(int arg0) {
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when items are added or removed.
        return position;
    }

    public ArrayList<E> getDataList() {
        return dataList;
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    protected String getString(int res_id) {
        return res.getString(res_id);
    }

    public class Listener implements View.OnClickListener{
        /**
         * Captured when the row is bound and passed unchanged to the adapter's listener on click.
         */
        Object data;

        public Listener(@NonNull Object data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's listener at click time, so a listener set after binding still
            // receives clicks; with none set, clicks do nothing.
            if (onClickListener != null) {
                onClickListener.onClick(v, data);
            }
        }
    }
    public interface OnClickListener {
        void onClick(View view, Object data);
    }
}
