package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when the dynamic tab becomes visible, telling its child fragment to
 * refresh.
 */
public class EventDynamic {
}
