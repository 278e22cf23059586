package com.cynenia.bikelease.stubs.pier;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stands in for a Bluetooth pier (a device): a lock that holds at most one bike and speaks the rental SDK's
 * frame protocol (com.dalbevan.zensaren.bluetooth) over the app's RFCOMM socket, which ShadowPierSocket joins
 * to the pier installed under the socket's device address.
 * Frames: app to pier 57 LEN CMD payload CRC CRC AA, pier to app 5B LEN CMD payload CRC CRC AA, LEN = 1 + the
 * payload's length, the CRC over LEN, CMD and payload by the function given (the SDK's CRC16). Each reply is
 * written on its own and the pier waits until the app has read it. Commands: 98 challenge, 99 its answer
 * (the challenge's CRC; until it is right every other command is refused with 01), 94 history (55 bytes),
 * 89 unlock for a trade (5-byte trade id), 90 open, 9A / 9B lock (return), A3 / A4 set / clear the 14-byte
 * system setting, 9C clock (acknowledged); a reply's payload 00 is done, 01 refused.
 * After an unlock the user takes the bike or leaves it (takeBike), which the pier pushes as a 91 frame.
 */
public class StubPier {
	static final Map<String, StubPier> PIERS = new ConcurrentHashMap<>();

	final Function<byte[], byte[]> crc;
	/** The bike on the pier and the last bike that was on it, decimal codes, "0" for none. */
	public volatile String bid, hbid = "0";
	public volatile byte[] tradeId = new byte[5], setting = new byte[14];
	public volatile boolean locked = true;
	long time = System.currentTimeMillis();
	byte[] challenge = new byte[4];
	boolean authed;
	OutputStream toApp;
	InputStream appReads;

	public StubPier(Function<byte[], byte[]> crc, String bid) {
		this.crc = crc;
		this.bid = bid;
	}

	/** Puts this pier in range under its Bluetooth address (upper-case, as AA:BB:CC:DD:EE:FF). */
	public StubPier install(String address) {
		PIERS.put(address, this);
		return this;
	}

	/** After an unlock the user takes the bike (pushed as 00, the pier is empty) or leaves it (01, locked again). */
	public synchronized void takeBike(boolean taken) throws IOException {
		if (taken) {
			hbid = bid;
			bid = "0";
		} else {
			locked = true;
		}
		time = System.currentTimeMillis();
		send(0x91, new byte[] { (byte) (taken ? 0 : 1) });
	}

	/** The user pushes a bike into the pier; its tag is read. */
	public synchronized void dockBike(String bike) {
		bid = bike;
		time = System.currentTimeMillis();
	}

	synchronized void serve(final BluetoothSocket socket, final InputStream fromApp, OutputStream toApp, InputStream appReads) {
		this.toApp = toApp;
		this.appReads = appReads;
		authed = false;
		Thread t = new Thread(() -> {
			byte[] in = new byte[0];
			try {
				while (socket.isConnected()) {
					int n = fromApp.available();
					if (n == 0) {
						Thread.sleep(10);
						continue;
					}
					byte[] b = Arrays.copyOf(in, in.length + n);
					fromApp.read(b, in.length, n);
					in = frames(b);
				}
			} catch (Exception e) {
				// the link is gone
			}
		});
		t.setDaemon(true);
		t.start();
	}

	byte[] frames(byte[] in) throws IOException {
		for (;;) {
			int s = 0;
			while (s < in.length && in[s] != 0x57) s++;
			in = Arrays.copyOfRange(in, s, in.length);
			if (in.length < 2 || in.length < (in[1] & 0xFF) + 5) return in;
			int n = (in[1] & 0xFF) + 5;
			byte[] c = crc.apply(Arrays.copyOfRange(in, 1, n - 3));
			if (in[n - 1] == (byte) 0xAA && c[0] == in[n - 3] && c[1] == in[n - 2]) handle(in[2] & 0xFF, Arrays.copyOfRange(in, 3, n - 3));
			in = Arrays.copyOfRange(in, n, in.length);
		}
	}

	synchronized void handle(int cmd, byte[] p) throws IOException {
		byte[] reply = { 0 };
		long now = System.currentTimeMillis();
		if (cmd == 0x98) {
			new SecureRandom().nextBytes(challenge);
			reply = challenge;
		} else if (cmd == 0x99) {
			authed = Arrays.equals(p, crc.apply(challenge));
			reply[0] = (byte) (authed ? 0 : 1);
		} else if (!authed) {
			reply[0] = 1;
		} else if (cmd == 0x94) {
			reply = history();
		} else if (cmd == 0x89) {
			tradeId = Arrays.copyOf(p, 5);
			locked = false;
			time = now;
		} else if (cmd == 0x90) {
			locked = false;
			time = now;
		} else if (cmd == 0x9A || cmd == 0x9B) {
			locked = true;
			time = now;
		} else if (cmd == 0xA3 || cmd == 0xA4) {
			setting = Arrays.copyOf(cmd == 0xA3 ? p : new byte[0], 14);
		} else if (cmd != 0x9C) {
			reply[0] = 1;
		}
		send(cmd, reply);
	}

	/** time (century, year, month, day, hour, minute, second), lock state, trade id, 2 spare, bike, setting, last bike */
	byte[] history() {
		byte[] h = new byte[55];
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		int[] t = { c.get(Calendar.YEAR) / 100, c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), locked ? 1 : 0 };
		for (int i = 0; i < t.length; i++) h[i] = (byte) t[i];
		System.arraycopy(tradeId, 0, h, 8, 5);
		System.arraycopy(bcd(bid), 0, h, 15, 13);
		System.arraycopy(setting, 0, h, 28, 14);
		System.arraycopy(bcd(hbid), 0, h, 42, 13);
		return h;
	}

	/** A decimal code as 13 bytes whose hex digits are its digits: 1234567890123 gives 00 .. 00 01 23 45 67 89 01 23. */
	static byte[] bcd(String code) {
		String s = String.format("%26s", code).replace(' ', '0');
		byte[] b = new byte[13];
		for (int i = 0; i < 13; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	synchronized void send(int cmd, byte[] p) throws IOException {
		byte[] f = new byte[p.length + 6];
		f[0] = 0x5B;
		f[1] = (byte) (p.length + 1);
		f[2] = (byte) cmd;
		System.arraycopy(p, 0, f, 3, p.length);
		byte[] c = crc.apply(Arrays.copyOfRange(f, 1, p.length + 3));
		f[p.length + 3] = c[0];
		f[p.length + 4] = c[1];
		f[p.length + 5] = (byte) 0xAA;
		toApp.write(f);
		toApp.flush();
		while (appReads.available() > 0) {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
