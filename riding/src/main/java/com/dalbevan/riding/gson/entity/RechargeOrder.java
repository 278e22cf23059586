/*
 * Response bean that adds no fields of its own, so only inherited fields are filled.
 */
package com.dalbevan.riding.gson.entity;

public class RechargeOrder extends BaseBean {

	private static final long serialVersionUID = -8606746889996701823L;

}
