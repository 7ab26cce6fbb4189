/*
 * Setter-only holder; image is a single string field, and any field that is not set stays null.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body of user feedback.
 */
public class UploadSuggestionReq {

    private String image;
    private String phone;
    private String suggestion;
    private String userId;

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
