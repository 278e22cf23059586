/*
 * Contact picker with a multi-choice list fed by a loader, plus a free-text field that
 * autocompletes over the same contacts. Tapping a row flips that contact's isChecked flag. The
 * right title button returns the checked contacts, plus one built from any typed text, to the
 * calling activity under the extra "data" with RESULT_OK.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.MultipleContactAdapter;
import com.dalbevan.riding.gson.entity.Contact;

import java.util.ArrayList;

public class ContactFragment extends BaseFragment {
	MultipleContactAdapter adapter;
	ArrayAdapter<Contact> aadapter;
	ListView lv;
	AutoCompleteTextView autoText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The adapter is created on attach because it is also the loader callback that
		// onActivityCreated passes to initLoader.
		adapter = new MultipleContactAdapter(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader id 0 with no arguments, with the adapter handling the loader callbacks.
		getLoaderManager().initLoader(0, null, adapter);
		// The autocomplete list is built from whatever getAllContact returns at this moment.
		aadapter = new ArrayAdapter<Contact>(act,
				android.R.layout.simple_spinner_dropdown_item,
				adapter.getAllContact());
		autoText.setAdapter(aadapter);
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText("联系人");
		title.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				ArrayList<Contact> checkItems = adapter.getCheckItems();
				// Typed text becomes a contact whose name and phone are both that text, so a
				// number typed by hand is returned even when it is not in the list.
				if (autoText.getText().toString().length() > 0) {
					Contact c = new Contact();
					c.phone = c.name = autoText.getText().toString();
					checkItems.add(c);
				}
				data.putParcelableArrayListExtra("data", checkItems);
				act.setResult(Activity.RESULT_OK, data);
				act.finish();

			}
		});
		title.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.finish();
			}
		});
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.contact_frame, null);
		autoText = (AutoCompleteTextView) root.findViewById(R.id.auto_text);
		// Lets the right title button size itself to its content.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.btnRight
				.getLayoutParams();
		lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		title.btnRight.setLayoutParams(lp);
		lv = (ListView) root.findViewById(R.id.lv_contact);
		lv.setAdapter(adapter);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selection is kept in each Contact's isChecked flag, not in the ListView's
				// checked state, so the list is redrawn after each toggle.
				Contact item = adapter.getItem(position);
				boolean checked = item.isChecked;
				item.isChecked = !checked;
				adapter.notifyDataSetChanged();
			}
		});
		return root;
	}
}
