/*
 * Hosts one fragment in the R.id.frame container below the title bar, with an up arrow in the
 * action bar. onCreate sets up the layout and action bar, then calls replace() to fill the frame.
 * Results of activities started from here are handed on to whichever fragment is in the frame at
 * that moment.
 */
package com.cynenia.bikelease.act.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.cynenia.bikelease.act.R;

/**
 * Shows the BaseFragment whose class name forword() put into the intent's action, under the
 * title bar.
 */
public class ContentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        replace();
    }

    /**
     * Results of screens the fragment opened through this activity (such as the login gate) go
     * on to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment currently in the frame gets the result; if the frame is empty, the
        // result stops here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
