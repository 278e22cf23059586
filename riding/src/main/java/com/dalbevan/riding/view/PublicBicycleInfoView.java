/*
 * Inflates the rent-confirmation layout and keeps its rent button disabled until the agreement
 * view is checked, then forwards rent clicks to the public clickListener. The setters store the
 * station name and sfbz and display them at once, and bind shows the pier's pid in the pier-name
 * field.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.PublicPierBean;

/**
 *	申请免押金公共自行车时，所显示自行车信息  
 */
public class PublicBicycleInfoView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	Button btnRentConfirm;
	TextView tvPierName;// 网点名
	TextView tvStationName;//经办人
	TextView tvYajin;//押金
	TextView tvBz;//余额
	TextView tvSfbz;//信用担保人
	AgreeMentView agreeView;
	/**
	 * Receives the rent button's clicks; while it is null, clicks are ignored.
	 */
	public View.OnClickListener clickListener;
	String stationName;//经办人
	String sfbz;//信用担保人
	public PublicBicycleInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pier_info_fragment, this);
		btnRentConfirm = (Button) findViewById(R.id.btn_rent);
		btnRentConfirm.setOnClickListener(this);
		// The button starts disabled; onCheckedChanged then enables or disables it to follow the
		// agreement check box.
		btnRentConfirm.setEnabled(false);
		btnRentConfirm.setBackgroundResource(R.drawable.btn_enter);
		tvPierName = (TextView) findViewById(R.id.tv_pier_name);
		tvStationName = (TextView) findViewById(R.id.tv_station_name);
		tvYajin = (TextView) findViewById(R.id.tv_yajin);
		tvBz = (TextView) findViewById(R.id.tv_bz);
		tvSfbz = (TextView) findViewById(R.id.tv_sfbz);
		agreeView = (AgreeMentView) findViewById(R.id.agree_view);
		// Assigning this field makes agreeView report its check changes to onCheckedChanged in
		// this class.
		agreeView.onCheckedChangeListener = this;
	}

	public PublicBicycleInfoView(Context context) {
		this(context, null);
	}

	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		btnRentConfirm.setEnabled(isChecked);
	}

	@Override
	public void onClick(View v) {
		if(clickListener != null){
			clickListener.onClick(v);
		}
	}

	/**
	 * @return the sfbz
	 */
	public String getSfbz() {
		return sfbz;
	}

	/**
	 * @param sfbz the sfbz to set
	 */
	public void setSfbz(String sfbz) {
		// Keeps the value for getSfbz and shows it in tvSfbz; setStationName works the same way
		// for its own field.
		this.sfbz = sfbz;
		tvSfbz.setText(sfbz);
	}

	/**
	 * @return the stationName
	 */
	public String getStationName() {
		return stationName;
	}

	/**
	 * @param stationName the stationName to set
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
		tvStationName.setText(stationName);
	}
	
	public void bind(PublicPierBean bean){
		// Only pid is displayed, and bean must not be null.
		tvPierName.setText(bean.pid);
	}
}
