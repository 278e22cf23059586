/*
 * Integer codes for kinds of scanned code. parser stores BIKE in QRCode.t as the string "2" for
 * bare bike numbers.
 */
package com.zensaren.widget.qrcode;

public interface QRCodeType {
    /**
     * 码头
     */
    public static final int PIER = 1;
    /**
     * 单车二维码
     */
    public static final int BIKE = 2;
    /**
     * U锁
     */
    public static final int ULOCK = 3;
    /**
     * 公用
     */
    public static final int PUBLIC = 4;
    public static final int COUPON = 5;
    /**
     * 智能锁
     */
    public static final int SMART_LOCK = 6;
}
