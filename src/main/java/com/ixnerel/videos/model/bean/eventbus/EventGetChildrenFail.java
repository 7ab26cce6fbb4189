package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event for a failed children request; subscribed to by VisionTestHomeActivity.
 */
public class EventGetChildrenFail {
}
