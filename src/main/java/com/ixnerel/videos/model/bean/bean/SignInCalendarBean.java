/*
 * Pairs a sign-in day string with a list of SignInCalendarBean1 entries; the setter stores the
 * list reference itself, so later changes to that list show through this bean.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class SignInCalendarBean {
    private String signInDay;
    private List<SignInCalendarBean1> signInCalendarBeans;

    public String getSignInDay() {
        return signInDay;
    }

    public void setSignInDay(String signInDay) {
        this.signInDay = signInDay;
    }

    public List<SignInCalendarBean1> getSignInCalendarBeans() {
        return signInCalendarBeans;
    }

    public void setSignInCalendarBeans(List<SignInCalendarBean1> signInCalendarBeans) {
        this.signInCalendarBeans = signInCalendarBeans;
    }
}
