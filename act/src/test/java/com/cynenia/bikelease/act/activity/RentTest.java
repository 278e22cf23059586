/*
 * Each test logs a user in on the map home and hands the home a code through the scan button's
 * activity result. It then drives the bike popup and the rent button while the test's server
 * answers. Results are injected with receiveResult, so no camera is involved. One test points the
 * app at a local server that fails every request, and the last one checks the return dialog on its
 * own.
 */
package com.cynenia.bikelease.act.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.google.zxing.client.android.Intents;
import com.zensaren.widget.CaptureActivity;
import com.zensaren.widget.RentFailDialog;
import com.zensaren.widget.ReturnSuccessDialog;
import com.zensaren.widget.utils.CRC16;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan button, the scanner's code or a typed one, the bike's popup, the rent and its
 * result.
 */
@RunWith(RobolectricTestRunner.class)
public class RentTest extends ActSteps {

    /** The device at Wulin Square from the start. */
    @Before
    public void setUp() {
        fix(30.2745, 120.1555);
    }

    /** The scanner the scan button starts. */
    static ShadowActivity.IntentForResult scan(MainActivity home) {
        home.findViewById(R.id.imageButton).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        // The intent started for a result is kept, because receiveResult needs it to route the
        // answer back.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    /** A pier's code as its label prints it: the query's CRC as the last parameter k. */
    static String pierCode(String nid, boolean rightCrc) {
        // For nid 10010001 the query is q=10010001&r=8&t=0&c=01, and k is the four hex digits of
        // its CRC, low byte first; a wrong check puts 0000 in its place.
        String query = "q=" + nid + "&r=8&t=0&c=01";
        // getBytes uses the default charset, which gives the same bytes here because the query
        // holds only ASCII.
        String k = CRC16.Bytes2HexString(CRC16.caluCRC2Byte(query.getBytes()));
        return "http://qr.example/?" + query + "&k=" + (rightCrc ? k : "0000");
    }

    static void deliver(MainActivity home, ShadowActivity.IntentForResult scan, String code) {
        // Delivers the code under the scanner's result key with RESULT_OK, as a finished scan
        // would.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    static View popup(final MainActivity home) throws Exception {
        // The view is null until the home first builds it, so both conditions are checked.
        until(() -> home.deviceInfoView != null && home.deviceInfoView.isShowing());
        return home.deviceInfoView.getContentView();
    }

    @Test
    public void scannedPierCodeRentsItsBike() throws Exception {
        final MainActivity home = home(server, "13800001701");
        // The balance is set after login and before the code, so the rent request sees it.
        server.setBalance("13800001701", 300);
        deliver(home, scan(home), pierCode("10010001", true));
        View popup = popup(home);
        assertTrue(shows(popup, "武林广场站") && shows(popup, "1.00元/小时") && shows(popup, "确认租车（押金200.00元）"));
        popup.findViewById(R.id.btn_rent2).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The result dialog must name the bike the server lent; its texts are printed if it does
        // not.
        assertTrue(texts(shown).toString(), shows(shown, "2000100001") && shows(shown, "请将车辆归还至站点车桩"));
        // The bike popup closes once the rent succeeds, and the rentings popup follows.
        assertTrue(!home.deviceInfoView.isShowing());
        until(() -> home.rentingsView.isShowing());
        assertTrue(shows(home.rentingsView.getContentView(), "2000100001"));
    }

    @Test
    public void typedBikeCodeWithTooLittleBalanceFails() throws Exception {
        final MainActivity home = home(server, "13800001702");
        ShadowActivity.IntentForResult scan = scan(home);
        // The scanner is built from the same intent the home started, so its result can be handed
        // back unchanged.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // button3 opens the typing dialog, and button5 submits what was typed, which finishes the
        // scanner with its result.
        scanner.findViewById(R.id.button3).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.editText)).setText("3000000001");
        input.findViewById(R.id.button5).performClick();
        assertTrue(scanner.isFinishing());
        // Forwards the scanner's own result code and intent, so the typed code takes the same
        // route a scan would.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        View popup = popup(home);
        assertTrue(shows(popup, "智能锁单车 3000000001") && shows(popup, "确认租车（押金100.00元）"));
        popup.findViewById(R.id.btn_rent2).performClick();
        // Waits for the failure dialog in particular, since other dialogs may already have been
        // shown.
        until(() -> ShadowDialog.getLatestDialog() instanceof RentFailDialog);
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(shown).toString(), shows(shown, "租车失败") && shows(shown, "账户余额不足,请先充值") && shows(shown, "知道了"));
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        final MainActivity home = home(server, "13800001703");
        final View screen = home.getWindow().getDecorView();
        // The check value does not match the code: no query, the scanner's message.
        deliver(home, scan(home), pierCode("10010001", false));
        until(() -> shows(screen, "二维码识别失败."));
        assertTrue(!home.deviceInfoView.isShowing());
        // Nothing typed: no bike is asked for.
        deliver(home, scan(home), "");
        // No answer is expected here, so a fixed real wait plus due tasks gives any wrong query
        // time to show before the check.
        Thread.sleep(300);
        idle();
        assertTrue(!home.deviceInfoView.isShowing());
        // A typed 13-character card number is asked for as a card: the server knows no such bike.
        deliver(home, scan(home), "3300000000001");
        until(() -> shows(screen, "车辆不存在"));
        assertTrue(!home.deviceInfoView.isShowing());
    }

    @Test
    public void httpErrorOnRentShowsTheServiceMessage() throws Exception {
        final MainActivity home = home(server, "13800001704");
        deliver(home, scan(home), pierCode("10010002", true));
        final View popup = popup(home);
        // Port 0 takes a free port, and every path answers 502 with no body.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        broken.start();
        // The address changes after the popup is open, so only the rent request reaches the
        // failing server.
        System.setProperty("bikelease.server", "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            popup.findViewById(R.id.btn_rent2).performClick();
            until(() -> shows(popup.getRootView(), "服务异常,请联系客服"));
            // An HTTP failure shows the service message rather than the rent-failure dialog.
            assertTrue(!(ShadowDialog.getLatestDialog() instanceof RentFailDialog));
        } finally {
            // The server is stopped even when an assertion fails, so the port is freed.
            broken.stop(0);
        }
    }

    @Test
    public void returnDialogShowsEachReturnsValues() {
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class).setup().get();
        ReturnSuccessDialog dialog = new ReturnSuccessDialog(screen);
        dialog.event.result.cost.set(3);
        dialog.show();
        // Showing and dismissing once first means the second show must pick up the new cost.
        dialog.dismiss();
        idle();
        dialog.event.result.cost.set(5);
        dialog.show();
        idle();
        // The second cost, not the first, must show, with two decimals.
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), shows(dialog.getWindow().getDecorView(), "5.00元"));
    }
}
