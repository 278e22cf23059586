/*
 * Gson target for a list of version entries under res, each with platform, version, link,
 * description and level. getVersions exposes the list and returns null when res is absent.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.List;

public class UpdateMessage extends BaseBean {

	private static final long serialVersionUID = -7893670838889478874L;
	public Result res;

	public static class Result implements Serializable {

		private static final long serialVersionUID = -5755354713136088984L;
		public List<Versions> versions;
		public int totalnum;
	}

	public static class Versions implements Serializable {
		private static final long serialVersionUID = 6250316760865760896L;
		public String os;
		public String version;
		public String url;
		public String desc;
		public String level;
		public String timestamp;
		/**
		 * Starts true and stays so unless the JSON or a caller sets it.
		 */
		public boolean isNeedUpdate = true;
	}

	public List<Versions> getVersions() {
		return res == null ? null : res.versions;
	}

}
