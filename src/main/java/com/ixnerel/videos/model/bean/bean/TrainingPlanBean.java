/*
 * Holds a training plan as serializable properties; all fields are String or Long, so an instance
 * can be written whole through Java serialization, and each getter returns what its setter stored.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A training plan of the plan square or of a child.
 */
public class TrainingPlanBean implements Serializable {
    /**
     * id is a boxed Long, so it is null until set, and unboxing it into a long then throws
     * NullPointerException.
     */
    private Long id;
    private String planName;
    private String title;
    private String cycle;
    private String planNumber;
    private String dayPlanTime;
    private String backgroundUrl;
    /**
     * vipPlan is a string flag, not a boolean, and nothing here checks its value. With no
     * serialVersionUID declared, Java derives one from the class shape, so adding or removing a
     * field changes it.
     */
    private String vipPlan;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDayPlanTime() {
        return dayPlanTime;
    }

    public void setDayPlanTime(String dayPlanTime) {
        this.dayPlanTime = dayPlanTime;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getVipPlan() {
        return vipPlan;
    }

    public void setVipPlan(String vipPlan) {
        this.vipPlan = vipPlan;
    }
}
