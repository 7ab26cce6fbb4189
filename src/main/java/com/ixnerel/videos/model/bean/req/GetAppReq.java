package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for the newest app version.
 */
public class GetAppReq {

    private int appType;
    private int type;
    private int version;

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
