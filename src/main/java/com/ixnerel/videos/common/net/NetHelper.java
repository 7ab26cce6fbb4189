/*
 * Reports whether the device has a connected active network, asked through the app's connectivity
 * service.
 */
package com.ixnerel.videos.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnerel.videos.App;

/**
 * Connectivity checks made before a request is sent.
 */
public class NetHelper {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
