/*
 * Holds three string settings for the sign-in screen, each with a plain getter and setter.
 * lotteryConsumption is kept as a String, so callers get text, not a number.
 */
package com.ixnerel.videos.model.bean.resp;

/**
 * 签到界面配置
 */
public class SignInConfigResp {


    private String diamondRule;
    private String text;
    private String lotteryConsumption;

    public String getDiamondRule() {
        return diamondRule;
    }

    public void setDiamondRule(String diamondRule) {
        this.diamondRule = diamondRule;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLotteryConsumption() {
        return lotteryConsumption;
    }

    public void setLotteryConsumption(String lotteryConsumption) {
        this.lotteryConsumption = lotteryConsumption;
    }
}
