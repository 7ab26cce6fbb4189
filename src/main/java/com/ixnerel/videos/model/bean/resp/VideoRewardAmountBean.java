/*
 * Holds a reward amount, a sign-in int and a display text, each with a plain getter and setter.
 */
package com.ixnerel.videos.model.bean.resp;

public class VideoRewardAmountBean {

    /**
     * A boxed Integer, unlike signIn, so it can be null. Unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer watchAward;
    private int signIn;
    private String watchAwardText;  //金币奖励钻石文案

    public String getWatchAwardText() {
        return watchAwardText;
    }

    public void setWatchAwardText(String watchAwardText) {
        this.watchAwardText = watchAwardText;
    }

    public Integer getWatchAward() {
        return watchAward;
    }

    public void setWatchAward(Integer watchAward) {
        this.watchAward = watchAward;
    }

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

}
