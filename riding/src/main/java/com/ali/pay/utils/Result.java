package com.ali.pay.utils;

/**
 * Alipay's result text, resultStatus={...};memo={...};result={...}: its status code and a message
 * for it.
 */
public class Result {
	String resultStatus = "", memo = "", result = "";

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String name = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			if ("resultStatus".equals(name)) {
				resultStatus = value;
			} else if ("memo".equals(name)) {
				memo = value;
			} else if ("result".equals(name)) {
				result = value;
			}
		}
	}

	public String getStateCode() {
		return resultStatus;
	}

	/**
	 * The message for the status: 9000 paid, 8000 in progress, 4000 failed, 6001 cancelled, 6002
	 * network error; Alipay's memo for any other.
	 */
	public String getStateMsg() {
		if ("9000".equals(resultStatus)) {
			return "支付成功";
		}
		if ("8000".equals(resultStatus)) {
			return "正在处理中";
		}
		if ("4000".equals(resultStatus)) {
			return "订单支付失败";
		}
		if ("6001".equals(resultStatus)) {
			return "用户中途取消";
		}
		if ("6002".equals(resultStatus)) {
			return "网络连接出错";
		}
		return memo;
	}
}
