/*
 * Holds app-wide configuration: server base addresses, page addresses built by joining paths to
 * the web base, keys for bundle extras, and static fields that screens share at runtime. All
 * derived strings are computed once, when the class is initialized. Changing BASE_URL therefore
 * also changes notify_url and AGREEMENT_URL.
 */
package com.cynenia.bikelease.act.util;

import com.cynenia.bikelease.act.model.User;

public final class Constants {

    private static final String BASE_URL_ONLINE = "https://api.bikerent.example";


    private static final String BASE_URL_TEST = "http://javatest.bikerent.example";

    private static final String notify_url_P = "http://baidu.bikerent.example";
    private static final String notify_url_T = "http://server.partner.example:12580/sg-restful-api/";

    /**
     * The live address is chosen here, so every derived field follows this one assignment.
     */
    public static final String BASE_URL = BASE_URL_ONLINE;

    public static final String BASE_HTML_URL="http://wechat.bikerent.example";

    /**
     * This is a format string: its %s takes the district keyword, as in String.format(AMAP_URL,
     * name).
     */
    public static final String AMAP_URL = "http://restapi.amap.com/v3/config/district?keywords=%s&subdistrict=0&key=YOUR_AMAP_KEY";

    public static final String notify_url = BASE_URL;
    public static final String PAY_NOTIFY_URL = "https://finance.bikerent.example";



    public static final String SP_BOOKING_KEY = "BOOKING_KEY";

    /**
     * The agreement page follows BASE_URL, not BASE_HTML_URL like the pages below it.
     */
    public static final String AGREEMENT_URL = new StringBuffer(BASE_URL).append("/html/txt?id=TermsOfService&channel=1002").toString();

    public static final String ABOUT_US_URL = BASE_HTML_URL+"/other/aboutUs";
    public static final String ACCOUNT_RECORD = BASE_HTML_URL + "/account/tradeList";
    public static final String Extra_TITLE = "Extra_TITLE";
    public static final String Extra_URL = "Extra_URL";

	//常用地址
	public static final String RENT_HISTORY_URL = BASE_HTML_URL + "/rent/rentList";
	public static final String RENT_TIPS_URLS = BASE_HTML_URL + "/static/tieshi";
	/**
	 * Each address ending in "=" needs the caller to append an id or code before it is loaded.
	 */
	public static final String RENT_DETAIL = BASE_HTML_URL + "/rent/bicycleDetail?seqid=";
	public static final String STATION_RENTABLE =  BASE_HTML_URL + "/station/stationRent?bikeCode=";
	public static final String STATION_INFO_URL = BASE_HTML_URL + "/station/stationDetail?stationCode=";
	public static final String MESSAGE_LIST_URL = BASE_HTML_URL + "/user/mesList";
	public static final String FAULT_REPORT_URL = BASE_HTML_URL + "/oper/operation";

    /**
     * These fields are mutable and not final: they stay null until runtime code assigns them, and
     * every screen sees the same values.
     */
    public static String provinceCode;
    public static  String cityCode;
    public static String version;

    public static final String Extra_SID = "Extra_SID";
    public static final String Extra_BID = "Extra_BID";
    public static final String ps = "15";
    /**
     * 用户对象
     */
    public static User user;

    public final static int LOGIN_REQUEST_CODE = 0x01;



}
