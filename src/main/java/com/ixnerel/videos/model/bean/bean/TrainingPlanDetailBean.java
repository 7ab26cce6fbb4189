/*
 * Describes a training plan detail: its id, plan time and cycle text, plan and day numbers,
 * session length, intensity, day count, a list of TrainingPlanProjectBean items and an explanation
 * with a link. Every value other than the id and the list is a String, so numeric values must be
 * parsed before any arithmetic.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class TrainingPlanDetailBean {
    /**
     * The id is a boxed Long, so it is null until set, and unboxing it into a long in that state
     * throws NullPointerException.
     */
    private Long id;
    private String dayPlanTime;
    private String cycle;
    /**
     * Plan number is text, like dayNumber and howDay; Integer.parseInt on "7" yields 7, while a
     * null or non-numeric value throws.
     */
    private String planNumber;
    //第几天
    private String dayNumber;
    //单次时长
    private String everyTime;
    //强度
    private String intensity;
    //练习天数
    private String howDay;
    /**
     * Project entries for this plan; getListVo returns the stored list itself, not a copy.
     */
    private List<TrainingPlanProjectBean> listVo;
    //说明内容
    private String explainContent;
    //说明链接
    private String explainUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDayPlanTime() {
        return dayPlanTime;
    }

    public void setDayPlanTime(String dayPlanTime) {
        this.dayPlanTime = dayPlanTime;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getPlanNumber() {
        return planNumber;
    }

    public void setPlanNumber(String planNumber) {
        this.planNumber = planNumber;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getEveryTime() {
        return everyTime;
    }

    public void setEveryTime(String everyTime) {
        this.everyTime = everyTime;
    }

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public String getHowDay() {
        return howDay;
    }

    public void setHowDay(String howDay) {
        this.howDay = howDay;
    }

    public List<TrainingPlanProjectBean> getListVo() {
        return listVo;
    }

    public void setListVo(List<TrainingPlanProjectBean> listVo) {
        this.listVo = listVo;
    }

    public String getExplainContent() {
        return explainContent;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }
}
