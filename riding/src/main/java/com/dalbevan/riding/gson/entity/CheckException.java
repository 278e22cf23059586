/*
 * Checked exception whose four usual constructors pass straight to Exception; it adds no fields or
 * behaviour.
 */
package com.dalbevan.riding.gson.entity;

public class CheckException extends Exception {

	private static final long serialVersionUID = 5057103774850475172L;

	public CheckException() {
		super();
	}

	public CheckException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CheckException(String detailMessage) {
		super(detailMessage);
	}

	public CheckException(Throwable throwable) {
		super(throwable);
	}

}
