package com.dalbevan.riding;

import static com.dalbevan.riding.RentSteps.code;
import static com.dalbevan.riding.RentSteps.next;
import static com.dalbevan.riding.RentSteps.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.pier.ShadowPierSocket;
import com.cynenia.bikelease.stubs.pier.StubPier;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.zensaren.bluetooth.CRC16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** R10: a scanned code leads to the bike's screen, which rents and returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPierSocket.class)
public class ScanRentTest {

	@Test
	public void pierCodeRentsOverBluetooth() throws Exception {
		StubServer server = TestRidingApplication.server();
		server.addUser("13900090001", "abc123");
		server.setBalance("13900090001", 500);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		StubPier pier = new StubPier(CRC16::caluCRC2Byte, "2000300002").install("A0:B1:C2:03:00:02");
		MainActivity main = RentSteps.start();

		ContentActivity info = next(RentSteps.scan(main, code("c=01&q=100300020002A0B1C2030002&r=84C&t=1")), ContentActivity.class);
		TextView pierName = (TextView) info.findViewById(R.id.tv_pier_name);
		until(() -> pierName.getText().length() > 0);
		assertEquals("2号桩", pierName.getText().toString());
		info.findViewById(R.id.btn_rent).performClick();
		RentSteps.logIn(info, "13900090001", "abc123");
		info.findViewById(R.id.btn_rent).performClick();
		assertEquals(info.getString(R.string.must_agree), ShadowToast.getTextOfLatestToast());
		((CheckBox) info.findViewById(R.id.checkBox1)).setChecked(true);
		info.findViewById(R.id.btn_rent).performClick();
		until(() -> !pier.locked);
		pier.takeBike(true);
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println(((TextView) d.findViewById(R.id.tv_title)).getText() + " / " + ((TextView) d.findViewById(R.id.tv_msg)).getText());
	}
}
