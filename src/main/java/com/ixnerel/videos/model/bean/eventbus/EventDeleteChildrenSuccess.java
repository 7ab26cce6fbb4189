package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a child was deleted.
 */
public class EventDeleteChildrenSuccess {
}
