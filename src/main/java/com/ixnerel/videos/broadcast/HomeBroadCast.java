package com.ixnerel.videos.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a screen when the home key is pressed, through the system-dialogs broadcast (reason
 * "homekey"). Each context registers its own receiver and unregisters it again.
 */
public class HomeBroadCast extends BroadcastReceiver {

    private static final String TAG = "HomeBroadCast";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static final Map<Context, HomeBroadCast> receivers = new WeakHashMap<>();

    public interface HomeKeyListener {
        void homeKey();
    }

    private final HomeKeyListener listener;

    public HomeBroadCast(HomeKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))
                && listener != null) {
            listener.homeKey();
        }
    }

    /**
     * Starts telling the listener about home key presses while the context lives; replaces a
     * receiver the context registered before.
     */
    public static synchronized void registerHomeKeyReceiver(Context context, HomeKeyListener listener) {
        unregisterHomeKeyReceiver(context);
        HomeBroadCast receiver = new HomeBroadCast(listener);
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        receivers.put(context, receiver);
    }

    public static synchronized void unregisterHomeKeyReceiver(Context context) {
        HomeBroadCast receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "receiver was not registered");
            }
        }
    }
}
