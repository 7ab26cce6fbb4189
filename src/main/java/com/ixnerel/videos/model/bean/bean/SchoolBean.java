package com.ixnerel.videos.model.bean.bean;

/**
 * A school the user can pick for a child.
 */
public class SchoolBean {
    private Long id;
    private String schoolName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
