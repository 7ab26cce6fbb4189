/*
 * Shows a two-tab list of training plans: tab 1 is the public plan square and tab 2 is the
 * signed-in user's own plans, sharing one ListView by swapping adapters. Two tab bars, one fixed
 * at the top and one inside a list header, are kept in sync through StickNavHostSubscribe and
 * report taps back to onTabItemSelected. Selecting a tab asks TrainPlanService for data. The
 * results come back as EventBus events that refill the shared lists and notify the adapters.
 * onCreate must run initView before initNavsView, because the adapters and the sticky header bar
 * have to exist first. Events are received only while the screen is between onResume and onPause.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.NavListViewScrollListener;
import com.ixnerel.videos.model.bean.bean.NavBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.UserTrainingBean;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSquareFail;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSquareSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUserTrainingFail;
import com.ixnerel.videos.model.bean.eventbus.EventUserTrainingSuccess;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.adapter.MyTrainingPlanAdapter;
import com.ixnerel.videos.view.adapter.PlanSquareAdapter;
import com.ixnerel.videos.view.widget.StickNavHostSubscribe;
import com.ixnerel.videos.view.widget.StickyNavHost;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 训练方案
 */
public class TrainPlanActivity extends BaseActivity implements StickyNavHost.TabItemClickListener, NavListViewScrollListener.ILoadListener {
    /**
     * Initial capacity of mNavs; there are two tabs, with keys 1 and 2.
     */
    private static final int NAV_LENGTH = 2;
    @BindView(R.id.lv_plan)
    ListView mListView;
    /**
     * Set after both headers are added, so it is 2: the list position of the first adapter row.
     */
    private int STICKY_POSITION_IN_HEADER;//头布局nav的item在listview中的位置
    @BindView(R.id.snh_top)
    StickyNavHost topNavBar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.view_blank)
    View blank;
    /**
     * Each list is handed to its adapter and only ever mutated in place (clear/addAll/add), so the
     * adapter keeps seeing the same instance.
     */
    private List<TrainingPlanBean> trainSquareList = new ArrayList<>();
    private PlanSquareAdapter planSquareAdapter;
    private List<UserTrainingBean> myTrainingPlanBeanList = new ArrayList<>();
    private MyTrainingPlanAdapter myTrainingPlanAdapter;
    private NavListViewScrollListener scrollListener;
    private SparseArray<NavBean> mNavs;
    private StickNavHostSubscribe stickNavHostSubscribe;
    private StickyNavHost stickyNavHostHead;//头布局
    /**
     * Created during construction on the main thread, so it runs there; its only job is to end the
     * fake load started by onLoad.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scrollListener.loadComplete();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan);
        // Must run before onTabItemSelected, which looks the service up by id.
        ServiceManager.initialize(this);
        initView();
        initNavsView();
        initDefaultSelectedNav();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so results posted while the screen is paused are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The item click lambda captures this activity, so it is detached from the list on
        // destroy.
        mListView.setOnItemClickListener(null);
    }

    private void initData() {

    }

    private void initDefaultSelectedNav() {
        // Runs after initView and initNavsView because it needs mNavs, stickNavHostSubscribe and
        // scrollListener.
        onTabItemSelected(1);
    }

    private void initView() {
        planSquareAdapter = new PlanSquareAdapter(trainSquareList, this);
        myTrainingPlanAdapter = new MyTrainingPlanAdapter(myTrainingPlanBeanList, this);
        // The first header carries the back button; it occupies list position 0.
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_plan, null);
        mListView.addHeaderView(headView);
        headView.setOnClickListener(v -> {

        });
        headView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The second header holds the in-list copy of the tab bar at position 1; the top bar llTop
        // takes over when it scrolls away.
        View stickyHeadView = LayoutInflater.from(this).inflate(R.layout.sticky_nav_host_layout, null);
        stickyNavHostHead = stickyHeadView.findViewById(R.id.sticky_nav_layout);
        stickyNavHostHead.setVisibility(View.VISIBLE);
        mListView.addHeaderView(stickyHeadView);
        STICKY_POSITION_IN_HEADER = mListView.getHeaderViewsCount();
        // Starts on the plan square adapter. onTabItemSelected(1) sets the same adapter again
        // right after.
        mListView.setAdapter(planSquareAdapter);
    }

    /*******************************************************/
    /**头部布局*/
    /******************************************************/
    private void initNavsView() {
        initNavsData();
        topNavBar.setTabItemClickListener(this);
        stickyNavHostHead.setTabItemClickListener(this);
        topNavBar.setShowTopLine(true);
        stickNavHostSubscribe = new StickNavHostSubscribe();
        stickNavHostSubscribe.attachObserver(topNavBar);
        stickNavHostSubscribe.attachObserver(stickyNavHostHead);
        // Sized from mNavs (2 entries), with tab 1 placed first and tab 2 second, so both bars
        // show the tabs in that order.
        NavBean[] be = new NavBean[mNavs.size()];
        be[0] = mNavs.get(1);
        be[1] = mNavs.get(2);
        stickNavHostSubscribe.initTabData(be);

        // The scroll listener gets the top bar, the in-list bar and the blank view so it can
        // switch which bar is shown while scrolling; it is also told the current tab through
        // setNav.
        scrollListener = new NavListViewScrollListener(llTop, stickyNavHostHead, blank, this, mListView);
        scrollListener.setInterface(this);
        mListView.setOnScrollListener(scrollListener);
    }

    protected void initNavsData() {
        mNavs = new SparseArray<>(NAV_LENGTH);
        // Each NavBean ties a tab type to its adapter and stores that tab's own scroll position;
        // keys match the types passed to onTabItemSelected.
        mNavs.put(1, new NavBean(1, planSquareAdapter));
        mNavs.put(2, new NavBean(2, myTrainingPlanAdapter));
    }

    @Override
    public void onTabItemSelected(int type) {
        switch (type) {
            case 1:
                // The progress dialog shown here is dismissed by either the success or the fail
                // event handler.
                getLoadingProgress().show();
                ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("getPlanSquareList", null, null);
                // Rows sit after the two headers, so list position 2 maps to trainSquareList index
                // 0 (position 5 to index 3); taps on the headers at positions 0 and 1 are ignored.
                // Logged-out users are sent to the login screen instead.
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    if (!App.isLogin) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        if(position >=2) {
                            Intent intent = new Intent(this, TrainPlanDetailActivity.class);
                            intent.putExtra("trainBeanKey", trainSquareList.get(position - 2));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case 2:
                // Logged out, nothing is fetched. If the list is empty it gets a single null
                // entry, the same placeholder onUserTrainingSuccess adds for an empty result, so
                // the tab still shows one row.
                if (App.isLogin) {
                    getLoadingProgress().show();
                    ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("getUserTrainingList", null, null);
                } else if (myTrainingPlanBeanList.isEmpty()) {
                    myTrainingPlanBeanList.add(null);
                }
                // The user's-plans tab has no row click action.
                mListView.setOnItemClickListener(null);
                break;
        }

        // Only types 1 and 2 have entries, so any other value leaves bean null.
        NavBean bean = mNavs.get(type);
        stickNavHostSubscribe.setSelectedType(type);
        // Static, so the current tab type is visible to other code without a reference to this
        // activity.
        NavBean.TYPE_CURRENT = bean.type;
        scrollListener.setNav(bean);

        // Setting an adapter resets the scroll position, so the steps below restore one.
        mListView.setAdapter(bean.adapter);
        // If the top bar is showing, the in-list bar has scrolled away and each tab restores its
        // own position. If that tab's saved first item is above row position 2, the list jumps to
        // position 2, offset by the bar's height, so rows start just below the bar. Otherwise the
        // headers are still visible and both tabs share the universal position.
        if (llTop.getVisibility() == View.VISIBLE) {
            if (bean.getFirstVisibleItem() < STICKY_POSITION_IN_HEADER) {
                mListView.setSelectionFromTop(STICKY_POSITION_IN_HEADER, llTop.getHeight());
            } else {
                mListView.setSelectionFromTop(bean.getFirstVisibleItem(), bean.getTopDistance());
            }
        } else {
            mListView.setSelectionFromTop(NavBean.firstVisibleItemUniversal, NavBean.topDistanceUniversal);
        }
    }

    @Subscribe
    public void onEventGetListSuccess(EventPlanSquareSuccess eventGetSuccess) {
        getLoadingProgress().dismiss();
        // Replaces rather than appends, so repeated tab switches re-fetch without duplicating
        // rows.
        trainSquareList.clear();
        trainSquareList.addAll(eventGetSuccess.getTrainingPlanBeanList());
        if (trainSquareList.isEmpty()) {

        }
        planSquareAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventGetListFail(EventPlanSquareFail e) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onUserTrainingSuccess(EventUserTrainingSuccess eventUserTrainingSuccess) {
        getLoadingProgress().dismiss();
        myTrainingPlanBeanList.clear();
        // An empty result becomes one null entry, so the adapter always has at least one row.
        myTrainingPlanBeanList.addAll(eventUserTrainingSuccess.getTrainingPlanBeanList());
        if (myTrainingPlanBeanList.isEmpty()) {
            myTrainingPlanBeanList.add(null);
        }
        myTrainingPlanAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onEventUserTrainingFail(EventUserTrainingFail e) {
        getLoadingProgress().dismiss();
    }
    @Override
    public void onLoad() {
        // No data is requested; after a one-second delay the handler only tells the scroll
        // listener that loading has finished.
        handler.sendEmptyMessageDelayed(0,1000);
    }

}
