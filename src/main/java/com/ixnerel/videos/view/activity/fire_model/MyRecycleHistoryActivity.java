/*
 * Shows the user's recycle history, split into tabs built from a configuration list that is
 * fetched first. Loading is chained: onCreate asks the presenter for the configuration, and
 * getConfigurationSuccess adds one tab per entry and makes the first entry current in mBean.
 * getHistory then requests page currentPage of 20 rows for mBean's days. Results arrive in
 * getHistorySuccess or getHistoryFail, which share currentPage and totalPage with the tab
 * listener, pull-to-refresh and the adapter's load-more listener. Selecting a tab or pulling to
 * refresh restarts at page 1 for the current entry.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.RecycleHistoryConfigurationBean;
import com.ixnerel.videos.model.bean.bean.UserRecycleHistoryBean;
import com.ixnerel.videos.model.bean.resp.UserRecycleHistoryResp;
import com.ixnerel.videos.presenter.RecycleHistoryPresenter;
import com.ixnerel.videos.presenter.impl.RecycleHistoryPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.MyRecycleHistoryView;
import com.ixnerel.videos.view.adapter.UserRecycleHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRecycleHistoryActivity extends BaseActivity implements MyRecycleHistoryView {

    @BindView(R.id.tl_recycle)
    TabLayout tlRecycle;
    @BindView(R.id.rv_recycle_history)
    RecyclerView rvHistory;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty_recycle)
    ImageView ivEmptyRecycle;

    private RecycleHistoryPresenter mPresenter;
    private UserRecycleHistoryAdapter mAdapter;
    /**
     * Configuration entry whose days filter the history; null until the configuration arrives, and
     * the tab and refresh callbacks test it before building a request.
     */
    private RecycleHistoryConfigurationBean mBean;
    /**
     * Held in the same order as the tabs, so a tab's position indexes its entry.
     */
    private List<RecycleHistoryConfigurationBean> configurationBeans = new ArrayList<>();
    /**
     * Rows loaded so far across pages; drives the empty-state check in getHistorySuccess.
     */
    private List<UserRecycleHistoryBean> userRecycleHistoryBeans = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Page count from the last successful history response; 0 before any response.
     */
    private long totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recycle_history);
        initInstance();
        initView();
        initData();
    }

    private void initInstance() {
        if (mPresenter == null) {
            mPresenter = new RecycleHistoryPresenterImpl(this);
        }

        if (mAdapter == null) {
            mAdapter = new UserRecycleHistoryAdapter(userRecycleHistoryBeans);
        }
    }

    private void initData() {
        // Only the configuration is fetched here; history waits for getConfigurationSuccess to
        // pick an entry.
        mPresenter.getHistoryConfiguration();
    }

    private void initView() {
        setMyTitle(getString(R.string.recycle_history));
        tlRecycle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab is selected as it is added, before getConfigurationSuccess sets
                // mBean and fetches its history.
                if (mBean == null) return;
                int position = tab.getPosition();
                // Switching tabs replaces the filter and starts over at the first page.
                mBean = configurationBeans.get(position);
                currentPage = 1;
                getHistory();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The header is added before the adapter is attached and sits above the history rows.
        mAdapter.addHeaderView(getHeadView());
        rvHistory.setLayoutManager(manager);
        rvHistory.setAdapter(mAdapter);
        // Same paging rule as MyFireActivity: the page advances, and a request is sent only while
        // it is within totalPage. Past it, load-more ends.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            if (totalPage >= currentPage) {
                getHistory();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a filter (no configuration yet, or an empty one) there is nothing to ask.
                if (mBean == null) {
                    refreshLayout.finishRefresh(false);
                    return;
                }
                if (userRecycleHistoryBeans != null) {
                    userRecycleHistoryBeans.clear();
                }
                currentPage = 1;
                getHistory();
            }
        });
        // Only pull-to-refresh is used from this layout; paging comes from the adapter's load-more
        // module.
        refreshLayout.setEnableLoadMore(false);
    }

    private View getHeadView() {
        // Inflated without a parent, since the adapter attaches it as its header.
        return LayoutInflater.from(this).inflate(R.layout.item_recycle_history_head, null, false);
    }

    /**
     * Builds the request body as JSON text from startPage, a fixed pageSize of 20 and mBean's
     * days, so mBean must be set first. Example: page 2 of an entry with days 7 sends startPage 2,
     * pageSize 20 and days 7.
     */
    private void getHistory() {
        JSONObject object = new JSONObject();
        object.put("startPage", currentPage);
        object.put("pageSize", 20);
        object.put("days", mBean.getDays());
        mPresenter.getRecycleHistory(object.toJSONString());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void getConfigurationSuccess(List<RecycleHistoryConfigurationBean> bean) {
        configurationBeans.clear();
        configurationBeans.addAll(bean);
        for (int i = 0; i < bean.size(); i++) {
            RecycleHistoryConfigurationBean configurationBean = bean.get(i);
            // Tabs are added in list order, so tab i matches configurationBeans index i.
            tlRecycle.addTab(tlRecycle.newTab());
            tlRecycle.getTabAt(i).setText(configurationBean.getText());
        }
        if (!bean.isEmpty()) {
            //选中第一个
            mBean = bean.get(0);
            //获取第一个的回收信息
            getHistory();
        }
    }

    /**
     * No tabs are added and mBean stays null, so later pulls to refresh end at once as failed.
     */
    @Override
    public void getConfigurationFail() {

    }

    @Override
    public void getHistorySuccess(UserRecycleHistoryResp resp) {
        totalPage = resp.getTotalPage();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<UserRecycleHistoryBean> lists = resp.getList();
        if (lists != null && mAdapter != null) {
            // For page 1, both the mirror list and the adapter take the new rows; later pages are
            // appended to both.
            if (currentPage == 1) {
                if (userRecycleHistoryBeans != null) {
                    userRecycleHistoryBeans.clear();
                    userRecycleHistoryBeans.addAll(lists);
                    mAdapter.setNewInstance(lists);
                }
            } else {
                userRecycleHistoryBeans.addAll(lists);
                mAdapter.addData(lists);
            }

            // The empty state is decided on all rows loaded, and the refresh layout is hidden when
            // there are none.
            if (userRecycleHistoryBeans.isEmpty()) {
                ivEmptyRecycle.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                ivEmptyRecycle.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // A page shorter than pageSize 20 is the last one, so 12 rows end load-more. Exactly
            // 20 leave it open, and the next attempt is stopped by the totalPage check if no page
            // remains.
            if (lists.size() < 20) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void getHistoryFail() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        // Rolls back the load-more advance so the failed page is requested again; page 1 stays.
        if (currentPage > 1) {
            currentPage--;
        }
        mAdapter.getLoadMoreModule().loadMoreFail();
    }
}
