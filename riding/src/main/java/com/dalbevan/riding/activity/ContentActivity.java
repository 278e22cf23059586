/*
 * Shows the fragment named by the class_name extra in content_frame. It registers the screen's
 * receiver for local broadcasts whose action is that class name, so senders such as
 * WXPayEntryActivity can reach the fragment.
 */
package com.dalbevan.riding.activity;

import android.content.IntentFilter;
import android.os.Bundle;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.fragment.BaseFragment;
import com.dalbevan.riding.util.FragmentContents;
import com.dalbevan.riding.view.TitleView;

/**
 * Shows the fragment named by the class_name extra (BaseFragmentActivity.forward); the fragment
 * reads the other extras, and gets the local broadcasts named after its class.
 */
public class ContentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_content);
		title = (TitleView) findViewById(R.id.title);
		String name = getIntent().getStringExtra(FragmentContents.Extra_CLASS_NAME);
		try {
			// The fragment needs a public no-argument constructor; a missing or unknown name ends
			// in IllegalArgumentException.
			contentFragment = (BaseFragment) Class.forName(name).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("no fragment " + name, e);
		}
		fm.beginTransaction().replace(R.id.content_frame, contentFragment).commit();
		// The action is the fragment's class name, so a sender targets a fragment by naming its
		// class.
		filter = new IntentFilter(name);
		lbm.registerReceiver(receiver, filter);
	}
}
