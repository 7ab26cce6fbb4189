package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.User;

/**
 * EventBus event posted when a user logged in or changed phone; carries the user.
 */
public class EventLogin {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
