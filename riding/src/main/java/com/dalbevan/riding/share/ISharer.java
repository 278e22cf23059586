/*
 * Contract for a share channel: buildParams turns a map keyed by the string constants into a
 * request, and sendReq sends it. The int codes select the channel.
 */
package com.dalbevan.riding.share;

import com.xox.ltresources.IShareID;

import java.util.HashMap;

public interface ISharer extends IShareID {
    String SHARE_TYPE = "type";
    int WXF_TYPE = 1;
    int WX_TYPE = 2;
    int QZONE_TYPE = 3;
    int SINA_TYPE = 4;
    int SMS_TYPE = 5;
    int RR_TYPE = 6;
    int DEFAULT_TYPE = 7;

    String IMAGE_PATH = "path";
    String TARGET_URL = "url";
    String CONTENT = "content";
    String TITLE = "title";

    Object buildParams(HashMap<String, String> map);

    boolean sendReq(Object request);
}
