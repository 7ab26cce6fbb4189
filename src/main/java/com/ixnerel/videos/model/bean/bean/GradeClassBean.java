/*
 * Pairs a grade name with its list of classes. Both fields stay null until they are set.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * A school grade with its classes.
 */
public class GradeClassBean {

    private String grade;
    /**
     * The setter stores the list object as passed without copying it, so later changes the caller
     * makes to that list show up here.
     */
    private List<SchoolClassVo> classList;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<SchoolClassVo> getClassList() {
        return classList;
    }

    public void setClassList(List<SchoolClassVo> classList) {
        this.classList = classList;
    }
}
