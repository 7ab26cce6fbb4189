package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when removing a video from the collection fails.
 */
public class EventDelCollectFail {
}
