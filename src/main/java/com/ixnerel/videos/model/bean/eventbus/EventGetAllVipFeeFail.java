package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the VIP fees fails.
 */
public class EventGetAllVipFeeFail {
}
