/*
 * Keeps one process-wide registry that maps each registered observer to the public methods it can
 * receive network changes on, and calls those methods when the platform's connectivity broadcast
 * arrives. init must run before getNetType is called, since getNetType reads the Application that
 * init stores. A broadcast runs post, which reads the current type and calls each matching method.
 * The observer map is the only state shared between registering threads and the broadcast path, so
 * it is guarded by the instance's lock.
 */
package com.selrino.net;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.selrino.net.annotation.NetWork;
import com.selrino.net.utils.Constants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络监听: listens for the platform's connectivity broadcast and calls, on each registered
 * observer, the methods annotated with {@link NetWork} that take one {@link NetType}: those whose
 * netType is AUTO on every change, the others when the new network is of their type.
 */
public class NetworkManager {

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile NetworkManager instance;

    private Application application;
    private final Map<Object, List<Method>> observers = new HashMap<>();

    public static NetworkManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call registers a new receiver on the application context, which stays registered for
     * the life of the process.
     */
    public void init(Application application) {
        this.application = application;
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Constants.ANDROID_NET_ACTION.equals(intent.getAction())) {
                    post(getNetType());
                }
            }
        }, new IntentFilter(Constants.ANDROID_NET_ACTION));
    }

    /**
     * Registering an observer that is already a key (by equals and hashCode) does nothing, so its
     * methods are scanned only once.
     */
    public synchronized void registerObserver(Object observer) {
        if (!observers.containsKey(observer)) {
            observers.put(observer, findNetWorkMethods(observer.getClass()));
        }
    }

    /**
     * Removing an observer that was never registered leaves the map unchanged.
     */
    public synchronized void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }

    /**
     * The current network: WIFI, CMNET or CMWAP for a mobile connection (by its access point), or
     * NONE.
     */
    public NetType getNetType() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or one not yet connected all give NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extraInfo = info.getExtraInfo();
        // Any non-Wi-Fi connection whose extra info is "cmnet" in any letter case gives CMNET;
        // every other value, null included, falls through to CMWAP.
        if (extraInfo != null && "cmnet".equalsIgnoreCase(extraInfo)) {
            return NetType.CMNET;
        }
        return NetType.CMWAP;
    }

    private void post(NetType netType) {
        Map<Object, List<Method>> current;
        // The map is copied under the lock and the methods are invoked outside it, so a callback
        // can register or unregister observers without a ConcurrentModificationException.
        synchronized (this) {
            current = new HashMap<>(observers);
        }
        for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            for (Method method : entry.getValue()) {
                NetType wanted = method.getAnnotation(NetWork.class).netType();
                if (wanted == NetType.AUTO || wanted == netType) {
                    try {
                        // An exception from one method, which invoke wraps, is logged and the loop
                        // goes on to the remaining methods and observers.
                        method.invoke(entry.getKey(), netType);
                    } catch (Exception e) {
                        Log.e(Constants.LOG_TAG, "network observer failed", e);
                    }
                }
            }
        }
    }

    private static List<Method> findNetWorkMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists public methods only, inherited ones included, so a non-public annotated
        // method is never found.
        for (Method method : type.getMethods()) {
            if (method.getAnnotation(NetWork.class) == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // Only a method whose single parameter is exactly NetType qualifies; for example, one
            // taking (NetType, int) or Object is skipped.
            if (params.length == 1 && params[0] == NetType.class) {
                methods.add(method);
            }
        }
        return methods;
    }
}
