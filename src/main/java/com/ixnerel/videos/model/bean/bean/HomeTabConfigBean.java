/*
 * Holds one int tab setting with a getter and setter; unset, it reads 0, which matches neither
 * listed value.
 */
package com.ixnerel.videos.model.bean.bean;

public class HomeTabConfigBean {

    /**
     * visionTabConfig : 2
     */

    private int visionTabConfig;  // 共用 1  独立 2

    public int getVisionTabConfig() {
        return visionTabConfig;
    }

    public void setVisionTabConfig(int visionTabConfig) {
        this.visionTabConfig = visionTabConfig;
    }
}
