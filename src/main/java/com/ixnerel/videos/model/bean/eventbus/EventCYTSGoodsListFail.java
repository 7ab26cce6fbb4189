package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the goods list fails.
 */
public class EventCYTSGoodsListFail {
}
