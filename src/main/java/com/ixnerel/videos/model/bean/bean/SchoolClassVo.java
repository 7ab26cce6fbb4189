/*
 * Pairs a primitive id, which reads 0 until set, with a string isClass; both are stored and
 * returned unchanged.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A class of a school grade.
 */
public class SchoolClassVo {
    private long id;
    private String isClass;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsClass() {
        return isClass;
    }

    public void setIsClass(String isClass) {
        this.isClass = isClass;
    }
}
