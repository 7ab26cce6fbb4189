package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.GradeClassBean;

import java.util.List;

/**
 * EventBus event posted when the grades and classes were loaded.
 */
public class EventGradeClassSuccess {

    private List<GradeClassBean> gradeClassBeanList;

    public List<GradeClassBean> getGradeClassBeanList() {
        return gradeClassBeanList;
    }

    public void setGradeClassBeanList(List<GradeClassBean> gradeClassBeanList) {
        this.gradeClassBeanList = gradeClassBeanList;
    }
}
