package com.ixnerel.videos.view.widget.protect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

/**
 * Base of the sections of the eye-protection page (recommend, gallery, game, education, swipe
 * cards): each section inflates its own layout into this frame. A tap on one of its items is
 * passed to the OnCustomViewItemClickListener as the video it stands for; a tap on "more" opens
 * the section's activity.
 */
public class BaseProtectView extends FrameLayout {

    public interface OnCustomViewItemClickListener {
        void onClickCustomItem(MovieBeanDTO movieBeanDTO);
    }

    private OnCustomViewItemClickListener mOnCustomViewItemClickListener;

    public BaseProtectView(Context context) {
        this(context, null);
    }

    public BaseProtectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProtectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCustomViewItemClickListener(OnCustomViewItemClickListener listener) {
        mOnCustomViewItemClickListener = listener;
    }

    /**
     * Hands a tapped item to the listener. Only an item that is a video (a MovieBeanDTO) can be
     * played, so any other item, or a tap with no listener set, is ignored.
     */
    protected void onBaseItemClick(Context context, ClassifyChildBean bean) {
        if (mOnCustomViewItemClickListener == null || bean == null) {
            return;
        }
        Object item = bean;
        if (item instanceof MovieBeanDTO) {
            mOnCustomViewItemClickListener.onClickCustomItem((MovieBeanDTO) item);
        }
    }

    /**
     * Opens the section's "more" screen; null (no activity known for the section) does nothing.
     */
    protected void onMoreClick(Context context, Class<?> activityClass) {
        if (context == null || activityClass == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Pixels for a length in dp.
     */
    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
