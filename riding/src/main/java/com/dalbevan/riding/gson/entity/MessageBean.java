/*
 * Message list response: res holds Message items, each with ids, title, description, URL, image,
 * coupon code and a list of ShareContent.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageBean extends BaseBean {
	public static class Message implements Serializable {
		private static final long serialVersionUID = -7023516026303016131L;
		public String notifyId;
		public String title;
		public String desc;
		public String url;
		public String image;
		public String couponCode;
		public ArrayList<ShareContent> shareContent;
	}

	private static final long serialVersionUID = -722934601864784372L;
	public ArrayList<Message> res;

}
