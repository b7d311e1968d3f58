/*
 * Reverses a byte array in place by swapping from both ends; arrays of length 0 or 1 are left
 * unchanged.
 */
package com.zenbeza.hw.bleservice.util;

public class ByteUtil {

    /**
     * 原地倒序
     */
    public static void reverse(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte b = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = b;
        }
    }
}
