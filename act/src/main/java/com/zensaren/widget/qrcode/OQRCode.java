/*
 * Gson target for JSON-form QR codes. QRCodeManager.translate copies K, C and the P list into a
 * QRCode.
 */
package com.zensaren.widget.qrcode;

import java.util.ArrayList;

// 字段名与JSON键名一致，由Gson按名称解析
public class OQRCode {

    public SGEntity SG;
    public String K;

    public static class SGEntity {
        public String C;
        public ArrayList<String> P = new ArrayList<String>();

    }
}
