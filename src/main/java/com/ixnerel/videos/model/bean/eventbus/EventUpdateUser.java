package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.User;

/**
 * EventBus event posted when the user's data was updated; carries the user.
 */
public class EventUpdateUser {

    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
