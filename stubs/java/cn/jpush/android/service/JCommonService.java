/*
 * Stand-in for JPush's JCommonService (cn.jpush, the JIGUANG push SDK, not served here). Push is a
 * service that can't be had: this service does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
