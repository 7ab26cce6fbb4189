/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar no registry serves).
 * Speech is a device service that can't be had here: the listener of an engine's start-up.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
