/*
 * Carries a list of SchoolBean entries through a plain getter and setter; the list is null until
 * set and is stored by reference.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.SchoolBean;

import java.util.List;

public class EventSchoolSuccess {

    /**
     * 获取学校信息列表
     * */
    private List<SchoolBean> schoolBeanList;

    public List<SchoolBean> getSchoolBeanList() {
        return schoolBeanList;
    }

    public void setSchoolBeanList(List<SchoolBean> schoolBeanList) {
        this.schoolBeanList = schoolBeanList;
    }
}
