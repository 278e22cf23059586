/*
 * Defaults for an empty trip list: an icon and the no-trip-data message, both resource ids.
 */
package com.cynenia.bikelease.act.model;

import com.cynenia.bikelease.act.R;

public class NotData {
    public int icon=R.drawable.cheliang_3x;
    public int msg=R.string.txt_not_trip_data;
}
