package com.ixnerel.videos.model.bean.bean;

/**
 * A relative x/y offset, the end point of a translate animation.
 */
public class CoordinateBean {

    private float x;
    private float y;

    public CoordinateBean() {
    }

    public CoordinateBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
