package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the forest home page fails.
 */
public class EventForestHomeFail {
}
