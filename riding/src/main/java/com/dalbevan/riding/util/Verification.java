package com.dalbevan.riding.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Verification {
	/**
	 * 判空
	 * @param text 
	 * @return true 为空  false 不为空
	 */
	public static boolean isNull(String text) {
		return TextUtils.isEmpty(text);
	}

	/**
	 * 空的异常
	 * @param text
	 * @throws VerificationException
	 */
	public static void isNull(EditText text) throws VerificationException {
		// The field hint is reused in the prompt, so every checked field needs a meaningful hint.
		if (isNull(text.getText().toString())) {
			throw new VerificationException("请输入" + text.getHint());
		}
	}

	/**
	 * 判断是否是手机
	 * 
	 * @param phone
	 * @return 是返回true。否返回false
	 */
	public static boolean isPhone(String phone) {
		
		// Exactly 11 digits starting with 13, 15 or 18. Any other prefix is rejected.
		if(phone.length() == 11) {
			boolean bool = phone.matches("^[0-9]+$");
			if(bool) {
				if(phone.startsWith("13") || phone.startsWith("15") || phone.startsWith("18")) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 判断是否存在的手机
	 * @param phone
	 * @throws VerificationException
	 */
	public static void isPhone(EditText phone) throws VerificationException {
		if(!isPhone(phone.getText().toString())) {
			throw new VerificationException("该手机号段不存在");
		}
	}
	/**
	 * 判断是否是存在的手机
	 * @param phone
	 * @param params
	 * @param key
	 * @throws VerificationException
	 */
	public static void isPhone(EditText phone, HashMap<String ,String> params , String key) throws VerificationException {
		// The value is only added after the check passes. On failure params is left unchanged. The
		// same applies to the other params variants.
		isPhone(phone);
		// 上面未抛出异常 这是个正常的手机号
		params.put(key, phone.getText().toString());
	}

	/**
	 * 判空，不为空时放入参数
	 * @param text
	 * @param params
	 * @param key
	 * @throws VerificationException
	 */
	public static void isNull(EditText text , HashMap<String ,String> params , String key) throws VerificationException {
		isNull(text);
		// 上面未抛出异常 内容不为空
		params.put(key, text.getText().toString());
	}
	
	/**
	 * 判断是否是邮箱
	 * 
	 * @param mail
	 * @return 是返回true。否返回false
	 */
	public static boolean isMail(String mail) {
		// matches() must cover the whole string, so partial matches are rejected.
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//匹配的模式        
		Matcher m = p.matcher(mail);
		return m.matches();       
    }
	
	/**
	 * 判断是否存在的邮箱
	 * @param mail
	 * @throws VerificationException
	 */
	public static void isMail(EditText mail) throws VerificationException {
		if(!isMail(mail.getText().toString())) {
			throw new VerificationException("请输入正确的电子邮件地址");
		}
	}
	
	/**
	 * 判断是否是存在的邮箱
	 * @param mail
	 * @param params
	 * @param key
	 * @throws VerificationException
	 */
	public static void isMail(EditText mail , HashMap<String ,String> params , String key) throws VerificationException {
		isMail(mail);
		// 上面未抛出异常 这是个正常的邮箱地址
		params.put(key, mail.getText().toString());
	}
	
	/**
	 * 只允许字母、数字和中文 字节数要求大于0 小于等于30
	 * @param name
	 * @return 正确的返回true
	 */
	public static boolean isName(String name) throws VerificationException {
		
		// matches() anchors the whole string, so the missing $ does not let extra characters
		// through.
		if (!name.matches("^[a-zA-Z0-9\u4e00-\u9fa5]{1,30}")) {
			throw new VerificationException("不能输入特殊字符");
		}

		// Bytes are counted, not characters. With Android's default UTF-8 each Chinese character
		// takes 3 bytes, so at most 10 fit.
		int sum = name.getBytes().length;
		if (sum <= 0 || sum > 30) {
			throw new VerificationException("用户名由最多30字符");
		}
		
		return true;
	}
	
	/**
	 * 只允许字母、数字和中文 字节数要求大于0 小于等于30
	 */
	public static void isName(EditText name) throws VerificationException {
		isName(name.getText().toString());
	}
	
	
	public static void isName(EditText name , HashMap<String ,String> params , String key) throws VerificationException {
		isName(name);
		// 上面未抛出异常 这是个正常的用户名
		params.put(key, name.getText().toString());
	}

	/**
	 * 判断是否是密码格式
	 * 
	 * @param password
	 * @return 是返回true。否返回false
	 */
	// 6-18长度 数字以及字母
	public static boolean isPassword(String password) {
		// Whole-string match: 6 to 18 ASCII letters or digits only.
		return password.matches("^[a-zA-Z0-9]{6,18}");
	}

	public static void isPassword(EditText password)
			throws VerificationException {
		if (!isPassword(password.getText().toString())) {
			throw new VerificationException("密码开始长度应为6-18数字以及字母,不能为特殊字符.");
		}
	}
	
	/**
	 * 判断是否是密码格式
	 * @param password
	 * @param params
	 * @param key
	 * @throws VerificationException
	 */
	public static void isPassword(EditText password , HashMap<String ,String> params , String key) throws VerificationException {
		isPassword(password);
		// 上面未抛出异常 这是个正常的密码
		params.put(key, password.getText().toString());
	}
	
	/***
	 * 简单获取文本信息 判空
	 * @param et
	 * @throws VerificationException
	 */
	public static void isAdvice(EditText et , HashMap<String ,String> params , String key) throws VerificationException {
		String text = et.getText().toString();
		if(isNull(text)) {
			throw new VerificationException("意见不能为空");
		}
		
		params.put(key, text);
	}

	public static void isOperationSuccess(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		// getString throws JSONException when code or msg is absent. A non-success code is
		// rethrown with msg as the message.
		String code = jo.getString("code");
		String msg = jo.getString("msg");
		if (!"00000000".equals(code)) {
			throw new JSONException(msg);
		}
	}

	public static void isOperationSuccess(String json, Context ctx)
			throws JSONException {
		try {
			Verification.isOperationSuccess(json);
			// The toast shows the server msg on failure. The exception is rethrown so the caller
			// still sees it.
			Toast.makeText(ctx, "操作成功", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Toast.makeText(ctx, e.getLocalizedMessage(), Toast.LENGTH_SHORT)
					.show();
			throw e;
		}
	}
}
