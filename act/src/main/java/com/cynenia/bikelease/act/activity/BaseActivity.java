/*
 * Base activity for the app that shares navigation, title and message helpers. Fragment screens
 * are never started directly: forword packs the fragment class name into an intent action aimed at
 * ContentActivity, and replace reads that action back to build the fragment and put it into
 * R.id.frame. Subclasses call setSupportActionBar after setting their layout so that titleBinding
 * exists; until then setTitle does nothing. onCreate also stores the app's version name in the
 * shared Constants before any subclass logic runs.
 */
package com.cynenia.bikelease.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.TitleBinding;
import com.cynenia.bikelease.act.even.TitleEvent;
import com.cynenia.bikelease.act.fragment.BaseFragment;
import com.cynenia.bikelease.act.util.Constants;

public class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, so each screen gets its own tag.
     */
    final String TAG = getClass().getSimpleName();

    protected TitleEvent titleEvent;
    protected TitleBinding titleBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request sends the app's version.
        try {
            // If the package lookup fails, Constants.version keeps whatever value it had before.
            Constants.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void forword(Class<? extends BaseFragment> fragment_class) {
        forword(fragment_class, null);
    }
    /**
     * The fragment class name travels as the intent action and is read back by replace; an empty
     * bundle is skipped so the intent carries no extras at all.
     */
    public void forword(Class<? extends BaseFragment> fragment_class, Bundle bundle) {
        Intent in = new Intent(this, ContentActivity.class);
        if (bundle != null && !bundle.isEmpty()) {
            in.putExtras(bundle);
        }
        in.setAction(fragment_class.getName());
        startActivity(in);
    }

    public void forword(Class<? extends BaseFragment> fragment_class, int REQUEST_CODE) {
        forword(fragment_class,null,REQUEST_CODE);
    }

    public void startActivity(Class<? extends Activity> activity_class) {
        startActivity(activity_class, null);
    }

    public void startActivity(Class<? extends Activity> activity_class, Bundle bundle) {
        Intent in = new Intent(this, activity_class);
        if (bundle != null) {
            in.putExtras(bundle);
        }
        startActivity(in);
    }

    public void startActivityForResult(Class<? extends Activity> activity_class, int REQUEST_CODE) {
        startActivityForResult(activity_class,null,REQUEST_CODE);
    }

    public void startActivityForResult(Class<? extends Activity> activity_class, Bundle bundle, int REQUEST_CODE) {
        Intent in = new Intent(this, activity_class);
        if (bundle != null) {
            in.putExtras(bundle);
        }
        startActivityForResult(in, REQUEST_CODE);
    }

    /**
     * Same as the two-argument forword, but the result comes back to onActivityResult under
     * REQUEST_CODE.
     */
    public void forword(Class<? extends BaseFragment> fragment_class, Bundle bundle, int REQUEST_CODE) {
        Intent in = new Intent(this, ContentActivity.class);
        if (bundle != null && !bundle.isEmpty()) {
            in.putExtras(bundle);
        }
        in.setAction(fragment_class.getName());
        startActivityForResult(in, REQUEST_CODE);
    }

    /**
     * Builds the fragment by reflection, so it needs a public no-argument constructor. A class
     * that is not a BaseFragment is silently ignored, and lookup or instantiation errors are only
     * printed, leaving the frame empty. The extras from forword are handed to the fragment before
     * the transaction.
     */
    public void replace() {
        Intent in = getIntent();
        String cls= in.getAction();
        if (!TextUtils.isEmpty(cls)) {

            try {
                Class<?> c = Class.forName(cls);
                Object t = c.newInstance();
                if (t instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) t;
                    if (in.getExtras() != null) {
                        fragment.setExtras(in.getExtras());
                    }

                    getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
                    // The title only shows if setSupportActionBar already created titleBinding;
                    // otherwise setTitle ignores it.
                    setTitle(fragment.getTitleRsId());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSupportActionBar() {
        // Screens without an included layout_title keep titleBinding and titleEvent null, so the
        // title and navigation helpers do nothing.
        View v = findViewById(R.id.layout_title);
        if (v != null) {
            titleBinding = DataBindingUtil.bind(v);
            titleEvent = new TitleEvent();
            titleBinding.setTitleEvent(titleEvent);
            setSupportActionBar(titleBinding.toolbar);

            // The toolbar's own title is hidden because the text comes from titleEvent.title
            // through the binding.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            setOnNavigationOnClickListener();
        }
    }

    protected void setOnNavigationOnClickListener() {
        if (titleBinding != null) {
            titleBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation icon acts the same as the system back key.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleBinding != null) {
            titleBinding.getTitleEvent().title.set(title.toString());
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Runs the task on the window's decor view after m milliseconds, on the main thread.
     */
    public void postDelayed(Runnable runnable, long m) {
        View v = getWindow().getDecorView();
        if (v != null)
            v.postDelayed(runnable, m);
    }

    public void toast(String msg) {
        // Despite the name, shows a long Snackbar on the decor view; the "Action" button has no
        // listener.
        Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    public void toast(int text) {
        Snackbar.make(getWindow().getDecorView(), text, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }
}
