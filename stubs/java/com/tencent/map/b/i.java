/*
 * Stand-in for a class of the vendor SDK in whose namespace com.tencent.map.b.a_2 lives (no
 * registry serves it): the serial/token alphabet (32 symbols, Crockford's base 32), a symbol's
 * value, format checks of a serial and a token, and a CRC-32 table (computed).
 */
package com.tencent.map.b;

public class i {

    public static final String a = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";
    public static final int[] b = new int[256];

    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
            }
            b[n] = c;
        }
    }

    /** The symbol's value in the alphabet, or -1. */
    public static int a(char c) {
        return a.indexOf(Character.toUpperCase(c));
    }

    /** A serial: non-empty, of alphabet symbols only. */
    public static boolean a(String sn) {
        return sn != null && !sn.isEmpty() && ofAlphabet(sn);
    }

    /** A token: at least 29 alphabet symbols (a_2 reads up to index 28). */
    public static boolean b(String token) {
        return token != null && token.length() >= 29 && ofAlphabet(token);
    }

    private static boolean ofAlphabet(String s) {
        for (int k = 0; k < s.length(); k++) {
            if (a(s.charAt(k)) < 0) {
                return false;
            }
        }
        return true;
    }
}
