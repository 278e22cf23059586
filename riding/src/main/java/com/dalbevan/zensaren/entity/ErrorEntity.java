/*
 * Translates server result codes into shorter SDK codes through a static lookup table. The
 * constructor does this for a copy of a response, while getErrorCode does it for a bare code.
 * toString renders the entity as JSON with Gson.
 */
package com.dalbevan.zensaren.entity;

import com.google.gson.Gson;
import com.dalbevan.zensaren.util.AppUtil;

import java.util.HashMap;

public class ErrorEntity extends BaseEntity {

	private static final long serialVersionUID = 9008461269189125381L;

	// Maps server error codes to SDK error codes
	private static final HashMap<String, String> errorCode = new HashMap<String, String>();

	static {
		errorCode.put("00000000", "0000");

		errorCode.put("20000005", "1001");
		errorCode.put("20000004", "1002");

		errorCode.put("20000052", "4001");

		errorCode.put("20030001", "4003");
		errorCode.put("20030002", "4004");
		errorCode.put("20030005", "4005");
		errorCode.put("20030006", "4006");
		errorCode.put("20030009", "4007");
		errorCode.put("20030007", "4008");
		errorCode.put("20030008", "4009");

		errorCode.put("20030004", "4010");
	}

	/**
	 * Copies msg as is but sends code through setCode, so the copy holds the mapped code.
	 */
	public ErrorEntity(BaseEntity resp) {
		super();
		this.setCode(resp.code);
		this.msg = resp.msg;
	}

	public ErrorEntity() {
		super();
	}

	/**
	 * For example "20030009" becomes "4007", while a code missing from the table, such as
	 * "12345678", is kept unchanged.
	 */
	public void setCode(String code) {
		this.code = !AppUtil.isEmpty(errorCode.get(code)) ? errorCode.get(code)
				: code;
	}

	public static String getErrorCode(String code) {
		return !AppUtil.isEmpty(errorCode.get(code)) ? errorCode.get(code)
				: code;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

}
