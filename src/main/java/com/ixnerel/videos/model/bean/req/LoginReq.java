/*
 * Setter-only pair of phone and password; both stay null until set, and neither is checked here.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body of a password login.
 */
public class LoginReq {

    private String password;
    private String phone;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
