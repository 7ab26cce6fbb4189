package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when the permission to play a video was checked; carries the server's
 * answer.
 */
public class EventCheckPermissionSuccess {

    private Boolean aBoolean;

    public void setaBoolean(Boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
