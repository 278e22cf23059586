/*
 * Lists the piers of a scanned station. onCreate turns each string of the QRCode passed as QRCODE
 * into a BaseEntity with that string as its name. onCreateView shows those entities in a grid
 * through BicycleGridAdapter, under a fixed title with a back button.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.BicycleGridAdapter;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.zensaren.entity.QRCode;

import java.util.ArrayList;

/**
 * The piers of a public bicycle station, as its scanned code (extra QRCODE) lists them.
 */
@SuppressLint("InflateParams")
public class publicPierGridFragment extends BaseFragment {
	/**
	 * Filled once in onCreate and handed to the adapter, so it is complete before onCreateView
	 * builds the grid.
	 */
	final ArrayList<BaseEntity> piers = new ArrayList<BaseEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		QRCode qrCode = (QRCode) getSerializable("QRCODE");
		// A code whose data is null leaves the list empty, so the grid shows nothing.
		if (qrCode.data != null) {
			for (String d : qrCode.data) {
				BaseEntity pier = new BaseEntity();
				pier.name = d;
				piers.add(pier);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.bicycle_grid_fragment, null);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new BicycleGridAdapter(piers, act));
		return root;
	}

	@Override
	public String getPageTitle() {
		return "公共自行车";
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}
}
