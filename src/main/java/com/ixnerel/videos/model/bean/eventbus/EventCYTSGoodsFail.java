package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the details of a goods item fails.
 */
public class EventCYTSGoodsFail {
}
