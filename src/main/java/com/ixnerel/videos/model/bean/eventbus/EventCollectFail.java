package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the collected videos fails.
 */
public class EventCollectFail {
}
