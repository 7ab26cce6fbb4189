package com.ixnerel.videos.model.bean.req;

/**
 * Request body deleting a child.
 */
public class DeleteChildrenReq {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
