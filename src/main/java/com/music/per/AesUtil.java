/*
 * AES/CBC/PKCS5Padding helpers that share one built-in key and IV. encrypt turns text into
 * ciphertext bytes, encryptToBase64 wraps those bytes as URL-safe Base64, and decrypt reverses
 * that Base64 form back to text. Failures are printed and returned as null instead of thrown.
 */
package com.music.per;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String decrypt(String str1) {
        try{
            // Flag 8 is Base64.URL_SAFE, the same alphabet that encryptToBase64 produces.
            byte[] decode = Base64.decode(str1, 8);
            SecretKeySpec keySpec = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec("0000000000000000".getBytes());
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, keySpec, iv);
            byte[] doFinal = instance.doFinal(decode);
            // Decodes the bytes with the platform default charset, which matches getBytes in
            // encrypt.
            return new String(doFinal);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static String encryptToBase64(String content) {
        // Flag 10 is URL_SAFE plus NO_WRAP, so the output is a single line.
        return Base64.encodeToString(encrypt(content),10);
    }

    public static byte[] encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = content.getBytes();
            SecretKeySpec keyspec = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec("0000000000000000".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(dataBytes);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
