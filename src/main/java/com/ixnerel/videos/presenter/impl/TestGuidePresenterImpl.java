/*
 * Runs a practice round of an E-direction test. setEImage picks the next direction and shows its
 * drawable, and correctOrError counts gestures that match it until the round ends. The two methods
 * share curEDirection and slideCount. Until setEImage first runs, the expected direction is the
 * initial "right".
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.EUtil;
import com.ixnerel.videos.presenter.BaseTestPresenter;
import com.ixnerel.videos.view.activity.view.AbstractTestGuideView;

public class TestGuidePresenterImpl implements BaseTestPresenter {

    private AbstractTestGuideView mView;
    private String curEDirection = "right";
    /**
     * Counts matching gestures only; wrong gestures do not change it.
     */
    private int slideCount = 0;

    public TestGuidePresenterImpl(AbstractTestGuideView mView) {
        this.mView = mView;
        this.slideCount = 0;
    }

    @Override
    public void correctOrError(String gesture) {
        if (curEDirection.equals(gesture)) {
            slideCount++;
            // Three matching gestures end the round. After the third, slideCount is 3 and gameOver
            // is called with a fixed score of 0. A gesture that doesn't match changes nothing, and
            // the same E stays.
            if (slideCount >= 3) {
                mView.gameOver(0);// 测试分数默认为0
            } else {
                setEImage();
            }
        }
    }

    @Override
    public void setEImage() {
        // EUtil.generateDirection receives the current direction, and its result becomes the one
        // the next gesture is judged against.
        curEDirection = EUtil.generateDirection(curEDirection);
        int eDirection = 0;
        switch (curEDirection) {
            case "up":
                eDirection = R.drawable.e_up1;
                mView.setGestureDirection("up");
                break;
            case "down":
                eDirection = R.drawable.e_down1;
                mView.setGestureDirection("down");
                break;
            case "left":
                eDirection = R.drawable.e_left1;
                mView.setGestureDirection("left");
                break;
            case "right":
                eDirection = R.drawable.e_right1;
                mView.setGestureDirection("right");
                break;
            // A direction outside the four cases leaves eDirection at 0, which is still passed to
            // setEIcon.
            default:
                break;
        }
        mView.setEIcon(eDirection);
    }
}
