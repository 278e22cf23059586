/*
 * A background service that either stores one finished ride in the local table or uploads every
 * stored ride. Which path runs depends on whether the start intent carries a "recoder" extra.
 * onCreate checks login and then builds the task manager, the DataBaseHelper and the FileUtil.
 * Database work and HTTP uploads are handed to AsyncManager through run(), and each path ends by
 * calling stopSelf from a task's result. A successful upload removes the ride's text file, zip and
 * table row. onDestroy tears down the manager and closes the helper.
 */
package com.dalbevan.riding.activity.db;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cynenia.bikelease.runnable.AsyncManager;
import com.cynenia.bikelease.runnable.IRunTask;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.HttpTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheUploadService extends Service {

	final String Tag = "CacheUploadService";
	AsyncManager am;
	DataBaseHelper dataBaseHelper;
	FileUtil fu;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		checkLoginState();
		if (am == null) {
			am = new AsyncManager();
		}
		if (dataBaseHelper == null) {
			dataBaseHelper = new DataBaseHelper(this);
		}
		if (fu == null) {
			fu = FileUtil.newInstance(this);
		}
	}

	protected void checkLoginState() {
		AppUtil.checkLoginState(this);
		if (Contents.user == null) {
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no record, so it leads to an upload pass just like a plain start.
		RidingRecoder recoder = intent != null ? intent.getParcelableExtra("recoder") : null;
		if (recoder != null) {
			cache(recoder);
		} else {
			upload();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (am != null) {
			am.destory();
			am = null;
		}
		if (dataBaseHelper != null) {
			dataBaseHelper.close();
			dataBaseHelper = null;
		}
		if (fu != null) {
			fu = null;
		}
		super.onDestroy();
	}

	protected void run(IRunTask task) {
		am.run(task);
	}

	protected void cache(final RidingRecoder recoder) {
		IRunTask task = new IRunTask() {
			@Override
			public Object run() {
				// Returns the new row id. The result callback ignores it and only stops the
				// service.
				return dataBaseHelper.insert(recoder);
			}

			@Override
			public void result(Object result) {
				stopSelf();
			}
		};
		run(task);
	}

	protected void upload(final RidingRecoder recoder) {
		String actionMethod = "/bicycle/record";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", recoder.starTime);
		params.put("end", recoder.endTime);
		params.put("td", String.valueOf(recoder.mileage));
		params.put("fs", String.valueOf(recoder.maxSpeed));
		params.put("tt", String.valueOf(recoder.time));
		// The ride time is sent twice, under both "tt" and "truetime".
		params.put("truetime", String.valueOf(recoder.time));
		HashMap<String, File> files = new HashMap<String, File>();
		// The zip is named after recodeID inside fu.zipDir. recodeID is the value the table stores
		// in filePath, so a ride read back from the table finds the same file.
		files.put("record", new File(fu.zipDir, recoder.recodeID + ".zip"));
		HttpTask task = new HttpTask(params, files, actionMethod) {
			@Override
			public Object run() {
				try {
					// The string returned by HttpTask's own run is parsed as JSON. Only a code of
					// "00000000" removes the local text file, zip and row. Any other code, or any
					// exception, leaves all three in place, so the next upload pass sends the ride
					// again.
					String result = (String) super.run();
					JSONObject jo = new JSONObject(result);
					String code = jo.getString("code");
					if ("00000000".equals(code)) {
						File rf = new File(fu.recodeDir, recoder.recodeID + ".txt");
						rf.delete();
						File zip = new File(fu.zipDir, recoder.recodeID + ".zip");
						zip.delete();
						// The row is matched by start time, not by id.
						dataBaseHelper.delete(recoder);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returns true whatever the outcome, so the caller cannot tell success from
				// failure.
				return true;
			}
		};
		run(task);
	}

	/**
	 * Each stored record gets its own upload task. The query closes its cursor and database before
	 * returning the list. The service stops after the last upload.
	 */
	protected void upload() {
		// With no stored rows the loop adds nothing, and only the final stop task is queued.
		ArrayList<RidingRecoder> dataList = dataBaseHelper.query(null, null);
		for (RidingRecoder r : dataList) {
			upload(r);
		}
		// This runs before the queued uploads do. Each later delete reopens a writable database
		// through the helper.
		dataBaseHelper.close();
		// The tasks run one after another, so this one comes after the uploads.
		run(new IRunTask() {
			@Override
			public Object run() {
				return null;
			}

			@Override
			public void result(Object result) {
				stopSelf();
			}
		});
	}

}
