/*
 * Serializable result of QRCodeManager.parser. Which fields are filled depends on the format that
 * matched; the q= fallback, for example, sets only cardId.
 */
package com.zensaren.widget.qrcode;

import java.io.Serializable;
import java.util.ArrayList;

public class QRCode implements Serializable {
    private static final long serialVersionUID = 6319823069847950995L;
    // 以下单字母字段名与二维码URL参数名一致，通过反射按名称赋值
    public String q;
    public String r;
    public String m;
    public String t;
    public String k;
    public String c;
    /**
     * Keeps the full scanned text, and only the URL parser sets it.
     */
    public String code;

    // 车卡号
    public String cardId;

    // 数据项
    public ArrayList<String> data;
}
