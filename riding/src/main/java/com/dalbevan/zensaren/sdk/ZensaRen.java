/*
 * Forms the public static entry point of the SDK, delegating to Validate, QRCodeManager,
 * RenterFactory and SDKContents. initialize must come first: it stores the context and channel and
 * posts the init call that later fills SDKContents.secret, which signs all later requests.
 * unbindUser clears SDKContents entirely. The QR methods and newInstance only forward their
 * arguments and results.
 */
package com.dalbevan.zensaren.sdk;

import android.app.Activity;
import android.content.Context;

import com.dalbevan.zensaren.entity.QRCode;
import com.dalbevan.zensaren.renter.IRenter;
import com.dalbevan.zensaren.renter.IResult;
import com.dalbevan.zensaren.renter.RenterFactory;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.util.AppUtil;
import com.dalbevan.zensaren.util.SDKContents;

public final class ZensaRen {
    static final String Tag = "ZensaRen";

    public static void initialize(Context ctx, String mkey, String appKey, String channel) {
        // Setup runs only in the main process; calls from other processes return without storing
        // anything.
        if (isMainProcess(ctx)) {
            //验证
            SDKContents.setContext(ctx);
            SDKContents.channel = channel;
            Validate.appBind(mkey, appKey);
        }
    }

    public static boolean isMainProcess(Context ctx) {
        return AppUtil.isMainProcess(ctx, android.os.Process.myPid());
    }

    public static void bindUser(String uid, String uName, String uMobile, IResult callBack, Activity act) {
        Validate.userBind(uid, uName, uMobile, callBack, act);
    }

    public static void unbindUser() {
        SDKContents.clear();
    }

    public static void queryRecode(String seqid,IResult callBack) {
        Validate.queryRecode(seqid, callBack);
    }

    public static IRenter newInstance(String qrcode, IResult callBack) throws Exception {
        return RenterFactory.newInstance(qrcode, callBack);
    }

    public static IRenter newInstance(QRCode qrCoder, IResult callBack) throws Exception  {
        return RenterFactory.newInstance(qrCoder, callBack);
    }

    /**
     * This throws AuthFailureError when permission is missing, whereas parser below does not check
     * it.
     */
    public static boolean isZensaRenQRCode(String code) throws AuthFailureError {
        return QRCodeManager.isZensaRenQRCode(code);
    }

    public static QRCode parser(String code) throws Exception {
        return QRCodeManager.parser(code);
    }

    public static boolean isDebug = true;
}
