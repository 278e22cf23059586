/*
 * The progress dialog calls a screen offers its requests.
 */
package com.cynenia.bikelease.lt;

import android.app.ProgressDialog;

/**
 * Shows and hides the progress dialog of a screen while its requests run.
 */
public interface IDialogController {
	void showDialog();

	void dismissDialog();

	ProgressDialog getProgressDialog();
}
