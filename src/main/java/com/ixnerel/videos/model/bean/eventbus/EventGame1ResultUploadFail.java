package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when uploading a game result fails.
 */
public class EventGame1ResultUploadFail {
}
