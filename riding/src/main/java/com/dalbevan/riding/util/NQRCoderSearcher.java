/*
 * Routes a scanned QR code to an action. searcher parses the raw text with ZensaRen and passes the
 * result to a new instance. deal switches on the code's type: types 1 and 2 open pier info, type 4
 * opens the pier grid, and type 5 claims a coupon through the request controller.
 */
package com.dalbevan.riding.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dalbevan.riding.activity.IRequestController;
import com.dalbevan.riding.fragment.PierInfoFragment;
import com.dalbevan.riding.fragment.publicPierGridFragment;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.sdk.ZensaRen;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

public class NQRCoderSearcher {

	static final String  Tag = "NQRCoderSearcher";
	
	static NQRCoderSearcher searcher;
	
	final IRequestController iqc;
	
	/**
	 * The controller is required, since every route in deal and getCoupon calls it.
	 */
	NQRCoderSearcher(IRequestController iqc){
		this.iqc = iqc;
		if(iqc==null) throw new NullPointerException("参数 iqc 不能为空.");
	}
	
	/**
	 * Builds a new searcher per scan. A code ZensaRen cannot parse is rethrown.
	 */
	public static void searcher(IRequestController iqc,String code) throws Exception{
		Log.i(Tag, code);
		NQRCoderSearcher nqs = new NQRCoderSearcher(iqc);
		try {
			QRCode qrCode = ZensaRen.parser(code);
			nqs.deal(qrCode);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public void deal(QRCode qrCode){
		Bundle args = new Bundle();
		args.putSerializable("QRCODE", qrCode);
		// The type field must be numeric; otherwise parseInt throws. Unlisted types are ignored
		// without any feedback.
		switch (Integer.parseInt(qrCode.t)) {
		case 1:
		case 2:
		{
			iqc.forward(PierInfoFragment.class,args,-1);
		}
		break;
		case 4:
		{
			iqc.forward(publicPierGridFragment.class,args,-1);
		}
		break;
		case 5:
		{
			getCoupon(qrCode);
		}
		break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the code's q value as promoId to the coupon endpoint. The callback shows the server's
	 * message and, when the controller is an Activity, closes it.
	 */
	void getCoupon(QRCode qrCode){
		String action = "/coupons/getCoupon";
		HashMap<String, String> temp = new HashMap<String, String>();
		temp.put("promoId", qrCode.q);
		GsonParserCallBack callBack = new GsonParserCallBack(BaseBean.class, iqc);
		callBack.notify = new GsonParserCallBack.INotifyResult() {
			
			@Override
			public void notifyResult(Object object, int mark) {
				BaseBean base = (BaseBean)object;
				iqc.toast(base.msg);
				if(iqc instanceof Activity)((Activity)iqc).finish();
			}
		};
		iqc.post(SDKContents.URL+action, temp, callBack);
	}
}
