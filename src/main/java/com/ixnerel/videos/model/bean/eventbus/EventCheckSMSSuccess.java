package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.CheckSMSBean;

/**
 * EventBus event posted when an SMS code was checked; carries the check result.
 */
public class EventCheckSMSSuccess {

    private CheckSMSBean checkSMSBean;

    public CheckSMSBean getCheckSMSBean() {
        return checkSMSBean;
    }

    public void setCheckSMSBean(CheckSMSBean checkSMSBean) {
        this.checkSMSBean = checkSMSBean;
    }
}
