/*
 * Declares a time calculation between two date strings, plus starting and cancelling a countdown.
 */
package com.ixnerel.videos.presenter;

public interface ForestHomePresenter {
    void calculateTime(String fromDate, String toDate);
    void startDownCount();
    void cancelDownCount();
}
