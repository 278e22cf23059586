/*
 * Pages through a fixed set of images given as drawable resource ids. init builds one full-size,
 * centred ImageView per id up front, so the page count is the number of ids and the pager only
 * adds and removes these prebuilt views. Drawables are loaded through getCache, which keeps weak
 * references in a list parallel to the ids.
 */
package com.dalbevan.riding.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IndexAdapter extends PagerAdapter{
	final String TAG = "IndexAdapter";
	final ArrayList<Integer> indexImgIds;
	final ArrayList<WeakReference<Drawable>> cache;
	final ArrayList<ImageView> viewCache;
	
	public IndexAdapter(ArrayList<Integer> indexImgIds ,Context ctx){
		this.indexImgIds = indexImgIds;
		cache  = new ArrayList<WeakReference<Drawable>>();
		viewCache = new ArrayList<ImageView>();
		
		init(ctx);
	}
	
	@Override
	public int getCount() {
		return viewCache.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in viewCache, so instantiateItem can add the same instance back later.
		container.removeView(viewCache.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is the page key, which matches the identity check in isViewFromObject.
		container.addView(viewCache.get(position), 0);
		return viewCache.get(position);
	}

	protected void init(Context ctx){
		int size = indexImgIds.size();
		// Runs in index order on an empty cache, so each getCache call appends and cache entry i
		// matches id i.
		for (int i = 0; i < size; i++) {	
			ImageView iv = new ImageView(ctx);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			iv.setLayoutParams(lp);
			iv.setScaleType(ImageView.ScaleType.CENTER);
			iv.setImageDrawable(getCache(i ,ctx.getResources()));
			viewCache.add(iv);
		}		
	}
	
	protected Drawable getCache(int position ,Resources res){	
		WeakReference<Drawable> wrf;
		
		if(cache.size() > position){
			wrf = cache.get(position);
		}else{
			wrf = null;
		}
		
		Drawable tag = null;
		if(wrf == null){
			tag = res.getDrawable(indexImgIds.get(position));
			wrf = new WeakReference<Drawable>(tag);
			cache.add(wrf);
		}else{
			tag = wrf.get();
			// The drawable has been collected, so its entry is dropped and the method loads it
			// again.
			if(tag == null){
				//  对象被释放了。
				cache.remove(position);
				tag = getCache(position ,res);
			}
		}

		return tag;
	}
}
