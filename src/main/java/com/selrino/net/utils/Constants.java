/*
 * Holds Android's connectivity-change broadcast action and a shared log tag.
 */
package com.selrino.net.utils;

public class Constants {
    public static final String ANDROID_NET_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String LOG_TAG = "network>>>";
}
