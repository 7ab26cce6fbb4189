package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the wallet fails.
 */
public class EventMyWalletFail {
}
