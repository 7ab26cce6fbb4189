package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * One project (test or game) of a training plan, handed to the screen that runs it.
 */
public class TrainingPlanProjectBean implements Serializable {
    private Long id;
    private Long trainingPlanId;
    private Long childrenId;
    private String projectName;
    private String projectAmount;
    private String projectUnit;
    /**
     * What runs the project: "0" the vision test, "1" the digital turntable game, "2" the
     * only-I-can-see game, "3" a training video played from videoUrl.
     */
    private String projectType;
    private String videoUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(Long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }

    public Long getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(Long childrenId) {
        this.childrenId = childrenId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(String projectAmount) {
        this.projectAmount = projectAmount;
    }

    public String getProjectUnit() {
        return projectUnit;
    }

    public void setProjectUnit(String projectUnit) {
        this.projectUnit = projectUnit;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
