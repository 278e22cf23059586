/*
 * Shows the About page: inflates the about layout, appends the SDK version string to the version
 * label, and sets the title bar to 关于 with a back icon that closes the hosting activity.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.zensaren.util.SDKContents;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.about, null);
		TextView tvVersion = (TextView) root.findViewById(R.id.now_versions);
		// append keeps any label text from the layout and adds the version after it.
		tvVersion.append(SDKContents.VERSION);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText("关于");
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			act.finish();
		}
	}

}
