/*
 * Drops emoji and similar pictographs from typed or pasted text, keeping the rest in order.
 */
package com.ixnerel.videos.common.listener;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other pictographs out of a text field; letters, digits, punctuation and blanks
 * pass.
 */
public class MyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first emoji, then holds the text before it plus each later kept
        // code point, so "a", emoji, "b" gives "ab".
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            // Steps by code point, not by char, so a surrogate pair is tested and kept or dropped
            // whole.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // null keeps the input as typed
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        if (Character.isSupplementaryCodePoint(codePoint) && Character.getType(codePoint) == Character.OTHER_SYMBOL) {
            return true;
        }
        int type = Character.getType(codePoint);
        // An unpaired surrogate reads as SURROGATE and is dropped; the ranges add symbol blocks,
        // the zero-width joiner and the emoji variation selector.
        return type == Character.SURROGATE
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || codePoint == 0x200D
                || codePoint == 0xFE0F
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF);
    }
}
