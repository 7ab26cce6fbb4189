/*
 * Holds plan id, time and child id as boxed Long values, so each stays null until set and unboxing
 * an unset one into a long throws NullPointerException.
 */
package com.ixnerel.videos.model.bean.req;

public class TrainPlanDetailReq {

    private Long trainingPlanId;
    private Long time;

    private Long childrenId;

    public Long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(Long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(Long childrenId) {
        this.childrenId = childrenId;
    }
}
