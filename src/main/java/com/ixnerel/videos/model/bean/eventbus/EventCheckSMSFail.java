package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when checking an SMS code fails; carries the error message.
 */
public class EventCheckSMSFail {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
