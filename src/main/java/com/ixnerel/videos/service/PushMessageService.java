/*
 * Gives the app its own subclass of the JPush common service, adding no behavior.
 */
package com.ixnerel.videos.service;

import cn.jpush.android.service.JCommonService;

public class PushMessageService extends JCommonService {
}
