/*
 * Pages through message dialogs, each built from a layout with an optional network image, a close
 * button and a view button. Images load through an ImageLoader backed by the activity's request
 * queue and a shared LRU image cache. Closing a page removes its message from dataList, refreshes
 * the pager, then reports the position to the IRemove callback; the view button reports to IShow.
 * Both callbacks are public fields set by the caller.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.BaseFragmentActivity;
import com.dalbevan.riding.gson.entity.MessageBean;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.zensaren.request.ImageLoader;
import com.dalbevan.zensaren.request.NetworkImageView;

import java.util.ArrayList;

import libcore.io.LruImageCache;

@SuppressLint("InflateParams")
public class LruCacheImagePagerAdapter extends PagerAdapter {
	final String Tag = "LruCacheImagePagerAdapter";
	
	final BaseFragmentActivity bfa;
	ArrayList<MessageBean.Message> dataList;
	final ImageLoader loader;

	
	public LruCacheImagePagerAdapter(BaseFragmentActivity bfa , ArrayList<MessageBean.Message> dataList){
		this.bfa = bfa;
		this.dataList = dataList;
		
		loader = new ImageLoader(bfa.getQueue(), LruImageCache.getInstance());
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = build(position);
		container.addView(v);
		
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			Log.i(Tag, "container -> "+container);
			// Removal failures are only logged, so the pager keeps running.
			container.removeView((View) object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//  让每次都重构。避免缓存。
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager discard and rebuild every page on
		// notifyDataSetChanged, so the positions captured in the click handlers are refreshed
		// after a removal.
		return POSITION_NONE;
	}
	
	View build(final int position){
		final MessageBean.Message msg =  dataList.get(position);
		
		View v = LayoutInflater.from(bfa).inflate(R.layout.message_dialog_item, null);
		NetworkImageView niv = (NetworkImageView) v.findViewById(R.id.niv_image);
		// Messages without an image URL hide the image view; each page is freshly inflated, so no
		// stale image carries over.
		if(AppUtil.isEmpty(msg.image)){
			niv.setVisibility(View.GONE);
		}else{
			niv.setImageUrl(msg.image, loader);
		}
		
		
		//  关闭按钮
		v.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing happens unless an IRemove is set. The message is removed and the pager
				// refreshed before the callback runs, so the callback sees the shortened list.
				if(remove != null){
					dataList.remove(position);
					notifyDataSetChanged();
					remove.remove(position);
				}
			}
		});
		
		//  查看按钮
		v.findViewById(R.id.btn_show).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view button does nothing unless an IShow is set.
				if(show != null){
					show.show(position);
				}
			}
		});
		
		return v;
	}
	
	public IRemove remove;
	//  删除按钮
	public interface IRemove{
		public void remove(int position );
	}
	
	//  查看按钮
	public IShow show;
	public interface IShow{
		public void show(int position);
	}
	
	
	
}
