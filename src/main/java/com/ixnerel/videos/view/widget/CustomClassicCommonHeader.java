/*
 * Pull-to-refresh header for the SmartRefreshLayout library: it inflates a layout holding an arrow
 * image, a tip text and a progress bar, and switches which of them show as the refresh layout
 * reports progress. Construction reads the rotation duration from attributes, builds the rotate
 * animations, inflates the layout and hides the arrow and the spinner. From then on the refresh
 * layout drives it. onStateChanged swaps the tip text and turns the arrow to 0 or 180 degrees.
 * onStartAnimator shows the spinner, and onFinish shows the result text and returns how long to
 * hold it.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.R;

public class CustomClassicCommonHeader extends FrameLayout implements RefreshHeader {

    private View mRotateView;
    private View mProgressBar;
    private TextView mTvTip;
    /**
     * Rotation duration in milliseconds; it is 150 unless the PtrClassicHeader attribute at index
     * 0 overrides it in initViews.
     */
    private int mRotateAniTime = 150;
    //动画
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    /**
     * 构造
     *
     * @param context
     */
    public CustomClassicCommonHeader(Context context) {
        super(context);

        initViews(null);
    }

    public CustomClassicCommonHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs);
    }

    public CustomClassicCommonHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(attrs);
    }


    /**
     * Order matters here. The duration must be read before buildAnimation copies it into both
     * animations, and the child views must be found before resetView touches them.
     */
    protected void initViews(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader, 0, 0);
        if (arr != null) {
            mRotateAniTime = arr.getInt(0, mRotateAniTime);
            arr.recycle();
        }

        buildAnimation();

        // Inflating with this as root attaches the layout to the header and returns the header
        // itself, so the lookups below search the whole inflated tree.
        View header = LayoutInflater.from(getContext()).inflate(com.ixnerel.videos.R.layout.layout_smart_classic_common_header, this);
        mRotateView = header.findViewById(com.ixnerel.videos.R.id.iv_tip);
        mTvTip = header.findViewById(com.ixnerel.videos.R.id.tv_tip);
        mProgressBar = header.findViewById(com.ixnerel.videos.R.id.pb_loading);

        resetView();
    }

    /**
     * Both animations pivot on the view's centre (0.5 of its own width and height) and run
     * linearly for mRotateAniTime. setFillAfter keeps the final angle instead of snapping back.
     * The flip goes from 0 to -180 and the reverse from -180 to 0.
     */
    private void buildAnimation() {
        mFlipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRotateAniTime);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRotateAniTime);
        mReverseFlipAnimation.setFillAfter(true);
    }

    //重置视图
    private void resetView() {
        hideRotateView();

        mProgressBar.setVisibility(View.GONE);
    }

    private void hideRotateView() {
        // Stops any running view animation before hiding, so a filled-after rotation is dropped
        // along with it.
        mRotateView.clearAnimation();
        mRotateView.setVisibility(View.GONE);
    }

    private void crossRotateLineFromTopUnderTouch(final PtrFrameLayout frame) {
        // The tip text changes only when the frame is not in pull-to-refresh mode; otherwise the
        // text is left as it was.
        if (!frame.isPullToRefresh()) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("\u677e\u5f00\u7acb\u5373\u5237\u65b0");
        }
    }

    private void crossRotateLineFromBottomUnderTouch(final PtrFrameLayout frame) {
        mTvTip.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            mTvTip.setText("\u4e0b\u62c9\u53ef\u4ee5\u5237\u65b0");
        } else {
            mTvTip.setText("\u4e0b\u62c9\u53ef\u4ee5\u5237\u65b0");
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header along with the content as it is pulled, rather than
        // keeping it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Runs when the refresh animation starts: the arrow is hidden and the spinner takes its
        // place.
        hideRotateView();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        hideRotateView();
        mProgressBar.setVisibility(View.GONE);
        mTvTip.setVisibility(VISIBLE);
        if (success) {
            mTvTip.setText( "\u5237\u65b0\u5b8c\u6210");
        } else {
            mTvTip.setText( "\u5237\u65b0\u5931\u8d25");
        }
        // The layout waits this many milliseconds, with the success or failure text showing,
        // before it retracts the header.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // None has no break, so entering the idle state runs the same reset as
            // PullDownToRefresh: the pull tip and the arrow are shown, the spinner is hidden, and
            // the arrow turns back to 0.
            case None:

            case PullDownToRefresh:
                mTvTip.setText("\u4e0b\u62c9\u5f00\u59cb\u5237\u65b0");
                mRotateView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // animate().rotation sets the view's rotation property, which is separate from the
                // RotateAnimation objects. PullDownToRefresh turns the arrow back to 0 and
                // ReleaseToRefresh turns it to 180, so crossing the release threshold flips it and
                // pulling back flips it again.
                mRotateView.animate().rotation(0);
                break;
            case Refreshing:
                mTvTip.setText("\u6b63\u5728\u5237\u65b0");
                mProgressBar.setVisibility(View.VISIBLE);
                mRotateView.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                // Visibility is not touched here, so the arrow and spinner stay as
                // PullDownToRefresh left them.
                mTvTip.setText("\u91ca\u653e\u7acb\u5373\u5237\u65b0");
                mRotateView.animate().rotation(180);
                break;
        }
    }
}
