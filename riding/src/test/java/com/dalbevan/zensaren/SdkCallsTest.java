/*
 * Covers the ZensaRen calls the riding app does not make, against the stub server with a bare host
 * Activity: binding a user through the SMS-code dialog, renting by bike code, querying the trade,
 * accounting and unbinding. Every callback appends to results and each step waits for one more
 * entry, so the indices follow the calls: 0 bind, 1 the new renter, 2 rent, 3 query, 4 accounting,
 * 5 the query after unbinding. find() searches the dialog's view tree for its button and code
 * field.
 */
package com.dalbevan.zensaren;

import static com.dalbevan.riding.RidingSteps.await;
import static com.dalbevan.riding.RidingSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.zensaren.entity.BaseEntity;
import com.dalbevan.zensaren.entity.RecordEntity;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.renter.IRenter;
import com.dalbevan.zensaren.sdk.ZensaRen;
import com.dalbevan.zensaren.util.InputChackCodeDialog;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's calls that the riding app does not make: binding a user by SMS code, querying a trade, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
	/**
	 * One list for every callback, so its size counts the steps done.
	 */
	final List<Object> results = new ArrayList<Object>();

	/**
	 * Depth-first search that returns the first view of the class (and, with text, the button with
	 * that text), or null when none matches; with a text, cls must be Button or a subclass,
	 * because the match casts to Button.
	 */
	static View find(View v, Class<?> cls, String text) {
		if (cls.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString()))) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), cls, text);
				if (f != null) return f;
			}
		return null;
	}

	@Test
	public void bindQueryAndUnbind() throws Exception {
		StubServer server = TestRidingApplication.server();
		server.addUser("13900090021", "abc123");
		server.setBalance("13900090021", 300);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		// a user of the operator's app binds by the SMS code the dialog asks for; a blank code is not sent
		ZensaRen.bindUser("u-1", "李雷", "13900090021", (r, t) -> results.add(r), host);
		// The dialog is created and shown asynchronously, so the test waits until it is the latest
		// and showing.
		await(() -> ShadowDialog.getLatestDialog() instanceof InputChackCodeDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog bind = ShadowDialog.getLatestDialog();
		// The decor view is the root of the dialog's window, so find searches all of its content.
		View content = bind.getWindow().getDecorView();
		find(content, Button.class, "绑定").performClick();
		// With a blank code no request is sent and there is nothing to await, so a fixed 300 ms
		// wait and an idle give a request that was sent anyway time to answer before checking that
		// none did.
		Thread.sleep(300);
		idle();
		assertEquals(0, results.size());
		((EditText) find(content, EditText.class, null)).setText(server.lastSmsCode("13900090021"));
		find(content, Button.class, "绑定").performClick();
		await(() -> results.size() == 1);
		assertEquals("0000", ((BaseEntity) results.get(0)).code);

		// a trade of the bound user, rented by its bike code, is queried by its id
		IRenter renter = ZensaRen.newInstance("3000000001", (r, t) -> results.add(r));
		await(() -> results.size() == 2);
		renter.rent("8001");
		await(() -> results.size() == 3);
		String seqid = ((ResponesEntity) results.get(2)).res.seqid;
		// The record found carries the seqid the rent returned.
		ZensaRen.queryRecode("8001", (r, t) -> results.add(r));
		await(() -> results.size() == 4);
		assertEquals(seqid, ((RecordEntity) results.get(3)).res.trade.seqid);
		renter.accounting();
		// Waiting here keeps the accounting answer at index 4, ahead of the calls after unbinding.
		await(() -> results.size() == 5);

		// unbound, the SDK has no session and no secret left
		ZensaRen.unbindUser();
		// unbindUser clears the secret before it returns, so this is checked without waiting.
		assertNull(SDKContents.secret);
		ZensaRen.queryRecode(seqid, (r, t) -> results.add(r));
		await(() -> results.size() == 6);
		// After unbinding the server no longer knows the session and answers with its no-session
		// code.
		assertEquals(StubServer.NO_SESSION, ((RecordEntity) results.get(5)).code);
	}
}
