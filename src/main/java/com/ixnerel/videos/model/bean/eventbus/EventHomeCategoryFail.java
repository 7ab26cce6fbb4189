package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when counting a dynamic video's plays fails.
 */
public class EventHomeCategoryFail {
}
