/*
 * Declares private location and appType String fields with no accessors or constructor.
 */
package com.ixnerel.videos.model.bean.req;

public class BannerReq {

    private String location;
    private String appType;
}
