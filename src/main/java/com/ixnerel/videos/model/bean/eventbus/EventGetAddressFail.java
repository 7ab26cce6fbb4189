package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the address list fails.
 */
public class EventGetAddressFail {
}
