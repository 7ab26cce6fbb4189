/*
 * Holds one vision record as plain properties; getters return exactly what the setters last
 * stored, with no range or unit checks.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One vision test result of a child, or one point of a child's vision chart.
 */
public class VisionData {
    private int userId;
    /**
     * leftVision, rightVision and twoEyeVision are doubles that read 0.0 until set, so an unset
     * eye cannot be told from a measured 0.0.
     */
    private double leftVision;
    private double rightVision;
    private double twoEyeVision;
    /**
     * correctNumber and meanTime are strings, so a caller that needs them as numbers must parse
     * them.
     */
    private String correctNumber;
    private String meanTime;
    private String createTime;
    /**
     * week and month are boxed Integers and may be null, unlike the int fields; unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer week;
    private Integer month;
    /**
     * count is a primitive int that reads 0 until set.
     */
    private int count;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getLeftVision() {
        return leftVision;
    }

    public void setLeftVision(double leftVision) {
        this.leftVision = leftVision;
    }

    public double getRightVision() {
        return rightVision;
    }

    public void setRightVision(double rightVision) {
        this.rightVision = rightVision;
    }

    public double getTwoEyeVision() {
        return twoEyeVision;
    }

    public void setTwoEyeVision(double twoEyeVision) {
        this.twoEyeVision = twoEyeVision;
    }

    public String getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(String correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getMeanTime() {
        return meanTime;
    }

    public void setMeanTime(String meanTime) {
        this.meanTime = meanTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
