/*
 * Turns scanned QR text into a QRCode by trying formats in a fixed order. The first is a URL whose
 * query pairs are set by reflection onto QRCode fields, then JSON through Gson, then a bare 10- or
 * 13-character bike code, then text carrying a q= parameter. Each failure falls through to the
 * next attempt, and if none fits, the exception from the JSON stage is rethrown. The URL path also
 * splits q into items by lengths taken from r and checks a CRC16 over the query.
 */
package com.zensaren.widget.qrcode;

import android.util.Log;

import com.google.gson.Gson;
import com.zensaren.widget.utils.CRC16;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;

public final class QRCodeManager {

    final static String Tag = "QRCodeManager";

    /**
     * 判断是否是可识别的二维码
     */
    static boolean isZensaRenQRCode(String qrcode) {
        // The result starts true and is cleared only when the URL parse, the JSON parse and the
        // length check all fail; the parsed values themselves are discarded.
        boolean b = true;
        try {
            QRCode qrCode2 = parser2(qrcode);
        } catch (Exception e) {
            try {
                parser3(qrcode);
            } catch (Exception ee) {
                if(13 == qrcode.length() || 10 == qrcode.length()){
                }else {
                    b = false;
                }
            }
        }
        return b;
    }

    public static QRCode parser(String qrcode) throws Exception {
        QRCode ret = null;
        try {
            // 解析URL格式的二维码
            ret = parser2(qrcode);
        } catch (Exception exception) {
            try {
                // 解析JSON格式的二维码
                OQRCode o = parser3(qrcode);
                ret = translate(o);
            } catch (Exception exp) {
                // Text of exactly 10 or 13 characters becomes a bike code. data holds the raw
                // text, c is empty and t is "2", the string form of BIKE.
                if ((13 == qrcode.length() || 10 == qrcode.length())) {
                    ret = new QRCode();
                    ret.c = "";
                    ret.data = new ArrayList<>();
                    ret.data.add(qrcode);
                    ret.t = String.valueOf(QRCodeType.BIKE);
                } else {
                    if (qrcode.contains("bikes.example") && qrcode.contains("q=")) {
                        ret = parser4(qrcode);
                    } else {
                        throw exp;
                    }

                }
            }

        }
        return ret;
    }

    private final static QRCode parser2(String text) throws Exception {
        Log.i(Tag, text);
        URL url = new URL(text);
        String query = url.getQuery();
        String[] propertyArray = query.split("&");
        QRCode qrCode = new QRCode();
        qrCode.code = text;
        Class<?> qrCodeClasz = QRCode.class;
        for (String p : propertyArray) {
            String[] kv = p.split("=");
            // Every query key must name a public QRCode field, or getField throws and parser moves
            // on to the JSON attempt.
            Field field = qrCodeClasz.getField(kv[0]);
            field.set(qrCode, kv[1]);
        }

        // Each hex digit of r gives the length of one item in q. For example, r="3A" takes q[0,3)
        // and then q[3,13). When t is "1", the third item is forced to 12 characters and ends the
        // loop. A missing r or a q that is too short throws.
        char[] lcs = qrCode.r.toCharArray();
        int len = lcs.length;
        int nowPos = 0;
        qrCode.data = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            boolean bBikeCard = "1".equals(qrCode.t) && i == 2;
            int l = bBikeCard ? 12 : Integer.parseInt(String.valueOf(lcs[i]), 16);
            String dataItem = qrCode.q.substring(nowPos, nowPos + l);
            qrCode.data.add(i, dataItem);
            nowPos += l;
            if (bBikeCard) {
                break;
            }

        }
        checkCRC(qrCode, query);

        return qrCode;
    }

    private static void checkCRC(QRCode qrCode, String query) throws Exception {
        // The CRC covers the query up to its last &, so k must be the final pair. For a=1&b=2&k=X,
        // the CRC is computed over a=1&b=2 in the platform default charset and compared with k as
        // hex text.
        int end = query.lastIndexOf("&");

        byte[] crcByte = CRC16.caluCRC2Byte(query.substring(0, end).getBytes());
        String crc = CRC16.Bytes2HexString(crcByte);
        if (!qrCode.k.equals(crc)) {
            throw new Exception("校验不通过");
        }

    }

    private static OQRCode parser3(String qrcode) throws Exception {

        OQRCode oqrCode;
        try {
            Gson g = new Gson();
            oqrCode = g.fromJson(qrcode, OQRCode.class);
        } catch (Exception e) {
            throw new Exception("二维码识别失败.");
        }
        return oqrCode;
    }

    private static QRCode parser4(String qrcode) throws Exception {
        QRCode qrCode = null;
        try {
            qrCode = new QRCode();
            // cardId is everything after the first q=, trimmed; for example, text ending in "q=
            // AB12 " gives "AB12". t and data stay null.
            int pos = qrcode.indexOf("q=");
            qrCode.cardId = qrcode.substring(pos + 2).trim();
        } catch (Exception e) {
            throw new Exception("二维码识别失败.");
        }
        return qrCode;
    }

    private static QRCode translate(OQRCode oqrCode) {

        QRCode qrCode = new QRCode();
        qrCode.k = oqrCode.K;
        qrCode.c = oqrCode.SG.C;
        qrCode.data = oqrCode.SG.P;
        // t is the first character of the first P item; for example, "6ABC" gives "6". An empty P
        // or a missing SG throws, and parser treats that like a failed JSON parse.
        qrCode.t = oqrCode.SG.P.get(0).substring(0, 1);

        return qrCode;
    }

}
