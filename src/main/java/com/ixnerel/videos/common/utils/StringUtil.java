package com.ixnerel.videos.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Text helpers: padding, splitting, hashing and ids.
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Pads the text with leading zeros to {@code length} characters: ("7", 3) gives "007"; longer
     * text is returned as it is, null as "".
     */
    public static String addZeroForNum(String str, int length) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Splits the list into {@code n} parts of nearly equal size, in order; the first
     * {@code size % n} parts get one element more. 8 elements in 2 parts give 4 and 4.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        if (source == null || n <= 0) {
            return result;
        }
        int remainder = source.size() % n;
        int number = source.size() / n;
        int offset = 0;
        for (int i = 0; i < n; i++) {
            int count = number + (i < remainder ? 1 : 0);
            result.add(new ArrayList<>(source.subList(offset, offset + count)));
            offset += count;
        }
        return result;
    }

    /**
     * A random UUID as 32 hexadecimal characters without dashes.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The MD5 digest of the UTF-8 bytes of the text as 32 lower-case hexadecimal characters; null
     * for null.
     */
    public static String makeMd5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return HexDump.toHex(digest.digest(str.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The non-empty, trimmed pieces of the text between separators: ("a.jpg,b.jpg", ",") gives
     * [a.jpg, b.jpg]. Null or empty text gives an empty list.
     */
    public static List<String> str2List(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        if (separator == null || separator.isEmpty()) {
            list.add(str.trim());
            return list;
        }
        int start = 0;
        while (start <= str.length()) {
            int end = str.indexOf(separator, start);
            if (end < 0) {
                end = str.length();
            }
            String piece = str.substring(start, end).trim();
            if (!piece.isEmpty()) {
                list.add(piece);
            }
            start = end + separator.length();
        }
        return list;
    }
}
