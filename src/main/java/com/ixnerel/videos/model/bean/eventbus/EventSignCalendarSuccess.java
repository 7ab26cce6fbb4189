/*
 * Holds one SignInCalendarBean in a mutable field; the getter yields null until
 * setSignInCalendarBean is called, and the bean is kept by reference.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;

public class EventSignCalendarSuccess {

    /**
     * 获取签到日历
     * */
    private SignInCalendarBean signInCalendarBean;

    public SignInCalendarBean getSignInCalendarBean() {
        return signInCalendarBean;
    }

    public void setSignInCalendarBean(SignInCalendarBean signInCalendarBean) {
        this.signInCalendarBean = signInCalendarBean;
    }
}
