/*
 * Shows a full-screen popup for choosing a city: a search box, a label with the current location
 * city, and a list filled from a string-array resource. Pressing Enter in the box, or tapping a
 * list row, hands a name to the OnSearch callback and dismisses the popup. The city field holds
 * the last location set or the last row picked, and getCity reads it back.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CityView extends PopupWindow implements View.OnKeyListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener {
	AutoCompleteTextView searcher;
	TextView tvLocationCity;
	ArrayAdapter<String> sadapter;
	ArrayAdapter<String> adapter;
	OnSearch onSearch;
	ListView lvCity;
	final String[] citys;
	/**
	 * Initial label text. The constructor replaces it at once through setLocationCity with a fixed
	 * city name.
	 */
	String city = "正在定位...";
	InputMethodManager imm;
	public CityView(Context context) {
		super(context);
		// A non-null background is set so that, together with setOutsideTouchable(true) below, a
		// touch outside the window can close the popup.
		setBackgroundDrawable(new BitmapDrawable());
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		View root = LayoutInflater.from(context).inflate(
				R.layout.city_view, null);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		lvCity = (ListView) root.findViewById(R.id.lv_city);
		lvCity.setOnItemClickListener(this);
		searcher = (AutoCompleteTextView) root
				.findViewById(R.id.et_search_city);
		searcher.setOnKeyListener(this);
		searcher.setOnFocusChangeListener(this);
		tvLocationCity = (TextView) root.findViewById(R.id.tv_location_city);
		citys = context.getResources().getStringArray(R.array.citys);
		setDataList(citys);
		setOutsideTouchable(true);
		setLocationCity("杭州市");
	}

	public void setLocationCity(String city) {
		this.city = city;
		tvLocationCity.setText(city);
	}

	public String getCity() {
		return city;
	}

	/**
	 * Both overloads replace the adapter with a new one that uses the platform's spinner dropdown
	 * row layout. Single choice mode lets one row show as checked.
	 */
	public void setDataList(ArrayList<String> dataList) {
		adapter = new ArrayAdapter<String>(getContentView().getContext(),
				android.R.layout.simple_spinner_dropdown_item, dataList);
		lvCity.setAdapter(adapter);
		lvCity.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void setDataList(String[] dataList) {
		adapter = new ArrayAdapter<String>(getContentView().getContext(),
				android.R.layout.simple_spinner_dropdown_item, dataList);
		lvCity.setAdapter(adapter);
		lvCity.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * Consumes the key only when it is Enter and a callback is set, searching with the box's
	 * current text. Any other key, or Enter with no callback, returns false so the text box
	 * handles it normally.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean r = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER && onSearch != null) {
			onSearch.search(searcher.getText().toString());
			dismiss();
			r = true;
		}
		return r;
	}

	public OnSearch getOnSearch() {
		return onSearch;
	}

	public void setOnSearch(OnSearch onSearch) {
		this.onSearch = onSearch;
	}

	public interface OnSearch {
		void search(String keyword);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		System.out.println("onFocusChange -> " + hasFocus);
	}

	/**
	 * The name is looked up in the citys resource array by row position. With no callback set, the
	 * city field is left unchanged, but the popup still closes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (onSearch != null) {
			city = citys[position];
			onSearch.search(city);
		}
		dismiss();
	}
}
