package com.cynenia.bikelease.act.fragment;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.cynenia.bikelease.act.Issue15Steps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.stubs.server.State;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.cynenia.bikelease.act.Issue15Steps.texts;
import static com.cynenia.bikelease.act.Issue15Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4: the wallet from the drawer with its balance, top-up, withdrawal and the account records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    StubServer server;
    ActivityController<ContentActivity> controller;
    ContentActivity wallet;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Constants.user = null;
        Constant.init();
        server.addUser("13800000015", "secret15");
        server.setBalance("13800000015", 12.5);
        MainActivity home = Issue15Steps.home("13800000015", "secret15");
        controller = Issue15Steps.drawer(home, R.id.nav_wallet);
        wallet = controller.get();
        until(() -> texts(wallet).contains("12.5"));
    }

    @After
    public void tearDown() {
        MobileSecurePayer.setPaid(false);
        PayTask.setPaid(false);
        server.stop();
    }

    ContentActivity pay() {
        wallet.findViewById(R.id.button4).performClick();
        return Issue15Steps.open(wallet);
    }

    /** An empty amount is refused; 200 by Lianlian places the order, the payer answers unpaid. */
    @Test
    public void topUpByLianlian() throws Exception {
        final ContentActivity pay = pay();
        final Button button = pay.findViewById(R.id.button);
        button.performClick();
        until(() -> texts(pay).contains("请输入充值金额"));
        assertTrue(server.state().orders.isEmpty());
        pay.findViewById(R.id.radioButton).performClick();
        until(() -> "200".equals(((EditText) pay.findViewById(R.id.editText3)).getText().toString()));
        Issue15Steps.tap(pay.findViewById(R.id.recyclerView), 1);
        button.performClick();
        until(() -> texts(pay).contains("用户中途取消支付"));
        State.Order order = server.state().orders.values().iterator().next();
        assertEquals("00000001", order.bank);
        assertEquals("2001", order.syscode);
        assertEquals(200, order.amount, 0);
        assertTrue(button.isEnabled());
    }

    /** WeChat goes to the WeChat SDK (no WeChat app here: no answer); a paid Alipay order shows success. */
    @Test
    public void topUpByWeChatAndAlipay() throws Exception {
        final ContentActivity pay = pay();
        final Button button = pay.findViewById(R.id.button);
        ((EditText) pay.findViewById(R.id.editText3)).setText("30");
        button.performClick();
        until(() -> server.state().orders.size() == 1 && button.isEnabled());
        assertEquals("00000003", server.state().orders.values().iterator().next().bank);
        Issue15Steps.tap(pay.findViewById(R.id.recyclerView), 2);
        PayTask.setPaid(true);
        button.performClick();
        until(() -> texts(pay).contains("支付成功"));
        assertTrue(button.isEnabled());
    }

    @Test
    public void payButtonUsableAgainAfterAFailedRequest() throws Exception {
        final ContentActivity pay = pay();
        final Button button = pay.findViewById(R.id.button);
        ((EditText) pay.findViewById(R.id.editText3)).setText("30");
        Issue15Steps.offline();
        button.performClick();
        until(() -> texts(pay).contains("服务异常,请联系客服"));
        assertTrue(button.isEnabled());
    }

    /** Typed amounts keep two decimals: the digit typed beyond them is dropped. */
    @Test
    public void amountKeepsTwoDecimals() throws Exception {
        EditText amount = pay().findViewById(R.id.editText3);
        for (char c : "1.234".toCharArray()) {
            amount.getText().append(c);
        }
        assertEquals("1.23", amount.getText().toString());
    }

    /** The amount is capped at the balance; the withdrawal reaches the server, the page closes and the wallet shows what is left. */
    @Test
    public void withdrawIsCappedAtTheBalance() throws Exception {
        wallet.findViewById(R.id.textView14).performClick();
        final ContentActivity withdraw = Issue15Steps.open(wallet);
        assertTrue(texts(withdraw).contains("可提现金额：12.50元"));
        Button button = withdraw.findViewById(R.id.button3);
        assertFalse(button.isEnabled());
        EditText amount = withdraw.findViewById(R.id.editText4);
        amount.getText().append("2");
        amount.getText().append("0");
        assertEquals("12.5", amount.getText().toString());
        amount.setText("10");
        until(button::isEnabled);
        button.performClick();
        until(withdraw::isFinishing);
        assertEquals(2.5, server.state().userByMobile("13800000015").balance, 0);
        // back in the wallet, the balance and the next withdrawal's cap are the server's
        controller.pause().resume();
        until(() -> texts(wallet).contains("2.5"));
        wallet.findViewById(R.id.textView14).performClick();
        assertTrue(texts(Issue15Steps.open(wallet)).contains("可提现金额：2.50元"));
    }

    /** The records page opens from the menu; back in the wallet the balance is fetched again. */
    @Test
    public void accountRecords() throws Exception {
        Issue15Steps.click(wallet, "明细");
        ContentActivity records = Issue15Steps.open(wallet);
        assertTrue(texts(records).contains("账户明细"));
        WebView page = records.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://service.example/account/tradeList?APPID="));
        server.setBalance("13800000015", 40);
        controller.pause().resume();
        until(() -> texts(wallet).contains("40.0"));
    }
}
