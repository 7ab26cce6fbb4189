package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when the check of the permission to play a video fails; carries the error
 * message.
 */
public class EventCheckPermissionFail {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
