/*
 * Hashes text as UTF-8 with MD5, and derives a storage key from a class name plus a key.
 */
package com.garvarel.library.utils;

import java.security.MessageDigest;

/**
 * 单向的MD5摘要(32位小写十六进制)
 */
public class MD5Utils {

    public static String convertMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // & 0xFF turns the signed byte into 0..255 and %02x pads it, so each of the 16
                // bytes gives two digits; for example, byte -1 gives ff.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions from getInstance and getBytes as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 由类名和key得到的存储名
     */
    public static String getKey(Class<?> clazz, String key) {
        // The class name and the key are joined with no separator before hashing.
        return convertMD5(clazz.getName() + key);
    }
}
