package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading an eye-protection category menu fails.
 */
public class EventClassifyMenuFail {
}
