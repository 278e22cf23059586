/*
 * Runs the read loop of one Bluetooth socket on its own thread and reports to a Handler. run
 * copies each chunk it reads into a READ message until the stream ends or fails, then sends
 * CONNECTLOST unless cancle has set the flag first. write sends on the caller's thread and posts
 * the same buffer as WRITE once it succeeds.
 */
package com.dalbevan.zensaren.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.dalbevan.zensaren.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * @Description: 蓝牙交易线程: posts each chunk read as READ, each frame written as WRITE, and
 * CONNECTLOST when the link breaks without cancle().
 */
final class TransactThread extends Thread {
	static final String TAG = "TransactThread";
	final BluetoothSocket socket;
	final Handler handler;
	/**
	 * volatile, so run sees the flag that cancle sets from another thread.
	 */
	volatile boolean cancled = false;

	public TransactThread(BluetoothSocket socket, Handler handler) {
		this.socket = socket;
		this.handler = handler;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		try {
			InputStream in = socket.getInputStream();
			int len;
			while ((len = in.read(buffer)) != -1) {
				// Copied because buffer is reused by the next read while the handler may read this
				// message later.
				handler.obtainMessage(IBluetoothTransaction.READ, Arrays.copyOf(buffer, len)).sendToTarget();
			}
		} catch (IOException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
		if (!cancled) {
			handler.obtainMessage(IBluetoothConnnection.CONNECTLOST).sendToTarget();
		}
	}

	public void write(byte[] buffer) {
		try {
			socket.getOutputStream().write(buffer);
			handler.obtainMessage(IBluetoothTransaction.WRITE, buffer).sendToTarget();
		} catch (IOException e) {
			// A failed write is only logged, and no WRITE message is sent.
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	public synchronized void cancle() {
		cancled = true;
		// interrupt alone does not end a blocking socket read; closing the socket does, and run
		// then finds cancled set and stays quiet.
		interrupt();
		try {
			socket.close();
		} catch (IOException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
}
