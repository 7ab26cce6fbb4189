/*
 * Single callback that passes an int day count for the reminder.
 */
package com.ixnerel.videos.view.activity.view;

public interface MainActivityView {
    void setRemindDay(int day);
}
