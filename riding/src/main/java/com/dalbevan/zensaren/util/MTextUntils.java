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
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /**
     * The server's time for the pier clock: its digits two by two, each pair one byte, so
     * "2024-03-15 10:30:00" (or "20240315103000") gives {20, 24, 3, 15, 10, 30, 0}, the form of
     * the pier's own history timestamp.
     */
    public static byte[] toHexByte2(String time) {
        String digits = time.replaceAll("\\D", "");
        byte[] b = new byte[digits.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2));
        }
        return b;
    }
}
