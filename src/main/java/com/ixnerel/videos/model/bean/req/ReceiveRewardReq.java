/*
 * Names a task by taskId and taskCycle, both strings with getters and setters; the same pair also
 * appears in the task progress request.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body receiving the reward of a finished task.
 */
public class ReceiveRewardReq {

    private String taskCycle;
    private String taskId;

    public String getTaskCycle() {
        return taskCycle;
    }

    public void setTaskCycle(String taskCycle) {
        this.taskCycle = taskCycle;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
