/*
 * Shows the page named by the activity's url extra in a WebView with a progress bar, and a back
 * button in the title bar. The WebViewClient keeps every link inside this view and shows the bar
 * from page start to page finish. The WebChromeClient moves the bar with the load progress.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cynenia.bikelease.activity.R;

/**
 * A web page (extra url) under its title (extra title).
 */
@SuppressLint("InflateParams")
public class WebViewFragment extends BaseFragment {
	WebView webView;
	ProgressBar pb;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root parameters are not applied; the lookups
		// below search this root.
		root = inflater.inflate(R.layout.web_view_fragment, null);
		pb = (ProgressBar) findViewById(R.id.progress_bar);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the link in this same view and returns true, so the link is not passed on
				// to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pb.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				pb.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				pb.setProgress(newProgress);
			}
		});
		// The url is read once, when the view is created, from the hosting activity's intent.
		webView.loadUrl(act.getIntent().getStringExtra("url"));
		return root;
	}

	@Override
	public String getPageTitle() {
		return act.getIntent().getStringExtra("title");
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		// The fragment itself takes the left tap. Without a listener TitleView would keep the back
		// button invisible.
		title.setOnLeftClickListener(this);
	}
}
