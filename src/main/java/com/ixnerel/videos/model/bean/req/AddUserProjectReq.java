/*
 * Holds the two identifiers that a plan-binding request needs, each set through its setter;
 * neither is checked here, so a caller can leave either one unset.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body binding a training plan to a child.
 */
public class AddUserProjectReq {

    private String childrenId;
    /**
     * Boxed Long, so an unset plan stays null rather than 0.
     */
    private Long trainingPlanId;

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }

    public Long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(Long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }
}
