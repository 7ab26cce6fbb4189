/*
 * Declares reward fetching, a schedule started with a long duration and stopped, and text loading.
 */
package com.ixnerel.videos.presenter;

public interface WelfareCenterPresenter {
    void getBoxDiamondReward();
    void startSchedule(long duration);
    void stopSchedule();
    void receivedReward(long time);
    void taskText();
}
