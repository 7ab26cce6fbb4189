/*
 * Extends BaseEvent without adding any fields or methods of its own.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventSuggestionSuccess extends BaseEvent {

    /**
     * 意见反馈
     * */
}
