package com.zensaren.pay;

public class PayFactory {

    public static IPay newInstance(Class<? extends IPay> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
