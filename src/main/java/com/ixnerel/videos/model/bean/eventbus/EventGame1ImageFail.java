package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the images of a game fails.
 */
public class EventGame1ImageFail {
}
