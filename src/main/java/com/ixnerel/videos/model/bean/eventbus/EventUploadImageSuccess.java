package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when an image was uploaded; carries its URL.
 */
public class EventUploadImageSuccess {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
