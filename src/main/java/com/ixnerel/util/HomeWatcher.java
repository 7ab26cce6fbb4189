/*
 * Turns the system's close-system-dialogs broadcast into home-key callbacks. The listener setter
 * creates the receiver, startWatch registers it on the given context and stopWatch unregisters it,
 * so the calls go in that order. Broadcasts are passed on by their reason extra, and any other
 * reason is dropped.
 */
package com.ixnerel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Watches the home key through the system-dialogs broadcast while started, and tells its
 * listener about a press (reason "homekey") or a long press (reason "recentapps").
 */
public class HomeWatcher {

    private static final String TAG = "HomeWatcher";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Each call makes a fresh receiver, so set the listener before startWatch and not while
     * watching: stopWatch unregisters only the receiver made by the latest call.
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        mReceiver = new InnerReceiver();
    }

    /**
     * Does nothing until a listener has been set, because no receiver exists before then.
     */
    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    /**
     * Unregistering a receiver that is not registered, as on a second stopWatch or one before
     * startWatch, throws IllegalArgumentException, which is only logged.
     */
    public void stopWatch() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "not watching");
            }
        }
    }

    private class InnerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions, or no listener yet, end here; reasons other than the two below are
            // ignored too.
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || mListener == null) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                mListener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
