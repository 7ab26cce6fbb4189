/*
 * Holds the fields of one notice message as plain get/set pairs with no checks, so each getter
 * returns exactly what its setter last stored, or null if it was never set.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The full text of one platform notice message.
 */
public class NoticeMessageDetailBean {
    private String messageName;
    private String messagePhoto;
    private String content;
    /**
     * contentUrl sits beside content as a separate string; nothing here ties the two, so either,
     * both or neither may be set.
     */
    private String contentUrl;
    private String createTime;

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessagePhoto() {
        return messagePhoto;
    }

    public void setMessagePhoto(String messagePhoto) {
        this.messagePhoto = messagePhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
