package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when committing an exchange order fails.
 */
public class EventCommitOrderFail {
}
