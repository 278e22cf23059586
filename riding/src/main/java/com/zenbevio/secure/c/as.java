/*
 * Runs the same SMS verification flow as al, with a way out: it shows the card's masked reserved
 * phone, a code input and a resend button, sends a code on show when the source-3 countdown has
 * finished, and submits the typed code with the fixed order id and extra string. A second action,
 * handled by au, calls b() and reports a result to the payment, and cancelling the dialog reports
 * the same result through ax.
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

@SuppressWarnings("deprecation")
public class as {

	com.zenbevio.secure.model.d g_3;

	private BankCard k;

	private k c = null;

	private Context b = null;

	private InputSmsEditText e;

	Button f;

	private TextView d;

	private String i;

	private String j;

	private SendSmsTimeCount h;

	public as(Context context, com.zenbevio.secure.model.d payment, BankCard card, String orderId, String extra) {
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
		// "13812345678" becomes "138****5678"; shorter ones stay unmasked.
		if (payPhone.length() >= 11) {
			payPhone = payPhone.substring(0, 3) + "****" + payPhone.substring(7);
		}
		d.setText(String.format(Locale.getDefault(), com.zenbevio.secure.d.ai.ah, payPhone));
		c.a(new au(this), com.zenbevio.secure.d.ai.A, new com.zenbevio.secure.d.k(b));
		c.a(new av(this), com.zenbevio.secure.d.ai.V, new com.zenbevio.secure.d.j(b));
		f.setOnClickListener(new aw(this));
		c.a();
		c.a(com.zenbevio.secure.d.ai.av);
		c.b(0);
		c.a(0, null);
		c.a(dialogView);
		// Cancelling goes to ax, which reports the same result as au but does not call b().
		c.setOnCancelListener(new ax(this));
	}

	final void d() {
		String smsCode = e.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			Toast.makeText(b, com.zenbevio.secure.d.ai.P, Toast.LENGTH_SHORT).show();
			return;
		}
		// Parameters are the order id, the extra string and the code; e() sends the first two with
		// an empty code.
		new ay(this, b, g_3, k, com.zenbevio.secure.d.ai.ag).execute(new String[] { i, j, smsCode });
	}

	/**
	 * 重新发送短信
	 */
	final void e() {
		new az(this, b, g_3, k, 0).execute(new String[] { i, j, "" });
		h.start();
	}

	public void a() {
		if (c == null) {
			c();
		}
		int source = 3;

		h = SendSmsTimeCount.getTimeCount(source);
		h.setTimeTickListener(a);

		// Only a finished countdown triggers a new SMS, so reopening the dialog while it runs
		// sends nothing.
		if (h.isFinish()) {
			e();
		}
		c.show();
	}

	public void b() {
		com.zenbevio.secure.e.g.a(c);
	}

	SendSmsTimeCount.OnTimeTick a = new at(this);
}
