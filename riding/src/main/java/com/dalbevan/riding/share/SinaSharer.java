/*
 * Shares to Weibo with a multi-message of text, image and webpage objects. The constructor creates
 * and registers the share API. sendReq sends straight to the installed client when it supports the
 * API; otherwise it takes the web route with an auth request and any stored access token. This
 * object is the auth listener for that route, and onComplete saves the returned token through
 * AccessTokenKeeper so later web shares reuse it.
 */
package com.dalbevan.riding.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.dalbevan.riding.util.MLog;

import java.util.HashMap;

class SinaSharer implements ISharer, WeiboAuthListener {
    final String Tag = "SinaSharer";
    final Activity act;
    final IWeiboShareAPI api;

    public SinaSharer(Activity act) {
        this.act = act;
        api = WeiboShareSDK.createWeiboAPI(act, WBAPPKEY);
        // 将应用注册到微博
        Log.i(Tag, "registerApp -> " + api.registerApp());
    }

    @Override
    public boolean sendReq(Object inObj) {
        if (isInstallClient()) {
            return weiBoClient((WeiboMultiMessage) inObj);
        } else {
            return openApi((WeiboMultiMessage) inObj);
        }
    }

    protected boolean openApi(WeiboMultiMessage weiboMessage) {
        MLog.i(Tag, "openApi ... ");
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id, so two requests within
        // the same millisecond share one.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The key, redirect and scope repeat WBAPPKEY, REDIRECT_URL and SCOPE as inline literals;
        // keep them in step if either side changes.
        AuthInfo authInfo = new AuthInfo(act, "YOUR_WEIBO_APP_KEY", "http://www.sina.com","email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(act);
        // An empty token is sent when none has been saved yet.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        return api.sendRequest(act, request, authInfo, token, this);
    }

    /**
     * 微博检测有客户端
     */
    protected boolean weiBoClient(WeiboMultiMessage weiboMessage) {
        MLog.i(Tag, "weiBoClient ... ");
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The client path passes no auth info or token, and attaches no listener.
        return api.sendRequest(act, request);
    }

    @Override
    public Object buildParams(HashMap<String, String> obj) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // CONTENT is used both as the text and as its description, and TITLE only as the title.
        textObject.text = obj.get(CONTENT);
        textObject.title = obj.get(TITLE);
        textObject.description = obj.get(CONTENT);
        message.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // "id" means the image path holds a drawable resource id
        if ("id".equals(obj.get("imgType")))
            imageObject.setImageObject(BitmapFactory.decodeResource(act.getResources(), Integer.parseInt(obj.get(IMAGE_PATH))));
        else
            imageObject.imagePath = obj.get(IMAGE_PATH);
        message.imageObject = imageObject;

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.actionUrl = obj.get(TARGET_URL);
        mediaObject.defaultText = obj.get(CONTENT);
        // Each share gets a new GUID as the webpage identity.
        mediaObject.identify = Utility.generateGUID();
        message.mediaObject = mediaObject;
        return message;
    }

    /**
     * 微博客户端是否支持API
     */
    protected boolean isInstallClient() {
        // Decides the route in sendReq: true sends through the client, false through openApi.
        return api.isWeiboAppSupportAPI();
    }

    @Override
    public void onCancel() {
        Log.i(Tag, "onCancel ... ");
    }

    @Override
    public void onComplete(Bundle values) {
        // Parses the token from the bundle returned by the web auth and stores it for the next
        // openApi call.
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        AccessTokenKeeper.writeAccessToken(act, accessToken);
        Log.i(Tag, "onComplete ... ");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();
        Log.i(Tag, "onWeiboException -> " + e.getMessage());
    }

    /**
     * 应用APP_KEY
     */
    static final String WBAPPKEY = "YOUR_WEIBO_APP_KEY";
    /**
     * 回调地址,需要与发布后填入的一致
     */
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * 应用申请的权限
     */
    public static final String SCOPE = 
          "email,"
        + "direct_messages_read," 
        + "direct_messages_write,"
        + "friendships_groups_read," 
        + "friendships_groups_write,"
        + "statuses_to_me_read," 
        + "follow_app_official_microblog," + "invitation_write";
}
