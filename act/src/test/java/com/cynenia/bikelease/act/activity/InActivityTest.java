/*
 * Each test saves a login or none, runs the splash until it starts its next screen, and checks the
 * session the splash left behind. It then builds the map home from that same intent.
 */
package com.cynenia.bikelease.act.activity;

import android.content.Intent;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.okhttp.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The splash, the auto-login with the saved login, then the map home.
 */
@RunWith(RobolectricTestRunner.class)
public class InActivityTest extends ActSteps {

    Intent start(String name, String password) throws Exception {
        // The login is saved before splash() so that the launcher reads it; with no name, nothing
        // is saved.
        if (name != null) {
            saveLogin(name, password);
        }
        InActivity splash = splash();
        assertTrue(texts(splash).contains("单车租赁"));
        Intent next = next(splash);
        // Every case, logged in or not, must lead to the map home.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withoutSavedLoginOpensTheMapHome() throws Exception {
        Intent next = start(null, null);
        assertNull(Constants.user);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("单车租赁") && texts.contains("[扫码用车]") && texts.contains("[客服]"));
        // The header name is the logged-out placeholder when no user is set.
        assertEquals("请登录", home.headerBinding.getUser().getUserName());
    }

    @Test
    public void savedLoginLogsInFirst() throws Exception {
        server.addUser("13800000001", "secret1");
        Intent next = start("13800000001", "secret1");
        assertEquals("13800000001", Constants.user.mobile);
        // A successful auto-login also fills the APPID header that later requests carry.
        assertNotNull(Constant.headers.get("APPID"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Constants.user.username, home.headerBinding.getUser().getUserName());
    }

    @Test
    public void wrongSavedPasswordLeavesTheUserLoggedOut() throws Exception {
        server.addUser("13800000002", "secret2");
        // start still requires the map home, so a failed login must not keep the app from reaching
        // it.
        start("13800000002", "wrong");
        assertNull(Constants.user);
    }
}
