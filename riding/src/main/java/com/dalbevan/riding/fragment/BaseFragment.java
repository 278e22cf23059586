/*
 * Base fragment for the app's screens, hosted by a BaseFragmentActivity that supplies the title
 * bar, request queue, progress dialog, toasts and navigation. Requests pass through post or run,
 * which either open LoginActivity when isNeedLogin() is true or send the request through the host;
 * failed responses arrive in notifyResult and are toasted. Show and hide via onHiddenChanged drive
 * the same resume/pause hooks as the normal lifecycle, and isShow decides whether the title bar is
 * refreshed when the activity is created.
 */
package com.dalbevan.riding.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.activity.IRequestController;
import com.dalbevan.riding.activity.ITitleViewContent;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.zensaren.request.Request;
import com.dalbevan.zensaren.request.RequestQueue;

import java.io.Serializable;
import java.util.HashMap;

public class BaseFragment extends Fragment implements GsonParserCallBack.INotifyResult, IRequestController,
		View.OnClickListener {
	protected String TAG;
	protected String actionMethod;
	/**
	 * One map per fragment, never replaced; subclasses fill it before posting, and runNoLogin adds
	 * paging keys to whatever map it is given.
	 */
	protected final HashMap<String, String> params = new HashMap<String, String>();;
	protected boolean isNeedLogin = false;
	protected BaseFragmentActivity act;
	protected View root;
	protected TitleView title;
	/**
	 * Cleared by onPause and set again by show; onActivityCreated refreshes the title only while
	 * it is true.
	 */
	protected boolean isShow = true;
	// 每页请求的数量
	int pageNo = 1, pageSize = 10;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseFragmentActivity, otherwise this cast throws. title stays null
		// unless the host also implements ITitleViewContent.
		act = (BaseFragmentActivity) activity;
		if (act instanceof ITitleViewContent)
			title = act.getTitleView();
		TAG = getClass().getSimpleName();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// After destroy, act is null. The dialog methods and toast(String) below check for that;
		// other methods use act directly.
		act = null;
		super.onDestroy();
	};

	public void show() {
		isShow = true;
		updateTitleView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 取得SerializableExtra
	 * 
	 * @param key
	 * @return
	 */
	protected Serializable getSerializable(String key) {
		// Reads from the host activity's launch intent extras, not from this fragment's arguments.
		return act.getIntent().getExtras().getSerializable(key);
	}

	/**
	 * 根据action请求内容
	 * 
	 * @param actionMethod
	 * @param params
	 * @param listener
	 */
	public void runNoLogin(String actionMethod, HashMap<String, String> params, GsonParserCallBack listener) {
		// The paging keys are written into the caller's map, e.g. with the defaults ps=10 and
		// pn=1; the URL is Contents.baseUrl followed by actionMethod.
		params.put("ps", String.valueOf(pageSize));
		params.put("pn", String.valueOf(pageNo));
		act.post(Contents.baseUrl + actionMethod, params, listener);
	}

	public void runNoLogin(Request req) {
		act.getQueue().add(req);
	}

	/**
	 * 检查登陆
	 */
	public void run(Request request) {
		if (isNeedLogin()) {
			login();
		} else {
			runNoLogin(request);
		}
	}

	protected boolean isNeedLogin() {
		return isNeedLogin;
	}

	/**
	 * The login screen is started for a result with requestCode, which defaults to 161 and may be
	 * changed by subclasses.
	 */
	protected void login() {
		Intent in = new Intent(act, LoginActivity.class);
		startActivityForResult(in, requestCode);
	}

	protected int requestCode = 161;

	/**
	 * 返回图标图片id
	 * 
	 * @return
	 */
	public int getIconID() {
		return R.drawable.tb_controller_bg;
	}

	/**
	 * 返回图标图片id :[普通图标,选中图标]
	 * 
	 * @return
	 */
	public int[] getIconIDs() {
		int[] ids = { R.drawable.bg_input, R.drawable.bg_input_password };
		return ids;
	}

	/**
	 * 返回Fragment标题
	 * 
	 * @return
	 */
	public String getPageTitle() {
		return "骑行";
	}

	protected void forward(Class<? extends BaseFragment> cls) {
		// -1 is passed as the request code when the caller needs no result.
		forward(cls, new Bundle(), -1);
	}

	/**
	 * 页面跳转
	 * 
	 * @param cls
	 *            目标Fragment.class
	 * @param requestCode
	 *            startActivityForResult
	 */
	public void forward(Class<? extends BaseFragment> cls, int requestCode) {
		forward(cls, new Bundle(), requestCode);
	}

	public void forward(Class<? extends BaseFragment> cls, Bundle extras) {
		forward(cls, extras, -1);
	}

	@Override
	public void forward(Class<? extends BaseFragment> cls, Bundle extras, int requestCode) {
		if (extras != null) {
			// Any class_name entry is removed from the caller's bundle, in place, before it is
			// handed to the host.
			extras.remove("class_name");
		}
		act.forward(cls, extras, requestCode);
	}

	/**
	 * Resets the shared title bar to this page's title with no drawable, empty right text and no
	 * click listeners, so settings from the previous page do not carry over. Overrides that call
	 * super first start from this clean state.
	 */
	public void updateTitleView() {
		title.tvTitle.setText(getPageTitle());
		title.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		title.tvRight.setText("");
		title.setOnLeftClickListener(null);
		title.setOnRightClickListener(null);
	}

	public void onBackPressed() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Exceptions, such as a null title when the host lacks a title bar, are printed
			// instead of aborting creation.
			if (isShow)
				updateTitleView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Calling onResume and onPause by hand makes hide/show transactions look like a lifecycle
		// change to subclasses; show() then sets isShow and redraws the title.
		if (!hidden) {
			onResume();
			show();
		} else {
			onPause();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		isShow = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void toast(String msg) {
		if (act != null) {
			act.toast(msg);
		}
	}

	public void toast(int msg) {
		act.toast(msg);
	}

	@Override
	public void notifyResult(Object result, int requestCode) {
		// Only requestCode FAIL is handled here: the result is cast to BaseBean and its msg is
		// toasted. Other codes are ignored.
		if (requestCode == GsonParserCallBack.FAIL) {
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
		}
	}

	/**
	 * receive message clause result
	 * 
	 * @param intent
	 *            Intent
	 */
	public void onReceive(Intent intent) {
	}

	public View findViewById(int id) {
		return root.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.iv_left)
			act.finish();
	}

	/**
	 * 保持数据
	 * 
	 * @param key
	 * @param value
	 */
	protected void sharedPreferences(String key, String value) {
		// getPreferences is scoped to the host activity, so values saved under one activity are
		// not visible from another; missing keys read back as an empty string.
		SharedPreferences sp = act.getPreferences(Activity.MODE_PRIVATE);
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 取出保存的数据
	 * 
	 * @param key
	 * @return String
	 */
	protected String getSharedPreferences(String key) {
		SharedPreferences sp = act.getPreferences(Activity.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	/* ----------------------------Queue 请求 ---------------------------- */
	public RequestQueue getQueue() {
		return act.getQueue();
	}

	/**
	 * 根据action请求内容
	 * 
	 * @param actionMethod
	 * @param params
	 * @param listener
	 */
	@Override
	public void post(String actionMethod, HashMap<String, String> params, GsonParserCallBack listener) {
		// Same login gate as run, but for action-based posts routed through runNoLogin with paging
		// parameters.
		if (isNeedLogin())
			login();
		else
			runNoLogin(actionMethod, params, listener);
	}

	@Override
	public void showDialog() {
		if (act != null) {
			act.showDialog();
		}
	}

	@Override
	public void dismissDialog() {
		if (act != null) {
			act.dismissDialog();
		}
	}

	@Override
	public ProgressDialog getProgressDialog() {
		// Returns null once the fragment has been destroyed.
		return act == null ? null : act.getProgressDialog();
	}
}
