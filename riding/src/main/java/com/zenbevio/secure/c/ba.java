/*
 * Prompt shown before a gesture password is set. On first show it registers itself with the
 * activity for request codes 1 and 5 and builds the dialog. A successful result for code 1 starts
 * the pattern-lock screen in SET mode and expects code 5 back; a successful code 5 opens the
 * Plugin screen and finishes the current activity. Any result that is not RESULT_OK is ignored.
 */
package com.zenbevio.secure.c;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * 设置手势密码前弹出提示框
 */
public class ba implements com.zenbevio.secure.activity.e {

	com.zenbevio.secure.model.d c;

	BaseActivity a;

	public ba(BaseActivity context, com.zenbevio.secure.model.d payment) {
		this.a = context;
		this.c = payment;
	}

	private k b;

	private void c() {
		a.a(1, this);
		a.a(5, this);
		b = q.a(a, com.zenbevio.secure.d.ai.ap, null, null, new bb(this), com.zenbevio.secure.d.ai.ao);
		b.setOnCancelListener(new bc(this));
	}

	private void d() {
		// The current activity is finished after the start, so it does not remain under the Plugin
		// screen.
		Intent intent = new Intent(a, BaseActivity.class);
		intent.putExtra("activity_proxy", "Plugin");
		a.startActivity(intent);
		a.finish();
	}

	public void a() {
		if (b == null) {
			c();
		}
		b.show();
	}

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				Intent intent = new Intent(a, BaseActivity.class);
				if ("0".endsWith("1")) {
					intent.putExtra("intent_id_no", data.getStringExtra("intent_id_no"));
				}
				intent.putExtra("activity_proxy", "PatternLock");
				intent.putExtra("SIGNCODE_EXTRA_ACTION", "SET");
				this.a.startActivityForResult(intent, 5);
			} else if (requestCode == 5) {
				d();
			}
		}
	}

	public void b() {
		com.zenbevio.secure.e.g.a(b);
	}
}
