/*
 * Builds and drives the SMS-code payment dialog. On first show it lays out the order amount and
 * goods info, preselects a usable bank card and wires the buttons; every show fetches the
 * countdown for source 1 again. h() sends a code for the selected card and starts that countdown,
 * and g() submits the typed code with the order id. The selected card k is shared by the card
 * display, both tasks and d(), which reselects when k has left the payment's card list.
 */
package com.zenbevio.secure.c;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.List;
import java.util.Locale;

/**
 * 短信验证码对话框。
 */
public class ab {

	j n = new ac(this);

	TextView f;

	/** 选中的支付卡 */
	BankCard k;

	Context b = null;

	private k c = null;

	Button i;

	e m = null;

	private TextView d;

	/** 显示银行、卡类型、卡尾号 */
	private TextView e;

	/** 短信验证码输入框 */
	InputSmsEditText h;

	private View g_3;

	com.zenbevio.secure.model.d j;

	SendSmsTimeCount l;

	SendSmsTimeCount.OnTimeTick a = new ad(this);

	public ab(Context context, com.zenbevio.secure.model.d payment) {
		this.b = context;
		this.j = payment;
	}

	/**
	 * Needs e() to have run, since it writes into the card-info text view created there. At least
	 * four digits keep only the last four, e.g. "6222001234" shows "1234"; shorter numbers are
	 * shown whole.
	 */
	final void a(BankCard selectCard) {
		this.k = selectCard;
		String bankName = k.b;
		String cardType = com.zenbevio.secure.d.ai.k;
		if (k.c.equals("1")) {
			cardType = com.zenbevio.secure.d.ai.j;
		}
		// 卡尾号
		String cardNo = selectCard.a;
		if (cardNo.length() >= 4) {
			cardNo = cardNo.substring(cardNo.length() - 4);
		}
		String bankInfo = String.format(Locale.getDefault(), com.zenbevio.secure.d.ai.n, bankName, cardType, cardNo);
		e.setText(bankInfo);
	}

	private void e() {
		c = new k(b);
		View view = new com.zenbevio.secure.d.v(b);

		d = (TextView) view.findViewById(com.zenbevio.secure.d.ah.al);
		g_3 = view.findViewById(com.zenbevio.secure.d.ah.j);
		e = (TextView) view.findViewById(com.zenbevio.secure.d.ah.k);
		h = (InputSmsEditText) view.findViewById(com.zenbevio.secure.d.ah.x);
		i = (Button) view.findViewById(com.zenbevio.secure.d.ah.z);
		f = (TextView) view.findViewById(com.zenbevio.secure.d.ah.J);

		// The amount from j.c().k is wrapped in an HTML font tag so Html.fromHtml shows it
		// coloured; it fills the first slot of the goods-info format and j.c().i the second.
		String goods_sum = "<font color='#fe5000'>\u00a5" + j.c().k + "</font>";
		String goods_info = String.format(Locale.getDefault(), com.zenbevio.secure.e.g.e(b, "ll_googds_info"), goods_sum, j.c().i);

		d.setText(Html.fromHtml(goods_info));

		// Preselection runs only when j.a() exists, and only after e has been found, because
		// a(BankCard) writes to it.
		if (j.a() != null) {
			f();
		}

		c.a(new ae(this), com.zenbevio.secure.d.ai.C, new com.zenbevio.secure.d.j(b));

		g_3.setOnClickListener(new af(this));

		i.setOnClickListener(new ag(this));
		c.a();
		c.a(com.zenbevio.secure.e.g.e(b, "ll_title"));
		c.a(com.zenbevio.secure.e.g.c(b, "ll_dialog_logo"));

		c.a(com.zenbevio.secure.e.g.c(b, 300114), new ah(this));
		c.a(view);

		c.setOnCancelListener(new ai(this));
	}

	/**
	 * 从后往前查找可用卡：优先选中 m 为 "0" 的卡，否则选中最靠前的可用卡
	 */
	private void f() {
		// Example with every card passing both checks: for [A m="1", B m="0", C m="1"] the loop
		// visits C, then B, stops at B and selects it; for [A m="1", C m="1"] nothing matches,
		// priorityCard ends on A and A is selected. If every card is skipped, k is left unchanged.
		BankCard topPriorityCard = null;
		BankCard priorityCard = null;
		List<BankCard> cards = j.a().b;
		for (int i = cards.size() - 1; i >= 0; i--) {
			BankCard card = cards.get(i);
			if (com.zenbevio.secure.e.o.a(card)) {
				continue;
			} else if (com.zenbevio.secure.e.o.a(j.a(), card)) {
				continue;
			} else {
				priorityCard = card;
				if (card.m.equals("0")) {
					topPriorityCard = card;
					break;
				}
			}
		}
		if (topPriorityCard != null) {
			a(topPriorityCard);
		} else if (priorityCard != null) {
			a(priorityCard);
		}
	}

	final void g() {
		BankCard selectCard = k;
		// Trimmed, so a code of only spaces counts as empty and stops here with a toast.
		String smsCode = h.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			Toast.makeText(b, com.zenbevio.secure.d.ai.P, Toast.LENGTH_SHORT).show();
			return;
		}
		// The task gets the order id j.a().t, an empty second field and the code.
		new aj(this, b, j, selectCard, com.zenbevio.secure.d.ai.ag).execute(new String[] { j.a().t, "", smsCode });
	}

	final void h() {
		BankCard bankCard = k;
		// Requires a selected card k and a prior a(), since l is set only there.
		String phoneNo = com.zenbevio.secure.e.g.b(bankCard.g);
		h.updateSmsInfo(com.zenbevio.secure.e.g.c(bankCard.a), j.c().k);
		new ak(this, b, j, bankCard, 0, phoneNo).execute(new String[] { j.a().t, "", "" });
		l.start();
	}

	public void a() {
		if (c == null) {
			e();
		}
		// The dialog is built once, but each show fetches the source-1 countdown again and rebinds
		// its tick listener.
		l = SendSmsTimeCount.getTimeCount(1);
		l.setTimeTickListener(a);
		c.show();
	}

	public void b() {
		com.zenbevio.secure.e.g.a(c);
		com.zenbevio.secure.e.g.a(m);
	}

	public boolean c() {
		// False before the first show, because the dialog is created only then.
		return (c != null ? c.isShowing() : false);
	}

	public void d() {
		// Nothing to check until a card is selected, or when the payment has no card list.
		if (k == null || j.a() == null) {
			return;
		}
		BankCard defaltCard = null;
		List<BankCard> cards = j.a().b;
		// Looks for the selected card by field f; if it is no longer in the list and the list is
		// not empty, f() picks again, which can still leave k unchanged when no card qualifies.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).f.equals(k.f)) {
				defaltCard = cards.get(i);
			}
		}
		if (defaltCard == null) {
			if (!cards.isEmpty()) {
				f();
			}
		}
	}
}
