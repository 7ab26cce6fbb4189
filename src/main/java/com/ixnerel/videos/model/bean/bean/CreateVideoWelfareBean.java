/*
 * Holds counts plus one user's name, image, earnings and ranking, with plain getters and setters
 * and no other logic.
 */
package com.ixnerel.videos.model.bean.bean;

///福利首页实体
public class CreateVideoWelfareBean {

    /**
     * peopleCounting is a primitive int that reads 0 when never set, while diamondCount beside it
     * is text.
     */
    private int peopleCounting;
    private String diamondCount;
    private String text;
    private String userImg;
    private String userName;
    private String earnings;
    /**
     * show is a boxed Integer and can be null; assigning getShow() to an int, or comparing it with
     * == 1, unboxes it and throws NullPointerException when it is null.
     */
    private Integer show;
    /**
     * ranking and earnings are text, so putting them in numeric order needs parsing first.
     */
    private String ranking;

    public int getPeopleCounting() {
        return peopleCounting;
    }

    public void setPeopleCounting(int peopleCounting) {
        this.peopleCounting = peopleCounting;
    }

    public String getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(String diamondCount) {
        this.diamondCount = diamondCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public Integer getShow() {
        return show;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
