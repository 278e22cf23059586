/*
 * Background thread that opens an insecure RFCOMM socket to one device and reports the outcome
 * through the handler. Success posts CONNECTED with the socket, and five failures post
 * CONNECTFIAL. cancle() stops it from another thread.
 */
package com.dalbevan.zensaren.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * @Description: 蓝牙连接线程
 */
@SuppressLint("NewApi")
final class ConnectionThread extends Thread {

	static final String TAG="ConnectionThread";
	final BluetoothSocket socket;
	final BluetoothDevice device;
	final Handler handler;
	int failCount=0;
	public ConnectionThread(BluetoothDevice device, Handler handler) {
		BluetoothSocket tmp = null; this.device = device;
		this.handler=handler;
		try {
			// 获得一个与所连接的设备通信的socket链接
				tmp=device.createInsecureRfcommSocketToServiceRecord(IBluetoothConnnection.SPP_UUID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.socket = tmp;
	}

	/**
	 * interrupt() stops further retries, and closing the socket makes a blocked connect() throw so
	 * run() can exit.
	 */
	public synchronized void cancle() {
		interrupt();
		try {
			socket.close();
		} catch (IOException e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	@Override
	public void run() {
		while (failCount<5&&!this.isInterrupted()) {
			try {
				// 连接，会一直阻塞到它返回或发生异常
				socket.connect();
				// 连接成功,开启事务线程
				handler.obtainMessage(IBluetoothConnnection.CONNECTED, socket).sendToTarget();
				break;
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage());
				// 尝试重连接
				try {
					sleep(250);
				} catch (InterruptedException e1) {
					// An interrupt during the back-off sleep ends the loop without posting a
					// failure message.
					break;
				}
				// The post-increment means the fifth failure (failCount 4 before incrementing)
				// sends CONNECTFIAL; earlier failures wait 250 ms and retry.
				if (failCount++==4) {
					// 重试次数用尽,通知连接失败
					handler.obtainMessage(IBluetoothConnnection.CONNECTFIAL, null).sendToTarget();
					this.interrupt();
					break;
				}
			}
		}
	}
}
