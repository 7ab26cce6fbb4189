/*
 * Four string fields, each with a getter and setter and no validation, so any field the caller
 * does not set stays null.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body of an SMS-code login or SMS-code check.
 */
public class SMSLoginReq {

    /**
     * channelName is carried as given; nothing here restricts its value.
     */
    private String channelName;
    private String code;
    /**
     * msgId goes with code, as in the phone-change request.
     */
    private String msgId;
    private String phone;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
