/*
 * Shows the bike reached through a scanned QR code or a passed pier, and lets the user rent it,
 * return it or run the shelf action. onCreate reads or builds a QRCode, shows the progress dialog
 * and creates an IRenter with ZensaRen. Replies come back through notifyResult tagged with a type
 * code: a pier reply fills the views through bindData, while rent, return and shelf replies open
 * result dialogs or toasts. The bike field stays null until a pier reply is bound, and dismissing
 * the progress dialog before then exits the renter. Buttons in the result dialogs send the
 * requestRiding or requestUpdate broadcasts through the activity's lbm.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.ScannPier;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.AgreeMentView;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.ReturnSuccessDialog;
import com.dalbevan.riding.view.ShelfButton;
import com.dalbevan.zensaren.entity.Bike;
import com.dalbevan.zensaren.entity.ErrorEntity;
import com.dalbevan.zensaren.entity.Pier;
import com.dalbevan.zensaren.entity.PierEntity;
import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.entity.Respones;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.renter.IRenter;
import com.dalbevan.zensaren.renter.IResult;
import com.dalbevan.zensaren.sdk.ZensaRen;
import com.dalbevan.zensaren.util.Log;

import java.util.ArrayList;

public class PierInfoFragment extends BaseFragment implements View.OnClickListener,
	BDLocationListener,IResult, RentResultDialog.IRequestRiding,RentResultDialog.IRequestCheckUpdate{

	TextView tvPierName,tvStationName,tvBz,tvSfbz,tvYajin;
	/**扫码的二维码**/
	QRCode qrCode;
	Button btnRentConfirm;
	ShelfButton shelfButton;
	ScannPier pier;
	LatLng myLocation,stationLocation;
	String cmd;
	double lng,lat;
	/**
	 * Filled in returnBikeCallBack with deposit, coupon amount, coupon unit and fee after the
	 * coupon, in that order.
	 */
	final String msg= "本次租车: 押金 %s 元,优惠%s %s, 优惠后费用 %s 元";
	/**
	 * Filled with the lock password in rentCallBack; npmsg is used instead when the reply has no
	 * password.
	 */
	final String hpmsg="自行车锁密码:%s,\n您还可以在[我的]-[我的租车]中查看!";
	final String npmsg="您还可以在[我的]-[我的租车]中查看!";
	
	/**当前获取成功的车辆信息**/
	Bike bike;
	RentResultDialog rentDialog;
	ReturnSuccessDialog returnDialog;
	/**
	 * Success code compared against the code of pier, rent and return replies.
	 */
	final String TRUECODE = "0000";
	AgreeMentView agreeView;
	/**
	 * Created in onCreate and used for rent, accounting and shelf; exited in onDestroy, or early
	 * when the progress dialog closes before any bike is bound.
	 */
	IRenter renter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be present, because b is dereferenced without a check.
		Bundle b =act.getIntent().getExtras();
		qrCode = (QRCode) b.get("QRCODE");
		// With no QRCode extra, one is built from the pier: c is the cmd extra, data holds only
		// the bicycle's nid, and t is "2"; without a pier as well, the activity finishes.
		if(null == qrCode){
			pier =(ScannPier) b.getSerializable("pier");
			if(null == pier)  {
				act.finish();
				return ;
			}
			cmd = b.getString("cmd");
			qrCode = new QRCode();
			qrCode.c = cmd;
			qrCode.data = new ArrayList<String>();
			qrCode.data.add(pier.getBicycle().nid);
			qrCode.t = String.valueOf(2);
		}
		try {
			// The progress dialog stays up until notifyResult calls dismissDialog for the first
			// reply.
			showDialog();
			renter = ZensaRen.newInstance(qrCode,this);
			getProgressDialog().setOnDismissListener(
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Exits the renter only if no pier reply has set bike yet; once a bike
							// is bound, dismissing the dialog leaves the renter running.
							if(null == bike && null != renter)
								renter.exit();
						}
					});
		} catch (Exception e) {
			// Any failure while creating the renter closes the screen.
			e.printStackTrace();
			act.finish();
		}
	}
	
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.pier_info_fragment, null);
		btnRentConfirm = (Button) root.findViewById(R.id.btn_rent);
		btnRentConfirm.setOnClickListener(this);
		// Stays disabled until bindData calls resetRentButton, so it cannot be pressed before bike
		// is set.
		btnRentConfirm.setEnabled(false);
		btnRentConfirm.setBackgroundResource(R.drawable.btn_enter);
		tvPierName = (TextView) root.findViewById(R.id.tv_pier_name);
		tvStationName = (TextView)root.findViewById(R.id.tv_station_name);
		tvYajin = (TextView)root.findViewById(R.id.tv_yajin);
		tvBz = (TextView)root.findViewById(R.id.tv_bz);
		tvSfbz =(TextView) root.findViewById(R.id.tv_sfbz);
		shelfButton = (ShelfButton) root.findViewById(R.id.btn_shelf);
		shelfButton.setOnClickListener(this);
		agreeView = (AgreeMentView)root.findViewById(R.id.agree_view);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroy() {
		if(null != renter) renter.exit();
		super.onDestroy();
	}
	
	public void bindData(Bike bike){
		if(null != bike){
			this.bike = bike;
			// When the logged-in user is the bike's renter, state is forced to 3, which turns the
			// button into a return button and makes a click call accounting instead of rent.
			if(null != Contents.user && Contents.user.res.uid.equals(bike.renter)){
				bike.state = 3;
			}
			tvPierName.setText(bike.nname);
			tvSfbz.setText(bike.prdesc);
			tvStationName.setText(bike.sname);
			tvYajin.setText(String.valueOf(bike.deposit));
			resetRentButton();
		}
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// One listener serves the title's left button, the rent button and the shelf button.
		if (id == R.id.iv_left) {
			act.finish();
		}
		/** 租车按钮 **/
		if (id == R.id.btn_rent) {
			// isNeedLogin is kept on the base class; with no user, login runs and nothing else
			// happens.
			isNeedLogin = null == Contents.user;
			if (isNeedLogin) {
				login();
				return;
			}
			if(agreeView.isCheck()){
				showDialog();
				// State 3 (set in bindData) returns through accounting; every other state rents
				// with the fixed argument "9527".
				if (bike.state == 3){
					renter.accounting();
				}else {
					renter.rent("9527");
				}
			}else{
				toast(R.string.must_agree);
			}
		}
		if (id == R.id.btn_shelf) {
			showDialog();
			renter.shelf();
		}
	}
	
	public String getPageTitle() {
		return "租车信息";
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		myLocation = new LatLng(location.getLatitude(), location.getLongitude());
	}
	
	@Override
	public void onReceive(Intent intent) {
		// Clears the old dialog's dismiss listener before closing it, so that listener does not
		// fire.
		if(null != rentDialog && rentDialog.isShowing()) {
			rentDialog.setOnDismissListener(null);
			rentDialog.dismiss();
		}
		rentDialog = new RentResultDialog(act);
		rentDialog.requestRiding = this;
		rentDialog.requestUpdate = this;
		String msg = intent.getStringExtra("msg");
		// The result is chosen by whether the text contains the rent-success phrase; a missing msg
		// extra makes contains throw.
		if(msg.contains("租车成功")){
			rentDialog.setResult(RentResultDialog.IResult.SUCCESS, msg);
		}else{
			rentDialog.setResult(RentResultDialog.IResult.FAIL, msg);
		}
		rentDialog.show();
	}

	protected void resetRentButton(){
		// Both branches enable the button and set the same background; only the label differs.
		switch (bike.state) {
		case 3:
			btnRentConfirm.setBackgroundResource(R.drawable.btn_comm_bg);
			btnRentConfirm.setEnabled(true);
			btnRentConfirm.setText(R.string.return_confirm);
			break;
		default:
			btnRentConfirm.setBackgroundResource(R.drawable.btn_comm_bg);
			btnRentConfirm.setEnabled(true);
			btnRentConfirm.setText(R.string.rent_confirm);
			break;
		}
	}
	
	protected void returnBikeCallBack(ResponesEntity res){
		String rmsg,title;
		// A non-success code shows the server's msg under the failure title.
		if (!TRUECODE.equals(res.code)) {
			rmsg = res.msg;
			title = "还车失败";
		} else {
			Respones response = res.res;
			// The unit is hours when couponType is 2 and yuan otherwise; for example deposit 200,
			// couponAmount 1, type 2 and afterRentFee 0 give "押金 200 元,优惠1 <hour>, 优惠后费用 0 元".
			String yh_unit = response.couponType == 2 ? act.getString(R.string.hour):act.getString(R.string.yuan);
			rmsg = String.format(msg,response.deposit,
					response.couponAmount,yh_unit,response.afterRentFee);
			title="还车成功";
		}
		returnBikeCallBack(rmsg,title);
	}
	
	protected void returnBikeCallBack(String msg,String title){
		returnDialog = new ReturnSuccessDialog(act);
		returnDialog.msg = msg;
		returnDialog.title = title;
		returnDialog.show();
	}
	
	@Override
	public void dismissDialog() {
		super.dismissDialog();
		// Besides the progress dialog, closes any showing rent or return dialog, clearing its
		// listener and dropping the reference.
		if(null != rentDialog && rentDialog.isShowing()) {
			rentDialog.setOnDismissListener(null);
			rentDialog.dismiss();
			rentDialog = null;
		}
		if(null != returnDialog && returnDialog.isShowing()) {
			returnDialog.setOnDismissListener(null);
			returnDialog.dismiss();
			returnDialog = null;
		}
	}

	protected void rentCallBack(ResponesEntity res){
		rentDialog = new RentResultDialog(act);
		rentDialog.requestRiding = this;
		rentDialog.requestUpdate = this;
		// The state is -1 for unrecognized failure codes, 0 for success, 3 when admin approval is
		// needed, and 1 or 4 for the two listed codes; RentResultDialog.setResult receives it
		// unchanged.
		int state = -1;
		String msg=res.msg;
		Respones result = res.res;
		if(TRUECODE.equals(res.code)){
			state = 0;
			if (result.rent_need_admin == 1) {
				state = 3;
				msg = "租车申请已提交,请等待管理员确认.";
			} else {
				// A non-empty lock password is shown in hpmsg, otherwise the plain npmsg.
				if (AppUtil.isEmpty(result.lock_passwd)) {
					msg=npmsg;
				} else {
					msg=String.format(hpmsg,result.lock_passwd);
				}
			}
		}else if("20000107".equals(res.code)){
			state = 1;
		}else if("20000999".equals(res.code)){
			state = 4;
		}
		rentCallBack(msg, state);
	}
	
	protected void rentCallBack(String msg,int state){
		rentDialog = new RentResultDialog(act);
		rentDialog.requestRiding = this;
		rentDialog.requestUpdate = this;
		rentDialog.setResult(state, msg);
		rentDialog.show();
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		Log.i(TAG, "notifyResult -> " + result.toString() + "  :  " +code);
		// A reply with code 0 is ignored entirely; every other reply first closes all dialogs.
		if(code != 0){
			dismissDialog();
			// A null act means the fragment is detached, so no dialog is created.
			if(null == act) return;
			switch (code) {
			case IResult.TYPE_PIER:
				PierEntity entity = (PierEntity) result;
				if(TRUECODE.equals(entity.code)){
					Pier res = entity.res;
					bindData(res.bicycle);
				}else{
					// A failed pier lookup is shown as a rent dialog with state 2.
					rentCallBack(entity.msg,2);
				}
				break;
			case IResult.TYPE_RENT:
				rentCallBack((ResponesEntity) result);
				break;
			case IResult.TYPE_SHELF:
				toast(((ResponesEntity)result).msg);
				break;
			case IResult.TYPE_RETURN:
				returnBikeCallBack((ResponesEntity)result);
				break;
			case IResult.FAIL:
				// The message comes from an ErrorEntity when possible and from toString otherwise.
				if (result instanceof ErrorEntity) {
					ErrorEntity error = (ErrorEntity)result;
					rentCallBack(error.msg,2);
				} else {
					rentCallBack(result.toString(),2);
				}
				break;
			}
		}
	}

	@Override
	public void riding() {
		// Sent when the rent dialog asks for riding; receivers listen on the activity's broadcast
		// manager.
		act.lbm.sendBroadcast(new Intent("requestRiding"));
	}

	@Override
	public void checkUpdate() {
		act.lbm.sendBroadcast(new Intent("requestUpdate"));
	}
	
}
