package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.TaskBean;

import java.util.List;

/**
 * EventBus event posted when the forest tasks were loaded.
 */
public class EventGetTaskSuccess {

    private List<TaskBean> taskBeanList;

    public List<TaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<TaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }
}
