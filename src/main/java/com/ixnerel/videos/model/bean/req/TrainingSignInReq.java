/*
 * Holds boxed Long plan and project ids plus a String child id, all null until set.
 */
package com.ixnerel.videos.model.bean.req;

public class TrainingSignInReq {

    private Long trainingPlanId;
    private Long projectId;
    /**
     * Typed String, whereas the other requests hold the child id as int, Integer or Long.
     */
    private String childrenId;

    public Long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(Long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }
}
