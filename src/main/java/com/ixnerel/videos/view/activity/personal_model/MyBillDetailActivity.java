/*
 * Shows a paged list of bill entries, filtered by a month and a query type chosen from two popup
 * windows. A filter change, a pull-to-refresh or a load-more all go through initData. It turns the
 * selected month index into a timestamp and asks UserBillPresenter for one page described by
 * pageInfoBean. Results return through the UserBillView callbacks, where onMyBillSuccess replaces
 * or appends to the list depending on whether the page was the first. It advances the page only
 * after a full page and switches between the list and an empty layout. The month list comes from
 * getLatelyTime and is read by both initData and the time popup.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MonthDataBean;
import com.ixnerel.videos.model.bean.bean.MyBillDetailBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.UserBillDetailRespBean;
import com.ixnerel.videos.presenter.UserBillPresenter;
import com.ixnerel.videos.presenter.impl.UserBillPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.UserBillView;
import com.ixnerel.videos.view.adapter.BillDetailAdapter;
import com.ixnerel.videos.view.popupwindow.BillTimePopupWindow;
import com.ixnerel.videos.view.popupwindow.BillTypePopupWindow;
import com.ixnerel.videos.view.popupwindow.RelativePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MyBillDetailActivity extends BaseActivity implements UserBillView {

    @BindView(R.id.tv_bill_time)
    TextView tvBillTime;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout commonRefreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    private BillDetailAdapter mAdapter;
    /**
     * This is the adapter's own backing list: it is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<MyBillDetailBean> billDetailBeans = new ArrayList<>();
    private UserBillPresenter userBillPresenter;
    /**
     * Paging cursor: it is reset on refresh or a filter change and moved forward only after a full
     * page arrives.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    private BillTimePopupWindow timePopupWindow;
    private BillTypePopupWindow billTypePopupWindow;
    /**
     * Filled by onLatelyTimeSuc; initData and the time popup index into it.
     */
    private List<MonthDataBean> billMonthTimeList;
    /**
     * 0 means no month is selected; a value n above 0 picks billMonthTimeList entry n-1.
     */
    private int timeType = 0;
    /**
     * Set from the type popup and passed to the presenter unchanged; it starts at 0.
     */
    private int queryType;
    /**
     * Derived in initData from timeType on every request.
     */
    private long timeValue;
    //是否刷新
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_detail);
        // initView must run first because it creates the presenter and month list that
        // initInstance and initData use. The first page request goes out with timeType 0, so it
        // does not read the still-empty month list.
        initView();
        initInstance();
        initData();
        initRefreshLoadMore();
        // Months are requested after the first page, so the time popup stays empty until
        // onLatelyTimeSuc fills the list.
        userBillPresenter.getLatelyTime();
    }

    private void initRefreshLoadMore() {
        commonRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageInfoBean where onMyBillSuccess left it, so the next page is
                // requested.
                isRefresh = false;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Resetting before the request makes the reply count as the first page, so it
                // replaces the list instead of appending.
                pageInfoBean.reset();
                initData();
            }
        });
    }

    private void initData() {
        // For example, timeType 2 uses billMonthTimeList.get(1).getTimestamp(); the list must hold
        // at least timeType entries.
        if (timeType != 0) {
            timeValue = billMonthTimeList.get(timeType - 1).getTimestamp();
        } else {
            // 0 is sent whenever no month is selected.
            timeValue = 0l;
        }
        userBillPresenter.getBillList(timeValue, queryType, pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    private void initView() {
        setMyTitle(getString(R.string.bill_detail));
        // The null checks let initView run again without replacing the presenter or the month
        // list.
        if (userBillPresenter == null) {
            userBillPresenter = new UserBillPresenterImpl(this);
        }
        if (billMonthTimeList == null) {
            billMonthTimeList = new ArrayList<>();
        }

    }

    private void initInstance() {
        timePopupWindow = new BillTimePopupWindow(this, new BillTimePopupWindow.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(View view, int type, String content) {
                // The popup's type is stored as timeType, which initData reads as 0 or as a
                // 1-based month index.
                timeType = type;
                timePopupWindow.dismiss();
                tvBillTime.setText(content);
                // A new filter restarts at the first page and clears the no-more-data flag, so
                // load-more works again.
                pageInfoBean.reset();
                commonRefreshLayout.setNoMoreData(false);
                initData();
            }
        });
        billTypePopupWindow = new BillTypePopupWindow(this, new BillTypePopupWindow.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(View view, int type, String content) {
                queryType = type;
                tvBillType.setText(content);
                billTypePopupWindow.dismiss();
                pageInfoBean.reset();
                commonRefreshLayout.setNoMoreData(false);
                initData();
            }
        });
        mAdapter = new BillDetailAdapter(this, billDetailBeans);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.tv_bill_time, R.id.tv_bill_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bill_time:
                // Only one popup is open at a time: opening one closes the other, and tapping the
                // same label again toggles it shut.
                if (billTypePopupWindow.isShowing()) {
                    billTypePopupWindow.dismiss();
                }
                if (timePopupWindow.isShowing()) {
                    timePopupWindow.dismiss();
                } else {
                    // The list and current selection are passed on each show, so the popup
                    // reflects any months loaded since it was created.
                    timePopupWindow.setMonthTime(billMonthTimeList, timeType);
                    timePopupWindow.showAsDropDown(tvBillTime);
                    timePopupWindow.setFocusable(true);
                    timePopupWindow.setTouchable(true);
                }
                break;
            case R.id.tv_bill_type:
                if (timePopupWindow.isShowing()) {
                    timePopupWindow.dismiss();
                }
                if (billTypePopupWindow.isShowing()) {
                    billTypePopupWindow.dismiss();
                } else {
                    billTypePopupWindow.showOnAnchor(tvBillType, RelativePopupWindow.VERTICAL_BELOW, RelativePopupWindow.HORIZONTAL_ALIGN_RIGHT);
                    billTypePopupWindow.setFocusable(true);
                    billTypePopupWindow.setTouchable(true);
                }
                break;
        }
    }

    @Override
    public void onMyBillSuccess(UserBillDetailRespBean userBillDetailRespBean) {
        if (userBillDetailRespBean != null) {
            List<MyBillDetailBean> userCouponWalletList = userBillDetailRespBean.getUserCouponWalletList();
            if (userCouponWalletList != null) {
                // Ends whichever gesture started this request, using the flag set by the listener.
                if (isRefresh) {
                    commonRefreshLayout.finishRefresh(true);
                } else {
                    commonRefreshLayout.finishLoadMore(true);
                }
                // An empty result shows the empty layout only on the first page; an empty later
                // page keeps the rows already loaded.
                if (pageInfoBean.isFirstPage() && userCouponWalletList.size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
                // isFirstPage is read before nextPage below, so it describes the page that just
                // arrived: the first page replaces the rows, later pages append.
                if (pageInfoBean.isFirstPage()) {
                    if (billDetailBeans != null) {
                        billDetailBeans.clear();
                        billDetailBeans.addAll(userCouponWalletList);
                    }
                } else {
                    if (billDetailBeans != null) {
                        billDetailBeans.addAll(userCouponWalletList);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // A short page ends paging. If pageSize were 10, 7 rows would set no-more-data and
                // leave the page alone, while 10 rows would advance to the next page.
                if (userCouponWalletList.size() < pageInfoBean.getPageSize()) {
                    commonRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    commonRefreshLayout.finishLoadMore();
                    pageInfoBean.nextPage();
                }
                // A last check, in case the list is still empty after merging.
                if (billDetailBeans.size() == 0) {
                    showEmptyView();
                }
            } else {
                // A null row list is handled like an empty reply: both animations stop and the
                // empty layout is shown.
                commonRefreshLayout.finishRefresh();
                commonRefreshLayout.finishLoadMore();
                showEmptyView();
            }
        } else {
            commonRefreshLayout.finishRefresh();
            commonRefreshLayout.finishLoadMore();
            showEmptyView();
        }
    }

    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
        // The refresh layout is GONE while empty, so pull-to-refresh is out of reach until a
        // filter change brings back content.
        commonRefreshLayout.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.icon_empty_bill_detail);
    }

    private void showContentView() {
        layoutEmpty.setVisibility(View.GONE);
        commonRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMyBillFail(String error) {
        // On failure only the animation stops, marked as failed; the rows and the page cursor are
        // unchanged.
        if (isRefresh) {
            commonRefreshLayout.finishRefresh(false);
        } else {
            commonRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLatelyTimeSuc(List<MonthDataBean> monthDataBeans) {
        // The list is updated in place so the popup receives the new months the next time it
        // opens.
        billMonthTimeList.clear();
        billMonthTimeList.addAll(monthDataBeans);
    }

    @Override
    public void onLatelyTimeFail(String error) {

    }
}
