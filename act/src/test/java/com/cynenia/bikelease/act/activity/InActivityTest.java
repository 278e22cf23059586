package com.cynenia.bikelease.act.activity;

import android.content.Context;
import android.content.Intent;

import com.cynenia.bikelease.act.ActStart;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A1: the splash, the auto-login with the saved login, then the map home.
 */
@RunWith(RobolectricTestRunner.class)
public class InActivityTest {
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Constants.user = null;
        Constant.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    Intent start(String name, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (name != null) {
            SharedPreferencesUtils.save(context, "a", name);
            SharedPreferencesUtils.save(context, "b", password);
        }
        InActivity splash = Robolectric.buildActivity(InActivity.class).setup().get();
        assertTrue(ActStart.texts(splash.getWindow().getDecorView()).contains("单车租赁"));
        Intent next = ActStart.next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutSavedLoginOpensTheMapHome() throws Exception {
        Intent next = start(null, null);
        assertNull(Constants.user);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = ActStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("单车租赁") && texts.contains("[扫码用车]") && texts.contains("[客服]"));
        assertEquals("请登录", home.headerBinding.getUser().getUserName());
    }

    @Test
    public void savedLoginLogsInFirst() throws Exception {
        server.addUser("13800000001", "secret1");
        Intent next = start("13800000001", "secret1");
        assertEquals("13800000001", Constants.user.mobile);
        assertNotNull(Constant.headers.get("APPID"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Constants.user.username, home.headerBinding.getUser().getUserName());
    }

    @Test
    public void wrongSavedPasswordLeavesTheUserLoggedOut() throws Exception {
        server.addUser("13800000002", "secret2");
        start("13800000002", "wrong");
        assertNull(Constants.user);
    }
}
