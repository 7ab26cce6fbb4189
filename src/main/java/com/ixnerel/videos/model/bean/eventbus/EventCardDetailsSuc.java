package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MyCardDetailBean;

/**
 * EventBus event posted when the details of a card were loaded.
 */
public class EventCardDetailsSuc {

    private MyCardDetailBean myCardDetailBean;

    public MyCardDetailBean getMyCardDetailBean() {
        return myCardDetailBean;
    }

    public void setMyCardDetailBean(MyCardDetailBean myCardDetailBean) {
        this.myCardDetailBean = myCardDetailBean;
    }
}
