/*
 * Shows the user's account balance and links to the transaction record, recharge and withdrawal
 * pages. The balance comes from the shared Contents.user object and is re-read when the withdrawal
 * page returns RESULT_OK.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.util.Contents;

@SuppressLint("InflateParams")
public class AccountBalanceFragment extends BaseFragment implements View.OnClickListener {

	TextView tvAccount, tvWithdrawals, tvRecharge;
	RelativeLayout rlAccount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.account_balance, null);
		rlAccount = (RelativeLayout) root.findViewById(R.id.rl_account);
		rlAccount.setOnClickListener(this);

		tvAccount = (TextView) root.findViewById(R.id.tv_account);
		// Requires a logged-in user: Contents.user and its res must be non-null when the view is
		// built.
		tvAccount.setText(Contents.user.res.account + " 元 ");

		tvRecharge = (TextView) root.findViewById(R.id.tv_recharge);
		tvRecharge.setOnClickListener(this);

		tvWithdrawals = (TextView) root.findViewById(R.id.tv_withdrawals);
		tvWithdrawals.setOnClickListener(this);
		return root;
	}

	@Override
	public void updateTitleView() {
		title.tvTitle.setText(getPageTitle());
	}

	@Override
	public String getPageTitle() {
		return getResources().getString(R.string.accountBalance);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.rl_account)
			forward(TransactionRecordFragment.class);

		if (id == R.id.tv_recharge) {
			// Recharge finishes the hosting activity after forwarding, so this balance screen is
			// not returned to afterwards.
			forward(RechargeFragment.class);
			act.finish();
		}

		if (id == R.id.tv_withdrawals)
			forward(DepositFragment.class, 2578);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2578 && resultCode == Activity.RESULT_OK)
			tvAccount.setText(Contents.user.res.account + " 元 ");
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReceive(Intent intent) {
		super.onReceive(intent);
		// Any received broadcast closes the hosting activity after the base handling.
		act.finish();
	}
}
