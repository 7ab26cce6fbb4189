/*
 * Holds two shared constants for the stacked swipe-card layout.
 */
package com.ixnerel.videos.view.widget.swipecard;

public interface RVItemConstant {
    int MAX_CONTENT = 3;//设置层叠视图展示数量
    float SCALE_RATE = 0.05f;//层叠距离大小
}
