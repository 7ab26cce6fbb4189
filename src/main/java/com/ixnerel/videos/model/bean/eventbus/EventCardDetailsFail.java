package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the details of a card fails.
 */
public class EventCardDetailsFail {
}
