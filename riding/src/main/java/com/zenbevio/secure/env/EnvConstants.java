/*
 * One compile-time constant, which the compiler inlines into each class that reads it.
 */
package com.zenbevio.secure.env;

public class EnvConstants {
    /** The merchant server's address that Lianlian notifies of a paid order. */
    public static final String NOTIFY_URL = "YOUR_NOTIFY_URL";
}
