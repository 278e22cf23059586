/*
 * Converts between bytes and upper-case hex text, two digits per byte; the request signing uses
 * Bytes2HexString, and toHexByte2 reads a hex-encoded time.
 */
package com.dalbevan.zensaren.util;

/**
 * 十六进制文本与字节的转换
 */
public class MTextUntils {
    /**
     * Two upper-case hex digits a byte: {0x0A, 0xFF} gives "0AFF".
     */
    public static String Bytes2HexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Masking stops sign extension: byte -1 becomes 255 and prints "FF", not a negative
            // number.
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    /**
     * "0AFF" gives {0x0A, 0xFF}; null for null or odd-length text.
     */
    public static byte[] hexString2Byte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            // A non-hex pair throws NumberFormatException; "FF" parses to 255 and the cast stores
            // it as -1, the same bits.
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /**
     * The server's time for the pier clock, hex text of the pier's own 7-byte form (century,
     * year%100, month, day, hour, minute, second): "1418030F0A1E00" gives {20, 24, 3, 15, 10, 30, 0}.
     */
    public static byte[] toHexByte2(String time) {
        // Delegates unchanged, so an odd-length or null time yields null.
        return hexString2Byte(time);
    }
}
