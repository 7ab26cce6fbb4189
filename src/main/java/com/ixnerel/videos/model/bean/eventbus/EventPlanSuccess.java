/*
 * Carries one TrainingPlanDetailBean, kept in trainingPlanProjectBean, on top of BaseEvent; the
 * getter returns null until the setter has run.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.TrainingPlanDetailBean;

public class EventPlanSuccess extends BaseEvent {

    private TrainingPlanDetailBean trainingPlanProjectBean;

    public TrainingPlanDetailBean getTrainingPlanProjectBean() {
        return trainingPlanProjectBean;
    }

    public void setTrainingPlanProjectBean(TrainingPlanDetailBean trainingPlanProjectBean) {
        this.trainingPlanProjectBean = trainingPlanProjectBean;
    }
}
