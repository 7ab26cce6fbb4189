package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when uploading a child record fails; carries the error message.
 */
public class EventAddRecordFail {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
