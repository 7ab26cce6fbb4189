/*
 * Empty subclass of the JPush message receiver that inherits every callback unchanged.
 */
package com.ixnerel.videos.broadcast;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyPushMessageReceiver extends JPushMessageReceiver {
}
