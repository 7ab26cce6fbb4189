package com.ixnerel.videos.model.bean.bean;

/**
 * A card of an eye-protection category, shown by its menu image: a video, which a gallery card
 * hands on to the play check as it is (BaseProtectView.onBaseItemClick).
 */
public class ClassifyChildBean extends MovieBeanDTO {

    private String menuImg;

    public String getMenuImg() {
        return menuImg;
    }

    public void setMenuImg(String menuImg) {
        this.menuImg = menuImg;
    }
}
