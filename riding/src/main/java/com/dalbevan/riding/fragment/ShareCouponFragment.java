/*
 * Lets the signed-in user share their personal invite coupon. On resume, until a coupon has been
 * loaded, it requests "/coupons/personalCouponCode"; the callback stores the coupon and shows the
 * promo code and a shortened description. Each share button maps to a numeric share type.
 * share(type) looks up the coupon channel of that type and passes its text and link to Sharer.
 * notifyResult closes the screen on success.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.entity.Coupons2Bean;
import com.dalbevan.riding.gson.entity.CouponsBean;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.util.Contents;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("InflateParams")
public class ShareCouponFragment extends BaseFragment{
	TextView tvDesc,tvPersonalCode;
	Button btnSina,btnSms,btnWcFriend,btnWeichat;
	CouponsBean.Coupons coupon;
	
	/**
	 * Stays -1 until a share button is pressed, and keeps the last value afterwards because each
	 * click only overwrites it on a matching id.
	 */
	int shareType=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root=inflater.inflate(R.layout.share_coupon_fragment, null);
		tvDesc=(TextView) findViewById(R.id.tv_desc);
		tvPersonalCode=(TextView) findViewById(R.id.tv_personalCouponCode);
		btnSina=(Button) findViewById(R.id.tb_sina);
		btnSina.setOnClickListener(this);
		btnSms=(Button) findViewById(R.id.tb_sms);
		btnSms.setOnClickListener(this);
		btnWeichat=(Button) findViewById(R.id.tb_weichat);
		btnWeichat.setOnClickListener(this);
		btnWcFriend=(Button) findViewById(R.id.tb_weichat_friend);
		btnWcFriend.setOnClickListener(this);
		
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public String getPageTitle() {
		return getString(R.string.invite_friend);
	}
	
	@Override
	protected boolean isNeedLogin() {
		return isNeedLogin=Contents.user==null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(coupon==null) queryPersonalCode();
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id=v.getId();
		if(id==R.id.iv_left){
			act.finish();
		}else{
			// Button to type mapping: sina 4, sms 5, weichat 2, weichat friend 1.
			if(id==R.id.tb_sina) shareType=4;
			if(id==R.id.tb_sms) shareType=5;
			if(id==R.id.tb_weichat) shareType=2;
			if(id==R.id.tb_weichat_friend) shareType=1;
			share(shareType);
		}
	}
	
	protected void share(int type){
		// Does nothing until queryPersonalCode has stored a coupon.
		if(coupon==null) return;
		ArrayList<CouponsBean.Channel> channels = coupon.channels;
		int temp=type;
		// friend-circle sharing uses the WeChat channel's content
		if(type==1) temp=2;
		// Every channel with a matching type triggers its own share: two matches share twice, and
		// no match shares nothing.
		for (CouponsBean.Channel c : channels) {
			if (c.channelType == temp) {
				share(type, c.channelDesc, c.channelUrl);
			}
		}
	} 
	
	protected void share(int type,String content,String url){
		showDialog();
		
		HashMap<String,String> params=new HashMap<String,String>();
        params.put("content", content);
        params.put("url",  url);
        params.put("imgType", "id");
        // The image is passed as a drawable resource id written as a decimal string, marked by
        // imgType "id".
        params.put("path", String.valueOf(R.drawable.share_log));
        params.put("title", "杭州行我行");
        params.put("type", String.valueOf(1));
        
        Sharer.share(params, act, type);
	}
	
	@Override
	public void notifyResult(Object result,int code) {
		super.notifyResult(result,code);
		// Only code SUCCESS shows the server message and closes the screen.
		if(code==GsonParserCallBack.SUCCESS){
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
			act.finish();
		}
	}
	
	protected void queryPersonalCode(){
		actionMethod="/coupons/personalCouponCode";
		params.clear();
		// A separate callback with its own notify target is used, so the coupon response is
		// handled inside this method rather than by the fragment's notifyResult.
		GsonParserCallBack callBack = new GsonParserCallBack(Coupons2Bean.class, this);
		callBack.notify=new GsonParserCallBack.INotifyResult() {
			
			@Override
			public void notifyResult(Object result, int code) {
				if(code==GsonParserCallBack.SUCCESS){
					Coupons2Bean bean=(Coupons2Bean) result;
					coupon=bean.res;
					tvPersonalCode.setText(String.format(getString(R.string.my_invite_code), coupon.promoCode));
					// Cuts the description before its first "(": "A(B)" gives index 1 and shows
					// "A". An index of 0 or -1 shows the whole text.
					int index = coupon.couponDesc.indexOf("(");
					if(index>0){
						tvDesc.setText(coupon.couponDesc.subSequence(0, index));
					}else{
						tvDesc.setText(coupon.couponDesc);
					}
				}
			}
		};
		post(actionMethod, params, callBack);
	}
}
