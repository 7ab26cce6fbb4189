/*
 * Two string fields with getters and setters and no checks; type is free text here, so the values
 * it may take are set by whatever reads the request.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for a parent's children.
 */
public class GetChildrenListReq {

    private String parentsId;
    private String type;

    public String getParentsId() {
        return parentsId;
    }

    public void setParentsId(String parentsId) {
        this.parentsId = parentsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
