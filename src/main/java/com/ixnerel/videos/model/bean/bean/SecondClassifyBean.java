/*
 * Holds one classification entry as plain properties with no logic; getters return exactly the
 * values last set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One entry of a home category's second-level classification row.
 */
public class SecondClassifyBean {
    private long id;
    private String name;
    private String classifyImg;
    /**
     * isIcon and isAdvertis are ints rather than booleans, so callers test their numeric value;
     * both read 0 until set.
     */
    private int isIcon;
    /**
     * type is an int and skipContent a string; nothing here ties a type to what skipContent must
     * hold, so any such rule lives with the caller.
     */
    private int type;
    private String skipContent;
    private int isAdvertis;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassifyImg() {
        return classifyImg;
    }

    public void setClassifyImg(String classifyImg) {
        this.classifyImg = classifyImg;
    }

    public int getIsIcon() {
        return isIcon;
    }

    public void setIsIcon(int isIcon) {
        this.isIcon = isIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public int getIsAdvertis() {
        return isAdvertis;
    }

    public void setIsAdvertis(int isAdvertis) {
        this.isAdvertis = isAdvertis;
    }
}
