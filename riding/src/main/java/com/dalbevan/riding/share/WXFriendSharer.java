/*
 * WXSharer fixed to the chat-session scene rather than the default timeline scene.
 */
package com.dalbevan.riding.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友分享
 */
class WXFriendSharer extends WXSharer {
    public WXFriendSharer(Context ctx) {
        super(ctx, SendMessageToWX.Req.WXSceneSession);
    }
}
