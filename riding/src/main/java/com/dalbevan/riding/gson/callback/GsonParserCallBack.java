/*
 * Parses a raw response into the configured BaseBean subclass with GsonParser and routes it by
 * result code. Code "00000000" goes to success; a msg containing "非法请求", or code "80000002", goes
 * to the OnLoginFailure hook; anything else goes to fail; and any thrown exception goes to
 * exception. Subclasses override those protected hooks and call super, so that notifyResult can
 * forward the bean or exception, tagged SUCCESS, FAIL or EXCEPTION, to the optional notify
 * listener.
 */
package com.dalbevan.riding.gson.callback;

import com.cynenia.bikelease.lt.IDialogController;
import com.dalbevan.riding.fragment.BaseFragment;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.gson.parser.GsonParser;
import com.dalbevan.zensaren.request.Listener;

public class GsonParserCallBack implements Listener {
	public interface OnLoginFailure {
		void onFailure();
	}

	public interface INotifyResult {
		void notifyResult(Object result, int what);
	}

	public static final int SUCCESS = 17, FAIL = 18, EXCEPTION = 19;
	protected final String Tag;
	Class<? extends BaseBean> cls;
	public INotifyResult notify;
	public OnLoginFailure onFailure;
	IDialogController con;

	public GsonParserCallBack() {
		this.Tag = getClass().getSimpleName();
	}

	public GsonParserCallBack(BaseFragment fragment) {
		this(BaseBean.class, fragment);
	}

	public GsonParserCallBack(Class<? extends BaseBean> cls,
			IDialogController con) {
		this.cls = cls;
		this.Tag = getClass().getSimpleName();
		this.con = con;
	}

	@Override
	public void onResponse(Object response) {
		BaseBean result;
		try {
			result = GsonParser
					.parserForBean(response.toString(), this.cls);
			// When code is not the success value and msg is null, contains throws
			// NullPointerException, which the catch turns into an exception() call.
			if ("00000000".equals(result.code)) {
				success(result);
			} else if (result.msg.contains("非法请求")
					|| "80000002".equals(result.code)) {
				if (onFailure != null) {
					onFailure.onFailure();
				}
			} else {
				fail(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exception(e);
		} finally {
			if (con != null) {
				con.dismissDialog();
			}
		}
	}

	private void notifyResult(Object result, int what) {
		if (notify != null) {
			notify.notifyResult(result, what);
		}
	}

	protected void success(BaseBean result) {
		notifyResult(result, SUCCESS);
	}

	protected void fail(BaseBean result) {
		notifyResult(result, FAIL);
	}

	protected void exception(Exception result) {
		notifyResult(result, EXCEPTION);
	}
}
