package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading a game result fails.
 */
public class EventGameResultFail {
}
