package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a goods order was uploaded.
 */
public class EventOrderGoods {
}
