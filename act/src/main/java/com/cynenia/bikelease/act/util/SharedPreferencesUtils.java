/*
 * Keeps string values in a private preference file named after the package. Each value is
 * encrypted with AESEncryptor under the package name joined with its preference key, so get must
 * receive the same key to decrypt it. remove deletes an entry without decrypting it.
 */
package com.cynenia.bikelease.act.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static boolean save(Context context,String key, String value) throws Exception {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        String encryption =  AESEncryptor.encrypt(context.getPackageName()+key,value);

        // commit writes synchronously and returns whether the write succeeded.
        return sp.edit().putString(key,encryption).commit();
    }

    public static String get(Context context,String key) throws Exception {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String encryption = sp.getString(key,"");

        String result =  AESEncryptor.decrypt(context.getPackageName()+key,encryption);
        return result;
    }

    public static boolean remove(Context context,String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.edit().remove(key).commit();
    }


}
