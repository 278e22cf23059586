/*
 * Shows a fixed page in the shared web screen. Setting url and title after super.onCreate replaces
 * the values read from the intent extras.
 */
package com.cynenia.bikelease.act.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cynenia.bikelease.act.R;

public class AboutFragment extends BaseWebFragment {
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.title_about);
        url = "https://wechat.company.example/other/aboutUs";
    }
}
