/*
 * Callback for a payment task tied to an owner t and an SMS code: results go to c.a, and an error
 * message goes back to the owner with its g_3 and that code. The other two callbacks do nothing.
 */
package com.zenbevio.secure.c;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

class aa extends com.zenbevio.secure.f.a {

	final t a;

	private final String f;

	aa(t owner, Context context, com.zenbevio.secure.model.d payment, BankCard bankCard, String extras, String smsCode) {
		super(context, payment, bankCard, extras);
		this.a = owner;
		this.f = smsCode;
	}

	@Override
	public void a(PayResult payResult) {
		c.a(payResult);
	}

	@Override
	public void a(String errMsg) {
		t.access$3500(a, a.g_3, errMsg, this.f);
	}

	@Override
	public void a(PayResult payResult, String response) {
	}

	@Override
	public void a() {
		
	}

}
