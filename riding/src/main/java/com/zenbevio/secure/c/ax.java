/*
 * Cancel listener for as: passes the dialog's payment g_3 the same fixed ret_code 1006 PayResult
 * that au sends, without calling b().
 */
package com.zenbevio.secure.c;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class ax implements DialogInterface.OnCancelListener {

	final as a;

	ax(as dialog) {
		this.a = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		this.a.g_3.a(new PayResult("{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
	}

}
