/*
 * Runs one rent-and-return cycle through the ZensaRen SDK against the test application's
 * StubServer and a StubPier reached through the shadowed pier socket. The SDK reports through a
 * callback of a result and a type, which result() records in order. await(n) then waits for the
 * n-th report, so every step is checked by its index. A final pier whose handshake check fails
 * must produce a failure report.
 */
package com.dalbevan.zensaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.Signature;

import com.cynenia.bikelease.stubs.pier.ShadowPierSocket;
import com.cynenia.bikelease.stubs.pier.StubPier;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.RidingSteps;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.zensaren.bluetooth.CRC16;
import com.dalbevan.zensaren.entity.PierEntity;
import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.renter.IRenter;
import com.dalbevan.zensaren.request.RequestManager;
import com.dalbevan.zensaren.sdk.ZensaRen;
import com.dalbevan.zensaren.util.AppUtil;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A pier QR code rents a bike over Bluetooth and the server, and the bike pushed back into the pier returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPierSocket.class)
public class PierRenterTest {
	/** The app's signing certificate, which the installer gives a real device. */
	static final String CERT = "MIIBQDCB6KADAgECAgkAxEfi9UHX3jcwCgYIKoZIzj0EAwIwFDESMBAGA1UEAxMJYmlrZWxlYXNlMCAXDTI2MTIxNTE3NTk0MFoYDzIxMjYxMTIxMTc1OTQwWjAUMRIwEAYDVQQDEwliaWtlbGVhc2UwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARfMlB0L4leCQsh5LqOQJQWPBMnyo3US1dXdusj7SgLm1ALpynlWlAwZa2NdaQUEkVqNnCooyCxrS2pkmu4jc1AoyEwHzAdBgNVHQ4EFgQUseaXSbrAwRV248Ec6dLpOEtLH8IwCgYIKoZIzj0EAwIDRwAwRAIgI9EBE+drL9qjC4ZlaK1nbTIPP/qk+ntsdEvIfZQ6gqwCIEQSXI7Zih+jNiR+y6sI1cPueGanEJfkbbiF4AGcS0Gu";
	/**
	 * Both lists grow together, so index i of each comes from the same callback.
	 */
	final List<Object> results = new ArrayList<Object>();
	final List<Integer> types = new ArrayList<Integer>();

	void result(Object result, int type) {
		results.add(result);
		types.add(type);
	}

	/**
	 * Waits until at least n results have arrived, then fails if there are more than n.
	 */
	void await(int n) {
		RidingSteps.await(() -> results.size() >= n);
		assertEquals(n, results.size());
	}

	@Test
	public void rentsAndReturnsAtAPier() throws Exception {
		StubServer server = TestRidingApplication.server();
		String uid = server.addUser("13800000001", "pw");
		server.setBalance("13800000001", 300);
		Application app = RuntimeEnvironment.getApplication();
		// Set before ZensaRen.initialize, so that the package already reports the signature a real
		// install would carry.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(Base64.getDecoder().decode(CERT)) };
		ZensaRen.initialize(app, "mkey", "appkey", "1002");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// The pier computes its checks with CRC16 and holds the given bike. It is installed at
		// this Bluetooth address.
		StubPier pier = new StubPier(CRC16::caluCRC2Byte, "2000100001").install("A0:B1:C2:01:00:01");
		RidingSteps.await(() -> SDKContents.secret != null);
		// /sdk/init gave the SDK its session; the host app logs its user in on it and hands the SDK the uid
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("username", "13800000001");
		login.put("password", "pw");
		RequestManager.post(SDKContents.URL + "/basic/login", login, r -> result(r, 0));
		await(1);
		// After the login result arrives, the SDK's secret is replaced with the uid the server
		// gave the user.
		SDKContents.secret = uid;

		String q = "c=01&q=100100010001A0B1C2010001&r=84C&t=1";
		// The k parameter must equal the hex CRC16 of the bytes of q. A wrong value such as "0000"
		// makes the parser throw.
		assertThrows(Exception.class, () -> ZensaRen.parser("https://qr.example/p?" + q + "&k=0000"));
		QRCode code = ZensaRen.parser("https://qr.example/p?" + q + "&k=" + CRC16.Bytes2HexString(CRC16.caluCRC2Byte(q.getBytes())));
		IRenter renter = ZensaRen.newInstance(code, this::result);
		await(2);
		// Creating the renter yields a second result with type 179, a PierEntity naming the bike
		// the pier holds.
		assertEquals(Integer.valueOf(179), types.get(1));
		assertEquals("2000100001", ((PierEntity) results.get(1)).res.bicycle.bid);

		renter.rent("9527");
		// rent unlocks the pier. Taking the bike out then produces the third result.
		RidingSteps.await(() -> !pier.locked);
		pier.takeBike(true);
		await(3);
		ResponesEntity rent = (ResponesEntity) results.get(2);
		assertEquals(Integer.valueOf(180), types.get(2));
		assertEquals("0000", rent.code);
		// The pier stores the trade id that matches the seqid the server returned, as converted by
		// AppUtil.getSeqid.
		assertArrayEquals(AppUtil.getSeqid(rent.res.seqid), pier.tradeId);
		renter.exit();

		pier.dockBike("2000100001");
		renter = ZensaRen.newInstance(code, this::result);
		// Docking the bike and creating a new renter bring two more results. The fifth has type
		// 181 and repeats the rent's seqid.
		await(5);
		ResponesEntity back = (ResponesEntity) results.get(4);
		assertEquals(Integer.valueOf(181), types.get(4));
		assertEquals(rent.res.seqid, back.res.seqid);
		RidingSteps.await(() -> pier.locked);
		assertEquals(true, pier.locked);
		renter.exit();

		// a pier whose answer to the handshake fails verification: the exchange fails
		new StubPier(b -> {
			byte[] c = CRC16.caluCRC2Byte(b);
			// For inputs longer than 2 bytes, the first CRC byte has its lowest bit flipped.
			// Shorter inputs still get the correct CRC.
			c[0] ^= b.length > 2 ? 1 : 0;
			return c;
		}, "2000100001").install("A0:B1:C2:01:00:01");
		renter = ZensaRen.newInstance(code, this::result);
		await(6);
		// The sixth result is the failure message, reported with type 178.
		assertEquals("开锁失败.", results.get(5));
		assertEquals(Integer.valueOf(178), types.get(5));
		renter.exit();
	}
}
