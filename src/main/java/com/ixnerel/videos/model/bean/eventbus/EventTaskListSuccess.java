package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.TaskBean;

import java.util.List;

/**
 * EventBus event posted when the optional task list was loaded or a task result was uploaded.
 */
public class EventTaskListSuccess {

    private List<TaskBean> taskBeans;

    public List<TaskBean> getTaskBeans() {
        return taskBeans;
    }

    public void setTaskBeans(List<TaskBean> taskBeans) {
        this.taskBeans = taskBeans;
    }
}
