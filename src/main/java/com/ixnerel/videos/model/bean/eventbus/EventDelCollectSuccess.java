package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a video was removed from the collection.
 */
public class EventDelCollectSuccess {
}
