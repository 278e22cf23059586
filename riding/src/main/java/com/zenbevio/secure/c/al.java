/*
 * SMS verification dialog for one given card: it shows the card's reserved phone number masked, a
 * code input and a resend button, and on each show sends a new code if the countdown for source 3
 * has finished. d() submits the typed code and e() resends; both use the order id and extra string
 * fixed at construction. The dialog is built once, on first show.
 */
package com.zenbevio.secure.c;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

/**
 * 短信校验框
 */
@SuppressWarnings("deprecation")
public class al {

	private com.zenbevio.secure.model.d g_3;

	private BankCard k;

	private k c = null;

	Context b = null;

	private InputSmsEditText e;

	Button f;

	private TextView d;

	private String i;

	private String j;

	private SendSmsTimeCount h;

	public al(Context context, com.zenbevio.secure.model.d payment, BankCard card, String orderId, String extra) {
		this.b = context;
		this.g_3 = payment;
		this.k = card;
		// An empty or null orderId falls back to the payment's g_3.a().t.
		if (!TextUtils.isEmpty(orderId)) {
			this.i = orderId;
		} else {
			this.i = this.g_3.a().t;
		}
		this.j = extra;
	}

	private void c() {
		c = new k(b);
		View dialogView = new com.zenbevio.secure.d.w(b);
		e = (InputSmsEditText) dialogView.findViewById(com.zenbevio.secure.d.ah.x);
		e.updateSmsInfo(com.zenbevio.secure.e.g.c(k.a), g_3.c().k);
		f = (Button) dialogView.findViewById(com.zenbevio.secure.d.ah.z);
		d = (TextView) dialogView.findViewById(com.zenbevio.secure.d.ah.J);
		// 显示卡预留电话
		String payPhone = k.g;
		// Numbers of 11 or more characters keep the first three and everything from index 7, e.g.
		// "13812345678" becomes "138****5678"; shorter ones are shown unmasked.
		if (payPhone.length() >= 11) {
			payPhone = payPhone.substring(0, 3) + "****" + payPhone.substring(7);
		}
		d.setText(String.format(Locale.getDefault(), com.zenbevio.secure.d.ai.ah, payPhone));
		c.a(new an(this), com.zenbevio.secure.d.ai.V, new com.zenbevio.secure.d.j(b));
		f.setOnClickListener(new ao(this));
		c.a();
		c.a(com.zenbevio.secure.d.ai.av);
		c.b(0);
		c.a(com.zenbevio.secure.e.g.c(b, 300114), new ap(this));
		c.a(dialogView);
	}

	final void d() {
		String smsCode = e.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			Toast.makeText(b, com.zenbevio.secure.d.ai.P, Toast.LENGTH_SHORT).show();
			return;
		}
		// The task gets the order id, the extra string and the code, in that order; e() sends the
		// same first two with an empty code.
		new aq(this, b, g_3, k, com.zenbevio.secure.d.ai.ag).execute(new String[] { i, j, smsCode });
	}

	/**
	 * 重新发送短信
	 */
	final void e() {
		new ar(this, b, g_3, k, 0).execute(new String[] { i, j, "" });
		// h must already be set, which a() does before it calls e().
		h.start();
	}

	public void a() {
		if (c == null) {
			c();
		}
		int source = 3;
		h = SendSmsTimeCount.getTimeCount(source);
		h.setTimeTickListener(a);
		// A countdown still running from an earlier show is left alone, so reopening the dialog
		// within it sends no second SMS.
		if (h.isFinish()) {
			e();
		}
		c.show();
	}

	public void b() {
		com.zenbevio.secure.e.g.a(c);
	}

	SendSmsTimeCount.OnTimeTick a = new am(this);

}
