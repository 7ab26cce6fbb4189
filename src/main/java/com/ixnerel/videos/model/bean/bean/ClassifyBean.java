/*
 * Plain mutable holder for one category tab: a numeric id and a parentsName string.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A video category tab.
 */
public class ClassifyBean {

    /**
     * Primitive, so an unset id reads 0.
     */
    private int id;
    private String parentsName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }
}
