/*
 * Singleton whose a(sn, token) accepts the pair only when both inputs pass the checks in i, the
 * position rules in a_2$1 match, and characters 27 and 28 match a CRC over the first 27 token
 * characters; the first failing step returns false.
 */
package com.tencent.map.b;

public final class a_2 {
    private static a_2 a;

    private a_2() {
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized a_2 a() {
        if (a == null)
            a = new a_2();
        return a;
    }

    public final boolean a(String sn, String token) {
        if (i.a(sn) == false)
            return false;

        if (i.b(token) == false)
            return false;

        a_2$1 rule = new a_2$1();
        if (rule.a(sn, token) == false)
            return false;

        // 计算前 27 位的校验值
        int crc = 0x00;
        final String mTable = i.a;

        // The same CRC fold as in a_2$1, run over token characters 0..26, so the token needs at
        // least 29 characters.
        for (int k = 0; k < 27; k++) {
            crc = i.b[(crc ^ i.a(token.charAt(k))) & 0xFF]
                    ^ ((crc >> 8) & 0xFF);
        }
        if (token.charAt(27) != mTable.charAt(crc & 0x1F))
            return false;
        if (token.charAt(28) != mTable.charAt((crc >> 5) & 0x1F))
            return false;
        return true;

    }
}
