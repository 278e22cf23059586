/*
 * Payload of a PierEntity reply; ManagerAppRenter passes a non-empty rentAbleConf to
 * updateSystemSetting.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Pier implements Serializable{

	private static final long serialVersionUID = -7197093902822164617L;

	public Respones trade;

	public Bike bicycle;
	
	public String rentAbleConf;
	
	public String dbTime;

	public ArrayList<Station> returnstations;
	
	
}
