package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MyException;

/**
 * EventBus event posted when loading the news fails; carries the error.
 */
public class EventNewsFail {

    private MyException myException;

    public void setMyException(MyException myException) {
        this.myException = myException;
    }
}
