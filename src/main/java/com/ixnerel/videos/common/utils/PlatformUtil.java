/*
 * Checks by package name whether another app is installed, with a shortcut for one fixed package;
 * a null or empty name counts as not installed.
 */
package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Which other apps (WeChat, Alipay…) are installed.
 */
public class PlatformUtil {

    public static final String PACKAGE_WECHAT = "com.tencent.mm";

    public static boolean isWeChatAvailable(Context context) {
        return isInstalledSpecifiedApp(context, PACKAGE_WECHAT);
    }

    public static boolean isInstalledSpecifiedApp(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
