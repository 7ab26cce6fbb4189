package com.ixnerel.videos.model.bean.req;

/**
 * Request body of a registration or password reset.
 */
public class RegisterReq {

    private String password;
    private String phone;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
