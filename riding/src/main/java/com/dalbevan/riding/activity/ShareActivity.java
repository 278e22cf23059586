/*
 * Shows a share screen for a ride image. With no imagePath extra it finishes at once; otherwise it
 * decodes the image into the ImageView background and puts the content extra in the message box.
 * Tapping a target toggle sets shareType and calls share(), which shows a progress dialog and
 * hands text, image path, target URL, app name and type to Sharer.share. onStop dismisses that
 * dialog, and onDestroy recycles the bitmap.
 */
package com.dalbevan.riding.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;

import java.util.HashMap;

public class ShareActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	EditText etMsg;
	ImageView imageView;
	Button btnClose;
	String imagePath;
	Bitmap bit;
	String mediaType = "";
	String content = null;
	String text;
	/**
	 * Starts at -1 and keeps its last value, so a click from an id not matched in onChecked reuses
	 * the previous target or -1.
	 */
	int shareType=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		imagePath = getIntent().getStringExtra("imagePath");
		// On this path no views are looked up and bit stays null, so onDestroy skips the recycle.
		if (AppUtil.isEmpty(imagePath)) {
			finish();
		} else {
			content = getIntent().getStringExtra("content");
			bit = BitmapFactory.decodeFile(imagePath);
			btnClose = (Button) findViewById(R.id.btn_close);
			btnClose.setOnClickListener(this);
			imageView = (ImageView) findViewById(R.id.iv_image);
			imageView.setBackgroundDrawable(new BitmapDrawable(bit));
			etMsg = (EditText) findViewById(R.id.et_msg);
			etMsg.setText(content);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_close) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// bit is null after the early-finish path or when decodeFile could not read the image,
		// hence the check before recycle().
		if (bit != null) {
			bit.recycle();
			bit = null;
		}
		super.onDestroy();
	}

	/**
	 * Maps tb_sina to 4, tb_weichat to 2, tb_zoom to 3 and tb_weichat_friend to 1, then always
	 * shares the edited message formatted into share_riding_msg.
	 */
	public void onChecked(View v) {
		int id = v.getId();
		if (id == R.id.tb_sina) {
			shareType = 4;
		}
		if (id == R.id.tb_weichat) {
			shareType = 2;
		}
		if (id == R.id.tb_zoom) {
			shareType = 3;
		}
		if (id == R.id.tb_weichat_friend) {
			shareType = 1;
		}
		share(String.format(getString(R.string.share_riding_msg),
				etMsg.getText().toString()), imagePath,shareType);
	}

	@Override
	public TitleView getTitleView() {
		return null;
	}

	@Override
	protected void onStop() {
		// the progress dialog that share() showed goes down once the share target covers this screen
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		super.onStop();
	}
	protected void share(String text, String imagePath,int type) {
		showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", text);
		params.put("path", imagePath);
		params.put("url", Contents.SHARE_TARGET_URL);
		params.put("title", getString(R.string.app_name));
		// The "type" parameter is always "1"; the chosen target travels separately as the type
		// argument to Sharer.share.
		params.put("type", String.valueOf(1));
		Sharer.share(params, this,type);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
