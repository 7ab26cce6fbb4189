package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when an address was deleted.
 */
public class EventDeleteAddressSuccess {
}
