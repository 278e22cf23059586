/*
 * A Button that is visible only when Contents reports shelf permission, and gone otherwise.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;

public class ShelfButton extends Button {

	public ShelfButton(Context context) {
		this(context, null, 0);
	}

	public ShelfButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShelfButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		// Checked once at construction; a later change in permission does not show or hide the
		// button unless init runs again.
		if (hasShelfPermission()) {
			this.setVisibility(View.VISIBLE);
		} else {
			this.setVisibility(View.GONE);
		}
		MLog.i("ShelfButton", "ShelfButton create ... " + hasShelfPermission());
	}
	
	public boolean hasShelfPermission(){
		return Contents.hasShelfPermission();
	}
}
