/*
 * Stand-in for haibin's CalendarView (com.haibin:calendarview, not served by any registry here):
 * the pager of month pages inside a CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with one MonthView page per month of the calendar's range.
 */
public class MonthViewPager extends ViewPager {

    MonthViewPager(Context context) {
        super(context);
    }
}
