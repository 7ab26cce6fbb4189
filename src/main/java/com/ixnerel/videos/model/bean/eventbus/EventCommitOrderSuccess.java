package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when an exchange order was committed.
 */
public class EventCommitOrderSuccess {
}
