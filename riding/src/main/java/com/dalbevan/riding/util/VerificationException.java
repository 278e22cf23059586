/*
 * Checked exception whose message is display text. Verification's methods throw it with a prompt
 * for the user when an input field fails a check.
 */
package com.dalbevan.riding.util;

public class VerificationException extends Exception {

	private static final long serialVersionUID = 5654437736032333697L;

	public VerificationException(String msg) {
		super(msg);
	}

	public VerificationException() {
		super();
	}

	public VerificationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public VerificationException(Throwable throwable) {
		super(throwable);
	}

}
