package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when adding a video to the collection fails.
 */
public class EventAddCollectFail {
}
