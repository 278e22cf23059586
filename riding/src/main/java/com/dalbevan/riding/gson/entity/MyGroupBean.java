/*
 * Declares MyGroup, an id with a list of GroupBean.Bike; the outer bean itself carries only the
 * code and msg it inherits.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGroupBean extends BaseBean {
	public static class MyGroup implements Serializable {
		private static final long serialVersionUID = -7701409603284718476L;
		public String id;
		public ArrayList<GroupBean.Bike> bikes;
	}

	private static final long serialVersionUID = 8319647922441080721L;
}
