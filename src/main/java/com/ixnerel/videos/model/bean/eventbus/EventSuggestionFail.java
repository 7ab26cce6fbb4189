/*
 * Extends BaseEvent with a single MyException slot, filled through setException and read back,
 * possibly null, through getException.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MyException;

public class EventSuggestionFail extends BaseEvent {

    private MyException exception;

    public MyException getException() {
        return exception;
    }

    public void setException(MyException exception) {
        this.exception = exception;
    }
}
