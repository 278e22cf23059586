/*
 * Checks the wallet reached from the drawer: the balance from the stub server, top-up by the three
 * pay methods, the two-decimal amount limit, a withdrawal capped at the balance, and the account
 * records page. setUp logs in, sets the balance, opens the wallet and waits until it shows that
 * balance. The pay tests then use openPay to open the top-up page and read its pay button into the
 * fields. The payers' static paid flags decide the payment outcome, so tearDown resets them.
 * Returning to the wallet through controller.pause().resume() must fetch the balance again.
 */
package com.cynenia.bikelease.act.fragment;

import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.stubs.server.State;
import com.zenbevio.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The wallet from the drawer with its balance, top-up, withdrawal and the account records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ActSteps {
    /**
     * Controls the wallet activity so a test can pause and resume it to make it reload.
     */
    ActivityController<ContentActivity> controller;
    ContentActivity wallet;
    ContentActivity pay;
    Button button;

    @Before
    public void setUp() throws Exception {
        MainActivity home = home(server, "13800000015");
        // Set before the wallet opens, so the first fetch already sees 12.5.
        server.setBalance("13800000015", 12.5);
        openFromDrawer(home, R.id.nav_wallet);
        controller = openedController(home, ContentActivity.class);
        wallet = controller.get();
        untilShown(wallet, "12.5");
    }

    @After
    public void tearDown() {
        // The paid flags are static, so a test that sets one would otherwise leak it into the next
        // test.
        MobileSecurePayer.setPaid(false);
        PayTask.setPaid(false);
    }

    /** Opens the top-up page from the wallet: pay, with its pay button. */
    void openPay() {
        wallet.findViewById(R.id.button4).performClick();
        pay = opened(wallet);
        button = pay.findViewById(R.id.button);
    }

    /** Clicks the pay button and waits until the page shows the message; the button is usable again then. */
    void payUntilShown(String message) throws Exception {
        button.performClick();
        untilShown(pay, message);
        // Each call clicks once, so a button still disabled after an earlier call would make the
        // click do nothing.
        assertTrue(button.isEnabled());
    }

    /** An empty amount is refused; 200 by Lianlian places the order, the payer answers unpaid. */
    @Test
    public void topUpByLianlian() throws Exception {
        openPay();
        button.performClick();
        untilShown(pay, "请输入充值金额");
        // An empty amount is refused before any order reaches the server.
        assertTrue(server.state().orders.isEmpty());
        // The preset choice fills the amount field with 200.
        pay.findViewById(R.id.radioButton).performClick();
        until(() -> "200".equals(((EditText) pay.findViewById(R.id.editText3)).getText().toString()));
        // Position 1 in the method list; the order is then checked for the bank code, syscode and
        // amount the server received.
        tap(pay.findViewById(R.id.recyclerView), 1);
        button.performClick();
        // MobileSecurePayer is not marked paid, so the payment ends as cancelled by the user.
        untilShown(pay, "用户中途取消支付");
        State.Order order = server.state().orders.values().iterator().next();
        assertEquals("00000001", order.bank);
        assertEquals("2001", order.syscode);
        assertEquals(200, order.amount, 0);
        assertTrue(button.isEnabled());
    }

    /** WeChat goes to the WeChat SDK (no WeChat app here: no answer); a paid Alipay order shows success. */
    @Test
    public void topUpByWeChatAndAlipay() throws Exception {
        openPay();
        ((EditText) pay.findViewById(R.id.editText3)).setText("30");
        button.performClick();
        // The default method reaches the server but gets no payment answer, so the test waits only
        // for the order and the re-enabled button.
        until(() -> server.state().orders.size() == 1 && button.isEnabled());
        assertEquals("00000003", server.state().orders.values().iterator().next().bank);
        // Position 2 picks Alipay, and marking PayTask paid makes the payment succeed.
        tap(pay.findViewById(R.id.recyclerView), 2);
        PayTask.setPaid(true);
        payUntilShown("支付成功");
    }

    @Test
    public void payButtonUsableAgainAfterAFailedRequest() throws Exception {
        openPay();
        ((EditText) pay.findViewById(R.id.editText3)).setText("30");
        offline();
        payUntilShown("服务异常,请联系客服");
    }

    /** Typed amounts keep two decimals: the digit typed beyond them is dropped. */
    @Test
    public void amountKeepsTwoDecimals() throws Exception {
        openPay();
        EditText amount = pay.findViewById(R.id.editText3);
        for (char c : "1.234".toCharArray()) {
            // Appends one character at a time, as typing does: "1.23" is kept and the "4" beyond
            // two decimals is dropped.
            amount.getText().append(c);
        }
        assertEquals("1.23", amount.getText().toString());
    }

    /** The amount is capped at the balance; the withdrawal reaches the server, the page closes and the wallet shows what is left. */
    @Test
    public void withdrawIsCappedAtTheBalance() throws Exception {
        wallet.findViewById(R.id.textView14).performClick();
        final ContentActivity withdraw = opened(wallet);
        assertTrue(texts(withdraw).contains("可提现金额：12.50元"));
        Button button = withdraw.findViewById(R.id.button3);
        assertFalse(button.isEnabled());
        EditText amount = withdraw.findViewById(R.id.editText4);
        amount.getText().append("2");
        // Typing "2" then "0" asks for 20, more than the balance, so the field is capped at
        // "12.5".
        amount.getText().append("0");
        assertEquals("12.5", amount.getText().toString());
        until(button::isEnabled);
        // cleared again, nothing can be withdrawn
        amount.setText("");
        // An empty amount disables the withdrawal again.
        until(() -> !button.isEnabled());
        amount.setText("10");
        until(button::isEnabled);
        button.performClick();
        until(withdraw::isFinishing);
        // 12.5 minus the 10 withdrawn leaves 2.5 on the server.
        assertEquals(2.5, server.state().userByMobile("13800000015").balance, 0);
        // back in the wallet, the balance and the next withdrawal's cap are the server's
        controller.pause().resume();
        untilShown(wallet, "2.5");
        wallet.findViewById(R.id.textView14).performClick();
        // The next withdrawal's cap uses the new balance, shown with two decimals as "2.50".
        assertTrue(texts(opened(wallet)).contains("可提现金额：2.50元"));
    }

    /** The records page opens from the menu; back in the wallet the balance is fetched again. */
    @Test
    public void accountRecords() throws Exception {
        clickText(wallet, "明细");
        ContentActivity records = opened(wallet);
        assertTrue(texts(records).contains("账户明细"));
        // The records page is a web page carrying the session in its APPID query.
        assertTrue(loaded(records).startsWith("http://service.example/account/tradeList?APPID="));
        server.setBalance("13800000015", 40);
        controller.pause().resume();
        // The balance changed on the server while the wallet was in front; resuming fetches 40
        // again, shown as "40.0".
        untilShown(wallet, "40.0");
    }
}
