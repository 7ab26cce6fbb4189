package com.ixnerel.videos.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ixnerel.videos.broadcast.ScreenBroadCast;

/**
 * Keeps a ScreenBroadCast registered while it runs, so that the game music stops when the screen
 * goes off and comes back on unlock. Screen-off broadcasts reach only receivers registered at run
 * time, hence this service.
 */
public class ScreenService extends Service {

    private ScreenBroadCast screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenReceiver = new ScreenBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        super.onDestroy();
    }
}
