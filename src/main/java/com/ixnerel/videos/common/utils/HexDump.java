/*
 * Turns a byte array into lower-case hex, two characters per byte, high nibble first; null gives
 * null.
 */
package com.ixnerel.videos.common.utils;

/**
 * Bytes as lower-case hexadecimal text.
 */
public class HexDump {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // & 0x0F drops the sign bits that the shift extends, so byte 0xA5 (-91) >> 4 = -6
            // becomes 10, which is 'a'.
            out[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX_DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }
}
