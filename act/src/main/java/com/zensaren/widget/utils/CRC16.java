/*
 * Computes a 16-bit CRC over a byte array and turns bytes into upper-case hex, so a check value is
 * built by chaining the two calls.
 */
package com.zensaren.widget.utils;

/**
 * CRC-16/MODBUS (polynomial 0x8005 reflected as 0xA001, initial value 0xFFFF), low byte first,
 * the same check as the riding SDK's; used for the QR check value k.
 */
public final class CRC16 {

    public static byte[] caluCRC2Byte(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // Masking with 0xFF stops a negative byte from sign-extending into the high bits, so
            // the register stays within 16 bits throughout.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // An empty array leaves the register at 0xFFFF and so gives {0xFF, 0xFF}.
        return new byte[]{(byte) crc, (byte) (crc >>> 8)};
    }

    /**
     * Two upper-case hex digits a byte: {0x0A, 0xFF} gives "0AFF".
     */
    public static String Bytes2HexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
