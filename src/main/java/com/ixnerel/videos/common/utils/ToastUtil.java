package com.ixnerel.videos.common.utils;

import android.widget.Toast;

import com.ixnerel.videos.App;

/**
 * Toasts over the application context. A new toast replaces the one still showing, so quick
 * repeated messages don't queue up.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showShortTimeMsg(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortTimeMsg(int resId) {
        show(App.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongTimeMsg(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLongTimeMsg(int resId) {
        show(App.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * Cancels the toast still showing first, so only the newest message is seen.
     */
    public static void showShortCancelTimeMsg(String msg) {
        cancelAllToast();
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void cancelAllToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /**
     * Callers may be on any thread (e.g. an upload callback); the toast is made on the main thread.
     */
    private static void show(String msg, int duration) {
        UIUtils.runOnUiThread(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(App.getInstance(), msg, duration);
            sToast.show();
        });
    }
}
