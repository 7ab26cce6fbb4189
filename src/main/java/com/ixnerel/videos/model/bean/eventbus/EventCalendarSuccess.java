/*
 * Carries one list to subscribers, with no copying or checks.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.CalendarBean;

import java.util.List;

/**
 * EventBus event posted when the training calendar was loaded.
 */
public class EventCalendarSuccess {

    private List<CalendarBean> calendarBeanList;

    public List<CalendarBean> getCalendarBeanList() {
        return calendarBeanList;
    }

    /**
     * Keeps the caller's list itself, so later changes show through, and null is stored as is.
     */
    public void setCalendarBeanList(List<CalendarBean> calendarBeanList) {
        this.calendarBeanList = calendarBeanList;
    }
}
