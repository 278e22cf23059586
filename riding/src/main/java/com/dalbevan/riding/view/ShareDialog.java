/*
 * Lets the user pick one share target with three toggles, type a message and confirm. Confirm
 * packs the message, the picture path, a target URL, a title and a fixed share type into a map and
 * passes it to Sharer along with the chosen type. onCheckedChanged keeps shareType in step with
 * the toggles. The picture that is sent comes only from setImage(String); the other setImage
 * overloads only change what is displayed.
 */
package com.dalbevan.riding.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.share.ISharer;
import com.dalbevan.riding.share.Sharer;
import com.dalbevan.riding.util.Contents;

import java.util.HashMap;

/**
 * Share dialog: the checked target (QZone, Weibo or WeChat Moments) gets the message and the picture on
 * confirm. Its child views exist only after onCreate, which Dialog runs on the first show().
 */
public class ShareDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	EditText etMsg;
	ImageView ivImage;

	ToggleButton tbZoom;
	ToggleButton tbSina;
	ToggleButton tbWeichat;

	Button btnClose;
	Button btnConfirm;

	Bitmap bitMap;
	String imagePath;
	/** The target checked, an ISharer type; -1 while none is. */
	int shareType = -1;

	/** The screen the dialog shares from. */
	final Activity act;

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		// Because of this cast, both constructors accept only an Activity; any other Context
		// throws ClassCastException.
		act = (Activity) context;
	}

	public ShareDialog(Context context) {
		this(context, R.style.MDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.share_dialog);
		etMsg = (EditText) findViewById(R.id.et_msg);
		ivImage = (ImageView) findViewById(R.id.iv_image);

		tbZoom = (ToggleButton) findViewById(R.id.tb_zoom);
		tbZoom.setOnCheckedChangeListener(this);

		tbSina = (ToggleButton) findViewById(R.id.tb_sina);
		tbSina.setOnCheckedChangeListener(this);

		tbWeichat = (ToggleButton) findViewById(R.id.tb_weichat);
		tbWeichat.setOnCheckedChangeListener(this);

		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);

		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);

	}

	public void setImage(Bitmap bit) {
		// Like the other display overloads, this needs ivImage, so it works only after show(). The
		// previous bitmap is recycled before the new one is set as the background.
		if (bitMap != null) {
			bitMap.recycle();
			bitMap = null;
		}
		this.bitMap = bit;
		ivImage.setBackgroundDrawable(new BitmapDrawable(bitMap));
	}

	public void setImage(Drawable drawable) {
		ivImage.setImageDrawable(drawable);
	}

	public void setImage(int image) {
		ivImage.setImageResource(image);
	}

	/**
	 * The picture that confirm shares; only stores the path, nothing is displayed.
	 */
	public void setImage(String path) {
		this.imagePath = path;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// One target at a time: checking one unchecks the others.
		if (isChecked) {
			for (ToggleButton tb : new ToggleButton[] { tbZoom, tbSina, tbWeichat }) {
				if (tb != buttonView) tb.setChecked(false);
			}
		}
		// The unchecking above triggers nested calls that also reach here, so the value is
		// recomputed from all three toggles. For example, checking Sina while QZone is checked
		// ends with SINA_TYPE, and unchecking the only checked toggle gives -1.
		shareType = tbZoom.isChecked() ? ISharer.QZONE_TYPE : tbSina.isChecked() ? ISharer.SINA_TYPE
				: tbWeichat.isChecked() ? ISharer.WX_TYPE : -1;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.btn_close) {
			dismiss();
		}

		if (vId == R.id.btn_confirm) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(ISharer.CONTENT, String.format(getContext().getString(R.string.share_riding_msg), etMsg.getText()));
			// Null if setImage(String) was never called.
			params.put(ISharer.IMAGE_PATH, imagePath);
			params.put(ISharer.TARGET_URL, Contents.SHARE_TARGET_URL);
			params.put(ISharer.TITLE, getContext().getString(R.string.app_name));
			params.put(ISharer.SHARE_TYPE, "1");
			// The dialog closes only when Sharer reports success; otherwise it stays open with the
			// message intact.
			if (Sharer.share(params, act, shareType)) {
				dismiss();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
