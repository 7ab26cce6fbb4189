/*
 * Holds one notice as plain properties, read and written through getters and setters that neither
 * check nor convert values.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One platform notice in the notice centre.
 */
public class PlatformNoticeBean {
    /**
     * messageId is a primitive int, so a notice whose id was never set reads 0, which cannot be
     * told apart from a real id of 0.
     */
    private int messageId;
    private String messageName;
    private String messagePhoto;
    private String content;
    /**
     * status and createTime are kept as strings, so any parsing or comparison is left to the
     * caller.
     */
    private String status;
    private String createTime;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
