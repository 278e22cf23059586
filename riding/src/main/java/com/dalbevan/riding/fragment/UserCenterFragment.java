/*
 * Drives the "我的" tab: user info, an account list (green points and balance), an operation list
 * (rent records, change password), coupon and group buttons, and a title logout button. show
 * either clears the page and starts login, or binds Contents.user, builds both lists and calls
 * mySummaryData. The summary reply updates the counters, a "我的租车" entry at the top of the
 * operation list, the saved balance and the group button. isLoginCancle and isRequestUpdatePsw
 * carry state across a canceled login, a logout and the password screen, so show and onResume know
 * when to empty the page instead of reloading it.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.MSimpleAdapter;
import com.dalbevan.riding.baidu.push.MPushManger;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.callback.GsonParserCallBack.INotifyResult;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.gson.entity.SummaryDataBean;
import com.dalbevan.riding.gson.entity.User;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.view.UserInfoView;

import java.util.ArrayList;

/**
 * 用户中心
 */
@SuppressLint("InflateParams")
public class UserCenterFragment extends BaseFragment implements
		OnClickListener, OnItemClickListener {

	ListView lvOperation;

	ArrayList<BaseEntity> ops;

	MSimpleAdapter opsAdapter;

	UserInfoView userInfo;

	ListView listView;

	MSimpleAdapter adapter;

	ArrayList<BaseEntity> accs;

	User user;
	TextView tvAmount;
	TextView tvTimes;
	LinearLayout llCouponSum; //我的优惠券
	Button btnGetCoupon; // 获取优惠券
	Button btnMyGroup; // 我的车友圈
	
	/**
	 * Set when the change-password item is opened, and reset when show starts a login. onResume
	 * reads it to detect that the password screen nulled Contents.user.
	 */
	boolean isRequestUpdatePsw = false;
	/**
	 * Set when login is canceled or logout succeeds, so show skips both reloading and relaunching
	 * login. onPause clears it again.
	 */
	boolean isLoginCancle = false;
	
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Raised on each attach; onActivityResult only reacts to results carrying this value.
		requestCode++;
		isShow = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The restored user is also put back into Contents.user, because isNeedLogin reads only
		// Contents.user and would otherwise ask for login after recreation.
		if (savedInstanceState != null) {
			user = (User) savedInstanceState.getSerializable("user");
			Contents.user = user;
		}
		ops = new ArrayList<BaseEntity>();
		accs = new ArrayList<BaseEntity>();
		// The adapters are built over accs and ops; the code below changes those lists and then
		// calls notifyDataSetChanged to refresh them.
		adapter = new MSimpleAdapter(accs, act);
		opsAdapter = new MSimpleAdapter(ops, act);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		root = inflater.inflate(R.layout.user_center_fragment, null);

		listView = (ListView) root.findViewById(R.id.lv_account);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		lvOperation = (ListView) root.findViewById(R.id.lv_operation);
		lvOperation.setAdapter(opsAdapter);
		lvOperation.setOnItemClickListener(this);

		userInfo = (UserInfoView) root.findViewById(R.id.user_info);
		
		
		
		btnMyGroup = (Button) root.findViewById(R.id.btn_my_group);
		btnMyGroup.setOnClickListener(this);
		
		btnGetCoupon = (Button) findViewById(R.id.btn_get_coupon);
		btnGetCoupon.setOnClickListener(this);
		
		llCouponSum = (LinearLayout) findViewById(R.id.ll_coupon_sum);
		llCouponSum.setOnClickListener(this);
		
		
		
		tvAmount = (TextView) findViewById(R.id.tv_amount);
		tvTimes = (TextView) findViewById(R.id.tv_times);
		
		
		return root;
	}

	@Override
	public void show() {
		super.show();
		MLog.i(TAG, "show ... ");
		// isNeedLogin runs before the else branch and refreshes the user field that bindUser and
		// setAccs read.
		if(!isLoginCancle){
			if (isNeedLogin()) {
				init();
				login();
				isRequestUpdatePsw = false;
			} else {
				userInfo.bindUser(user);
				setOps();
				setAccs();
				mySummaryData();
			}
		}
	}

	@Override
	public void onPause() {
		// Clearing on pause limits a login cancel or logout to suppressing show while the fragment
		// stays in the foreground.
		isLoginCancle = false;
		super.onPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (user != null)
			outState.putSerializable("user", user);
		super.onSaveInstanceState(outState);
	}

	protected void setAccs() {
		if (user != null) {
			// Clearing first keeps repeated show calls from stacking duplicate rows; index 0 is
			// points and index 1 is the account.
			accs.clear();
			
			BaseEntity item0 = new BaseEntity();
			item0.no = "绿色积分";
			item0.name = String.valueOf(user.res.gscore);
			accs.add(item0);

			BaseEntity item1 = new BaseEntity();
			item1.id = 2563;
			item1.cls = AccountBalanceFragment.class;
			item1.no = "我的账户";
			String temp  =  getSharedPreferences("cashaccount"); //从文件中读取的值，用于第一次显示
			// The balance comes from the "cashaccount" preference written by mySummaryData. A
			// blank value falls back, so a first run shows "0.0 元" until the summary arrives.
			if(temp.trim().length()==0){
				temp = "0.0";
			}
			item1.name = String.valueOf(temp)+" 元";
			accs.add(item1);  // 我的账户
			
			
			
			BaseEntity item2 = new BaseEntity();
			item2.icon = R.drawable.icon_citizen_card;
			item2.no = "我的租车卡";
			item2.name = "0张";
			adapter.notifyDataSetChanged();
		}
	}

	protected void setOps() {

		// The list is built only when empty, so later show calls keep an existing "我的租车" entry at
		// index 0.
		if (ops.size() <= 0) {
			
			BaseEntity item = new BaseEntity();
			item.no = "租车记录";
			item.id = 2567;
			item.cls = RentRecordFragment.class;
			item.name = "";
			ops.add(item);
			
			
			BaseEntity acty = new BaseEntity();
			acty.no = "我参与的活动";
			acty.name = String.valueOf("0");
			BaseEntity item2 = new BaseEntity();
			item2.no = "修改密码";
			item2.id = R.id.lv_item2;
			item2.cls = UpdatePasswordFrament.class;
			item2.name = String.valueOf("");
			ops.add(item2);
			opsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK reloads through show. A cancel broadcasts "requestRent" and sets isLoginCancle
		// so the next show does not open login again straight away.
		if (requestCode == this.requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				show();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				act.lbm.sendBroadcast(new Intent("requestRent"));
				isLoginCancle = true;
				MLog.i(TAG, "RESULT_CANCELED...");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent list's id picks the backing list that position indexes.
		int itemId = parent.getId();
		if (itemId == R.id.lv_account)
			onAccountItemClick(position);
		if (itemId == R.id.lv_operation)
			onOperationItemClick(position);

	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnRight.setImageDrawable(null);
		title.tvRight.setText("注销");
		title.setOnRightClickListener(this);
	}

	protected void onOperationItemClick(int position) {
		BaseEntity item = ops.get(position);
		// Only items with a positive id navigate to their fragment class.
		if (item.id > 0)
			forward(item.cls);
		
			if (item.cls == UpdatePasswordFrament.class) { // 修改密码
			// Lets onResume recognise the return from the password screen, which nulls
			// Contents.user on success.
			isRequestUpdatePsw = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// If the password change logged the user out, the page is emptied and "requestRent"
		// broadcast. Otherwise, with a user present and the fragment shown, the summary is
		// refreshed.
		if (isRequestUpdatePsw && Contents.user == null) {
			act.lbm.sendBroadcast(new Intent("requestRent"));
			userInfo.bindUser(null);
			opsAdapter.dataList.clear();
			opsAdapter.notifyDataSetChanged();

			adapter.dataList.clear();
			adapter.notifyDataSetChanged();
		} else {
			if(!isNeedLogin()){
				if(isShow)
					mySummaryData();				
			}
		}
	}

	protected void onAccountItemClick(int position) {
		BaseEntity item = accs.get(position);
		if (item.id > 0) {
			forward(item.cls);
		}

	}

	@Override
	protected boolean isNeedLogin() {
		user = Contents.user;
		return isNeedLogin = (user == null ? true : false);
	}

	@Override
	public int[] getIconIDs() {
		int[] r = new int[] { R.drawable.icon_user_center_tab,
				R.drawable.icon_user_center_tab1 };
		return r;
	}

	@Override
	public String getPageTitle() {
		return "我的";
	}

	public void init() {
		userInfo.bindUser(null);
		opsAdapter.dataList.clear();
		opsAdapter.notifyDataSetChanged();

		adapter.dataList.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_right) {
			logout();
		}
		if (id == R.id.btn_my_group) { // 我的车友圈
			forward(MyGroupListFragment.class);
		}
		if (id == R.id.ll_coupon_sum) { // 我的优惠券
			forward(CouponsListFragment.class);
		}
		if (id == R.id.btn_get_coupon) { // 领券中心
			forward(GetCouponFragment.class);
		}		
	}

	
	protected void logout() {
		actionMethod = "/basic/logout";
		// params is cleared so that fields left by earlier requests are not sent with the logout.
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	/**
	 * 注销成功后，处理
	 */
	@Override
	public void notifyResult(Object data, int tag) {
		super.notifyResult(data, tag);
		// Only tag SUCCESS is handled. isLoginCancle keeps show() from opening login right after
		// logging out.
		if (tag == GsonParserCallBack.SUCCESS) {
			AppUtil.clear(act);
			MPushManger.stoptWork(act);
			act.lbm.sendBroadcast(new Intent("requestRent"));
			isLoginCancle = true;
			Toast.makeText(act, "操作成功", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获得我的账户摘要
	 */
	protected void mySummaryData() {
		actionMethod = "/basic/mySummaryData";
		params.clear();
		// The callback parses the reply into SummaryDataBean; the anonymous handler acts only on
		// SUCCESS.
		GsonParserCallBack callBack = new GsonParserCallBack(SummaryDataBean.class,this);
		callBack.notify = new INotifyResult() {

			@Override
			public void notifyResult(Object data, int tag) {
				if(tag == GsonParserCallBack.SUCCESS){
					SummaryDataBean model  = (SummaryDataBean) data;
					SummaryDataBean.Basic basic = model.res.basic;
					tvAmount.setText(basic.totalNum + " " + getString(R.string.zhang));
					tvTimes.setText(basic.totalTimes + " " + getString(R.string.minute));
					
					// Keeps the rent entry at index 0 in step with rentedBikes. For example, 2
					// rented with no entry on top inserts one named "2"; 0 rented with the entry
					// present removes it; any other count updates its name. Nothing changes while
					// ops is empty.
					if(ops.size()>0){
						if(ops.get(0).id !=R.id.lv_item_rent && basic.rentedBikes > 0){
							BaseEntity item = new BaseEntity(); // 我的租车
							item.no = "我的租车";
							item.id = R.id.lv_item_rent;
							item.cls = RentingListFragment.class;
							item.name = String.valueOf(basic.rentedBikes);
							ops.add(0, item);
						}else if(ops.get(0).id == R.id.lv_item_rent && basic.rentedBikes == 0){
							ops.remove(0);
						}else if(ops.get(0).id == R.id.lv_item_rent){
							BaseEntity item = ops.get(0);
							item.name = String.valueOf(basic.rentedBikes);
						}						
					}
					if(basic.rentedBikes > 0){
						userInfo.showRentIcon();
					}else{
						userInfo.hiddenRentIcon();
					}
					opsAdapter.notifyDataSetChanged();
					// The balance is saved for setAccs to show on the next start, and copied into
					// the shared user.
					sharedPreferences("cashaccount", String.valueOf(basic.account)); //保存账户金额
					Contents.user.res.account = basic.account;
					// Skipped until setAccs has filled accs with at least two items.
					if(accs.size() > 1){
						accs.get(1).name = String.valueOf(basic.account) + " 元"; // 显示账户金额
						accs.get(0).name = String.valueOf(basic.greenPoints); // 显示积分
					}
					adapter.notifyDataSetChanged();
				
					// Only the value 1 shows the group button; any other value hides it.
					if(basic.hasCyclingGroup==1){
						btnMyGroup.setVisibility(View.VISIBLE);//有车友圈的显示
					}else{
						btnMyGroup.setVisibility(View.GONE);//没有车友圈的 不显示
					}
				}
			}
		};
		post(actionMethod, params, callBack);
		
	}

}
