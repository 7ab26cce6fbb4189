package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event for a failed commit of another test's result; subscribed to by
 * NormalResultActivity.
 */
public class EventOtherResultFail {
}
