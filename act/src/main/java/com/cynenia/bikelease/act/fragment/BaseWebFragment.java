/*
 * Shows a web page in a WebView, taking the address and title from the intent extras unless a
 * subclass overwrites them in onCreate. The page loads in onStart once the login check passes,
 * with the first entry of Constant.headers appended as a query parameter. Every link followed
 * loads in the same view. Links on the same host as the starting page first get those headers
 * copied into the WebView cookie store. A bound VMWebView receives the loading state and progress,
 * and a refresh menu item reloads the page.
 */
package com.cynenia.bikelease.act.fragment;

import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.WebViewFragmentBinding;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.viewModel.VMWebView;

import java.util.Map;

public class BaseWebFragment extends BaseFragment {
  protected String url;
  protected String title;
  /**
   * Assigned in onCreateView, so onStart, onPause, onResume and onDestroy depend on the view
   * having been inflated.
   */
  WebView webView;
  WebViewFragmentBinding binding;
  VMWebView vmWebView = new VMWebView();

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    url = getStringExtra("Extra_URL");
    // The registration agreement is read before there is an account to log in with.
    isNeedLogin = !Constants.AGREEMENT_URL.equals(url);
    title = getStringExtra("Extra_TITLE");
    Log.i(TAG,"url = " + url);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contextView = inflater.inflate(R.layout.web_view_fragment, container, false);
    binding = DataBindingUtil.bind(contextView);
    webView = binding.webView;
    binding.setVm(vmWebView);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBlockNetworkLoads(false);
    settings.setAllowContentAccess(true);
    settings.setLoadWithOverviewMode(true);
    //DOM Storage
    settings.setDomStorageEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Set to 1 when a page starts and back to 0 when it finishes.
        binding.getVm().visibility.set(1);
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        binding.getVm().visibility.set(0);
      }

      // Returning true after loadUrl keeps navigation inside this WebView. Cookies are synced
      // first so a same-host request carries them.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isSameHost(url)) {
          syncCookie(url);
        }
        view.loadUrl(url);
        return true;
      }
      // The same handling for API 21 and later, where the WebView passes a request instead of a
      // string.
      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (isSameHost(request.getUrl().toString())) {
          syncCookie(request.getUrl().toString());
        }
        view.loadUrl(request.getUrl().toString());
        return true;
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100 and is pushed to the view model on each change.
        binding.getVm().progress.set(newProgress);
      }
    });
    return contextView;
  }

  @Override public void onStart() {
    super.onStart();
    // The session is added as the page is loaded: a subclass sets its url after onCreate, and a
    // login asked for here starts the session only now.
    if (!TextUtils.isEmpty(url) && login()) {
      webView.loadUrl(addAppId(this.url));
    }
  }

  @Override public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    webView.onResume();
    // Skipped when no title extra was given, which leaves the activity's own title in place.
    if (!TextUtils.isEmpty(title)) {
      this.setTitle(title);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    webView.destroy();
  }

  /**
   * Each header becomes a separate "key=value" cookie for the url; an empty map sets none.
   */
  protected void syncCookie(Map<String, String> headers, String url) {
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    MenuItemCompat.setShowAsAction(menu.add(getResources().getString(R.string.menu_refresh)), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Matched by title text because the item was added without an id. The reload repeats the
    // current page, not the starting url.
    if (item != null && getResources().getString(R.string.menu_refresh).equals(item.getTitle())) {
      webView.reload();
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  protected void syncCookie(String url) {
    syncCookie(Constant.headers, url);
  }

  public WebView getWebView() {
    return webView;
  }

  /**
   * Compares the host of the starting url with the target's host, ignoring case. It returns false
   * if either url is empty or the start has no host, and hosts that differ only in letter case
   * match.
   */
  private boolean isSameHost(String target) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
      return false;
    }
    String host = Uri.parse(url).getHost();
    return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
  }

  /**
   * Only the first header entry is added, because of the break. A "?" found after position 0
   * selects "&", otherwise "?" is used. Example: with one entry k=v, a url with no query gets
   * "?k=v" and one with a query gets "&k=v". An empty map leaves the url unchanged.
   */
  private String addAppId(String url) {
    StringBuffer stringBuffer = new StringBuffer(url);
    for (Map.Entry<String, String> map : Constant.headers.entrySet()) {
      stringBuffer.append(stringBuffer.indexOf("?") > 0 ? "&" : "?");
      stringBuffer.append(map.getKey() + "=" + map.getValue());
      break;
    }
    return stringBuffer.toString();
  }
}
