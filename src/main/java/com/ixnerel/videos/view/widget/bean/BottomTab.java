/*
 * Holds a tab's display name and type string, and turns the type into a static icon drawable and
 * an animation raw resource for the TabItem contract.
 */
package com.ixnerel.videos.view.widget.bean;

import com.ixnerel.videos.R;

public class BottomTab implements TabItem{
    private String name;
    private String type;


    public BottomTab(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStaticRes() {
        // Any type other than square, discovery, vip or mine keeps the home icon as a fallback; a
        // null type makes the string switch throw NullPointerException.
        int id=R.drawable.icon_home_normal;
        switch (type){
            case "square":
                id=R.drawable.icon_square_normal_svg;
                break;
            case "discovery":
                id=R.drawable.icon_discovery_normal;
                break;
            case "vip":
                id=R.drawable.icon_vip_normal_svg;
                break;
            case "mine":
                id=R.drawable.icon_mine_normal;
                break;
        }
        return id;
    }

    @Override
    public int getAnimateRes() {
        // Uses the same type keys as getStaticRes, with the sy raw resource as the fallback, so
        // each tab's icon and animation stay paired.
        int id=R.raw.sy;
        switch (type){
            case "square":
                id=R.raw.gc;
                break;
            case "discovery":
                id=R.raw.fx;
                break;
            case "vip":
                id=R.raw.vip;
                break;
            case "mine":
                id=R.raw.wd;
                break;
        }
        return id;
    }

    /**
     * Returns the same type string set by the constructor or setType.
     */
    @Override
    public String getTabType() {
        return type;
    }
}
