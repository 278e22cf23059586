/*
 * Shows a bike station's detail page in a WebView, together with the distance to it and two
 * follow-up actions. onCreate builds the page URL by appending the "sid" extra to
 * Contents.station_info_url. It also formats the distance between the station ("lat"/"lng") and
 * the user ("mlat"/"mlng") and reads "type". The view enables JavaScript, turns off caching,
 * routes tel links to a phone call and drives a progress bar. The rent and route buttons forward
 * to PierGridFragment or RoutePlanFragment with the same extras and close this activity.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.CallPhone;
import com.dalbevan.riding.util.Contents;

@SuppressLint({ "InflateParams", "SetJavaScriptEnabled" })
public class StationInfoFragment extends BaseFragment{
	WebView webView;
	
	ProgressBar pb;
	
	TextView tvDistance;
	LinearLayout llRutePlan;
	Button btnGoRent;
	
	String url=Contents.station_info_url;
	// Template whose %s is filled once in onCreate, before onCreateView puts it on screen.
	String distance="距离当前位置%s";
	
	String type;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras=act.getIntent().getExtras();
		// Appends the station id to the base URL; a missing "sid" adds the text "null", following
		// Java string concatenation.
		url+=extras.getString("sid");
		String d = AppUtil.distance(extras.getDouble("lat"), extras.getDouble("lng"), extras.getDouble("mlat"), extras.getDouble("mlng"));
		distance=String.format(distance, d);
		
		type=extras.getString("type");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root=inflater.inflate(R.layout.station_info_fragment, null);	
		pb=(ProgressBar) findViewById(R.id.progressBar);
		webView=(WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);//支持JS运行
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setWebViewClient(new WebViewClient(){
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        	if(url.contains("tel://")){
	        		CallPhone.call(act,url.replaceAll("tel://", ""));
	        	}else{
	        		view.loadUrl(url);
	        	}
	        	return true;
	        }
	        
	        @Override
	        public void onPageFinished(WebView view, String url) {
	        	super.onPageFinished(view, url);
	        	// The progress bar is shown in onPageStarted, hidden here, and in between set to
	        	// WebChromeClient's 0 to 100 progress.
	        	pb.setVisibility(View.GONE);
	        }
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pb.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				pb.setProgress(newProgress);
			}
		});
		
		llRutePlan=(LinearLayout) findViewById(R.id.ll_rute_plan);
		llRutePlan.setOnClickListener(this);
		tvDistance=(TextView) findViewById(R.id.tv_distance);
		tvDistance.setText(distance);
		btnGoRent=(Button) findViewById(R.id.btn_go_rent);
		btnGoRent.setOnClickListener(this);
		// Any type other than "1", null included, turns the rent button into disabled, unstyled
		// black text.
		if(!"1".equals(type)){
			btnGoRent.setEnabled(false);
			btnGoRent.setBackgroundDrawable(null);
			btnGoRent.setTextColor(Color.BLACK);
			btnGoRent.setText("该站点属于现场扫描二维码租车.");
		}
		
		return root;
	}
	
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText(extras.getString("sname"));
		title.setOnLeftClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_go_rent:
			forward(PierGridFragment.class, extras);
			act.finish();
			
			break;
		case R.id.ll_rute_plan:
			forward(RoutePlanFragment.class, extras);
			act.finish();
			break;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The page load is started before the base class's onActivityCreated runs.
		webView.loadUrl(url);
		super.onActivityCreated(savedInstanceState);
	}
}
