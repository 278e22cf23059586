/*
 * Recognizes and parses scanned code text in three formats, tried in a fixed order. The first is a
 * URL whose query fields fill a QRCode and are checked by CRC16 (parser2). The second is a JSON
 * OQRCode converted by translate (parser3). The last is a bare 10 or 13 character string. Every
 * format that fails throws, and the caller catches it and moves to the next one. All methods are
 * static and keep no state.
 */
package com.dalbevan.zensaren.sdk;

import android.util.Log;

import com.google.gson.Gson;
import com.dalbevan.zensaren.bluetooth.CRC16;
import com.dalbevan.zensaren.entity.OQRCode;
import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.util.SDKContents;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.impl.cookie.DateParseException;

final class QRCodeManager {
    static final String Tag = "QRCodeManager";

    /**
     * The permission check happens only here; parser() parses without it.
     */
    static boolean isZensaRenQRCode(String code) throws AuthFailureError {
        if (!SDKContents.hasPermission()) {
            throw new AuthFailureError("SDK 身份验证不通过,需要重新初始化.");
        }
        try {
            parser2(code);
            return true;
        } catch (Exception e) {
            try {
                parser3(code);
                return true;
            } catch (Exception e1) {
                // The last fallback accepts any 10 or 13 character string, whatever its content.
                if (13 == code.length() || 10 == code.length()) {
                    return true;
                }
            }
        }
        return false;
    }

    static QRCode parser(String code) throws Exception {
        try {
            return parser2(code);
        } catch (Exception e) {
            try {
                return translate(parser3(code));
            } catch (Exception e1) {
                if (13 == code.length() || 10 == code.length()) {
                    // A bare code becomes a QRCode with empty c, type "2" and the whole text as
                    // its only data item.
                    QRCode qrcode = new QRCode();
                    qrcode.c = "";
                    qrcode.data = new ArrayList<String>();
                    qrcode.data.add(code);
                    qrcode.t = String.valueOf(2);
                    return qrcode;
                }
                // Only the JSON-path failure propagates; the URL parser's exception is dropped.
                throw e1;
            }
        }
    }

    private final static QRCode parser2(String text) throws Exception {
        Log.i(Tag, text);
        URL url = new URL(text);
        // A URL without a query gives null here, and split then throws, which sends the caller on
        // to the next format.
        String paramString = url.getQuery();
        String[] fileds = paramString.split("&");
        Class<QRCode> clazz = QRCode.class;
        QRCode qrcode = new QRCode();
        qrcode.code = text;
        // query parameter names map directly onto QRCode's public fields
        for (String filed : fileds) {
            String[] vs = filed.split("=");
            // Each query name must match a public field of QRCode, or getField throws; a pair with
            // no value, such as "a=", makes vs[1] throw, and text after a second '=' is lost.
            Field f = clazz.getField(vs[0]);
            f.set(qrcode, vs[1]);
        }
        // Each hex digit of r gives the length of the next slice of q; for example r="3A" splits a
        // 13-character q into lengths 3 and 10.
        char[] cs = qrcode.r.toCharArray();
        int offset = 0;
        qrcode.data = new ArrayList<String>();
        for (int i = 0, length = cs.length; i < length; ++i) {
            int size;
            // For type "1" the third item is always 12 characters and ends the loop, so r's third
            // digit is never parsed; with r="23…" the items are q[0,2), q[2,5), q[5,17).
            if ("1".equals(qrcode.t) && i == 2) {
                size = 12;
                qrcode.data.add(i, qrcode.q.substring(offset, offset + size));
                break;
            } else {
                size = Integer.parseInt(String.valueOf(cs[i]), 16);
            }
            // A length past the end of q makes substring throw, so that code is rejected as this
            // format.
            String item = qrcode.q.substring(offset, offset + size);
            offset += size;
            qrcode.data.add(i, item);
        }
        checkCRC(qrcode, paramString);
        return qrcode;
    }

    private static void checkCRC(QRCode qrcode, String paramString) throws Exception {
        // The CRC covers the query up to its last '&', so the check value k must be the final
        // parameter; a query with no '&' makes substring throw.
        int index = paramString.lastIndexOf("&");
        String code = paramString.substring(0, index);
        byte[] url_result = CRC16.caluCRC2Byte(code.getBytes());
        String url = CRC16.Bytes2HexString(url_result);
        // k must equal the hex string exactly, case included.
        if (!qrcode.k.equals(url)) {
            throw new Exception("校验不通过");
        }
    }

    private final static OQRCode parser3(String s) throws Exception {
        try {
            Gson gson = new Gson();
            OQRCode oQRCode = gson.fromJson(s, OQRCode.class);
            return oQRCode;
        } catch (Exception e) {
            // Any Gson failure is rethrown with a fixed message, and its cause is dropped.
            throw new DateParseException("二维码识别失败.");
        }
    }

    private static QRCode translate(OQRCode oQRCode) {
        QRCode qRCode = new QRCode();
        // k, c and data come from the JSON, but code stays unset, and data is the same list object
        // as SG.P.
        qRCode.k = oQRCode.K;
        qRCode.c = oQRCode.SG.C;
        qRCode.data = oQRCode.SG.P;
        // The type is the first character of the first P entry; an empty list throws here, which
        // sends parser() to the bare-code fallback.
        qRCode.t = oQRCode.SG.P.get(0).substring(0, 1);
        return qRCode;
    }
}
