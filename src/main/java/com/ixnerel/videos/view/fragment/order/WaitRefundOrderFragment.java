/*
 * Shows a paged, pull-to-refresh list of exchange orders requested with status 4, with per-row
 * copy, detail and contact actions. initView builds the adapter and presenter and wires the
 * refresh, load-more and row-click listeners. onResume and pull-to-refresh reset pageInfoBean and
 * request page one, while load-more requests the page it currently holds. The presenter reports
 * back through onRequestOrderDataSuc and onRequestOrderDataFail, which replace or append rows, set
 * the load-more footer, swap list and empty views, and advance the page.
 */
package com.ixnerel.videos.view.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;
import com.ixnerel.videos.presenter.MineExchangeOrderPresenter;
import com.ixnerel.videos.presenter.impl.MineExchangeOrderPresenterImpl;
import com.ixnerel.videos.view.activity.view.MineExchangeOrderView;
import com.ixnerel.videos.view.adapter.ExchangeOrderAdapter;
import com.ixnerel.videos.view.dialog.ContactCustomerDialog;
import com.ixnerel.videos.view.dialog.VideoSignPackDetailDialog;
import com.ixnerel.videos.view.fragment.BaseFragment;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitRefundOrderFragment extends BaseFragment implements MineExchangeOrderView {

    /**
     * Page cursor shared by requests and responses: reset on refresh and resume, advanced only
     * when a page of data arrives.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * Passed as the first argument of every getExchangeOrderData call, so this list is filtered by
     * status 4.
     */
    private int orderStatus = 4;

    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_recycler_order)
    RecyclerView rvOrder;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private List<MineExchangeOrderBean> orderBeanList;
    private ExchangeOrderAdapter orderAdapter;
    private VideoSignPackDetailDialog videoSignPackDetailDialog;
    /**
     * Created on first use by showCustomerDialog and reused afterwards.
     */
    private ContactCustomerDialog customerDialog;

    private MineExchangeOrderPresenter orderPresenter;

    public static WaitRefundOrderFragment newInstance() {
        return new WaitRefundOrderFragment();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_exchange_order_status;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        orderBeanList = new ArrayList<>();
        orderAdapter = new ExchangeOrderAdapter(orderBeanList);
        // Built with this fragment as its view, so data results come back through
        // onRequestOrderDataSuc and onRequestOrderDataFail.
        orderPresenter = new MineExchangeOrderPresenterImpl(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(orderAdapter);

        // Resets to page one before requesting, so the response replaces the list.
        commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageInfoBean.reset();
                getData();
            }
        });

        // Requests the page already advanced by the last successful response.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire while the rows don't fill the screen.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);


        // Routes child-view clicks by id using the row at the given position in the adapter's
        // data; any other id does nothing.
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_copy:
                        DeviceUtils.copyText(orderAdapter.getData().get(position).getId());
                        ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
                        break;
                    case R.id.tv_left:
                        itemLeftViewClick(position);
                        break;
                    case R.id.tv_right:
                        itemRightViewClick(position);
                        break;
                }
            }
        });
    }

    /**
     * The right button opens the contact dialog for every row, whatever its status.
     */
    private void itemRightViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }

        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);

        //联系客服
        showCustomerDialog();


    }

    /**
     * The left button opens the detail dialog only for a row whose status is 3; any other status
     * does nothing.
     */
    private void itemLeftViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }

        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);

        if (orderBean.getStatus() == 3) {
            //查看详情
            showVideoSignPackDetailDialog(orderBean);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume from the first page, so the list is replaced rather than appended.
        pageInfoBean.reset();
        getData();
    }


    /**
     * Sends the current page and page size for status 4; the answer comes back through the
     * callbacks below.
     */
    private void getData() {
        orderPresenter.getExchangeOrderData(orderStatus, pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    /**
     * The dialog is built once and shown without any order data.
     */
    private void showCustomerDialog() {
        if (customerDialog == null) {
            customerDialog = new ContactCustomerDialog(getContext());
        }
        customerDialog.show();

    }

    /**
     * Created on first use and reused, loading the clicked order before each show.
     */
    private void showVideoSignPackDetailDialog(MineExchangeOrderBean clickOrderBean) {
        if (videoSignPackDetailDialog == null) {
            videoSignPackDetailDialog = new VideoSignPackDetailDialog(getContext());
        }
        videoSignPackDetailDialog.setData(clickOrderBean);
        videoSignPackDetailDialog.show();
    }

    /**
     * Page one replaces the adapter's rows and later pages are appended; a null list changes
     * nothing.
     */
    @Override
    public void onRequestOrderDataSuc(MineExchangeOrderResp mineExchangeOrderResp) {
        if (mineExchangeOrderResp == null) {
            return;
        }
        commonRefreshLayout.refreshComplete();
        List<MineExchangeOrderBean> orderBeans = mineExchangeOrderResp.getList();
        int totlePage = mineExchangeOrderResp.getTotalPage();
        if (orderBeans != null) {
            if (pageInfoBean.isFirstPage()) {
                orderAdapter.setList(orderBeans);
            } else {
                orderAdapter.addData(orderBeans);
            }

            // A short page or reaching the total ends load-more. With a page size of 10, 4 rows on
            // page 1 ends it, as does page 2 of totalPage 2.
            if (orderBeans.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totlePage) {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Checks the adapter's total rows, so an empty later page still shows the list.
            if (orderAdapter.getData().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }

            // The page only advances while below the total; on the last page it stays where it is.
            if (pageInfoBean.getPage() < totlePage) {
                pageInfoBean.nextPage();
            }

        }
    }

    private void showContentView() {
        layoutEmpty.setVisibility(View.GONE);
        commonRefreshLayout.setVisibility(View.VISIBLE);

    }

    private void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
        commonRefreshLayout.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.icon_empty_mine_order);
    }

    /**
     * Stops the refresh spinner and puts the footer in its failed state after enabling load-more.
     * The page stays put, so a retry asks for the same page.
     */
    @Override
    public void onRequestOrderDataFail(String errorMsg) {
        commonRefreshLayout.refreshComplete();
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
    }

}
