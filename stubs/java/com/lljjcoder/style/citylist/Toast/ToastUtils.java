/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): its toast
 * helper.
 */
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message in a system toast.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
