/*
 * Shows the signed-in user's name and mobile number and offers a rent entry that opens the renting
 * list. Both icons start hidden, and callers show or hide the rent icon. bindUser(null) or clear
 * empties the texts, hides both icons and drops the stored user.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.fragment.RentingListFragment;
import com.dalbevan.riding.gson.entity.User;

@SuppressLint("InflateParams")
public class UserInfoView extends LinearLayout implements View.OnClickListener {
	BaseFragmentActivity act;
	TextView tvUserName;
	TextView tvUserEmail;
	TextView tvRiding;
	TextView tvRent;

	User user;

	public UserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only an activity of this type can forward, so with any other context act stays null and
		// taps on the rent icon do nothing.
		if (context instanceof BaseFragmentActivity) act = (BaseFragmentActivity) context;
		LayoutInflater.from(context).inflate(R.layout.user_info, this);
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		tvUserEmail = (TextView) findViewById(R.id.tv_user_email);
		tvRiding = (TextView) findViewById(R.id.tv_riding);
		tvRent = (TextView) findViewById(R.id.tv_rent);
		tvRent.setOnClickListener(this);

		tvRent.setVisibility(View.GONE);
		tvRiding.setVisibility(View.GONE);
	}

	public UserInfoView(Context context) {
		this(context, null);
	}

	public void bindUser(User user) {
		if (user == null)
			clear();
		else {
			this.user = user;
			tvUserName.setText(user.res.username);
			tvUserEmail.setText(user.res.mobile);
		}
	}

	public void showRentIcon() {
		tvRent.setVisibility(View.VISIBLE);
	}

	public void hiddenRentIcon() {
		tvRent.setVisibility(View.GONE);
	}

	public void showRidingIcon() {
	}

	public void hiddenRidingIcon() {
		// INVISIBLE keeps the icon's space in the row, unlike the GONE that clear uses.
		tvRiding.setVisibility(View.INVISIBLE);
	}

	public User getUser() {
		return user;
	}

	public void clear() {
		tvUserName.setText("");
		tvUserEmail.setText("");
		tvRent.setVisibility(View.GONE);
		tvRiding.setVisibility(View.GONE);
		user = null;
	}

	@Override
	public void onClick(View v) {
		if (act != null) {
			// Opens RentingListFragment with no arguments and -1 as the last value.
			act.forward(RentingListFragment.class, null, -1);
		}
	}

}
