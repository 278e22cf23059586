/*
 * Handles an SMS code response and, on success, replaces the server msg with a local message
 * naming the last four digits of the mobile.
 */
package com.dalbevan.riding.gson.callback;

import com.cynenia.bikelease.lt.IDialogController;
import com.dalbevan.riding.gson.entity.BaseBean;

public class RequestSMSCodeCallBack extends GsonParserCallBack {
	final String successMsg;

	public RequestSMSCodeCallBack(String mobile, IDialogController con) {
		this(BaseBean.class, mobile, con);
	}

	public RequestSMSCodeCallBack(Class<? extends BaseBean> cls,
			String mobile, IDialogController con) {
		super(cls, con);

		// mobile must have at least four characters; a shorter one throws
		// StringIndexOutOfBoundsException in the constructor.
		successMsg = "短信验证码已发送至您账号绑定的尾号为"
				+ mobile.substring(mobile.length() - 4)
				+ "手机。等待60秒，若未收到验证短信，则可以再次发送短信验证。";
	}

	@Override
	protected void success(BaseBean result) {
		result.msg = successMsg;
		super.success(result);
	}
}
