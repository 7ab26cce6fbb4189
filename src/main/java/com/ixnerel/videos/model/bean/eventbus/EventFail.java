package com.ixnerel.videos.model.bean.eventbus;

/**
 * Generic EventBus failure event, posted by several services when a request fails; also the base of
 * some request-specific failure events.
 */
public class EventFail {
}
