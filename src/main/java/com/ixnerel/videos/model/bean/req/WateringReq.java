/*
 * Wraps the compel flag string; it is null until set and is not checked against 0 or 1.
 */
package com.ixnerel.videos.model.bean.req;

public class WateringReq {

    //compel:小灯下播放
    //0:否   1：是
    private String compel;

    public String getCompel() {
        return compel;
    }

    public void setCompel(String compel) {
        this.compel = compel;
    }
}
