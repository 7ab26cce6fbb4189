package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;

/**
 * EventBus event posted when the forest sign-in succeeded; carries the updated sign-in calendar.
 */
public class EventForestSignInSuccess {

    private SignInCalendarBean signInCalendarBean;

    public SignInCalendarBean getSignInCalendarBean() {
        return signInCalendarBean;
    }

    public void setSignInCalendarBean(SignInCalendarBean signInCalendarBean) {
        this.signInCalendarBean = signInCalendarBean;
    }
}
