/*
 * Response envelope whose res field carries a Setting payload.
 */
package com.dalbevan.zensaren.entity;

public class SettingEntity extends BaseEntity{

	private static final long serialVersionUID = -5510385823423731772L;
	
	
	public Setting res;

}
