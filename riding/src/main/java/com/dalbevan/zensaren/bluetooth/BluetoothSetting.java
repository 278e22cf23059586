/*
 * Global, mutable protocol settings: the frame start and end bytes, whether checksums are
 * computed, the CRC width, and the device model.
 */
package com.dalbevan.zensaren.bluetooth;

public final class BluetoothSetting {
	/** 发送的前辍字符0x57 v W */
	public static final byte start = 'W';
	/** 接收的前辍字符0x5B[ */
	public static final byte trueStart='[';
	
	public static final byte end = (byte) 0xAa;
	
	/** 车型*/
	public static Model model=Model.BLUETOOTH_PIER;
	
	/** 交易是否要进行加密校验 */
	public static boolean isCRC=true;
	/** 用于CRC8/CRC16切换 */
	public static CRC crc=CRC.crc16;
	
	public static enum CRC {
		crc8, crc16
	}
	public static enum Model {
		PUBLIC_BICYCLE,// 公共自行车
		BLUETOOTH_PIER // 蓝牙地桩
	}
}
