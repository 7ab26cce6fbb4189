/*
 * Adds one text field, compelContent, to everything ForestHomeBean already holds.
 */
package com.ixnerel.videos.model.bean.bean;

public class WateringBean extends ForestHomeBean {
    private String compelContent;

    public String getCompelContent() {
        return compelContent;
    }

    public void setCompelContent(String compelContent) {
        this.compelContent = compelContent;
    }
}
