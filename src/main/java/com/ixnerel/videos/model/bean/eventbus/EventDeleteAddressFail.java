package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when deleting an address fails.
 */
public class EventDeleteAddressFail {
}
