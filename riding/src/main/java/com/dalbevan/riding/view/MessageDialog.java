/*
 * Fetches the user's messages from the notify/userNews endpoint and, when at least one arrives,
 * shows them as pages with a matching Indicator. Constructing it with a BaseFragmentActivity
 * starts the request at once, and the dialog shows itself from the result callback. The adapter
 * may exist before or after onCreate builds the views, so both onCreate and notifyResult attach
 * it, each checking the other's state. The adapter calls back into show(int) to open a message's
 * detail screen and into remove(int) after a page is dropped.
 */
package com.dalbevan.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.adapter.LruCacheImagePagerAdapter;
import com.dalbevan.riding.fragment.MessageDetailFragment;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.MessageBean;
import com.dalbevan.riding.util.Contents;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageDialog extends Dialog implements View.OnClickListener, GsonParserCallBack.INotifyResult,
		ViewPager.OnPageChangeListener, DialogInterface.OnDismissListener, LruCacheImagePagerAdapter.IRemove,
		LruCacheImagePagerAdapter.IShow {
	final String url = Contents.baseUrl + "/notify/userNews";
	final HashMap<String, String> params = new HashMap<String, String>();
	ImageButton ibClose;
	BaseFragmentActivity ba;
	ViewPager viewPage;
	Indicator indicator;
	LruCacheImagePagerAdapter adapter;
	ArrayList<MessageBean.Message> msgs;

	public MessageDialog(Context ctx) {
		this(ctx, R.style.MDialog);
	}

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(false);
		setOnDismissListener(this);
		// With any other Context, ba stays null and no request is made, so the dialog never shows
		// itself.
		if (context instanceof BaseFragmentActivity) {
			ba = (BaseFragmentActivity) context;
			queryMessages();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_dialog);
		ibClose = (ImageButton) findViewById(R.id.ib_close);
		ibClose.setOnClickListener(this);
		viewPage = (ViewPager) findViewById(R.id.view_pager);
		viewPage.setOnPageChangeListener(this);
		indicator = (Indicator) findViewById(R.id.indicator);
		// Runs on the first show(). If the result has already arrived, the adapter built in
		// notifyResult is attached here.
		if (adapter != null && adapter.getCount() > 0) {
			viewPage.setAdapter(adapter);
			initIndicator();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			dismiss();
			break;
		case R.id.ib_close:
			dismiss();
			break;
		}
	}

	@Override
	public void notifyResult(Object result, int reference) {
		// Hides the activity's loading dialog before any result is handled; only reference 0x11 is
		// processed.
		ba.dismissDialog();
		switch (reference) {
		case 0x11:
			MessageBean bean = (MessageBean) result;
			msgs = bean.res;
			// An empty list leaves the dialog hidden. The first show() triggers onCreate, which
			// attaches the adapter in the case where viewPage is still null here.
			if (msgs.size() > 0) {
				adapter = new LruCacheImagePagerAdapter(ba, msgs);
				adapter.remove = this;
				adapter.show = this;
				if (viewPage != null) {
					viewPage.setAdapter(adapter);
					initIndicator();
				}
				show();
			}
			break;
		}
	}

	/**
	 * 查询消息
	 */
	public void queryMessages() {
		 params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(MessageBean.class, ba);
		callBack.notify = this;
		ba.post(url, params, callBack);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// This works because Indicator gives each button an id equal to its page position.
		indicator.check(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.
	 * content.DialogInterface)
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void show(int index) {
		Bundle bundle = new Bundle();
		// Opens the page currently on screen, not the index argument, and passes that message
		// under the key "message".
		bundle.putSerializable("message", msgs.get(viewPage.getCurrentItem()));
		ba.forward(MessageDetailFragment.class, bundle, 0);
		dismiss();
	}

	@Override
	public void remove(int index) {
		int count = adapter.getCount();
		if (count == 0) {
			dismiss();
		} else {
			initIndicator();
		}
	}

	/**
	 * Needs onCreate to have run so that indicator and viewPage exist. It re-creates one button
	 * per page and re-checks the current page.
	 */
	protected void initIndicator() {
		indicator.aotuCreateItem(adapter.getCount());
		indicator.check(viewPage.getCurrentItem());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTrue = false;
		// Back is consumed here and dismisses the dialog, so it still closes even though the
		// constructor turned off cancelling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			isTrue = true;
		} else {
			isTrue = super.onKeyDown(keyCode, event);
		}
		return isTrue;
	}

}
