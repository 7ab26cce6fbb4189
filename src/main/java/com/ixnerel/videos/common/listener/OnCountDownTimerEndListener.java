/*
 * Single no-argument callback signalling that a countdown timer has ended.
 */
package com.ixnerel.videos.common.listener;

public interface OnCountDownTimerEndListener {
    void onCountTimerEnd();
}
