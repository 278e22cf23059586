/*
 * Builds an off-screen card of ride figures and a picture that can be rendered to a Bitmap for
 * sharing. Callers fill in the texts and the image, then call getDrawingCache, which measures and
 * lays out the view at its natural size itself, so the view needs no parent.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;

@SuppressLint("InflateParams")
public class RidingSnapshotView extends LinearLayout {

	TextView tvMileage;
	TextView tvTime;
	TextView tvMaxSpeed;
	TextView tvCal;

	ImageView ivImage;

	Bitmap bitmap;

	public RidingSnapshotView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.riding_share_snapshot, this);
		tvMileage = (TextView) findViewById(R.id.tv_mileage);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvMaxSpeed = (TextView) findViewById(R.id.tv_max_speed);
		tvCal = (TextView) findViewById(R.id.tv_cal);
		ivImage = (ImageView) findViewById(R.id.iv_image);
	}

	public void setMileage(String mileage) {
		tvMileage.setText(mileage);
	}

	public void setTime(String time) {
		tvTime.setText(time);
	}

	public void setMaxSpeed(String speed) {
		tvMaxSpeed.setText(speed);
	}

	public void setCal(String cal) {
		tvCal.setText(cal);
	}

	public void setImage(Bitmap image) {
		// The previous bitmap is recycled, so a caller must not draw with the old one afterwards.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		this.bitmap = image;
		ivImage.setImageBitmap(bitmap);
	}

	@Override
	public Bitmap getDrawingCache() {
		this.destroyDrawingCache();
		this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
		this.setDrawingCacheEnabled(true);
		// The boolean overload is not overridden here, so this does not recurse. Destroying the
		// cache first makes it render the current texts.
		return this.getDrawingCache(true);
	}
}
