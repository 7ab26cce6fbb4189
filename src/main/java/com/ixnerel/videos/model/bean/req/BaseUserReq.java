package com.ixnerel.videos.model.bean.req;

/**
 * Request body that names only the user, e.g. for the address list.
 */
public class BaseUserReq {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
