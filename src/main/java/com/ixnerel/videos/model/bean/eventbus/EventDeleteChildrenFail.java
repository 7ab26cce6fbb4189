package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when deleting a child fails.
 */
public class EventDeleteChildrenFail {
}
