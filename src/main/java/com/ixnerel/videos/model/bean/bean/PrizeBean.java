/*
 * Plain properties whose getters return exactly what the setters last stored.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One prize on the lucky draw wheel; selected marks the cell being lit.
 */
public class PrizeBean {
    private String prizeName;
    private String prizePhoto;
    /**
     * selected starts false for every new instance, so no cell shows as lit until
     * setSelected(true) is called, and changing it on one prize touches no other prize.
     */
    private boolean selected;

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePhoto() {
        return prizePhoto;
    }

    public void setPrizePhoto(String prizePhoto) {
        this.prizePhoto = prizePhoto;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
