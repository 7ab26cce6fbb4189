package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Screen sizes and dp conversion for layouts and dialogs.
 */
public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        return DimenUtil.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The given share of the screen width, e.g. 0.7 for 70 %.
     */
    public static int getScreenWidth(Context context, double ratio) {
        return (int) (getScreenWidth(context) * ratio);
    }

    /**
     * The size the view wants when unconstrained: its height when {@code isHeight} is true,
     * otherwise its width.
     */
    public static int getViewHeight(RelativeLayout view, boolean isHeight) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }
}
