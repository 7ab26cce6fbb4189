package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MyException;

/**
 * EventBus event posted when sending an SMS code fails; carries the error.
 */
public class EventSendSMSFail {

    private MyException myException;

    public void setMyException(MyException myException) {
        this.myException = myException;
    }
}
