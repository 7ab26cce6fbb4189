package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a video was added to the collection.
 */
public class EventAddCollectSuccess {
}
