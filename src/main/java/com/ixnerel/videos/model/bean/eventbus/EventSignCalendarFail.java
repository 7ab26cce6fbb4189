/*
 * Empty class with no fields or methods, so only its type is informative.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventSignCalendarFail {

    /**
     * 获取签到日历
     * */
}
