package com.dalbevan.riding.baidu.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

/**
 * Static wrappers around the Baidu PushManager start and stop calls. This class holds no state of
 * its own.
 */
public class MPushManger {

	/**
	 * 开始百度推送服务
	 * 
	 * @param ctx
	 *            Context
	 * @param apiKey
	 *            应用注册百度推送应用返回的api
	 */
	public static void startWork(final Context ctx, String apiKey) {
		PushManager.startWork(ctx, 0, apiKey);
	}

	/**
	 * 停止百度推送服务
	 * 
	 * @param ctx
	 */
	public static void stoptWork(Context ctx) {
		PushManager.stopWork(ctx);
	}

}
