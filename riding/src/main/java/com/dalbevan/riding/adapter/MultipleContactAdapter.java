/*
 * Loads phone rows from the contacts provider through a CursorLoader and shows them as a list with
 * a checkbox on each row. The adapter is its own loader callback: onCreateLoader queries the phone
 * data table, onLoadFinished copies each row into a Contact in dataList, and onLoaderReset empties
 * the list. Checkbox state lives on each Contact's isChecked flag, which getView's listener
 * writes, and getCheckItems gathers the checked contacts when it is called.
 */
package com.dalbevan.riding.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.Contact;

import java.util.ArrayList;

/**
 * 多选联系人适配器
 */
public class MultipleContactAdapter extends MBaseAdapter<Contact> implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * 多选项的集合
	 */
	final ArrayList<Contact> checkItems;

	final Context mContext;

	public MultipleContactAdapter(Context context) {
		super(context);
		mContext = context;
		checkItems = new ArrayList<Contact>();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Passing null for projection, selection and sort order asks for every column of every
		// phone row in the provider's default order, so a contact with two numbers gives two rows.
		CursorLoader loder = new CursorLoader(mContext,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);
		return loder;
	}

	/**
	 * A null cursor empties the list. Otherwise the list is replaced by one Contact per row of the
	 * cursor, read from its first row.
	 */
	private void swapCursor(Cursor data) {
		if (null == data) {
			dataList.clear();
		} else {
			dataList.clear();
			// Rewinds to before the first row so the loop reads every row, even when an earlier
			// pass left the cursor moved.
			data.moveToPosition(-1);
			Contact contact;
			while (data.moveToNext()) {
				contact = new Contact();
				contact.name = data.getString(data
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				contact.phone = data
						.getString(data
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				dataList.add(contact);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		swapCursor(null);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.multiple_list_item, null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced before setChecked below. On a recycled row, setChecked then
		// writes to this position's Contact and not to the one the row showed before.
		viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Contact item = getItem(position);
				item.isChecked = isChecked;
			}
		});
		Contact item = getItem(position);
		viewHolder.cb.setChecked(item.isChecked);
		viewHolder.text1.setText(item.name);
		viewHolder.text2.setText(item.phone);
		return convertView;
	}

	protected final class ViewHolder {
		public TextView text1, text2;
		public CheckBox cb;
	}

	/**
	 * Refills the shared checkItems list with every checked contact and returns that list itself.
	 */
	public ArrayList<Contact> getCheckItems() {
		// Clearing first keeps repeated calls from adding duplicates. A caller still holding the
		// list from an earlier call sees it change.
		checkItems.clear();
		for (Contact contact : dataList) {
			if (contact.isChecked) {
				checkItems.add(contact);
			}
		}
		return checkItems;
	}

	/**
	 * Hands out the adapter's own dataList field rather than a copy.
	 */
	public ArrayList<Contact> getAllContact() {
		return dataList;
	}
}
