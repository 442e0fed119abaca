/*
 * Encrypts bytes with AES and returns the ciphertext; each call creates and initialises its own
 * Cipher, so calls share no cipher state.
 */
package com.baidu.platform.comapi.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a key given as a string of 16, 24 or 32 bytes.
 */
public class AESUtil {

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The UTF-8 bytes of the key string become the raw key, so a 16-character ASCII key gives
        // AES-128, and any other byte length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return cipher.doFinal(data);
    }
}
