package com.ixnerel.videos.model.bean.bean;

/**
 * The result of an image upload: where the image can be read.
 */
public class UploadImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
