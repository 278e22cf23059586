/*
 * Asks the user to turn GPS on when it is off. openGpsSetting keeps one instance per Context and
 * shows a confirm dialog only while the GPS provider is disabled. Tapping the positive button
 * opens the system location settings after a short delay, then clears the shared instance so the
 * next call builds a fresh one.
 */
package com.dalbevan.riding.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * 智能开关gps
 */
public class GpsToggle implements DialogInterface.OnClickListener{

	public static final int OPEN_GPS_REQUEST = 2561;
	AlertDialog dialog;
	final Context ctx;
	
	boolean isGpsOpen = false;
	
	/**
	 * Created on the thread that builds the instance, so that thread needs a Looper, normally the
	 * main thread.
	 */
	Handler handler = new Handler();
	
	private GpsToggle(Context ctx){
		this.ctx = ctx;
		createDialog(ctx);
	}
	
	private void createDialog(Context ctx){

		if(dialog == null){
			dialog = new AlertDialog.Builder(ctx).setTitle("提示")
					.setMessage("为了数据的准确请打开gps")
					.setPositiveButton("确定", this)
					.setNegativeButton("取消", null)
					.create();
		}
	}
	
	private static GpsToggle gpsToggle;
	
	public static void openGpsSetting(Context ctx){
		// A different Context replaces the cached instance, so the dialog is always attached to
		// the caller's Context.
		if(gpsToggle == null || gpsToggle.ctx != ctx){
			gpsToggle = new GpsToggle(ctx);
		}
		gpsToggle.showDialog();
	}
	
	private void showDialog(){
		// The isShowing check keeps repeated calls from stacking dialogs.
		if(!isGpsOpen() && !dialog.isShowing()){
			dialog.show();
		}
	}
	
	private boolean isGpsOpen(){
		LocationManager manage=(LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
		isGpsOpen = manage.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return isGpsOpen;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.dialog = null;// onclick调用和手动调用要指定相同的引用
		// Settings are opened 200 ms later, after the dialog has been dismissed. An Activity gets
		// startActivityForResult with OPEN_GPS_REQUEST so it can check GPS again on return.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				if(ctx instanceof Activity)
					((Activity)ctx).startActivityForResult(intent,OPEN_GPS_REQUEST);
				else ctx.startActivity(intent);
				gpsToggle = null;
			}
		}, 200l);
		
	}
	
}
