/*
 * Plain mutable holder for one banner entry with a getter and setter per field; every field is a
 * String and null until set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One banner page: image, title and where a tap leads ({@code type}/{@code urltype} with {@code urllink}).
 */
public class BannerBean {

    private String title;
    private String bannerurl;
    /**
     * type and urltype are both strings, so code choosing on them must compare text and allow for
     * null.
     */
    private String type;
    private String urltype;
    private String urllink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }

    public String getUrllink() {
        return urllink;
    }

    public void setUrllink(String urllink) {
        this.urllink = urllink;
    }
}
