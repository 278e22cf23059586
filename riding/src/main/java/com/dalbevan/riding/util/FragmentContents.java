/*
 * Holds shared integer marks that tag which screen or fragment a request or result belongs to,
 * plus the key strings for passing a mark and a class name as extras. Each mark is a distinct
 * value in the 2561–2598 range, so a handler can switch on them.
 */
package com.dalbevan.riding.util;

public class FragmentContents {

	/**
	 * Has the same value, 2561, as GpsToggle.OPEN_GPS_REQUEST, so code that receives both kinds of
	 * value cannot tell them apart by number alone.
	 */
	public static final int mark_pier_grid = 2561;
	
	public static final int mark_pier_info = 2562;
	
	public static final int mark_account_balance = 2563;
	
	public static final int mark_transact_detail = 2564;
	
	public static final int mark_recharge = 2565;
	
	public static final int mark_rent_record = 2567;
	
	public static final int mark_return_msg = 2568;
	
	public static final int mark_recoder_hository = 2576;
	
	public static final int mark_rent = 2577;
	
	public static final int mark_deposit = 2578;
	
	public static final int mark_about = 2579;
	
	public static final int mark_web_view = 2580;
	
	public static final int mark_find_psw = 2581;
	
	public static final int mark_bluetooth_bike_lock_info = 2582;
	
	public static final int mark_contact = 2583;
	
	public static final int mark_renting = 2584;
	
	public static final int mark_login = 2585;
	
	public static final int mark_depositing_recode = 2594;
	
	public static final int mark_deposit_recode = 2595;
	
	public static final int mark_rent_recode_details = 2596;
	
	public static final int mark_renting_recode_details = 2597;
	
	public static final int mark_bluetooth_pier_info = 2592;
	
	public static final int mark_update_psw = 2593;
	
	public static final int mark_route_plan = 2598;
	
	/**
	 * Key under which a mark value is stored in extras.
	 */
	public static final String Extra_MRAK = "mark";
	
	public static final String Extra_CLASS_NAME = "class_name";
}
