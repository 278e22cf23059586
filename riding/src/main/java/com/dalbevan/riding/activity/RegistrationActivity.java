/*
 * Hosts the registration fragment in the shared content layout and sends title changes to the
 * custom title bar.
 */
package com.dalbevan.riding.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.fragment.RegisterFragement;
import com.dalbevan.riding.view.TitleView;

public class RegistrationActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		getWindow().setBackgroundDrawable(null);
		
		setContentView(R.layout.activity_content);

		title=(TitleView) findViewById(R.id.title);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Kept in the inherited contentFragment field as well as placed in the content frame.
		contentFragment=new RegisterFragement();
		ft.replace(R.id.content_frame, contentFragment);
		ft.commit();
	}

	/**
	 * Any setTitle call writes into the TitleView's text view instead of the activity's own window
	 * title.
	 */
	@Override
	public void setTitle(CharSequence t) {
		title.tvTitle.setText(t);
	}

	@Override
	public TitleView getTitleView() {
		return title;
	}
	
	

	

}
