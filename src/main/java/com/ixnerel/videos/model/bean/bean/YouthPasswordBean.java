/*
 * Serializable holder of three texts and one number with no checks, so null or empty texts pass
 * through unchanged; any new field must also be serializable.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * The texts and entry type handed to the youth mode password screen.
 */
public class YouthPasswordBean implements Serializable {
    private String title;
    private String secondTitle;
    private String desc;
    /**
     * Primitive int, so it reads 0 when never set; this class defines no allowed values for it.
     */
    private int fromType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
