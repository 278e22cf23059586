/*
 * Covers the screens that open pages or other apps: the customer-service popup, the settings list,
 * session-carrying web pages, and the WeChat callback activity. Pages must load their URL with
 * "?APPID=" plus the APPID header that login places in Constant.headers. A page requested while
 * logged out opens login first, and after the login result it loads with the new session. Links
 * followed inside the WebView also receive the session as a cookie. Calls to customer service
 * appear as a dial intent for the fixed number, and the WeChat test builds the callback intent
 * through the WeChat SDK.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zensaren.okhttp.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer-service popup, the settings, the web pages with the session, and the WeChat callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndSettingTest extends ActSteps {

    /**
     * Taps the service button and returns latestPopup() after idling, because the popup is created
     * by the tap and no reference to it is held.
     */
    static PopupWindow service(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.imageButton2).performClick();
        idle(100);
        return latestPopup();
    }

    static void assertDials(Activity from) {
        // Takes the next started activity from the queue, so each dial check consumes one started
        // intent.
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void theServicePopupOpensTheHandbookTheFaultReportAndTheCall() throws Exception {
        MainActivity home = home(server, "13900000003");
        // Built from the header set by the login inside home(), so it matches the URLs the pages
        // are expected to load.
        String session = "?APPID=" + Constant.headers.get("APPID");
        PopupWindow service = service(home);
        assertTrue(service.isShowing());
        clickText(service.getContentView(), "用车贴士");
        assertPageOpened(home, "用车贴士", "http://wechat.service.example/static/tieshi" + session);

        clickText(service.getContentView(), "故障申报");
        assertPageOpened(home, "故障申报", "http://wechat.service.example/oper/operation" + session);

        clickText(service.getContentView(), "拨打客服电话");
        assertDials(home);
        // "取消" only closes the popup; the checks before it show the popup stays open after the
        // other entries.
        clickText(service.getContentView(), "取消");
        assertFalse(service.isShowing());
    }

    @Test
    public void theSettingsOpenAboutTheChangeOfPasswordAndTheCall() throws Exception {
        MainActivity home = home(server, "13900000004");
        openFromDrawer(home, R.id.nav_setting);
        ContentActivity settings = opened(home);
        List<String> texts = texts(settings);
        // The list of texts is the failure message, so a failing run shows what the screen
        // actually displayed.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("设置", "关于我们", "修改密码", "联系客服", "退出登录")));

        clickText(settings, "关于我们");
        ContentActivity about = opened(settings);
        assertEquals("http://wechat.service.example/other/aboutUs?APPID=" + Constant.headers.get("APPID"), loaded(about));
        clickText(about, "刷新");
        // Refresh reloads the current WebView once rather than opening a new page.
        assertEquals(1, shadowOf((WebView) about.findViewById(R.id.web_view)).getReloadInvocations());

        clickText(settings, "修改密码");
        ContentActivity password = opened(settings);
        assertTrue(texts(password).contains("修改密码"));
        // The settings screen still handles taps after opening the other screens from it.
        clickText(settings, "联系客服");
        assertDials(settings);
    }

    @Test
    public void aPageAskedForLoggedOutLogsInFirstThenCarriesTheSessionAndSetsItsCookieForLinks() throws Exception {
        MainActivity home = home(server, null);
        server.addUser("13900000005", "secret5");
        clickText(service(home).getContentView(), "用车贴士");
        ActivityController<ContentActivity> page = openedController(home, ContentActivity.class);
        // Logged out, the page opens the login screen before loading anything.
        ContentActivity login = opened(page.get());
        logIn(login, "13900000005", "secret5");
        assertTrue(login.isFinishing());

        page.pause().stop();
        // The result is delivered while the page is stopped, then the page is restarted and
        // resumed, as Android would do.
        shadowOf(page.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        page.restart().start().resume();
        String session = Constant.headers.get("APPID");
        // The page loads only now, and with the session created by this login.
        assertEquals("http://wechat.service.example/static/tieshi?APPID=" + session, loaded(page.get()));

        WebView web = page.get().findViewById(R.id.web_view);
        String link = "http://wechat.service.example/static/tieshi/2";
        // A hand-built request for a main-frame GET with a gesture, like a tapped link; the page's
        // own client decides how to load it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(link);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        assertEquals(link, loaded(page.get()));
        // Following the link also stores the session as an "APPID" cookie for that URL.
        assertEquals("APPID=" + session, CookieManager.getInstance().getCookie(link));
    }

    @Test
    public void aWeChatAnswerIsToldAndTheCallbackScreenCloses() {
        // Builds a cancelled send response and sends it through the SDK's MMessageActV2 to
        // WXEntryActivity; the intent Robolectric records is then used as the callback.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WeChat's own mark on what it sends back
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // setup() runs the entry activity's full start, which handles the answer at once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        // A cancelled send is reported with a toast and the activity closes itself.
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
