package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a training plan was bound to a child.
 */
public class EventAddProjectSuccess {
}
