/*
 * Checks that chosen token characters match values derived from sn: a hash of its length and the
 * sum of i.a over its characters selects the required characters at seven positions, and a
 * table-driven CRC over sn selects characters 0 and 1. Each index is masked to 0..31 before the
 * lookup in i.a.
 */
package com.tencent.map.b;

class a_2$1 {
    a_2$1() {
    }

    public boolean a(String sn, String token) {
        // 由长度和各字符映射值之和得到的散列值
        int length = sn.length();
        int sum = 0;
        for (int k = 0; k < length; k++) {
            sum += i.a(sn.charAt(k));
        }
        // + binds tighter than ^, so this is (length*129) ^ sum; a length of 10 gives 1290 ^ sum.
        int hash = length + (length << 7) ^ sum;

        // Integer division truncates, and & 0x1F keeps five bits, so the index stays 0..31 even
        // for a negative hash; with hash 1290: 11620/3=3873, plus 36 is 3909, and 3909 & 31 = 5.
        int x = ((9 * hash + 0x0A) / 3 + 36) & 0x1F;
        // A token shorter than 27 characters makes charAt throw.
        if (token.charAt(4) != i.a.charAt(x)) {
            return false;
        }
        x = ((hash * 5 + 0x0B) / 5) & 0x1F;
        if (token.charAt(7) != i.a.charAt(x))
            return false;

        // Shifting left by 3 before masking keeps only two bits, so this index is always 0, 8, 16
        // or 24.
        x = (((hash + 0x0A) / 3) << 3) & 0x1F;
        if (token.charAt(12) != i.a.charAt(x))
            return false;

        x = (((hash * 3 + 0x13) / 9)) & 0x1F;
        if (token.charAt(14) != i.a.charAt(x))
            return false;

        x = (((3 * hash) + 0x27) / 8) & 0x1F;
        if (token.charAt(19) != i.a.charAt(x))
            return false;

        x = (((hash / 23 + 67) / 7)) & 0x1F;
        if (token.charAt(21) != i.a.charAt(x))
            return false;

        x = (((hash + 0x17) / 6 + 3) * 7) & 0x1F;
        if (token.charAt(26) != i.a.charAt(x))
            return false;

        int crc = 0x00;
        for (int k = 0; k < sn.length(); k++) {
            // Each step indexes i.b with the low byte of crc XOR the mapped character, then XORs
            // in the next byte of crc.
            crc = i.b[(crc ^ i.a(sn.charAt(k))) & 0xFF]
                    ^ ((crc >> 8) & 0xFF);
        }
        if (token.charAt(0) != i.a.charAt(crc & 0x1F))
            return false;
        if (token.charAt(1) != i.a.charAt((crc >> 5) & 0x1F))
            return false;
        return true;
    }
}
