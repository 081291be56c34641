/*
 * Hashes a byte array with the platform MD5 digest and writes each of the 16 result bytes as two
 * hex digits, giving 32 characters.
 */
package com.beldetor.library.util.weixinpay.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回小写十六进制字符串
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into an int from 0 to 255, so -1 prints as ff,
                // and %02x pads small values such as 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Returns null if the digest cannot be created or computed.
            return null;
        }
    }
}
