package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the eye-protection categories fails.
 */
public class EventClassifyIndexFail {
}
