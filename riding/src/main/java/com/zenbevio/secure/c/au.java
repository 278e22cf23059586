/*
 * Click handler for as: calls the dialog's b(), then passes g_3 a PayResult built from a fixed
 * JSON string with ret_code 1006.
 */
package com.zenbevio.secure.c;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

class au implements View.OnClickListener {

	final as a;

	au(as dialog) {
		this.a = dialog;
	}

	@Override
	public void onClick(View v) {
		a.b();
		a.g_3.a(new PayResult("{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
	}
}
