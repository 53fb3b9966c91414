package com.appbox.baseutils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small working replacement for appbox's AES helper (plain and obfuscated names): AES/ECB/PKCS5 with the app's
 * key, Base64 text. ᜎ encrypts; ጼ and decrypt decrypt. The maker's key is not in this copy: this one is its own.
 */
public class AesUtils {
    private static final SecretKeySpec KEY = new SecretKeySpec("appbox-aes-key16".getBytes(StandardCharsets.UTF_8), "AES");

    public static String ᜎ(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String ጼ(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String decrypt(String encrypted) {
        return ጼ(encrypted);
    }
}
