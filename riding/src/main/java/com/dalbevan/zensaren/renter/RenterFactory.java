/*
 * Builds the renter for a scanned code. It checks SDK permission, picks the class from the numeric
 * QRCode.t, and starts the renter with the code before returning it.
 */
package com.dalbevan.zensaren.renter;

import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.entity.QRCodeType;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.sdk.ZensaRen;
import com.dalbevan.zensaren.util.SDKContents;

import org.apache.http.impl.cookie.DateParseException;

public final class RenterFactory {

    static final String TAG = "RenterFactory";

    public static synchronized IRenter newInstance(String item, IResult callBack) throws Exception {
        QRCode coder = ZensaRen.parser(item);
        return newInstance(coder, callBack);
    }

    public static synchronized IRenter newInstance(QRCode coder, IResult callBack) throws Exception {

        // Checked before the type is read, so an uninitialised SDK fails with AuthFailureError
        // even for a valid code.
        if (!SDKContents.hasPermission()) {
            throw new AuthFailureError("SDK 身份验证不通过,需要重新初始化.");
        }
        IRenter renter = null;

        // For example t "2" gives XWXCommonRenter. "3" (ULOCK) and "5" (COUPON) fall to default,
        // and a non-numeric t throws NumberFormatException.
        switch (Integer.valueOf(coder.t)) {

            case QRCodeType.PIER:
                // Channel "1021" gets ManagerAppRenter; any other channel gets the plain Bluetooth
                // pier renter.
                if ("1021".equals(SDKContents.channel)) {
                    renter = new ManagerAppRenter(callBack);
                } else {
                    renter = new XWXBluetoothPierRenter(callBack);
                }
                break;
            case QRCodeType.BIKE:
                renter = new XWXCommonRenter(callBack);
                break;
            case QRCodeType.PUBLIC:
                renter = new XWXPublicBikeRenter(callBack);
                break;
            default:
                throw new DateParseException("二维码识别失败.");
        }
        renter.start(coder);
        return renter;
    }

}
