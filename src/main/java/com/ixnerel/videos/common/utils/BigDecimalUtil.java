package com.ixnerel.videos.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers given as text, e.g. prices.
 */
public class BigDecimalUtil {

    /**
     * The number with two decimals, rounded half up: "12.345" gives "12.35". Text that is not a
     * number is returned unchanged.
     */
    public static String formatValue(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    /**
     * v1 × v2 with {@code scale} decimals, rounded half up: ("2.5", "3", 2) gives "7.50". A value
     * that is not a number counts as 0.
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
