/*
 * Response envelope whose res is a Pier, parsed by ManagerAppRenter with Gson.
 */
package com.dalbevan.zensaren.entity;

public class PierEntity extends BaseEntity {

	private static final long serialVersionUID = 9045187319485949132L;
	
	public Pier res;

}
