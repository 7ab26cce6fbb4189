package com.ixnerel.videos.model.bean.req;

/**
 * Request body of the training calendar: the plan and the child whose training days are wanted.
 */
public class GetCalendarReq {

    private Long trainingPlanId;
    private String childrenId;

    public Long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(Long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }
}
