/*
 * Holds a numeric id, an int status and two url strings.
 */
package com.ixnerel.videos.model.bean.bean;

public class SplashBean {

    private int id;
    private int status;
    private String url;
    private String linkUrl;
}
