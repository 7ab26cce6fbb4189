package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when a game result was uploaded.
 */
public class EventGame1ResultUploadSuccess {
}
