package com.ixnerel.videos.model.bean.bean;

//是否有最新未读消息
public class UnReadMessageBean {
    /**
     * Defaults to 0, which is neither of the two listed values.
     */
    private int hasUnRead;//是否存在 1=存在，2=不存在
}
