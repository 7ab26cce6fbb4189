/*
 * Plain holder of three strings with a getter and setter each and no validation; any field left
 * unset stays null.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body changing the user's phone number with an SMS code.
 */
public class ChangePhoneReq {

    private String code;
    /**
     * msgId travels with code, as in the SMS login request body.
     */
    private String msgId;
    private String phone;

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
