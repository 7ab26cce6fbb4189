package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the training calendar fails.
 */
public class EventCalendarFail {
}
