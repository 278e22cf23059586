/*
 * Builds the message rows of a list. Each row loads its image through one ImageLoader built on the
 * app's request queue and the shared LruImageCache, hides the image view when there is no image,
 * and fills in the title and text.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.gson.entity.MessageBean;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.zensaren.request.ImageLoader;
import com.dalbevan.zensaren.request.NetworkImageView;

import java.util.ArrayList;

import libcore.io.LruImageCache;

/**
 * A message row: its image, loaded through the shared image cache, its title and text.
 */
public class LruCacheImageAdapter extends MBaseAdapter<MessageBean.Message> {
	final ImageLoader loader;

	public LruCacheImageAdapter(ArrayList<MessageBean.Message> dl, BaseFragmentActivity bfa) {
		super(dl, bfa);
		// Built once per adapter; the cache is the shared instance, so an image already loaded
		// elsewhere is not fetched again.
		loader = new ImageLoader(bfa.getQueue(), LruImageCache.getInstance());
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated only when none is recycled, so every field below must be set again
			// for each position.
			convertView = mInflater.inflate(R.layout.message_list_item, null);
		}
		MessageBean.Message msg = getItem(position);
		NetworkImageView niv = (NetworkImageView) convertView.findViewById(R.id.niv_image);
		// Visibility is set in both branches because a recycled row may still hide or show the
		// image of an earlier message.
		if (AppUtil.isEmpty(msg.image)) {
			niv.setVisibility(View.GONE);
		} else {
			niv.setVisibility(View.VISIBLE);
			niv.setImageUrl(msg.image, loader);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(msg.title);
		((TextView) convertView.findViewById(R.id.tv_desc)).setText(msg.desc);
		return convertView;
	}
}
