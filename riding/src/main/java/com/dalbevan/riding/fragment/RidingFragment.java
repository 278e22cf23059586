/*
 * Declares a map-based screen that adds nothing of its own to BaseMapFragment.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class RidingFragment extends BaseMapFragment {
}
