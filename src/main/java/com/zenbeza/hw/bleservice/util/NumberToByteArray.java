/*
 * Converts between an int and a 4-byte big-endian array, so 0x01020304 becomes {1, 2, 3, 4} and
 * back; bytesToInt reads only the first four bytes.
 */
package com.zenbeza.hw.bleservice.util;

/**
 * int 与4字节数组的转换，高字节在前
 */
public class NumberToByteArray {

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
