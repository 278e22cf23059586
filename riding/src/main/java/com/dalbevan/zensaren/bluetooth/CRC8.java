/*
 * Computes the 8-bit CRC high bit first, masking back to 8 bits after every shift.
 */
package com.dalbevan.zensaren.bluetooth;

/**
 * CRC-8 (polynomial 0x07, initial value 0x00), for BluetoothSetting.crc == crc8.
 */
public final class CRC8 {
	public static byte calcCrc8(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= b & 0xFF;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
			}
		}
		// Empty data gives 0. The single byte 0x01 gives 0x07.
		return (byte) crc;
	}
}
