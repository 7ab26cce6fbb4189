package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the forest tasks fails.
 */
public class EventGetTaskFail {
}
