/*
 * Tests NetworkManager's dispatch to @NetWork-annotated observer methods. connectivityChangesTo
 * sets the active network in Robolectric's ConnectivityManager, broadcasts the connectivity
 * action, and drains the main looper so the observer's calls land before the next change. Observer
 * logs each call, so the final list shows which method ran for which change and that nothing
 * arrives after unregistering.
 */
package com.selrino.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.selrino.net.annotation.NetWork;
import com.selrino.net.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network observer the app's screens register (MainActivity resumes its update download on it). */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    public static class Observer {
        /**
         * Each entry is the method's tag and the NetType it was given, e.g. "wifi WIFI".
         */
        final List<String> calls = new ArrayList<>();

        @NetWork(netType = NetType.AUTO)
        public void any(NetType type) {
            calls.add("any " + type);
        }

        @NetWork(netType = NetType.WIFI)
        public void wifiOnly(NetType type) {
            calls.add("wifi " + type);
        }
    }

    private static void connectivityChangesTo(int type, boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are state, type, subtype 0, available, connected; a disconnected network is
        // still given its type.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(Constants.ANDROID_NET_ACTION));
        // Broadcast receivers run on the main looper, so without idle() the calls would not have
        // happened yet when the next change or the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void observersHearEachChangeOfTheirTypeUntilTheyUnregister() {
        Observer observer = new Observer();
        NetworkManager.getInstance().registerObserver(observer);

        // Expected per change: mobile gives "any CMWAP"; Wi-Fi up gives "any WIFI" and "wifi
        // WIFI"; Wi-Fi down gives only "any NONE"; after unregistering, Wi-Fi up gives nothing.
        connectivityChangesTo(ConnectivityManager.TYPE_MOBILE, true);
        connectivityChangesTo(ConnectivityManager.TYPE_WIFI, true);
        connectivityChangesTo(ConnectivityManager.TYPE_WIFI, false);
        NetworkManager.getInstance().unRegisterObserver(observer);
        connectivityChangesTo(ConnectivityManager.TYPE_WIFI, true);

        // the order of one observer's methods for one change is not fixed
        Collections.sort(observer.calls);
        // Four entries, so the wifi-only method ran once, for the connected Wi-Fi, and not for
        // NONE.
        assertEquals(Arrays.asList("any CMWAP", "any NONE", "any WIFI", "wifi WIFI"), observer.calls);
    }
}
