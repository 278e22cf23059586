/*
 * Creates a fresh sharer for the channel code and sends the request it builds; no sharer object is
 * kept between calls.
 */
package com.dalbevan.riding.share;

import android.app.Activity;

import com.dalbevan.zensaren.util.Log;

import java.util.HashMap;

public class Sharer {
    /**
     * Shares the given parameters through the channel selected by type.
     *
     * @return whether the share request was sent
     */
    public static boolean share(HashMap<String, String> params, Activity act, int type) {
        ISharer sharer = null;
        // Codes with no case, such as RR_TYPE or DEFAULT_TYPE, leave sharer null. The call below
        // then throws inside the try, and share returns false.
        switch (type) {
            default:
                break;
            case ISharer.WXF_TYPE:
                sharer = new WXFriendSharer(act);
                break;
            case ISharer.WX_TYPE:
                sharer = new WXSharer(act);
                break;
            case ISharer.QZONE_TYPE:
                sharer = new QZoneSharer(act);
                break;
            case ISharer.SINA_TYPE:
                sharer = new SinaSharer(act);
                break;
            case ISharer.SMS_TYPE:
                sharer = new SmsSharer(act);
                break;
        }

        boolean flag = false;
        // Any exception from building or sending is printed and becomes a false result instead of
        // propagating.
        try {
            Log.e("shareURL", params.get(ISharer.TARGET_URL));
            flag = sharer.sendReq(sharer.buildParams(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
