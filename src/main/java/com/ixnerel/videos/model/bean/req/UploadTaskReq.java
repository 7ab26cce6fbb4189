/*
 * Same taskId and taskCycle pair as the reward request, plus a status and a time; all four are
 * strings with a getter and setter and no checks.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body reporting progress on a task.
 */
public class UploadTaskReq {

    private String status;
    private String taskCycle;
    private String taskId;
    /**
     * time is kept as text; this class neither fixes nor parses its format.
     */
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
