package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the hot search words fails.
 */
public class EventHotSearchBeanFail {
}
