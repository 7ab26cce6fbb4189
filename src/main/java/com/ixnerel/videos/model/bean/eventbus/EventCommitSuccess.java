package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when vision test data was committed.
 */
public class EventCommitSuccess {
}
