/*
 * Stores four strings and returns them unchanged.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One forest task; the current one is kept by PaperUtils.
 */
public class TaskBean {
    /**
     * id is a String, so compare ids with equals; the class has no equals of its own, so two beans
     * with equal ids are still unequal objects.
     */
    private String id;
    private String taskType;
    private String taskCycle;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskCycle() {
        return taskCycle;
    }

    public void setTaskCycle(String taskCycle) {
        this.taskCycle = taskCycle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
