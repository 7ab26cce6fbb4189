/*
 * Declares package-private userid and userimg strings without accessors or constructor.
 */
package com.ixnerel.videos.model.bean.req;

public class UserImageReq {

    String userid;

    String userimg;
}
