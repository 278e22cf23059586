/*
 * Covers the SMS-code screens: registering a new number, resetting a forgotten password, and
 * changing a known password from the settings. Each test opens the login screen from home(), moves
 * to the register, forgot-password or change-password screen, and types into its fields through
 * ActSteps helpers. The stub server's lastSmsCode provides the code that was sent, and it is null
 * once no code is pending. Buttons must stay disabled until their inputs are complete and
 * consistent, and a server refusal must show its message while the screen stays open.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register with an SMS code, reset a forgotten password, change the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentsTest extends ActSteps {

    @Test
    public void registerWithAnSmsCode() throws Exception {
        ContentActivity login = loginFromHeader(home(server, null));
        clickText(login, "注册");
        ContentActivity register = opened(login);
        // Ten digits are one short of a phone number, so the send-code button stays disabled.
        type(register, R.id.editText6, "1390000002");
        assertFalse(register.findViewById(R.id.button12).isEnabled());
        type(register, R.id.editText6, "13900000021");
        click(register, R.id.button12);
        untilShown(register, "验证码已发送");
        // Sending starts a countdown that replaces the button text and disables the button.
        assertTrue(texts(register).contains("60秒后重发"));
        assertFalse(register.findViewById(R.id.button12).isEnabled());
        String code = server.lastSmsCode("13900000021");
        // Dropping the first digit makes the code one character short, which keeps the register
        // button disabled.
        type(register, R.id.editText8, code.substring(1));
        assertFalse(register.findViewById(R.id.button13).isEnabled());

        clickText(register, "《用户协议》");
        ContentActivity agreement = opened(register);
        // The agreement opens inside the app as a page, with no further activity started.
        assertNull(shadowOf(agreement).getNextStartedActivity());
        assertEquals(Constants.AGREEMENT_URL, loaded(agreement));

        type(register, R.id.editText8, code);
        click(register, R.id.button13);
        until(register::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000021", Constants.user.mobile);
        // A successful registration leaves no pending code for the number on the server.
        assertNull(server.lastSmsCode("13900000021"));
        // Moving the main looper's clock forward 60 seconds ends the countdown, so the button is
        // enabled again and shows its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.button12).isEnabled());
        assertEquals("获取验证码", ((TextView) register.findViewById(R.id.button12)).getText().toString());
    }

    @Test
    public void refusedCodesShowTheServersMessage() throws Exception {
        server.addUser("13900000024", "old24");
        ContentActivity login = loginFromHeader(home(server, null));
        clickText(login, "注册");
        ContentActivity register = opened(login);
        type(register, R.id.editText6, "13900000024");
        click(register, R.id.button12);
        // The server refuses to send a code to a number that is already registered, and its
        // message is shown as it is.
        untilShown(register, "该手机号已注册");
        assertNull(server.lastSmsCode("13900000024"));

        click(login, R.id.textView2);
        ContentActivity find = opened(login);
        type(find, R.id.editText6, "13900000024");
        click(find, R.id.button12);
        untilShown(find, "验证码已发送");
        // Always types a code different from the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        type(find, R.id.editText8, "000000".equals(server.lastSmsCode("13900000024")) ? "111111" : "000000");
        type(find, R.id.editText5, "new24");
        type(find, R.id.editText7, "new24");
        click(find, R.id.button13);
        // The wrong code is rejected with the server's message; the screen stays open and nobody
        // is logged in.
        untilShown(find, "短信验证码错误");
        assertFalse(find.isFinishing());
        assertNull(Constants.user);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        server.addUser("13900000022", "old22");
        ContentActivity login = loginFromHeader(home(server, null));
        click(login, R.id.textView2);
        ContentActivity find = opened(login);
        type(find, R.id.editText6, "13900000022");
        click(find, R.id.button12);
        untilShown(find, "验证码已发送");
        type(find, R.id.editText8, server.lastSmsCode("13900000022"));
        type(find, R.id.editText5, "new22");
        type(find, R.id.editText7, "new2");
        // The new password and its confirmation differ, so the submit button stays disabled.
        assertFalse(find.findViewById(R.id.button13).isEnabled());
        type(find, R.id.editText7, "new22");
        click(find, R.id.button13);
        until(find::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000022", Constants.user.mobile);

        // the new password logs in
        logIn(loginFromHeader(home(server, null)), "13900000022", "new22");
        assertEquals("13900000022", Constants.user.mobile);
    }

    @Test
    public void changeThePasswordThenLogInAgain() throws Exception {
        server.addUser("13900000023", "old23");
        ContentActivity settings = logInAndOpenSettings(home(server, null), "13900000023", "old23");
        click(settings, R.id.btn_update_password);
        ContentActivity update = opened(settings);
        type(update, R.id.editText6, "wrong");
        type(update, R.id.editText5, "new23");
        type(update, R.id.editText7, "new2");
        // The confirmation differs from the new password, so the button is disabled until they
        // match.
        assertFalse(update.findViewById(R.id.button13).isEnabled());
        type(update, R.id.editText7, "new23");
        click(update, R.id.button13);
        // A wrong old password is refused by the server, and the screen stays open so it can be
        // corrected.
        untilShown(update, "原密码错误");
        assertFalse(update.isFinishing());
        type(update, R.id.editText6, "old23");
        click(update, R.id.button13);
        until(update::isFinishing);
        // After a successful change the screen closes and opens the login screen.
        ContentActivity login = opened(update);
        logIn(login, "13900000023", "new23");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // SharedPreferencesUtils.get returns the readable new password under "b", unlike the raw
        // stored string that LoginFragmentTest checks.
        assertEquals("new23", SharedPreferencesUtils.get(login, "b"));
    }
}
