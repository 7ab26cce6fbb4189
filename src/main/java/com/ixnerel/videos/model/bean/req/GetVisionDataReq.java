/*
 * Setter-only holder of three ints, each reading 0 until set; here childrenId is an int, though
 * other request bodies keep a child id as a String.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for a child's vision data.
 */
public class GetVisionDataReq {

    private int childrenId;
    private int limit;
    private int status;

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
