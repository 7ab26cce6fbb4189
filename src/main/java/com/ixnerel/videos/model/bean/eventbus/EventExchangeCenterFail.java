package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the exchange center fails.
 */
public class EventExchangeCenterFail {
}
