/*
 * The base of the map screens. It passes resume, pause and destroy on to mapView when a subclass
 * has set it, and writes map snapshots to a PNG file in temp.
 */
package com.dalbevan.riding.activity;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dalbevan.riding.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the screens with a map: the map view follows the screen's life, and a snapshot of the
 * map is kept in temp.
 */
public class BaseMapActivity extends BaseFragmentActivity implements BaiduMap.SnapshotReadyCallback,
		BaiduMap.OnMapLoadedCallback {
	protected MapView mapView;
	protected BaiduMap map;
	/** The last snapshot of the map. */
	protected File temp;

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			// mapView resumes after the activity and pauses before it, matching the map SDK's life
			// cycle.
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Saves the snapshot as a PNG in temp and takes the progress dialog down; the bitmap stays
	 * usable.
	 */
	@Override
	public void onSnapshotReady(Bitmap bitmap) {
		dismissDialog();
		try {
			FileUtil fu = FileUtil.newInstance(this);
			// Always the same file name, so each snapshot overwrites the one before.
			temp = fu.mkFile(fu.tmpeDir, "mapSnapshot.png");
			FileOutputStream fos = new FileOutputStream(temp);
			try {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} finally {
				// Closed even when compress throws; a failed write is only logged, and temp may
				// then point to a partial file.
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMapLoaded() {
	}
}
