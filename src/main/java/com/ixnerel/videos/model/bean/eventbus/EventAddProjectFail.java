package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when binding a training plan to a child fails.
 */
public class EventAddProjectFail {
}
