/*
 * Holds left and right vision readings as primitive doubles, a boxed Integer child id and an
 * accessType string, each with a getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class VisionTestResultReq {

    /**
     * Primitive doubles default to 0.0, so an unset reading cannot be told apart from an actual
     * 0.0 value.
     */
    private double leftVisionData;
    private double rightVisionData;
    private Integer childrenId;
    //0:主动访问（通过接口访问） 1：被动访问（页面访问，感知眼镜访问）
    private String accessType;

    public Integer getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(Integer childrenId) {
        this.childrenId = childrenId;
    }

    public double getLeftVisionData() {
        return leftVisionData;
    }

    public void setLeftVisionData(double leftVisionData) {
        this.leftVisionData = leftVisionData;
    }

    public double getRightVisionData() {
        return rightVisionData;
    }

    public void setRightVisionData(double rightVisionData) {
        this.rightVisionData = rightVisionData;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
