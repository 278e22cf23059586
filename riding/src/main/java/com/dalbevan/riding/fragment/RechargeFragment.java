/*
 * Tops up the account: the user types an amount or picks a preset, chooses one of three payment
 * channels, and Confirm posts /basic/charge. The reply's seqid, trade_time and tradeid are kept in
 * fields, and doPay hands them to a payer chosen by the channel id. Payer results come back
 * through MHandler as message 1 or 2, are turned into a state and a description, and are reported
 * to /basic/bankchargeState. That request's callback calls notifyResult, which finishes the
 * activity and, unless the screen was opened while renting, broadcasts requestRent. The shared
 * params map is cleared and refilled at each step.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ali.pay.utils.Result;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.RechargeTypeAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.pay.IPay;
import com.dalbevan.riding.pay.LianlianPay;
import com.dalbevan.riding.pay.MAliPay;
import com.dalbevan.riding.pay.PayFactory;
import com.dalbevan.riding.pay.WXPay;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.MoneyTextWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
@SuppressLint("InflateParams")
public class RechargeFragment extends BaseFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,IPay {

	EditText etMoney;
	RadioGroup rgDefault;
	Button btnConfirm;
	ListView lvRechargeType;
	RechargeTypeAdapter adapter;
	IPay payer = null;
	/**
	 * amount is set in getRechargeOrder; seqid, trade_time and tradeid come from the charge reply
	 * and are read by doPay and chargeState.
	 */
	String seqid, sign, amount, trade_time, tradeid;
	/**
	 * The chosen preset amount; 0 means none has been picked.
	 */
	double rbCount = 0.0;
	boolean isRenting = false;

	GsonParserCallBack callBack =  new GsonParserCallBack(this){
		@Override
		public void onResponse(Object res) {
			String result = (String) res;
			JSONObject json;
			try {
				dismissDialog();
				MLog.i(TAG, result.toString());
				json = new JSONObject(result);
				String code = json.getString("code");
				// Only the "00000000" code proceeds to payment; any other code shows the reply's
				// msg.
				if ("00000000".equals(code)) {
					JSONObject resObj = json.getJSONObject("res");
					seqid = resObj.getString("seqid");
					trade_time = resObj.getString("trade_time");
					// tradeid is optional and stays null when absent; only the 3001 channel sends
					// it.
					tradeid= resObj.optString("tradeid",null);
					// Passes the fragment's own params map, which doPay clears and refills.
					doPay(params, handler, act);
				} else
					toast(json.getString("msg"));
			} catch (JSONException e) {
				// Parse errors are only printed; the progress dialog was already dismissed above.
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fails if the intent has no extras; isRenting decides in notifyResult whether requestRent
		// is broadcast.
		isRenting = act.getIntent().getExtras().getBoolean("isRenting", false);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.recharge_fragment, null);
		etMoney = (EditText) root.findViewById(R.id.et_money);
		MoneyTextWatcher mtw = new MoneyTextWatcher(2);
		etMoney.addTextChangedListener(mtw);
		rgDefault = (RadioGroup) root.findViewById(R.id.rg_default);
		rgDefault.setOnCheckedChangeListener(this);
		lvRechargeType = (ListView) root.findViewById(R.id.lv_recharge_type);
		lvRechargeType.setOnItemClickListener(this);
		btnConfirm = (Button) root.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		initRechargeType();
		return root;
	}
	
	protected void initRechargeType(){
		// Each entry's id is the key doPay switches on, and its no is sent as the bank parameter;
		// the list order is 3001, 2001, 1001, selected through adapter.checkPosition.
		ArrayList<BaseEntity> dataList = new ArrayList<BaseEntity>();
		BaseEntity wxEntity = new BaseEntity();
		wxEntity.id=3001;
		wxEntity.icon=R.drawable.icon_wx;
		wxEntity.name="微信支付";
		wxEntity.describe="微信支付";
		wxEntity.no="00000003";
		dataList.add(wxEntity);
		BaseEntity lianlianEntity = new BaseEntity();
		lianlianEntity.id=2001;
		lianlianEntity.icon=R.drawable.icon_lianlian;
		lianlianEntity.name="连连支付";
		lianlianEntity.describe="连连支付";
		lianlianEntity.no="00000001";
		dataList.add(lianlianEntity);
		BaseEntity alipayEntity = new BaseEntity();
		alipayEntity.id=1001;
		alipayEntity.icon=R.drawable.icon_ipay;
		alipayEntity.name="支付宝支付";
		alipayEntity.describe="支付宝支付";
		alipayEntity.no="00000002";
		dataList.add(alipayEntity);
		adapter = new RechargeTypeAdapter(dataList, act);
		lvRechargeType.setAdapter(adapter);
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				act.finish();
			}
		});
	}

	@Override
	public String getPageTitle() {
		return "充值";
	}

	@Override
	public void onClick(View v) {
		getRechargeOrder();
	}

	void getRechargeOrder() {
		actionMethod = "/basic/charge";
		params.clear();
		// bank and syscode are added before the amount check; with no amount only the toast
		// appears and nothing is posted.
		params.put("bank", ((BaseEntity)adapter.getItem(adapter.checkPosition)).no);
		params.put("syscode", String.valueOf(((BaseEntity)adapter.getItem(adapter.checkPosition)).id));
		amount = getCount();
		if (amount == null || amount.trim().length() == 0) {
			Toast.makeText(act, "请输入充值金额", Toast.LENGTH_SHORT).show();
			return;
		} else
			params.put("amount", amount);
		post(actionMethod, params, callBack);
	}
	
	Handler handler =new MHandler(this);
	
	/**
	 * Holds the fragment weakly so pending payment messages do not keep it alive; messages that
	 * arrive after it is collected are dropped.
	 */
	static class MHandler extends Handler{
		final WeakReference<RechargeFragment> fragmentRef;
		public MHandler(RechargeFragment fragment) {
			fragmentRef = new WeakReference<RechargeFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			RechargeFragment fragment = fragmentRef.get();
			if (fragment != null)
				fragment.handleMessage(msg);
		}
	};
	
	void handleMessage(Message msg){
		String result;
		String resultInfo;
		JSONObject jo;
		int state = 0;
		StringBuffer sb = new StringBuffer();
		// Message 1 carries JSON with ret_code and ret_msg, and "0000" or "2008" counts as
		// success; message 2 is parsed by Result, and "9000" counts as success.
		switch (msg.what) {
		case 1:
			dismissDialog();
			try {
				resultInfo = (String) msg.obj;
				jo = new JSONObject(resultInfo);
				String code = jo.optString("ret_code");
				String rmsg = jo.optString("ret_msg");
				// The description has the form code|msg, for example "0000|ok" with state 1.
				sb.append(code + "|" + rmsg);
				if ("0000".equals(code) || "2008".equals(code)) {
					state = 1;
					Toast.makeText(act, "充值成功", Toast.LENGTH_LONG).show();
				} else {
					state = 0;
					Toast.makeText(act, code + "  " + rmsg, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			result = (String) msg.obj;
			Result payResult = new Result(result);
			dismissDialog();
			state = "9000".equals(payResult.getStateCode())?1:0;
			sb.append(payResult.getStateCode() + "|"+ payResult.getStateMsg());
			Toast.makeText(act, payResult.getStateMsg(), Toast.LENGTH_LONG).show();
			break;
		}
		// Runs for every message, so a parse error or an unknown what still reports state 0, with
		// an empty description when nothing was appended.
		chargeState(state, sb.toString());
	}

	private String getCount() {
		String count = etMoney.getText().toString().trim();
		// Typed text wins; an empty field falls back to the preset, so rbCount 300 gives "300.0",
		// and with no preset the result is null.
		if(count.equals("")) {
			if(rbCount > 0)
				count = String.valueOf(rbCount);
			else
				count = null;
		}
		return count;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The four ids map to 200, 300, 500 and 1000; any other id keeps the previous value, and
		// the field is overwritten even when that value is 0.
		if (checkedId == R.id.radio_20)
			rbCount = 200;
		if (checkedId == R.id.radio_50)
			rbCount = 300;
		if (checkedId == R.id.radio_100)
			rbCount = 500;
		if (checkedId == R.id.radio_500)
			rbCount = 1000;
		etMoney.setText(String.valueOf(rbCount));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(null != adapter){
			adapter.checkPosition = position;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void doPay(HashMap<String, String> params, Handler handler, Activity ctx) {
		params.clear();
		params.put("date", trade_time);
		params.put("orderInfo", "账户充值");
		params.put("money", amount);
		params.put("orderName", "押金支付");
		params.put("orderNo", seqid);
		// The payer is chosen by the selected channel's id; the 3001 channel also needs tradeid.
		switch(((BaseEntity)adapter.getItem(adapter.checkPosition)).id){
		case 1001:
			payer = PayFactory.newInstance(MAliPay.class);
			break;
		case 2001:
			payer = PayFactory.newInstance(LianlianPay.class);
			break;
		case 3001:
			payer = PayFactory.newInstance(WXPay.class);
			params.put("tradeid", tradeid);
			break;
		}
		payer.doPay(params, handler, ctx);
	}

	@Override
	public void notifyResult(Object result, int code) {
		// The arguments are ignored; any call closes the screen.
		if(!isRenting){
			act.lbm.sendBroadcast(new Intent("requestRent"));
		}
		act.finish();
	}
	
	protected void chargeState(int state,String desc){
		MLog.i(TAG, seqid + " " + state + " : "  + desc);
		actionMethod = "/basic/bankchargeState";
		params.clear();
		params.put("seqid", seqid);
		params.put("state", String.valueOf(state));
		params.put("desc", desc);
		// A fresh callback with notify set to this, so the status reply reaches notifyResult.
		GsonParserCallBack callBack = new GsonParserCallBack(this);
		callBack.notify=this;
		post(actionMethod, params, callBack);
	}

	@Override
	public void onReceive(Intent intent) {
		super.onReceive(intent);
		int errCode = intent.getIntExtra("ErrCode", -1);
		// Only ErrCode 0 counts as success; any other value, including the -1 default for a
		// missing extra, is ignored.
		if(errCode == 0){
			toast("充值成功");
			notifyResult(null, -1);
		}
	}
	
}
