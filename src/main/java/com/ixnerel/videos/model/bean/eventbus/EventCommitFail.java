package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when committing vision test data fails.
 */
public class EventCommitFail {
}
