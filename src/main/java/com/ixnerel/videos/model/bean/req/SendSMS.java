package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking the server to send an SMS code.
 */
public class SendSMS {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
