/*
 * Offers one typed put and get per value type over the app's default preferences, the same store
 * SettingUtils writes, so keys of both share one namespace. Java's overload resolution picks the
 * type from the argument, so a read must use the same type as the write. Example: putValue(c, k,
 * 5) stores an int, so getValue(c, k, 5L) asks for a long and returns 5L, the default.
 */
package com.ixnerel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the app's default SharedPreferences. A value stored under the
 * key with another type reads as the default.
 */
public class SharedPrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * apply changes the in-memory values at once and writes to disk later, so reads in this
     * process see the new value without waiting for the write.
     */
    public static void putValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putValue(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /**
     * A null value removes the key, so a later getValue returns its default.
     */
    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        try {
            return prefs(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getValue(Context context, String key, int defValue) {
        try {
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static long getValue(Context context, String key, long defValue) {
        try {
            return prefs(context).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static float getValue(Context context, String key, float defValue) {
        try {
            return prefs(context).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static String getValue(Context context, String key, String defValue) {
        try {
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
