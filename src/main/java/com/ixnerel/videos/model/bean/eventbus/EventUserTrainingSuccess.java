/*
 * Extends BaseEvent with a list of UserTrainingBean entries kept in trainingPlanBeanList; the
 * setter stores the given list reference, so it stays null until set.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.UserTrainingBean;

import java.util.List;

public class EventUserTrainingSuccess extends BaseEvent {

    private List<UserTrainingBean> trainingPlanBeanList;

    public List<UserTrainingBean> getTrainingPlanBeanList() {
        return trainingPlanBeanList;
    }

    public void setTrainingPlanBeanList(List<UserTrainingBean> trainingPlanBeanList) {
        this.trainingPlanBeanList = trainingPlanBeanList;
    }
}
