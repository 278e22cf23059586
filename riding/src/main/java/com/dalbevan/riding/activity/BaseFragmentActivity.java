/*
 * The base of the app's screens. onCreate builds the broadcast manager, fragment manager, progress
 * dialog and AsyncManager that everything else uses, so subclasses must call super.onCreate first.
 * Results, local broadcasts and back presses are passed on to contentFragment, which
 * ContentActivity sets. post and run show the dialog, and errors and task results take it down.
 * forward opens another fragment inside ContentActivity with the class name as an extra. onDestroy
 * unregisters the receiver, drops pending task results and dismisses the dialog.
 */
package com.dalbevan.riding.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.cynenia.bikelease.runnable.AsyncManager;
import com.cynenia.bikelease.runnable.IRunTask;
import com.dalbevan.riding.fragment.BaseFragment;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.util.FragmentContents;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.zensaren.request.ErrorListener;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.request.RequestQueue;
import com.dalbevan.zensaren.request.error.VolleyError;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

/**
 * Base of the app's screens: the title bar, the fragment shown (contentFragment) that gets the
 * screen's results, broadcasts and back presses, the progress dialog around requests and
 * background tasks, and the way to other screens (forward opens a fragment in ContentActivity).
 */
public class BaseFragmentActivity extends FragmentActivity implements IRequestController, ITitleViewContent,
		ErrorListener {
	protected String TAG = getClass().getSimpleName();
	protected TitleView title;
	protected BaseFragment contentFragment;
	protected FragmentManager fm;
	protected IntentFilter filter;
	/**
	 * Subclasses register receiver with it, as ContentActivity does under the fragment's class
	 * name.
	 */
	public LocalBroadcastManager lbm;
	/** Hands the local broadcasts registered with filter to onReceive. */
	protected BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BaseFragmentActivity.this.onReceive(intent);
		}
	};
	/**
	 * Created with the activity on the UI thread and bound to that thread's looper; messages go to
	 * handleMessage, which subclasses override.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseFragmentActivity.this.handleMessage(msg);
		}
	};
	protected ProgressDialog dialog;
	AsyncManager am;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		lbm = LocalBroadcastManager.getInstance(this);
		fm = getSupportFragmentManager();
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载,请稍后...");
		// One task runner per screen, so destroying the screen drops only its own pending results.
		am = new AsyncManager();
	}

	@Override
	protected void onDestroy() {
		// Unregistered first, so no broadcast reaches a fragment of a destroyed screen.
		lbm.unregisterReceiver(receiver);
		am.destory();
		// A dialog still shown when the screen goes would outlive its window.
		dismissDialog();
		super.onDestroy();
	}

	/**
	 * A local broadcast registered with filter; it goes to the fragment shown.
	 */
	protected void onReceive(Intent intent) {
		if (contentFragment != null) {
			contentFragment.onReceive(intent);
		}
	}

	public void handleMessage(Message msg) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// results of screens a fragment started itself reach it through super
		if ((requestCode >> 16) == 0 && contentFragment != null) {
			contentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (contentFragment != null) {
			contentFragment.onBackPressed();
		}
		// The fragment is only told about the press; the default back handling always follows.
		super.onBackPressed();
	}

	@Override
	public TitleView getTitleView() {
		return title;
	}

	/**
	 * Posts the form params to the url; the answer goes to listener, a failed request to
	 * onErrorResponse.
	 */
	@Override
	public void post(String url, HashMap<String, String> params, GsonParserCallBack listener) {
		// The dialog goes down in onErrorResponse on failure; on success, taking it down is up to
		// the listener.
		showDialog();
		RequestManager.post(url, params, listener, this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dismissDialog();
		String msg = error.getLocalizedMessage();
		// Errors with no message get a generic network-failure text.
		toast(msg == null ? "网络连接失败,请稍后再试." : msg);
	}

	public RequestQueue getQueue() {
		return SDKContents.getQueue();
	}

	/**
	 * Runs the task off the UI thread with the progress dialog up, and its result on the UI thread.
	 */
	public void run(final IRunTask task) {
		showDialog();
		am.run(new IRunTask() {
			@Override
			public Object run() {
				return task.run();
			}

			@Override
			public void result(Object result) {
				// The dialog goes down before the caller sees the result. A result dropped after
				// destroy never gets here, but onDestroy has already dismissed the dialog.
				dismissDialog();
				task.result(result);
			}
		});
	}

	/**
	 * Opens the fragment cls in ContentActivity with the extras, for a result unless requestCode is
	 * -1.
	 */
	@Override
	public void forward(Class<? extends BaseFragment> cls, Bundle extras, int requestCode) {
		Intent in = new Intent(this, ContentActivity.class);
		if (extras != null) {
			in.putExtras(extras);
		}
		in.putExtra(FragmentContents.Extra_CLASS_NAME, cls.getName());
		// -1 is the marker for not waiting for a result; any other value, 0 included, starts for a
		// result.
		if (requestCode == -1) {
			startActivity(in);
		} else {
			startActivityForResult(in, requestCode);
		}
	}

	@Override
	public void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void toast(int text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showDialog() {
		// Nothing is shown on a finishing screen, and a dialog already up is not shown again, so
		// overlapping requests share one dialog.
		if (!isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void dismissDialog() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public ProgressDialog getProgressDialog() {
		return dialog;
	}
}
