/*
 * Wraps one int sign-in state whose values the field comment defines; it defaults to 0.
 */
package com.ixnerel.videos.model.bean.resp;

/**
 * 签到界面
 */
public class UserSignInResp {
    /**
     * 0  未签到 1签到
     */
    private int signIn;


    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }
}
