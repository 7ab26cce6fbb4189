package com.ixnerel.videos.model.bean.bean;

import android.widget.BaseAdapter;

/**
 * One tab of a sticky tab bar (training plan screens): its type, its title or the list adapter it
 * shows, and the scroll position the list had when the tab was left.
 */
public class NavBean {

    /**
     * Whether the scroll listeners keep the sticky bar and the saved positions up to date.
     */
    public static boolean IS_NEED_ATTACH = true;
    /**
     * Type of the tab shown now.
     */
    public static int TYPE_CURRENT;
    /**
     * Scroll position shared by all tabs while the sticky bar is hidden.
     */
    public static int firstVisibleItemUniversal;
    public static int topDistanceUniversal;

    public int type;
    public String name;
    public BaseAdapter adapter;

    private int firstVisibleItem;
    private int topDistance;

    public NavBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public NavBean(int type, BaseAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getTopDistance() {
        return topDistance;
    }

    public void setTopDistance(int topDistance) {
        this.topDistance = topDistance;
    }
}
