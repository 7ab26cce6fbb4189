package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when the forest sign-in fails.
 */
public class EventForestSignInFail {
}
