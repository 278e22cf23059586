/*
 * Turns a raw task response into a success or failure call on an optional result listener. It
 * parses the response text as JSON and reads its code and msg fields. Only code "00000000" counts
 * as success. Parse errors and a null response are reported as failures with code "80000002".
 */
package com.dalbevan.riding.util;

import com.cynenia.bikelease.runnable.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  发送完后的回调方法
 *
 */
public class SimpleRunCallBack implements BaseTask.IRunCallBack{

	/**
	 * This may be null, in which case the response is parsed and logged but no one is notified.
	 */
	public IRusultCallBack callBack;


	@Override
	public void callBack(Object obj) {
		try {
			// A null obj throws NullPointerException here, which the second catch turns into a
			// failure.
			MLog.i("SimpleRunCallBack", obj.toString());
			JSONObject jsonObject = new JSONObject(obj.toString());
			String code = jsonObject.optString("code", "");
			String msg = jsonObject.optString("msg", "操作失败!");
			if(callBack != null) {
				if("00000000".equals(code)) {
					callBack.success(msg);
				}else{
					callBack.fail(msg, code);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(callBack != null) {
				callBack.fail(e.getLocalizedMessage(), "80000002");
			}
		}catch(NullPointerException e) {
			e.printStackTrace();
			if(callBack != null) {
				callBack.fail(e.getLocalizedMessage(), "80000002");
			}
		}
	}

	public interface IRusultCallBack {
		void success(String msg);

		void fail(String msg, String code);
	}
}
