package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynenia.bikelease.act.ActStart;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.cynenia.bikelease.act.Issue14Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A3: register with an SMS code, reset a forgotten password, change the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentsTest {
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        MainActivity home = home().get();
        openLoginFromHeader(home);
        ContentActivity login = opened(home);
        clickText(login, "注册");
        ContentActivity register = opened(login);
        type(register, R.id.editText6, "1390000002");
        assertFalse(register.findViewById(R.id.button12).isEnabled());
        type(register, R.id.editText6, "13900000021");
        click(register, R.id.button12);
        waitForText(register, "验证码已发送");
        assertTrue(ActStart.texts(register.getWindow().getDecorView()).contains("60秒后重发"));
        assertFalse(register.findViewById(R.id.button12).isEnabled());
        String code = server.lastSmsCode("13900000021");
        type(register, R.id.editText8, code.substring(1));
        assertFalse(register.findViewById(R.id.button13).isEnabled());

        clickText(register, "《用户协议》");
        ContentActivity agreement = opened(register);
        assertNull(shadowOf(agreement).getNextStartedActivity());
        assertEquals(Constants.AGREEMENT_URL, shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());

        type(register, R.id.editText8, code);
        click(register, R.id.button13);
        waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000021", Constants.user.mobile);
        assertNull(server.lastSmsCode("13900000021"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.button12).isEnabled());
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.button12)).getText().toString());
    }

    @Test
    public void refusedCodesShowTheServersMessage() throws Exception {
        server.addUser("13900000024", "old24");
        MainActivity home = home().get();
        openLoginFromHeader(home);
        ContentActivity login = opened(home);
        clickText(login, "注册");
        ContentActivity register = opened(login);
        type(register, R.id.editText6, "13900000024");
        click(register, R.id.button12);
        waitForText(register, "该手机号已注册");
        assertNull(server.lastSmsCode("13900000024"));

        click(login, R.id.textView2);
        ContentActivity find = opened(login);
        type(find, R.id.editText6, "13900000024");
        click(find, R.id.button12);
        waitForText(find, "验证码已发送");
        type(find, R.id.editText8, "000000".equals(server.lastSmsCode("13900000024")) ? "111111" : "000000");
        type(find, R.id.editText5, "new24");
        type(find, R.id.editText7, "new24");
        click(find, R.id.button13);
        waitForText(find, "短信验证码错误");
        assertFalse(find.isFinishing());
        assertNull(Constants.user);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        server.addUser("13900000022", "old22");
        MainActivity home = home().get();
        openLoginFromHeader(home);
        ContentActivity login = opened(home);
        click(login, R.id.textView2);
        ContentActivity find = opened(login);
        type(find, R.id.editText6, "13900000022");
        click(find, R.id.button12);
        waitForText(find, "验证码已发送");
        type(find, R.id.editText8, server.lastSmsCode("13900000022"));
        type(find, R.id.editText5, "new22");
        type(find, R.id.editText7, "new2");
        assertFalse(find.findViewById(R.id.button13).isEnabled());
        type(find, R.id.editText7, "new22");
        click(find, R.id.button13);
        waitFor(find::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000022", Constants.user.mobile);

        // the new password logs in
        home = home().get();
        openLoginFromHeader(home);
        logIn(home, "13900000022", "new22");
        assertEquals("13900000022", Constants.user.mobile);
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws Exception {
        server.addUser("13900000023", "old23");
        MainActivity home = home().get();
        openLoginFromHeader(home);
        logIn(home, "13900000023", "old23");
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_setting));
        ContentActivity settings = opened(home);
        click(settings, R.id.btn_update_password);
        ContentActivity update = opened(settings);
        type(update, R.id.editText6, "wrong");
        type(update, R.id.editText5, "new23");
        type(update, R.id.editText7, "new2");
        assertFalse(update.findViewById(R.id.button13).isEnabled());
        type(update, R.id.editText7, "new23");
        click(update, R.id.button13);
        waitForText(update, "原密码错误");
        assertFalse(update.isFinishing());
        type(update, R.id.editText6, "old23");
        click(update, R.id.button13);
        waitFor(update::isFinishing);
        ContentActivity login = logIn(update, "13900000023", "new23");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("new23", SharedPreferencesUtils.get(login, "b"));
    }
}
