/*
 * Turns any bean into sorted name=value text or JSON by reflection: bean2Parameters calls every
 * public no-argument get method, drops null and empty results and keys the rest by the getter name
 * without "get", in a TreeMap so both outputs come out ordered by name.
 */
package com.zenbevio.pay.utils;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class BaseHelper {

    /** The bean's non-empty getter values as "name=value" joined with "&", sorted by name. */
    public static String sortParam(Object bean) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : bean2Parameters(bean).entrySet())
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        return sb.toString();
    }

    /** The bean's non-empty getter values as a JSON object, sorted by name. */
    public static String toJSONString(Object bean) {
        return new JSONObject(bean2Parameters(bean)).toString();
    }

    /** Getter getNo_order() gives the name "no_order". */
    static TreeMap<String, String> bean2Parameters(Object bean) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // getMethods returns inherited public methods too, so a superclass's getters are included.
        for (Method m : bean.getClass().getMethods()) {
            String name = m.getName();
            // getClass and any get method with parameters are skipped; boolean "is" getters are
            // never read.
            if (!name.startsWith("get") || name.equals("getClass") || m.getParameterTypes().length > 0)
                continue;
            try {
                Object value = m.invoke(bean);
                // Values go in as their toString text, so a number 10 is stored as "10".
                if (value != null && value.toString().length() > 0)
                    map.put(name.substring(3, 4).toLowerCase() + name.substring(4), value.toString());
            } catch (Exception e) {
                // A getter that throws stops the whole conversion with an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return map;
    }
}
