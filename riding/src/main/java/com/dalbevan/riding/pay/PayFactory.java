package com.dalbevan.riding.pay;

/**
 * Makes the payer of a way to pay.
 */
public class PayFactory {

	public static IPay newInstance(Class<? extends IPay> cls) {
		try {
			return cls.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("no payer " + cls, e);
		}
	}
}
