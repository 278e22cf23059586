package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cynenia.bikelease.act.ActStart;
import com.cynenia.bikelease.act.Issue16Steps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.wxapi.WXEntryActivity;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
import org.junit.Before;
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
 * A11: the customer-service popup, the settings, the web pages with the session, and the WeChat callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndSettingTest {
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Issue16Steps.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static PopupWindow service(MainActivity home) throws InterruptedException {
        home.findViewById(R.id.imageButton2).performClick();
        Issue16Steps.idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    static void assertDials(Activity from) {
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void theServicePopupOpensTheHandbookTheFaultReportAndTheCall() throws Exception {
        MainActivity home = Issue16Steps.home(server, "13900000003");
        String session = "?APPID=" + Constant.headers.get("APPID");
        PopupWindow service = service(home);
        assertTrue(service.isShowing());
        Issue16Steps.click(service.getContentView(), "用车贴士");
        ContentActivity page = Issue16Steps.started(home, ContentActivity.class);
        assertTrue(ActStart.texts(page.getWindow().getDecorView()).contains("用车贴士"));
        assertEquals("http://wechat.service.example/static/tieshi" + session, loaded(page));

        Issue16Steps.click(service.getContentView(), "故障申报");
        page = Issue16Steps.started(home, ContentActivity.class);
        assertTrue(ActStart.texts(page.getWindow().getDecorView()).contains("故障申报"));
        assertEquals("http://wechat.service.example/oper/operation" + session, loaded(page));

        Issue16Steps.click(service.getContentView(), "拨打客服电话");
        assertDials(home);
        Issue16Steps.click(service.getContentView(), "取消");
        assertFalse(service.isShowing());
    }

    @Test
    public void theSettingsOpenAboutTheChangeOfPasswordAndTheCall() throws Exception {
        MainActivity home = Issue16Steps.home(server, "13900000004");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        ContentActivity settings = Issue16Steps.started(home, ContentActivity.class);
        List<String> texts = ActStart.texts(settings.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("设置", "关于我们", "修改密码", "联系客服", "退出登录")));

        Issue16Steps.click(settings.getWindow().getDecorView(), "关于我们");
        ContentActivity about = Issue16Steps.started(settings, ContentActivity.class);
        assertEquals("http://wechat.service.example/other/aboutUs?APPID=" + Constant.headers.get("APPID"), loaded(about));
        Issue16Steps.click(about.getWindow().getDecorView(), "刷新");
        assertEquals(1, shadowOf((WebView) about.findViewById(R.id.web_view)).getReloadInvocations());

        Issue16Steps.click(settings.getWindow().getDecorView(), "修改密码");
        ContentActivity password = Issue16Steps.started(settings, ContentActivity.class);
        assertTrue(ActStart.texts(password.getWindow().getDecorView()).contains("修改密码"));
        Issue16Steps.click(settings.getWindow().getDecorView(), "联系客服");
        assertDials(settings);
    }

    @Test
    public void aPageAskedForLoggedOutLogsInFirstThenCarriesTheSessionAndSetsItsCookieForLinks() throws Exception {
        MainActivity home = Issue16Steps.home(server, null);
        server.addUser("13900000005", "secret5");
        Issue16Steps.click(service(home).getContentView(), "用车贴士");
        ActivityController<ContentActivity> page = Issue16Steps.open(home, ContentActivity.class);
        ContentActivity login = Issue16Steps.started(page.get(), ContentActivity.class);
        ((EditText) login.findViewById(R.id.editText)).setText("13900000005");
        ((EditText) login.findViewById(R.id.editText2)).setText("secret5");
        login.findViewById(R.id.button2).performClick();
        Issue16Steps.idle(500);
        assertTrue(login.isFinishing());

        page.pause().stop();
        shadowOf(page.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        page.restart().start().resume();
        String session = Constant.headers.get("APPID");
        assertEquals("http://wechat.service.example/static/tieshi?APPID=" + session, loaded(page.get()));

        WebView web = page.get().findViewById(R.id.web_view);
        String link = "http://wechat.service.example/static/tieshi/2";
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
        assertEquals("APPID=" + session, CookieManager.getInstance().getCookie(link));
    }

    @Test
    public void aWeChatAnswerIsToldAndTheCallbackScreenCloses() {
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

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
