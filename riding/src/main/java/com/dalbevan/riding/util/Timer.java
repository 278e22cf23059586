/*
 * Static helpers that convert second counts and "yyyy-MM-dd HH:mm:ss" strings into display
 * strings, compare them and shift them. Each parse and format builds a new SimpleDateFormat, so no
 * formatter is shared between threads. The string-pair methods parse both ends, subtract the
 * millisecond values and pass whole seconds to the second-based formatters.
 */
package com.dalbevan.riding.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Timer {

	// 由秒转化为 xx：xx：xx的格式
	public static String getTime(long second) {
		// Zero is the only input rendered as "0 H". Any other value uses the HH:MM:SS form.
		String hour =" H";
		if (second == 0)
			return "0".concat(hour);
		// Hours are not wrapped at 24. For example, 3725 seconds gives 01, 02 and 05, so the
		// result is "01:02:05".
		String s1 = String.format("%02d", second / 3600)
				.concat(":");
		String s2 = String.format("%02d", (second % 3600) / 60)
				.concat(":");
		String s3 = String.format("%02d", second % 60);
		String time = s1.concat(s2).concat(s3);

		return time;
	}

	// 把秒转化为 XX天XX:XX:XX的格式
	public static String getDayTime(long second) {

		// For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, giving
		// "01天01:01:01".
		String d = String.format("%02d", second / 3600 / 24);

		String h = String.format("%02d", second % (24 * 3600) / 3600);

		String m = String.format("%02d", (second % 3600) / 60);

		String s = String.format("%02d", second % 60);

		return d.concat("天").concat(h).concat(":").concat(m).concat(":")
				.concat(s);
	}

	// 把秒转化为 XX天XX:XX:XX的格式
	public static String getDayTime(String start, String end) {

		String time = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date1 = sdf.parse(end);
			Date date2 = sdf.parse(start);
			long secondTime = date1.getTime() - date2.getTime();
			// The millisecond difference is divided by 1000, so fractional seconds are truncated.
			time = getDayTime(secondTime / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
			time = "00天00:00:00";
		}
		return time;
	}

	// 返回经历的时间 start:开始时间 end:截止时间
	@SuppressLint("SimpleDateFormat")
	public static String getTime(String start, String end) {
		// This default is returned for empty inputs and also when parsing fails.
		String time = "00:00:00";
		if(AppUtil.isEmpty(start) ||AppUtil.isEmpty(end)){
			return time;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date1 = sdf.parse(end);
			Date date2 = sdf.parse(start);
			long secondTime = date1.getTime() - date2.getTime();
			time = getTime(secondTime / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	// 返回经历的时间 start:开始时间 end:截止时间
	@SuppressLint("SimpleDateFormat")
	public static String getTime2(String start, String end) {
		// An empty end means the rental is still running, so the placeholder text is returned
		// instead of a duration.
		String time = "正在租车中...";

		if (AppUtil.isEmpty(end)) {
			return time;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date1 = sdf.parse(end);
			Date date2 = sdf.parse(start);
			long secondTime = date1.getTime() - date2.getTime();
			time = getTime(secondTime / 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	// 时间格式化返回类似：04/03 10:00
	public static String dateFormat(String time) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat smd;
		try {
			Date date = sdf.parse(time);

			// The newline puts the date and the time on separate lines. The method returns null if
			// parsing fails.
			smd = new SimpleDateFormat("MM/dd\nHH:mm");
			return smd.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 时间格式化返回类似：04/03 10:00
		public static String dateFormat2(String time) {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat smd;
			try {
				Date date = sdf.parse(time);

				smd = new SimpleDateFormat("MM/dd HH:mm");
				return smd.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return null;
		}

	// 获取当前时间
	public static String getNow() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	// 判断时间先后 s小于e 返回true
	public static boolean comparable(String s, String e) {

		// An empty start counts as not earlier. An empty end counts as later than any start.
		if (AppUtil.isEmpty(s)) {
			return false;
		} else if(AppUtil.isEmpty(e)){
			return true;
		}

		try {

			// The comparison is strict, so equal times return false. Parse failures also fall
			// through to false.
			return parse(s).before(parse(e));

		} catch (ParseException e2) {
			e2.printStackTrace();
		}

		return false;
	}

	public static Date parse(String date, String p) throws ParseException {
		SimpleDateFormat smd = new SimpleDateFormat(p);
		return smd.parse(date);
	}

	public static Date parse(String date) throws ParseException {
		return parse(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String format(Date d) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(d);
	}

	// 根据参照时间调整目标时间
	// 计算出refer1 – refer2 的时间差 然后把时间差加上目标时间
	public static String rectify(String refer1, String refer2, String target)
			throws ParseException {
		try {
			Date ref1 = parse(refer1);
			Date ref2 = parse(refer2);
			Date tar = parse(target);

			// For example, refer1 "2020-01-01 10:00:05" and refer2 "2020-01-01 10:00:00" give a
			// 5000 ms shift, so target "2020-01-01 12:00:00" becomes "2020-01-01 12:00:05".
			long def = ref1.getTime() - ref2.getTime();

			Date res = new Date(tar.getTime() + def);

			return format(res);
		} catch (ParseException e) {
			e.printStackTrace();
			// The exception is rethrown after logging, so callers still see the parse failure.
			throw e;
		}
	}
}
