/*
 * Adapter for a sticky-header city list. Each row shows cityName, and each header shows nameSort
 * in blue on white. Rows are grouped by the first character of nameSort, so the list must already
 * be sorted by that key for each initial to form one section.
 */
package com.zensaren.widget.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityHeadersListViewAdapter extends MBaseAdapter<City> implements
        StickyListHeadersAdapter {

    public CityHeadersListViewAdapter(ArrayList<City> data, Context context) {
        super(data, context);
    }

    public CityHeadersListViewAdapter(Context context) {
        this(new ArrayList<City>(), context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Convert views are reused, so the white background is set only when the view is first
            // inflated.
            convertView = View.inflate(parent.getContext(),
                    android.R.layout.simple_spinner_item, null);
            convertView.setBackgroundColor(Color.WHITE);
        }
        TextView tv = (TextView) convertView;
        tv.setTextColor(Color.BLUE);
        City item = getItem(position);
        tv.setText(item.nameSort);
        return tv;
    }

    @Override
    public long getHeaderId(int position) {
        City item = getItem(position);
        // The header id is the char code of the first nameSort character, so "Beijing" and
        // "Baoding" both give 66 and share one header; an empty nameSort throws.
        return item.nameSort.charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, null);
        }
        TextView tv = (TextView) convertView;
        // Left padding of 70 px indents rows under their header.
        tv.setPadding(70, 20, 0, 20);
        tv.setTextSize(16);
        City item = getItem(position);
        tv.setText(item.cityName);
        return tv;
    }

}
