package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when the child taking part in training was changed.
 */
public class EventChooseTrainingChildrenSuccess {
}
