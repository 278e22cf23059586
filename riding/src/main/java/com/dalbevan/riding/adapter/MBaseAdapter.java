/*
 * Generic list adapter base that owns the backing list, a layout inflater and resources for
 * subclasses' getView. Each mutator changes the list and then calls notifyDataSetChanged so the
 * list view redraws.
 */
package com.dalbevan.riding.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 
 * 基类
 * 
 */
public abstract class MBaseAdapter<E> extends BaseAdapter {

	public ArrayList<E> dataList;
	protected final LayoutInflater mInflater;
	final Resources res ;
	
	
	public MBaseAdapter(ArrayList<E> dl ,Context ctx){
		// The caller's list is stored as given, so the caller and getDataList share the same
		// instance.
		this.dataList = dl;
		this.mInflater = LayoutInflater.from(ctx);
		res = ctx.getResources();
	}
	
	public MBaseAdapter(Context ctx){
		this.mInflater = LayoutInflater.from(ctx);
		this.dataList = new ArrayList<E>();
		res = ctx.getResources();
	}
	
	public void addAll(ArrayList<E> list){
		this.dataList.addAll(list);
		notifyDataSetChanged();
	}
	
	public void add(E e){
		this.dataList.add(e);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public E getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted or removed.
		return position;
	}

	
	public ArrayList<E> getDataList() {
		return dataList;
	}
	
	public void clear(){
		dataList.clear();
		notifyDataSetChanged();
	}
	
	protected String getString(int resId){
		return res.getString(resId);
	}
	
}
