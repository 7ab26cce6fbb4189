package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the grades and classes fails.
 */
public class EventGradeClassFail {
}
