package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A picture chosen as a video cover, handed to the crop screen.
 */
public class CoverCropBean implements Serializable {

    private String filePath;
    private String name;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
