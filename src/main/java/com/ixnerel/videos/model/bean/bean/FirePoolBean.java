/*
 * Holds pool totals, a status text, day and count numbers and an instructions string, each with a
 * plain getter and setter that do no checking or conversion.
 */
package com.ixnerel.videos.model.bean.bean;

public class FirePoolBean {


    /**
     * totalHotValue : 1236.4
     * firePool : 4.56
     * text : 发送一条成功，冰鉴石降级，降级一天~~
     * days : 0
     * times : 1
     * bonfirePondInstructions :
     * totalFirepower : 12353.63
     */


    private String totalHotValue;
    /**
     * The decimal totals, such as 4.56 or 12353.63 in the sample, are kept as text, so they must
     * be parsed before any arithmetic.
     */
    private String firePool;
    private String text;
    /**
     * Boxed Integer, so days and times are null until set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer days;
    private Integer times;
    private String bonfirePondInstructions;
    private String totalFirepower;

    public String getTotalHotValue() {
        return totalHotValue;
    }

    public void setTotalHotValue(String totalHotValue) {
        this.totalHotValue = totalHotValue;
    }

    public String getFirePool() {
        return firePool;
    }

    public void setFirePool(String firePool) {
        this.firePool = firePool;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public String getTotalFirepower() {
        return totalFirepower;
    }

    public void setTotalFirepower(String totalFirepower) {
        this.totalFirepower = totalFirepower;
    }

    public String getBonfirePondInstructions() {
        return bonfirePondInstructions;
    }

    public void setBonfirePondInstructions(String bonfirePondInstructions) {
        this.bonfirePondInstructions = bonfirePondInstructions;
    }
}
