/*
 * View contract for a gesture guide step: it inherits gameOver from BaseTestView and adds setters
 * for the swipe direction and the icon resource.
 */
package com.ixnerel.videos.view.activity.view;

public interface AbstractTestGuideView extends BaseTestView{
    /**
     * Interface fields are implicitly public static final; setGestureDirection accepts any String,
     * so nothing limits callers to these four.
     */
    String LEFT = "left";
    String RIGHT = "right";
    String UP = "up";
    String DOWN = "down";

    /**
     * 设置要滑动的手势方向
     */
    void setGestureDirection(String gesture);

    /**
     * 设置要被滑动的图标
     */
    void setEIcon(int resId);
}
