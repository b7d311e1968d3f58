/*
 * Converts between bytes and uppercase hex text for logging and device IDs, and every byte-to-hex
 * method goes through toHex.
 */
package com.zenbeza.hw.bleservice.util;

/**
 * 字节与十六进制字符串的转换
 */
public class Helper {

    /**
     * 5A 0D 00 80
     */
    public static String bytesToHexString(byte[] bytes) {
        // trim removes the separator appended after the last byte.
        return toHex(bytes, " ").trim();
    }

    /**
     * 5A0D0080
     */
    public static String bytesToNoSpaceHexString(byte[] bytes) {
        return toHex(bytes, "");
    }

    /**
     * "5A0D0080" 转为 {0x5A, 0x0D, 0x00, 0x80}，末尾单个字符忽略
     */
    public static byte[] hexToBytesArray(String hex) {
        // An odd-length string drops its last character, so "ABC" gives the single byte 0xAB; a
        // non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 设备Id是8个字节的十六进制；全为0表示设备没有Id，返回""
     */
    public static String bytesToDeviceId(byte[] bytes) {
        // Any nonzero byte yields the full hex string, while an all-zero or empty array returns an
        // empty string.
        for (byte b : bytes) {
            if (b != 0) {
                return bytesToNoSpaceHexString(bytes);
            }
        }
        return "";
    }

    private static String toHex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty string instead of throwing.
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff)).append(separator);
            }
        }
        return sb.toString();
    }
}
