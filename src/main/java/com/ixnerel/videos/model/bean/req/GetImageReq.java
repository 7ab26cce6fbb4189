/*
 * Declares only a private int childrenId, defaulting to 0, with no accessors.
 */
package com.ixnerel.videos.model.bean.req;

public class GetImageReq {

    private int childrenId;
}
