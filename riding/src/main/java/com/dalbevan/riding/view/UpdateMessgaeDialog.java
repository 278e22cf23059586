/*
 * Shows the description of the first listed app version and, on confirm, starts the APK download
 * from that version's URL; both close and confirm dismiss the dialog.
 */
package com.dalbevan.riding.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.UpdateMessage;
import com.dalbevan.riding.update.AppUpdate;
import com.dalbevan.riding.util.Contents;

public class UpdateMessgaeDialog extends Dialog implements View.OnClickListener {

	Button btnClose;
	Button btnConfirm;
	TextView tvMsg;
	TextView tvVersion;
	UpdateMessage.Versions version;

	public UpdateMessgaeDialog(Context context, int theme) {
		super(context, theme);
	}

	public UpdateMessgaeDialog(Context context) {
		this(context, R.style.MDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.update_dialog);
		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(this);

		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);

		tvMsg = (TextView) findViewById(R.id.tv_msg);
		// Reads shared state in Contents, so um must hold at least one version before show(), or
		// onCreate throws. The version line is kept hidden.
		version = Contents.um.res.versions.get(0);
		tvMsg.setText(version.desc);

		tvVersion = (TextView)findViewById(R.id.tv_version);
		tvVersion.setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.btn_close) {
			dismiss();
		}

		if (vId == R.id.btn_confirm) {
			// Uses the version captured in onCreate rather than reading Contents again.
			AppUpdate.downloadAPK(getContext(), version.url);
			dismiss();
		}
	}
}
