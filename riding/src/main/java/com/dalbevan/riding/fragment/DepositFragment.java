/*
 * Withdrawal screen where the user enters an amount, which is checked against the cached balance
 * and posted to "/basic/cashout". On success, notifyResult subtracts the amount from
 * Contents.user, shows the server message, sets the activity result to OK and runs query again.
 * query fetches pending withdrawals from "/basic/bankwithdrawing" and shows their count, and
 * tapping that count hands the fetched bean to DepositingRecodeFragment. Both requests share the
 * inherited params map, so its contents belong to whichever request was built last.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.entity.DepositRecodeBean;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MoneyTextWatcher;

@SuppressLint("InflateParams")
public class DepositFragment extends BaseFragment implements View.OnClickListener,
		View.OnFocusChangeListener {

	EditText etNum;

	TextView tvMsg;
	TextView tvDepositing;

	/**
	 * The latest pending-withdrawal result from query. It stays null until that request succeeds
	 * and is passed on as it is.
	 */
	DepositRecodeBean bean;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		query();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.deposit_fragment, null);
		etNum = (EditText) root.findViewById(R.id.et_num);
		etNum.addTextChangedListener(new MoneyTextWatcher(2));
		etNum.setOnFocusChangeListener(this);
		root.findViewById(R.id.btn_confirm).setOnClickListener(this);
		root.findViewById(R.id.btn_recode).setOnClickListener(this);
		tvMsg = (TextView) root.findViewById(R.id.tv_msg);
		tvDepositing = (TextView) root.findViewById(R.id.tv_depositing);
		tvDepositing.setOnClickListener(this);
		// Shows a count of 0 until query's result arrives.
		tvDepositing.setText(String.format(
				getString(R.string.deposit_count_msg), 0));
		return root;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			act.finish();
		}
		if (id == R.id.btn_confirm) {
			deposit();
		}
		if (id == R.id.btn_recode) {
			showDepositRecode();
		}
		if (id == R.id.tv_depositing) {
			showDepositingRecode(bean);
		}
	}

	/**
	 * Input is checked in two steps, first for an empty field and then against the balance. The
	 * raw text is sent as "cashout" and stays in params, so notifyResult can subtract the same
	 * amount.
	 */
	protected void deposit() {
		actionMethod = "/basic/cashout";
		params.clear();
		if (AppUtil.isEmpty(etNum.getText().toString())) {
			Toast.makeText(act, "请输入提现金额", Toast.LENGTH_SHORT).show();
			return;
		}
		double money = Double.valueOf(etNum.getText().toString());
		// The amount is checked against the cached balance in Contents.user, which a withdrawal
		// lowers. An amount equal to the balance passes.
		if ((money) > Contents.user.res.account) {
			Toast.makeText(act,
					"输入超过当前可用余额 : " + Contents.user.res.account, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		params.put("cashout", etNum.getText().toString());
		GsonParserCallBack callBack = new GsonParserCallBack(this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	@Override
	public String getPageTitle() {
		return "提现";
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			tvMsg.setText("");
		}
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			act.setResult(Activity.RESULT_OK);
			// This must run before query(), which clears params and would drop the "cashout"
			// value. For example, a balance of 100 and a cashout of 30.5 leaves 69.5 locally.
			Contents.user.res.account -= Double.valueOf(params.get("cashout"));
			// Blue text marks the server message as a success.
			tvMsg.setTextColor(Color.BLUE);
			tvMsg.setText(((BaseBean) result).msg);
			etNum.setText("");
			toast("操作成功");
			query();
		}
	}

	protected void showDepositingRecode(DepositRecodeBean bean) {
		Bundle b = new Bundle();
		b.putSerializable("DepositRecodeBean", bean);
		forward(DepositingRecodeFragment.class, b);
	}

	protected void showDepositRecode() {
		forward(DepositRecodeFragment.class);
	}

	/**
	 * Uses its own anonymous callback, so this result only updates the pending count and never
	 * reaches this fragment's withdrawal notifyResult.
	 */
	protected void query() {
		actionMethod = "/basic/bankwithdrawing";
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(
				DepositRecodeBean.class, this);
		callBack.notify = new GsonParserCallBack.INotifyResult() {

			@Override
			public void notifyResult(Object result, int code) {
				if (code == GsonParserCallBack.SUCCESS) {
					bean = (DepositRecodeBean) result;
					tvDepositing.setText(String.format(
							getString(R.string.deposit_count_msg),
							((DepositRecodeBean) result).res.totalnum));
				} else {
					// Any failure resets the count to 0 and leaves bean as it was.
					tvDepositing.setText(String.format(
							getString(R.string.deposit_count_msg), 0));
				}
			}
		};
		post(actionMethod, params, callBack);
	}

}
