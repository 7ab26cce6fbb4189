package com.ixnerel.videos.model.bean.bean;

/**
 * A local photo offered as a video cover: its file path and its time text.
 */
public class MaterialBean {
    private String filePath;
    private String time;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
