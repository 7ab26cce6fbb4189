package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event for a failed password or code login; carries the message to show.
 */
public class EventLoginFail {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
