package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading a child's vision data fails; carries the error message.
 */
public class EventFailVisionData {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
