/*
 * Wraps one package-private id string behind a getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class DeleteCollectReq {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
