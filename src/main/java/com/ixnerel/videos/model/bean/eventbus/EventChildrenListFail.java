package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the children list fails.
 */
public class EventChildrenListFail {
}
