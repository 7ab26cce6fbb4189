package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the training game list fails.
 */
public class EventGameListFail {
}
