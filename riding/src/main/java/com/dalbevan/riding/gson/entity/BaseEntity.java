/*
 * Serializable item with name, description, number, a BaseFragment class and int fields; icon
 * starts at -1, the other ints at 0.
 */
package com.dalbevan.riding.gson.entity;

import com.dalbevan.riding.fragment.BaseFragment;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private static final long serialVersionUID = -6895572809105277368L;
	public String name, describe, no;
	public Class<? extends BaseFragment> cls;
	public int id, icon = -1, state;
}
