/*
 * Header for a pull-to-refresh frame that shows a rotating tip icon, a progress bar and a tip
 * text, and updates them from the frame's callbacks. The frame reports a starting pull, position
 * changes while the header moves, the start of a refresh, its completion, and a reset afterwards.
 * The two rotate animations are built once during construction from the configured duration and
 * then reused, flipping the icon each time a pull under the finger crosses the refresh offset in
 * either direction.
 */
package com.ixnerel.videos.view.widget.pull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.R;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 经典下拉刷新组件
 */
public class PtrClassicCommonHeader extends FrameLayout implements PtrUIHandler {
    /**
     * Rotation duration in milliseconds: 150 unless a styled attribute overrides it.
     */
    private int mRotateAniTime = 150;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    private TextView mTvTip;
    private View mRotateView;
    private View mProgressBar;

    public PtrClassicCommonHeader(Context context) {
        super(context);
        initViews(null);
    }

    public PtrClassicCommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrClassicCommonHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        // Reads index 0 of the PtrClassicHeader styleable, falling back to the current duration
        // when it is not set.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            mRotateAniTime = arr.getInt(0, mRotateAniTime);
            arr.recycle();
        }

        // Must run after the duration is read, because setDuration takes the value at build time.
        buildAnimation();

        View header = LayoutInflater.from(getContext()).inflate(com.ixnerel.videos.R.layout.layout_ptr_classic_common_header, this);
        mRotateView = header.findViewById(com.ixnerel.videos.R.id.iv_tip);
        mTvTip = (TextView) header.findViewById(com.ixnerel.videos.R.id.tv_tip);
        mProgressBar = header.findViewById(com.ixnerel.videos.R.id.pb_loading);
        // Starts hidden: the icon and the progress bar stay gone until a pull begins.
        resetView();
    }

    private void buildAnimation() {
        // Pivots on the icon's centre (0.5 of its width and height) and turns it from 0 to -180
        // degrees; fillAfter keeps it flipped after the animation ends.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        // Mirror of the flip, turning from -180 back to 0, used when the pull falls back below the
        // refresh line.
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);
    }

    private void resetView() {
        hideRotateView();
        mProgressBar.setVisibility(GONE);
    }

    private void hideRotateView() {
        // Clearing first drops any rotation held by fillAfter, so the icon reappears unrotated on
        // the next pull.
        mRotateView.clearAnimation();
        mRotateView.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        // A new pull shows the icon and the "pull down to refresh" text and hides the progress
        // bar.
        mProgressBar.setVisibility(GONE);
        mRotateView.setVisibility(VISIBLE);
        mTvTip.setVisibility(VISIBLE);
        if (ptrFrameLayout.isPullToRefresh()) {
            mTvTip.setText("下拉可以刷新");
        } else {
            mTvTip.setText("下拉可以刷新");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // While refreshing, the progress bar replaces the icon and the text reads "refreshing
        // data".
        hideRotateView();
        mProgressBar.setVisibility(VISIBLE);
        mTvTip.setVisibility(VISIBLE);
        mTvTip.setText("正在刷新数据中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // Hides the icon and the progress bar and shows "refresh complete".
        hideRotateView();
        mProgressBar.setVisibility(GONE);
        mTvTip.setVisibility(VISIBLE);
        mTvTip.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // For example, with a refresh offset of 100, a move from lastPos 80 to currentPos 110
        // passes the line and runs the flip, and a move from 120 back to 90 runs the reverse flip.
        // Both fire only while the finger is down and the status is prepare, so moves during
        // release change nothing.
        final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // The position fell back below the line after being at or above it.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(ptrFrameLayout);
                if (null != mRotateView) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(ptrFrameLayout);
                if (null != mRotateView) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mFlipAnimation);
                }
            }
        }
    }

    /**
     * Shows "release to refresh now" only when the frame's isPullToRefresh is false; otherwise the
     * text is left unchanged.
     */
    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            mTvTip.setVisibility(VISIBLE);
            mTvTip.setText("松开立即刷新");
        }
    }

    /**
     * Sets the text back to "pull down to refresh" whichever mode the frame is in.
     */
    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        mTvTip.setVisibility(VISIBLE);
        if (frame.isPullToRefresh()) {
            mTvTip.setText("下拉可以刷新");
        } else {
            mTvTip.setText("下拉可以刷新");
        }
    }
}
