/*
 * Pairs a message id with a verification code as two independent String fields; each starts null
 * and is set separately.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventSendSMSSuccess {

    private String msgId;
    private String verifyCode;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
