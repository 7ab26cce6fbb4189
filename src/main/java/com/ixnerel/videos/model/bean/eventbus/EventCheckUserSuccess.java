package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.User;

/**
 * EventBus event posted when the current user was fetched or updated; carries the user.
 */
public class EventCheckUserSuccess {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
