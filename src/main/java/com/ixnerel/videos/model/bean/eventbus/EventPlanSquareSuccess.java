/*
 * Holds a list of TrainingPlanBean entries on top of BaseEvent; the setter stores the given
 * reference, so later changes to that list show through the getter.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;

import java.util.List;

public class EventPlanSquareSuccess extends BaseEvent {

    private List<TrainingPlanBean> trainingPlanBeanList;

    public List<TrainingPlanBean> getTrainingPlanBeanList() {
        return trainingPlanBeanList;
    }

    public void setTrainingPlanBeanList(List<TrainingPlanBean> trainingPlanBeanList) {
        this.trainingPlanBeanList = trainingPlanBeanList;
    }
}
