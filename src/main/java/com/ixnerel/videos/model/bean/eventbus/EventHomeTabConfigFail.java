package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the home tab configuration fails.
 */
public class EventHomeTabConfigFail {
}
