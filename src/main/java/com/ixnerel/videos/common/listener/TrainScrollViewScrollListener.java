/*
 * A scroll-view counterpart of the list listener that shows or hides rootView by comparing its
 * screen position with headView's on every scroll change. It switches the status bar to
 * translucent when rootView shows. It writes state into the NavBean set through setNav: a 1/0
 * top-distance flag for whether rootView is shown, and the negated head y as the first visible
 * item. Nothing happens until setNav is called or while NavBean.IS_NEED_ATTACH is false.
 */
package com.ixnerel.videos.common.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.NavBean;

public class TrainScrollViewScrollListener implements View.OnScrollChangeListener{
    private View rootView,blank,headView;
    private Activity mActivity;
    private NavBean nav;

    private int rootLocation[] = new int[2];
    private int headLocation[] = new int[2];
    private int blankLocation[] = new int[2];

    public TrainScrollViewScrollListener(View rootView, View headView,View blank, Activity activity){
        this.rootView = rootView;
        this.headView = headView;
        this.mActivity = activity;
        this.blank = blank;
    }

    public void setNav(NavBean nav) {
        this.nav = nav;
    }
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!NavBean.IS_NEED_ATTACH)
            return;
        if (rootView != null && nav != null){
            rootView.getLocationOnScreen(rootLocation);
            headView.getLocationOnScreen(headLocation);
            blank.getLocationOnScreen(blankLocation);
            // rootView shows once its top is within 30 dp, in pixels, above headView's top or
            // below it.
            if (rootLocation[1] >= headLocation[1] - UIUtils.dip2px(mActivity, 30)){
                rootView.setVisibility(View.VISIBLE);
                StatusBarUtil.setRootViewFitsSystemWindows(mActivity, false);
                StatusBarUtil.setTranslucentStatus(mActivity);
                if (!StatusBarUtil.setStatusBarDarkTheme(mActivity, true))
                    StatusBarUtil.setStatusBarColor(mActivity, 0x55000000);
                // Here the top distance is a shown/hidden flag rather than a pixel offset: 1 while
                // rootView is visible, 0 otherwise.
                nav.setTopDistance(1);
            }else{
                rootView.setVisibility(View.INVISIBLE);
                nav.setTopDistance(0);
            }
            Log.v("headLocation:::",headLocation[1] + "");
            // The negated head y grows as the head scrolls up. For example, a head at y -120
            // stores 120, and a head at y 80 stores -80.
            nav.setFirstVisibleItem(-headLocation[1]);

        }
    }
}
