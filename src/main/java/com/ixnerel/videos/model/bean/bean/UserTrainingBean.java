/*
 * Groups a child's id, name and photo with the list of TrainingPlanBean entries for that child.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class UserTrainingBean {
    private int childrenId;
    private String childrenName;
    private String photo;
    /**
     * The list is stored and returned as the same reference, so a caller that adds to
     * getTrainingList() changes this bean's contents too.
     */
    private List<TrainingPlanBean> trainingList;

    public String getChildrenName() {
        return childrenName;
    }

    public void setChildrenName(String childrenName) {
        this.childrenName = childrenName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    public List<TrainingPlanBean> getTrainingList() {
        return trainingList;
    }

    public void setTrainingList(List<TrainingPlanBean> trainingList) {
        this.trainingList = trainingList;
    }
}
