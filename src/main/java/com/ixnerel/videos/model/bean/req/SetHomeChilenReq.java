package com.ixnerel.videos.model.bean.req;

/**
 * Request body choosing the user's current child.
 */
public class SetHomeChilenReq {

    private String id;
    private String userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
