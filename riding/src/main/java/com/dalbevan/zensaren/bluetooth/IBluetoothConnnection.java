/*
 * Connection contract implemented by Transaction and MBluetoothManager. The status codes double as
 * Message.what values that ConnectionThread posts and that result() switches on.
 */
package com.dalbevan.zensaren.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface IBluetoothConnnection {
	/** socket连接标识符*/
	final static UUID SPP_UUID=UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/** 连接成功*/
	final static int CONNECTED = 0x00a1;
	final static int DISCONNECTED = 0x00a2;
	/** 连接失败*/
	final static int CONNECTFIAL = 0x00a3;
	/** 连接丢失*/
	final static int CONNECTLOST = 0x00a4;
	void connect(String address);
	void connect(BluetoothDevice device);
	/**
	 * <b>断开连接,并释放占用的资源,如交易线程.</b>
	 */
	void disconnect();
	/**
	 * 获取当前连接状态
	 * @return 当前连接状态
	 */
	int getState();
}
