/*
 * encrypt and decrypt share one helper that derives the key and sets up the cipher for the chosen
 * direction. Text is UTF-8 both ways, and the ciphertext is carried as Base64 on a single line,
 * without breaks.
 */
package com.cynenia.bikelease.act.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 of a text under a key made from the seed (the MD5 of the seed), Base64 coded, so the
 * same seed always opens what it closed.
 */
public class AESEncryptor {

    public static String encrypt(String seed, String clear) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, seed).doFinal(clear.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        // Any failure, such as text that is not Base64 or a seed that differs from the one used to
        // encrypt, reaches the caller as an Exception.
        return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher cipher(int mode, String seed) throws Exception {
        // The digest is 16 bytes whatever the seed's length, which gives the fixed key size the
        // AES spec below takes.
        byte[] key = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
