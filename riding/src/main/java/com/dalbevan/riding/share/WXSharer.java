/*
 * Shares to WeChat. buildParams makes a media message with a 150x150 PNG thumbnail. sendReq wraps
 * it in a request for the scene chosen at construction, timeline by default, and returns the API's
 * send result. The API is created and registered once per instance, so each share registers again.
 */
package com.dalbevan.riding.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynenia.bikelease.activity.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

class WXSharer implements ISharer {
    final String Tag = getClass().getSimpleName();
    final Context ctx;
    final IWXAPI api;
    final Resources resources;
    final int scene;

    protected WXSharer(Context ctx, int scene) {
        this.ctx = ctx;
        this.scene = scene;
        resources = ctx.getResources();
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", true);
        // 将应用注册到微信
        System.out.println("registerApp -> " + api.registerApp("YOUR_WECHAT_APP_ID"));
    }

    public WXSharer(Context ctx) {
        this(ctx, SendMessageToWX.Req.WXSceneTimeline);
    }

    public boolean sendReq(Object inObj) {
        WXMediaMessage msg = (WXMediaMessage) inObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;

        // checkArgs is only logged; a request that fails it is still passed to api.sendReq.
        System.out.println("req.checkArgs ->" + req.checkArgs());
        boolean ret = api.sendReq(req);
        System.out.println("api.sendReq -> " + ret);
        return ret;
    }

    @Override
    public Object buildParams(HashMap<String, String> obj) {
        String type = obj.get("imgType");

        // "id" means the image path holds a drawable resource id
        Bitmap thumb = null;
        // With imgType "id", IMAGE_PATH must parse as an int resource id; otherwise it is read as
        // a file path.
        if ("id".equals(type)) {
            thumb = BitmapFactory.decodeResource(resources, Integer.parseInt(obj.get(ISharer.IMAGE_PATH)));
        } else {
            thumb = BitmapFactory.decodeFile(obj.get(ISharer.IMAGE_PATH));
        }

        // decodeFile returns null for a missing or unreadable path, and in that case the launcher
        // icon becomes the thumbnail.
        if (thumb == null)
            thumb = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);

        WXMediaMessage.IMediaObject mediaObject;
        // A non-null TARGET_URL makes a webpage message; otherwise the content is sent as plain
        // text.
        if (obj.get(ISharer.TARGET_URL) != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = obj.get(ISharer.TARGET_URL);
            mediaObject = webpage;
        } else {
            WXTextObject textObject = new WXTextObject();
            textObject.text = obj.get(ISharer.CONTENT);
            mediaObject = textObject;
        }
        WXMediaMessage weixinMsg = new WXMediaMessage(mediaObject);
        weixinMsg.title = obj.get(ISharer.TITLE);
        weixinMsg.description = obj.get(ISharer.CONTENT);
        weixinMsg.thumbData = thumbBmp(thumb);
        return weixinMsg;
    }

    byte[] thumbBmp(Bitmap thumbBmp) {
        // The bitmap is scaled to 150x150 regardless of aspect ratio. When the source is already
        // 150x150 the same object can come back, so the source is recycled only when a new bitmap
        // was made. The scaled bitmap is recycled after compression.
        Bitmap thumbImage = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
        if (thumbImage != thumbBmp)
            thumbBmp.recycle();
        byte[] data = bmpToByteArray(thumbImage, true);
        return data;
    }

    byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // After recycling, the bitmap can no longer be drawn; thumbBmp passes true because it does
        // not need the scaled copy afterwards.
        if (needRecycle)
            bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
