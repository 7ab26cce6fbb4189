package com.ixnerel.angle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts of a string resource. A new toast replaces the one still showing.
 */
public class ToastUtil {

    /**
     * How long a short toast stays, in milliseconds.
     */
    private static final int SHORT_MILLIS = 2000;

    private static Toast sToast;

    /**
     * @param duration {@link Toast#LENGTH_SHORT}, {@link Toast#LENGTH_LONG} or a time in
     *                 milliseconds; a time longer than a short toast shows a long one
     */
    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String text = context.getString(resId);
        final int length = duration == Toast.LENGTH_LONG || duration > SHORT_MILLIS
                ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(appContext, text, length);
                sToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
