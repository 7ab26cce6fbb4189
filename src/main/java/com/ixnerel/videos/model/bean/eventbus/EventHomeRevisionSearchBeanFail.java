package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the home search hints fails.
 */
public class EventHomeRevisionSearchBeanFail {
}
