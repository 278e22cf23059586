/*
 * Shows one notification, passed as the "message" argument, in a WebView with JavaScript on. It
 * adds a receive button when the message has a coupon code and a share button when it has share
 * content. The share button stays disabled until the first share icon has been loaded through
 * ImageLoader and written as a JPEG to a temp file; every share entry's icon is then pointed at
 * that local path. Receiving posts the coupon code to "/coupons/getCoupon" and closes the screen
 * on success. The page URL gets the user's mobile appended before loading.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sina.weibo.sdk.utils.MD5;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.entity.MessageBean;
import com.dalbevan.riding.gson.entity.ShareContent;
import com.dalbevan.riding.share.ShareContentView;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.zensaren.request.ImageListener;
import com.dalbevan.zensaren.request.ImageLoader;
import com.dalbevan.zensaren.request.error.VolleyError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import libcore.io.LruImageCache;

@SuppressLint({ "InflateParams", "SetJavaScriptEnabled" })
public class MessageDetailFragment extends BaseFragment implements ImageListener {
	
	WebView webView;
	ProgressBar pb;
	Button btnReceive,btnShare;
	MessageBean.Message msg;
	ShareContentView shareView;
	FileUtil fu = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument must be present: the next lines read its shareContent, so a missing message
		// throws here.
		msg = (MessageBean.Message) getSerializable("message");
		shareView = new ShareContentView(act);
		// This assigns the same list object, so icon paths rewritten in onResponse also change
		// msg.shareContent.
		shareView.content = msg.shareContent;
		fu = FileUtil.newInstance(act);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.message_detail_fragment, null);
		boolean isCanReceive = !AppUtil.isEmpty(msg.couponCode);
		boolean isCanShare = msg.shareContent != null && msg.shareContent.size()>0;
		btnReceive = (Button) findViewById(R.id.btn_receive);
		btnReceive.setVisibility(isCanReceive?View.VISIBLE:View.GONE);
		btnReceive.setOnClickListener(this);
		
		btnShare = (Button) findViewById(R.id.btn_share);
		btnShare.setOnClickListener(this);
		// Stays disabled until onResponse has saved the share icon locally.
		btnShare.setEnabled(false);
		
		if(!isCanShare){
			btnShare.setVisibility(View.GONE);
		}
		
		// With neither action available, the receive button's parent view is hidden as well.
		if(!isCanReceive && !isCanShare){
			((View)btnReceive.getParent()).setVisibility(View.GONE);
		}
		
		webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);    
        pb = (ProgressBar) findViewById(R.id.progress_bar);
        webView.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) {
        		super.onProgressChanged(view, newProgress);
        		pb.setProgress(newProgress);
        	}
			
		});
        
        webView.setWebViewClient(new WebViewClient(){
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Links open inside this WebView rather than in another app; returning true marks
        		// the URL as handled here.
        		view.loadUrl(url);
        		return true;
        	}
        	@Override
        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		super.onPageStarted(view, url, favicon);
        		pb.setVisibility(View.VISIBLE);
        	}
        	
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		pb.setVisibility(View.GONE);
        		super.onPageFinished(view, url);
        	}
        });
		return root;
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
		// The share action in the title bar appears only when there is something to share, the
		// same test used for btnShare.
		if(shareView.content != null && shareView.content.size() > 0){
			title.setOnRightClickListener(this);
			title.btnRight.setImageResource(R.drawable.icon_share);
		}
	}

	@Override
	public String getPageTitle() {
		return "通知";
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// after the views: a picture already cached is handed over at once
		try {
			// A null share list throws on size() and is caught, so the page below still loads.
			if(shareView.content.size() > 0){
				ImageLoader loader = new ImageLoader(act.getQueue(), LruImageCache.getInstance());
				// Only the first entry's icon is fetched; its saved copy is then used for every
				// entry.
				loader.get(msg.shareContent.get(0).icon, this);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		String mobile = Contents.user == null ? null : Contents.user.res.mobile;
		// String concatenation turns a missing user into the text "null"; msg.url itself is
		// changed, so the appended part stays on the message.
		msg.url += "&mobile=" + mobile;
		webView.loadUrl(msg.url);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if(viewId == R.id.btn_receive){
			submit(msg.couponCode);
		}if (viewId == R.id.btn_share || viewId == R.id.iv_right) {
			// The share panel opens at the bottom of this fragment's root view.
			shareView.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		}
	}
	
	protected void submit(String promoId) {
		
		// An empty code posts nothing.
		if(!AppUtil.isEmpty(promoId)){
			actionMethod = "/coupons/getCoupon";
			params.clear();
			params.put("promoId", promoId);
			GsonParserCallBack callBack = new GsonParserCallBack(BaseBean.class, this);
			callBack.notify = this;
			post(actionMethod, params, callBack);
		}
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if(code == 0x11){
			BaseBean bean = (BaseBean) result;
			toast(bean.msg);
			act.finish();
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Load errors are only printed, so the share button stays disabled.
		error.printStackTrace();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The share panel is dismissed after the base class has handled back.
		if(shareView.isShowing()){
			shareView.dismiss();
		}
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		Bitmap bit = response.getBitmap();
		// A null bitmap is skipped, so only a delivered image is written and enables sharing.
		if(bit != null){
			try {
				// The file is named by the MD5 hex of the image URL, so the same URL always maps
				// to the same file, which is overwritten.
				File temp = fu.mkFile(fu.tmpeDir, MD5.hexdigest(response.getRequestUrl()));
				FileOutputStream fos = new FileOutputStream(temp);
				// JPEG at quality 100; the stream is closed before the paths are handed out.
				bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
				
				btnShare.setEnabled(true);
				for (ShareContent sc : shareView.content) {
					sc.icon = temp.getAbsolutePath();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
