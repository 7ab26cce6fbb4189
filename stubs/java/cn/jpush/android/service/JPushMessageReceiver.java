/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush, the JIGUANG push SDK, not served here). Push
 * is a service that can't be had: no message ever arrives.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
