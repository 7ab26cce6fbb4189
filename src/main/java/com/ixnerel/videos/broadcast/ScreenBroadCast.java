/*
 * Stops the background music service on screen-off broadcasts, and restarts it on user-present
 * broadcasts only while App.isGamePlay is true. Any other action only logs.
 */
package com.ixnerel.videos.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixnerel.videos.App;
import com.ixnerel.videos.service.BackgroundMusicService;

/**
 * 自定义广播接收器
 * 锁屏时停止背景音乐服务，解锁后在游戏进行中时重新启动
 */
public class ScreenBroadCast extends BroadcastReceiver {
    /**
     * Created on the first broadcast and reused by later calls on this same receiver instance.
     */
    protected Intent serviceIntent = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (serviceIntent == null) {
            serviceIntent = new Intent();
        }
        // Re-targeted on each call so the intent carries the context of the current broadcast.
        serviceIntent.setClass(context, BackgroundMusicService.class);

        String action = intent.getAction();
        Log.d("ScreenBroadCast", "action ==" + action);
        // These are two separate ifs, not an else-if, but one action never matches both.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            context.stopService(serviceIntent);
        }
        // On unlock with App.isGamePlay false, the music stays stopped.
        if (Intent.ACTION_USER_PRESENT.equals(action) && App.isGamePlay) {
            context.startService(serviceIntent);
        }
    }
}
