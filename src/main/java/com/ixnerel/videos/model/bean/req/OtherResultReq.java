/*
 * Holds five fields, type, isNormal and accessType as strings and count and childrenId as boxed
 * Integers, each with a plain getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class OtherResultReq {

    private String type;
    // 点击数
    private Integer count;
    private String isNormal;
    /**
     * Boxed like count, so null until set; auto-unboxing either into an int before it is set
     * throws a NullPointerException.
     */
    private Integer childrenId;
    //0:主动访问（通过接口访问） 1：被动访问（页面访问，感知眼镜访问）
    private String accessType;

    public Integer getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(Integer childrenId) {
        this.childrenId = childrenId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
