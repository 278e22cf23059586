/*
 * Builds a banner strip in code, with no layout file: a full-width image that passes taps to an
 * optional external listener, and a small close icon that hides the whole bar. Both children are
 * created and added in the constructor. The banner is added first, so the close icon is drawn on
 * top of it.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynenia.bikelease.activity.R;

public class AdvertisementBar extends RelativeLayout implements View.OnClickListener,
		Animation.AnimationListener {
	ImageView ivAdvertisement;
	ImageView btnHidden;
	/**
	 * Read at click time by the banner's own listener, so it can be set or replaced after
	 * construction. While it is null, taps on the banner do nothing.
	 */
	View.OnClickListener showAdvertisementDetil;
	Animation anim = null;
	int visibility;

	public AdvertisementBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdvertisementBar(Context context) {
		this(context, null, 0);
	}

	public AdvertisementBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ivAdvertisement = new ImageView(context);
		ivAdvertisement.setScaleType(ImageView.ScaleType.FIT_START);
		ivAdvertisement.setClickable(true);
		ivAdvertisement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (showAdvertisementDetil != null) {
					showAdvertisementDetil.onClick(v);
				}
			}
		});
		addView(ivAdvertisement, lp);
		ivAdvertisement.setImageResource(R.drawable.banner);
		btnHidden = new ImageView(context);
		btnHidden.setImageResource(com.cynenia.bikelease.activity.R.drawable.icon_delete);
		btnHidden.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnHidden.setOnClickListener(this);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, so this pins the close icon to the right edge.
		// The margins are in raw pixels, not dips.
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		lp.setMargins(10, 10, 10, 10);
		addView(btnHidden, lp);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Only the close icon is given this listener; the banner has its own. GONE hides the bar and
	 * also frees the layout space it took.
	 */
	@Override
	public void onClick(View v) {
		setVisibility(View.GONE);
	}

	public View.OnClickListener getShowAdvertisementDetil() {
		return showAdvertisementDetil;
	}

	public void setShowAdvertisementDetil(
			View.OnClickListener showAdvertisementDetil) {
		this.showAdvertisementDetil = showAdvertisementDetil;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	} 

	/**
	 * When an animation this bar listens to finishes, the value in the visibility field is applied
	 * through the base class.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		super.setVisibility(visibility);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
