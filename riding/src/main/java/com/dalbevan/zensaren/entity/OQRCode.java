/*
 * Data holder: a K string plus an SG object with a C string and a P string list, which starts
 * empty.
 */
package com.dalbevan.zensaren.entity;

import java.util.ArrayList;

public class OQRCode {

	public String K;

	public SGEntity SG;

	public static class SGEntity {
		public String C;
		public ArrayList<String> P = new ArrayList<String>();
	}
}
