/*
 * Holds size and selectStart as strings behind getters and setters; both are null until set, and
 * no numeric value is checked here.
 */
package com.ixnerel.videos.model.bean.req;

public class RecommentMovieReq {

    private String size;
    private String selectStart;
    String userId;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSelectStart() {
        return selectStart;
    }

    public void setSelectStart(String selectStart) {
        this.selectStart = selectStart;
    }
}
