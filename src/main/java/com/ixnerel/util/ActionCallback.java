package com.ixnerel.util;

/**
 * Receives the outcome of an activation request of InteractionManager, as one of its result codes
 * (ACTION_SUCCESS, DECODE_FAIL, INTERNET_TIMEOUT …).
 */
public interface ActionCallback {

    void onRequset(int code);
}
