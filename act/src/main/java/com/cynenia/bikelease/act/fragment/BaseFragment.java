/*
 * Base for the app's fragments: it holds the request parameters, a page counter and the in-flight
 * Retrofit call, and it keeps screens behind a login check. On start, a fragment with loadingData
 * set runs login() and, if that passes, load(). load() stores the page in params and posts them
 * through doPost with the callback from getCallBack. Subclasses supply action and getCallBack;
 * both are empty by default, so nothing is sent. A missing login opens LoginFragment with request
 * code 1, and onStop cancels any pending call.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Constants;

import java.util.HashMap;

import retrofit2.Call;

public class BaseFragment extends Fragment {
  protected final String TAG = this.getClass().getSimpleName();

  public Bundle getExtras() {
    return extras;
  }

  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  Bundle extras;
  protected HashMap<String, String> params = new HashMap<>();
  protected int pn = 1;
  protected String action;
  protected BaseActivity activity;
  Call<JsonObject> call;
  /**
   * When true, onStart runs the login check and load. It defaults to false, so plain fragments
   * load nothing on start.
   */
  boolean loadingData = false;
  protected boolean isNeedLogin = true;
  @Override public void onStart() {
    super.onStart();
    // login() runs only when loading is wanted, so a fragment with loadingData false never
    // redirects to the login screen.
    if (loadingData && login()) {
      load();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getActivity() instanceof BaseActivity) {
      // activity stays null when the host is not a BaseActivity, yet login() and onActivityResult
      // use it.
      activity = (BaseActivity) getActivity();
    }
    // Without this, the onCreateOptionsMenu overrides in subclasses are never called.
    setHasOptionsMenu(true);
  }

  @Override public void onStop() {
    super.onStop();
    // Cancelling here keeps a response from arriving after the fragment has stopped; call is
    // nulled only when it was still live.
    if (call != null && !call.isCanceled()) {
      call.cancel();
      call = null;
    }
  }

  protected void d(String s) {
    Log.d(TAG, s);
  }

  protected void i(String s) {
    Log.i(TAG, s);
  }

  protected void i(Object o) {
    i(new Gson().toJson(o));
  }

  protected void e(String s) {
    Log.e(TAG, s);
  }

  public String getTitle() {
    return getString(R.string.appName);
  }

  public int getTitleRsId() {
    return R.string.appName;
  }

  public void load() {
    load(1);
  }

  /**
   * The call is kept so onStop can cancel it, and it is null when doPost sends nothing. Example:
   * load(3) posts params with pn=3.
   */
  public void load(int pn) {
    loadingData = true;
    params.put("pn", String.valueOf(pn));
    call = this.doPost(getCallBack());
  }

  public <T> Call<JsonObject> doPost(final BaseCallBack<T> callBack) {
    // Returns null, sending nothing, when action is empty, when there is no callback, or when
    // building the request throws.
    if (!TextUtils.isEmpty(action) && callBack != null) {
      try {
        return Retrofit.newInstance().post(params, action, callBack);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public <T> BaseCallBack<T> getCallBack() {
    return null;
  }

  public String getStringExtra(String name) {
    return getActivity().getIntent() == null ? "" : getActivity().getIntent().getStringExtra(name);
  }

  public void setTitle(String title) {
    try {
      getActivity().setTitle(title);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the action bar title. On other hosts the cast fails or the bar is null, and the error is
   * only printed.
   */
  public void setTitle(@StringRes int title) {
    try {
      AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
      appCompatActivity.getSupportActionBar().setTitle(title);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected boolean login() {
    boolean isLogin = true;
    // Request code 1 is what onActivityResult checks. Returning false stops the caller's load
    // until a later onStart passes this check.
    if (isNeedLogin && Constants.user == null) {
      activity.forword(LoginFragment.class, 1);
      isLogin = false;
    }
    return isLogin;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Leaving the login screen without RESULT_OK closes the host activity, so a screen that needs
    // a user is not shown without one.
    if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
      activity.finish();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
