/*
 * Creates a payment channel reflectively from its class, which needs an accessible no-argument
 * constructor; any failure comes back unchecked.
 */
package com.zensaren.pay;

public class PayFactory {

    public static IPay newInstance(Class<? extends IPay> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
