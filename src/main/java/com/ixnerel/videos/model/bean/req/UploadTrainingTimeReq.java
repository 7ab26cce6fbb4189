/*
 * Reports training time as a time string with a separate unit string, so the number and its unit
 * travel apart and nothing here converts between units; the plan and project ids are longs and the
 * child id is a String.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body reporting time spent on a training project.
 */
public class UploadTrainingTimeReq {

    private String childrenId;
    /**
     * Primitive longs, so an unset plan or project id reads 0, not null, unlike the boxed
     * trainingPlanId in the plan-binding request.
     */
    private long planId;
    private long projectId;
    private String status;
    private String time;
    private String unit;

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
