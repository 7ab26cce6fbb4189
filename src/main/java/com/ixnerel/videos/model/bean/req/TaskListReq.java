/*
 * Wraps one taskCycle string, null until set, behind a getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class TaskListReq {

    //日期
    private String taskCycle;

    public String getTaskCycle() {
        return taskCycle;
    }

    public void setTaskCycle(String taskCycle) {
        this.taskCycle = taskCycle;
    }
}
