package com.ixnerel.videos.model.bean.bean;

/**
 * A card of an eye-protection category, shown by its menu image.
 */
public class ClassifyChildBean {

    private String menuImg;

    public String getMenuImg() {
        return menuImg;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }
}
