/*
 * Decodes a lock history record into a map of string fields: a date, a state, a five-byte number,
 * a constant placeholder, and three byte slices turned into strings by
 * MTextUntils.Bytes2HexString, two of which are read back as decimal longs. Every field sits at a
 * fixed offset, so the last slice (offset 42, length 13) is filled only when the record has at
 * least 55 bytes.
 */
package com.dalbevan.zensaren.bluetooth.trade;

import com.dalbevan.zensaren.util.Log;
import com.dalbevan.zensaren.util.MTextUntils;

import java.text.DecimalFormat;
import java.util.HashMap;

/**[类 描 述]：【解析蓝牙返回的历史记录值】
 */
class HistoryParser {

	public final static String TIMESTAMP = "timestamp" ; 
	public final static String STATE = "state" ;
	public final static String TRADEID = "tradeid" ;
	public final static String SN2 = "sn2" ;
	public final static String BID = "bid" ;
	public final static String SYSTEMSETTING = "rentAbleConf" ;
	public final static String HBID = "hbid" ;

	static final String Tag = "HistoryParser" ;
	
	/**
	 * Null or empty input gives null. Otherwise an exception in any step stops the filling and the
	 * partly filled map is returned, so later keys such as HBID may be absent.
	 */
	public static HashMap<String,String> parser(byte[] source){
		HashMap<String, String> params = null;
		if((source == null) || (source.length == 0)){
			return null;
		}else{
			params = new HashMap<String, String>();
			try {
				params.put(TIMESTAMP, parserDate(source));
				params.put(STATE, parserState(source));
				params.put(TRADEID, parserNum5(source));
				params.put(SN2, parserSN2(source));
				params.put(BID, parserBike13(source));
				params.put(SYSTEMSETTING, parserSystemSetting14(source));
				params.put(HBID, parserHistoryBike13(source));
			}catch (Exception e) {
				e.printStackTrace();
			}
			return params ;
		}
	}
	
	/**
	 * 解析响应时间戳
	 */
	static String parserDate(byte[] source){
		DecimalFormat dnt = new DecimalFormat("00");
		// The year is two signed bytes taken as hundreds and units, e.g. bytes 1 and 2 give 102; a
		// byte above 127 reads as negative.
		int y = 100 * source[0] + source[1] ;
		int m = source[2] ;
		int d = source[3] ;
		int h = source[4] ;
		int i = source[5] ;
		int s = source[6] ;
		String dateTime = String.valueOf(y) + "-" + dnt.format(m) + "-" + dnt.format(d) + " " + dnt.format(h) + ":" 
				+ dnt.format(i) + ":" + dnt.format(s) ;
		
		Log.i(Tag, "dateTime -> " + dateTime);
		return dateTime ;
	}
	
	/**
	 * 解析响应状态
	 */
	static String parserState(byte[] source){
		String state = String.valueOf(source[7]);
		System.out.println("state -> " + state);
		return state ;
	}
	
	/**
	 * 解析5byte类型的值转换为Num
	 */
	static String parserNum5(byte[] source){
		//截取
		byte[] server = new byte[5];
		System.arraycopy(source, 8, server, 0, server.length);
		//解析
		long serverLong = 0L;
		int l = server.length ;
		// Bytes 8 to 12 are read big-endian and unsigned: 00 00 00 01 02 gives 1*256 + 2 = 258.
		for (int i = 0; i < l; i++) {
			serverLong = serverLong<<8 ;
			serverLong += server[i] & 0xFF;
		}
		return String.valueOf(serverLong);
	}
	
	static String parserSN2(byte[] source){
		return String.valueOf(0);
	}
	
	/**
	 * 解析13 byte的车辆号码
	 */
	static String parserBike13(byte[] source){
		long bid ;
		String parserString = parser(source, 13, 15);
		// When the record is too short, parser returns an empty string and Long.parseLong throws
		// NumberFormatException.
		bid = Long.parseLong(parserString, 10) ;
		return String.valueOf(bid);
	}
	
	
	static String parserSystemSetting14(byte[] source){
		String systemSetting ;
		systemSetting = parser(source, 14, 28);
		return systemSetting ;
	}
	
	/**
	 * 解析13 byte的历史车辆号码
	 */
	static String parserHistoryBike13(byte[] source){
		long bid ;
		String parserString = parser(source, 13, 42);
		bid = Long.parseLong(parserString, 10) ;
		return String.valueOf(bid);
	}
	
	static String parser(byte[] source , int len , int start){
		// Returns an empty string instead of throwing when fewer than start + len bytes are
		// available.
		if(source.length < (start + len)){
			return "" ;
		}else{
			byte[] bike = new byte[len];
			System.arraycopy(source, start, bike, 0, bike.length);
			return MTextUntils.Bytes2HexString(bike);
		}
		
	}
	
}
