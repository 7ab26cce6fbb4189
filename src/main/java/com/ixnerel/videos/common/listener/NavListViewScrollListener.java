/*
 * Adds a load-more footer to a ListView and, when the list stops scrolling at its last row, shows
 * the footer's loading layout and asks the registered ILoadListener to load more. loadComplete
 * hides that layout again and lets the next load start. On every scroll it also does the header
 * work, but only when NavBean.IS_NEED_ATTACH is set and a NavBean has been given. It compares
 * rootView's screen position with headView's to show or hide rootView and switch the status bar to
 * translucent. It then records the first visible row and that row's top offset into the NavBean.
 * The constructor registers itself as the list's scroll listener, so setInterface must be called
 * before the list can first come to rest at its end.
 */
package com.ixnerel.videos.common.listener;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.NavBean;

public class NavListViewScrollListener implements AbsListView.OnScrollListener{
    private View rootView,blank,headView;
    private Activity mActivity;
    private NavBean nav;
    ListView mListView;
    private View moreView;

    /**
     * Buffers that getLocationOnScreen fills in place on each scroll; index 1 holds the on-screen
     * y coordinate that the checks below compare.
     */
    private int rootLocation[] = new int[2];
    private int headLocation[] = new int[2];
    private int blankLocation[] = new int[2];
    /**
     * Gate that stops a second onLoad while one is pending; it is set when a load starts and
     * cleared only by loadComplete.
     */
    private boolean isLoading = false;
    private ILoadListener iLoadListener;
    public NavListViewScrollListener(View rootView, View headView,View blank, Activity activity,ListView mListView){
        this.rootView = rootView;
        this.headView = headView;
        this.mActivity = activity;
        this.blank = blank;
        this.mListView = mListView;
        initView();
    }

    private void initView() {
        // The footer starts with its loading layout gone, so it takes no visible space until a
        // load begins.
        moreView = LayoutInflater.from(mActivity).inflate(R.layout.drop_load_more_layout, null);
        moreView.findViewById(R.id.load_layout).setVisibility(View.GONE);
        // The footer counts in getCount, so the last visible position reaches getCount() - 1 only
        // when the footer itself is on screen.
        mListView.addFooterView(moreView);
        mListView.setOnScrollListener(this);
    }




    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }
    public interface ILoadListener{
        public void onLoad();
    }

    public void setNav(NavBean nav) {
        this.nav = nav;
    }

    /**
     * Must be called after each load finishes, success or not; until then isLoading stays true and
     * no further onLoad is sent.
     */
    public void loadComplete(){
        isLoading = false;
        if (moreView != null)
            moreView.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 20 rows plus the footer give getCount() of 21, so loading starts only when
        // position 20 (the footer) is visible, the scroll is idle, and no load is pending.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading){
            isLoading = true;
            moreView.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
            // iLoadListener is used without a null check, so setInterface is a precondition for
            // reaching this line.
            iLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!NavBean.IS_NEED_ATTACH)
            return;
        if (rootView != null && nav != null){
            rootView.getLocationOnScreen(rootLocation);
            headView.getLocationOnScreen(headLocation);
            blank.getLocationOnScreen(blankLocation);
            // rootView shows once its top is within 30 dp, converted to pixels, above headView's
            // top or below it. For example, if 30 dp is 90 px and headView sits at y 400, any
            // rootView y of 310 or more shows it.
            if (rootLocation[1] >= headLocation[1] - UIUtils.dip2px(mActivity, 30)){
                rootView.setVisibility(View.VISIBLE);
                StatusBarUtil.setRootViewFitsSystemWindows(mActivity, false);
                StatusBarUtil.setTranslucentStatus(mActivity);
                // If the dark status-bar theme cannot be applied, a translucent black colour
                // (alpha 0x55 in ARGB) is used instead.
                if (!StatusBarUtil.setStatusBarDarkTheme(mActivity, true))
                    StatusBarUtil.setStatusBarColor(mActivity, 0x55000000);
            }else{
                rootView.setVisibility(View.INVISIBLE);
            }
             Log.v("scrollY:::",firstVisibleItem + ":::" + (view.getChildAt(0) != null? view.getChildAt(0).getTop() : 0));
            nav.setFirstVisibleItem(firstVisibleItem);
            // The top offset of the first attached child is stored, or 0 when the list has no
            // children yet.
            nav.setTopDistance(view.getChildAt(0) != null? view.getChildAt(0).getTop() : 0);

        }
    }
}
