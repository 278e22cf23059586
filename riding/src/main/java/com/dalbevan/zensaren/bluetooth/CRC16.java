/*
 * Computes the 16-bit CRC one bit at a time: it shifts right and folds in 0xA001 whenever a 1 bit
 * falls out, then returns the result as two bytes. The hex helper passes straight through to
 * MTextUntils.
 */
package com.dalbevan.zensaren.bluetooth;

import com.dalbevan.zensaren.util.MTextUntils;

/**
 * CRC-16/MODBUS (polynomial 0x8005 reflected as 0xA001, initial value 0xFFFF), low byte first;
 * used for the pier frames and the QR check value k.
 */
public final class CRC16 {
	public static byte[] caluCRC2Byte(byte[] data) {
		int crc = 0xFFFF;
		for (byte b : data) {
			crc ^= b & 0xFF;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		// Empty data gives {0xFF, 0xFF}. The single byte 0x01 gives 0x807E, returned as {0x7E,
		// 0x80}.
		return new byte[] { (byte) crc, (byte) (crc >>> 8) };
	}

	public static String Bytes2HexString(byte[] b) {
		return MTextUntils.Bytes2HexString(b);
	}
}
