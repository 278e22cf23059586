/*
 * Serializable holder for share title, description, link, icon and type; unlike the other beans it
 * does not extend BaseBean.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;

public class ShareContent implements Serializable {

	private static final long serialVersionUID = 8028870767825672138L;

	public String title;
	public String desc;
	public String url;
	public int type;
	public String icon;
}
