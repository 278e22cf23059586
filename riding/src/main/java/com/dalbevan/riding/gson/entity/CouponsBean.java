/*
 * Coupon list response: res holds Coupons, each with its amounts, times, state and a list of
 * Channel entries.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsBean extends BaseBean {
	public ArrayList<Coupons> res;
	private static final long serialVersionUID = -2354616354190245978L;

	public static class Coupons implements Serializable {
		private static final long serialVersionUID = -7441088425535214904L;
		public String title;// 标题
		public String couponDesc;// 优惠券说明
		public int type;// 类型
		public int state; // 优惠券状态
		public int amount;//金额

		public String amountUnit;//使用单位
		 public int useCondition;
		public String startTime; // 开始时间
		public String endTime; // 结束时间
		public String createTime; // 发出时间
		public String receiveTime; // 领取时间
		public String useTime; //  使用时间
        public String useConditionDesc; //使用限制 描述
		public int source;

		/**
		 * Null when the JSON omits channels, so callers iterating it must check.
		 */
		public ArrayList<Channel> channels;
		/**
		 * Starts false and stays so unless the JSON or other code sets it.
		 */
		public boolean isShowDesc = false;

		public String custCode ;
		public String orgCode ;
		public String operCode ;
		public String promoCode ;
		public String couponId ;//优惠券id
	}

	/**
	 * One channel of a coupon: an int type, a URL and a description.
	 */
	public static class Channel implements Serializable {
		private static final long serialVersionUID = -6930889564747874934L;
		public int channelType;
		public String channelUrl;
		public String channelDesc;// 说明
	}
}
