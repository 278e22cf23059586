/*
 * Response envelope whose res holds a single Respones payload.
 */
package com.dalbevan.zensaren.entity;

public class ResponesEntity extends BaseEntity {

	private static final long serialVersionUID = -2606325518164395827L;
	
	public Respones res;

}
