package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A web page to open in the H5 screen: its URL and title.
 */
public class H5Bean implements Serializable {

    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
