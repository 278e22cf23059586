/*
 * Coupon screen: when the activity is created it fetches the user's personal promo code and a
 * description, then lets the user claim a coupon by code, open the share screen, or share at once
 * through one of four buttons. Claiming posts to "/coupons/getCoupon", and success is handled in
 * notifyResult, which tells the coupon list to refresh, opens it and closes this screen. The
 * personal-code request uses its own anonymous callback, so its answer never reaches that
 * notifyResult.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.entity.Coupons2Bean;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.util.AppUtil;

import java.util.HashMap;

@SuppressLint("InflateParams")
public class GetCouponFragment extends BaseFragment {
	
	TextView tvPersonalCode,tvDesc;
	EditText etInputCouponCode;
	Button btnSubmit,btnShare;
	Button btnSina,btnZoon,btnWeichat,btnWcFriend;
	/**
	 * Share target sent to Sharer.share: 4, 3, 2 or 1 for the four buttons, and -1 until one of
	 * them has been pressed.
	 */
	int shareType = -1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.get_coupon_fragment, null);
		etInputCouponCode =(EditText) findViewById(R.id.et_coupon_code);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		tvPersonalCode = (TextView) findViewById(R.id.tv_personalCouponCode);
		
		btnSubmit = (Button) findViewById(R.id.btn_submint);
		btnSubmit.setOnClickListener(this);
		
		btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		
		btnSina = (Button) findViewById(R.id.tb_sina);
		btnSina.setOnClickListener(this);
		
		btnZoon = (Button) findViewById(R.id.tb_zoom);
		btnZoon.setOnClickListener(this);
		
		btnWeichat = (Button) findViewById(R.id.tb_weichat);
		btnWeichat.setOnClickListener(this);
		
		btnWcFriend = (Button) findViewById(R.id.tb_weichat_friend);
		btnWcFriend.setOnClickListener(this);
		
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		queryPersonalCode();
	}
	
	@Override
	public String getPageTitle() {
		return getString(R.string.get_coupons);
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees every click first; the branches below then act on the id.
		super.onClick(v);
		int viewId = v.getId();
		if(viewId==R.id.iv_left){
			act.finish();
		}else if(viewId==R.id.btn_submint){
			submit();
		}else if(viewId==R.id.btn_share){
			forward(ShareCouponFragment.class);
		}else{
			if(viewId == R.id.tb_sina){
				shareType = 4;
			}if(viewId == R.id.tb_zoom){
				shareType = 3;
			}if(viewId == R.id.tb_weichat){
				shareType = 2;
			}if(viewId == R.id.tb_weichat_friend){
				shareType = 1;
			}
			share(shareType, null);
		}
	}
	
	/**
	 * content is passed through as given; onClick always passes null. The image is sent as a
	 * drawable resource id in text form, marked by imgType "id".
	 */
	protected void share(int type,String content) {
		showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("imgType", "id");
		params.put("path", R.drawable.share_log+"");
		params.put("title", "杭州行我行");
		params.put("type", 1+"");
		Sharer.share(params,act,type);
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result,code);
		if(code == 0x11){
			// The local broadcast uses CouponsListFragment's class name as its action, so a
			// listener registered under that name can reload, before the list is opened and this
			// activity finishes.
			act.lbm.sendBroadcast(new Intent(CouponsListFragment.class.getName()));
			forward(CouponsListFragment.class);
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
			act.finish();
		}
	}
	
	protected void queryPersonalCode() {
		actionMethod ="/coupons/personalCouponCode";
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(Coupons2Bean.class, this);
		// A separate anonymous listener keeps this reply apart from the claim reply, which goes to
		// this fragment's own notifyResult.
		callBack.notify = new GsonParserCallBack.INotifyResult() {
			@Override
			public void notifyResult(Object result, int code) {
				if(code == 0x11){
					Coupons2Bean bean = (Coupons2Bean) result;
					tvPersonalCode.setText(String.format(getString(R.string.my_invite_code), bean.res.promoCode));
					// Newlines become <br> because Html.fromHtml collapses plain line breaks; the
					// whole description is underlined.
					tvDesc.setText(Html.fromHtml("<u>" + bean.res.couponDesc.replaceAll("\n", "<br>") + "</u>"));
				}
			}
		};
		post(actionMethod, params, callBack);
	}
	
	protected void submit() {
		// The code is sent untrimmed; an empty field only shows a prompt toast and posts nothing.
		String promoId = etInputCouponCode.getText().toString();
		if(AppUtil.isEmpty(promoId)){
			toast(R.string.input_coupons_code);
		}else{
			actionMethod = "/coupons/getCoupon";
			params.clear();
			params.put("promoId", promoId);
			GsonParserCallBack callBack = new GsonParserCallBack(BaseBean.class, this);
			callBack.notify = this;
			post(actionMethod, params, callBack);
			// The keyboard is hidden after the request has been posted.
			InputMethodManager ipm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			ipm.hideSoftInputFromWindow(etInputCouponCode.getWindowToken(), 0);
		}
	}
}
