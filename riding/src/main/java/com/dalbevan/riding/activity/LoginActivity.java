/*
 * Hosts the login fragment in the shared content layout and gives fragments the layout's title bar
 * through getTitleView.
 */
package com.dalbevan.riding.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.fragment.LoginFragement;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.view.TitleView;

public class LoginActivity extends BaseFragmentActivity{

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// Clearing the window background leaves the layout as the only thing painted behind the
		// content.
		getWindow().setBackgroundDrawable(null);
		
		setContentView(R.layout.activity_content);

		title=(TitleView) findViewById(R.id.title);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Kept in the inherited contentFragment field as well as placed in the frame, so the
		// activity holds the active screen.
		contentFragment=new LoginFragement();
		ft.replace(R.id.content_frame, contentFragment);
		ft.commit();
		MLog.i(TAG, "onCreate ... ");
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MLog.i(TAG, "onDestroy ... ");
	}


	@Override
	public TitleView getTitleView() {
		return title;
	}
	
	

	

}
