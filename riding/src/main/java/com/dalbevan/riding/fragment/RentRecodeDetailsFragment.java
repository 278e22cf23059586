/*
 * Shows one past rental. The record arrives as the serializable "recoder" argument in onCreate,
 * views are found in onCreateView, and bindData fills them once the activity exists, finishing the
 * activity when no record was passed.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.RentRecorder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Timer;

@SuppressLint("InflateParams") public class RentRecodeDetailsFragment extends BaseFragment {

	RentRecorder.Recoder recoder;
	TextView tvStationName, tvReturnStationName, tvStartTime, tvReturnTime,
			tvDesc, tvFee, tvTime, tvBikeNo, tvRealPay, tvCouponType, tvUnit;

	String[] couponTypes;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when no record was passed; bindData checks for that before touching any field.
		recoder = (RentRecorder.Recoder) getSerializable("recoder");
		// Only indices 1 to 3 are read, through getCouponType.
		couponTypes = getResources().getStringArray(R.array.coupon_type);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.rent_recode_details, null);
		tvStationName = (TextView) root.findViewById(R.id.tv_station_name);
		tvReturnStationName = (TextView) root
				.findViewById(R.id.tv_return_station_name);
		tvStartTime = (TextView) root.findViewById(R.id.tv_start_time);
		tvReturnTime = (TextView) root.findViewById(R.id.tv_return_time);
		tvDesc = (TextView) root.findViewById(R.id.tv_rent_desc);
		tvFee = (TextView) root.findViewById(R.id.tv_rent_fee);
		tvTime = (TextView) root.findViewById(R.id.tv_time);
		tvBikeNo = (TextView) root.findViewById(R.id.tv_bike_no);
		tvRealPay = (TextView) findViewById(R.id.tv_real_pay);
		tvCouponType = (TextView) findViewById(R.id.tv_coupon_type);
		tvUnit = (TextView) findViewById(R.id.tv_unit);
		return root;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindData();
	}

	@Override
	public String getPageTitle() {
		return getString(R.string.record_detail);
	}

	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	protected void bindData() {
		if (recoder == null) {
			act.finish();
			return;
		}
		// Views are filled straight from the record's fields; the ride duration comes from
		// Timer.getTime with the start and end strings.
		tvStationName.setText(" : " + recoder.sname);
		tvReturnStationName.setText(" : " + recoder.rtsname);
		tvStartTime.setText(recoder.st);
		tvReturnTime.setText(recoder.et);
		// For coupon type 3 the amount is divided by ten as a double, so 85 is shown as 8.5; every
		// other type shows the raw amount.
		if (recoder.couponType == 3) {
			tvDesc.setText(String.valueOf(recoder.couponAmount / 10.));
		} else {
			tvDesc.setText(String.valueOf(recoder.couponAmount));
		}
		
		tvFee.setText(String.valueOf(recoder.cost));
		tvTime.setText(Timer.getTime(recoder.st, recoder.et));
		tvBikeNo.setText("车架编号 ：" + recoder.bid);
		tvRealPay.setText(String.valueOf(recoder.afterRentFee));
		tvCouponType.setText(getCouponType(recoder.couponType));
		// The currency unit falls back to 元 when the record carries none.
		String s = AppUtil.isEmpty(recoder.unit) ? "元" : recoder.unit;
		tvUnit.setText(s);
	}

	/**
	 * Types 1 to 3 index couponTypes directly. Any other value, 0 or negative included, recurses
	 * once with 1, so an unknown type shows the label for type 1.
	 */
	String getCouponType(int type) {
		String t;
		switch (type) {
		case 1: case 2: case 3:
			t = couponTypes[type];
			break;
		default:
			t = getCouponType(1);
			break;
		}
		return t;
	}
}
