/*
 * Shows a paged, pull-to-refresh list of exchange orders requested with status 2, with per-row
 * copy, tracking and confirm-receipt actions. initView builds the adapter and presenter and wires
 * the refresh, load-more and row-click listeners. onResume and pull-to-refresh reset pageInfoBean
 * and request page one, while load-more requests whatever page pageInfoBean holds at that moment.
 * The presenter answers through the MineExchangeOrderView callbacks, which replace or append rows,
 * set the load-more footer, swap between list and empty view, and advance the page. Because the
 * page is advanced only when a response arrives, the page number sent with a request depends on
 * the previous response having been handled.
 */
package com.ixnerel.videos.view.fragment.order;

import android.os.Bundle;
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
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;
import com.ixnerel.videos.presenter.MineExchangeOrderPresenter;
import com.ixnerel.videos.presenter.impl.MineExchangeOrderPresenterImpl;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.view.MineExchangeOrderView;
import com.ixnerel.videos.view.adapter.ExchangeOrderAdapter;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.dialog.VideoSignPackDetailDialog;
import com.ixnerel.videos.view.fragment.BaseFragment;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WaitReceiveOrderFragment extends BaseFragment implements MineExchangeOrderView {


    /**
     * Page cursor shared by every request and response: reset on refresh and resume, advanced in
     * onRequestOrderDataSuc.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * Sent as the first argument of every getExchangeOrderData call, so every list this fragment
     * loads is filtered by status 2.
     */
    private int orderStatus = 2;

    /**
     * These four fields are assigned by WaitReceiveOrderFragment_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_recycler_order)
    RecyclerView rvOrder;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Backing list given to the adapter at construction; later changes go through the adapter's
     * setList and addData.
     */
    private List<MineExchangeOrderBean> orderBeanList;
    private ExchangeOrderAdapter orderAdapter;
    private VideoSignPackDetailDialog videoSignPackDetailDialog;
    private TitleSureCancelDialog confirmReceiverDialog;

    /**
     * Created in initView together with orderAdapter, so every method that uses either one depends
     * on initView having run first.
     */
    private MineExchangeOrderPresenter orderPresenter;

    public static WaitReceiveOrderFragment newInstance() {
        return new WaitReceiveOrderFragment();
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
        // The presenter is given this fragment as its view, so its results come back through the
        // callback methods below.
        orderPresenter = new MineExchangeOrderPresenterImpl(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(orderAdapter);

        // Pull-to-refresh resets to the first page before requesting, so onRequestOrderDataSuc
        // replaces the list instead of appending to it.
        commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageInfoBean.reset();
                getData();
            }
        });

        // Load-more requests the page pageInfoBean currently holds, which onRequestOrderDataSuc
        // has already moved past the last page it loaded.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, load-more does not fire while the loaded rows don't fill the screen.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);


        // Dispatches clicks on a row's child views by view id, with position indexing the
        // adapter's current data; any other id is ignored.
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_copy:
                        // Passes the order id to DeviceUtils.copyText, then shows a toast.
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
     * The right button opens the confirm-receipt dialog only for a row whose status is 2; any
     * other status does nothing.
     */
    private void itemRightViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }

        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);

        if (orderBean.getStatus() == 2) {
            //确认收货
            showConfirmReceiverDialog(orderBean);
        }


    }

    /**
     * For a status-2 row, the left button opens H5ManagerActivity with an H5Bean under the key
     * "url". The bean's address ends with the row's logistics number.
     */
    private void itemLeftViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }

        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);

        if (orderBean.getStatus() == 2) {
            //快递查询
            Bundle bundle = new Bundle();
            H5Bean h5Bean = new H5Bean();
            h5Bean.setTitle(getString(R.string.trade_num));
            h5Bean.setUrl("https://m.kuaidi100.com/result.jsp?nu=" + orderBean.getLogisticsNumber());
            bundle.putSerializable("url", h5Bean);
            startActivity(H5ManagerActivity.class, bundle);

        }
    }


    @Override
    public void onResume() {
        // Refetches every time the fragment resumes, from the first page, so the response
        // replaces the list.
        super.onResume();
        pageInfoBean.reset();
        getData();
    }


    /**
     * Sends the current page and page size; the result arrives in onRequestOrderDataSuc or
     * onRequestOrderDataFail.
     */
    private void getData() {
        orderPresenter.getExchangeOrderData(orderStatus, pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }


    /**
     * Builds the detail dialog on first use and reuses it afterwards, loading the given order
     * before each show.
     */
    private void showVideoSignPackDetailDialog(MineExchangeOrderBean clickOrderBean) {
        if (videoSignPackDetailDialog == null) {
            videoSignPackDetailDialog = new VideoSignPackDetailDialog(getContext());
        }
        videoSignPackDetailDialog.setData(clickOrderBean);
        videoSignPackDetailDialog.show();
    }

    /**
     * On the first page the returned rows replace the adapter's data; later pages are appended. A
     * null list leaves rows, footer, views and page unchanged.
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

            // Load-more ends when the page came back short or is at or past the total. With a page
            // size of 10, either 7 rows or page 3 of totalPage 3 gives loadMoreEnd; 10 rows on
            // page 1 of 3 gives loadMoreComplete.
            if (orderBeans.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totlePage) {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The empty view is chosen from all rows in the adapter, not just this page, so an
            // empty later page keeps the list visible.
            if (orderAdapter.getData().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }

            // The page only advances while it is below the total. With totalPage 3, once page 3
            // loads, it stays at 3.
            if (pageInfoBean.getPage() < totlePage) {
                pageInfoBean.nextPage();
            }

        }
    }

    /**
     * This method and showEmptyView toggle the same pair of views in opposite directions.
     */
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
     * Ends the refresh spinner and puts the load-more footer in its failed state, enabling
     * load-more first. The page is not advanced, so the next load-more asks for the same page
     * again.
     */
    @Override
    public void onRequestOrderDataFail(String errorMsg) {
        commonRefreshLayout.refreshComplete();
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestConfirmReceiverOrderSuc(MineExchangeOrderBean mineExchangeOrderBean) {
        // A null result leaves the row unchanged. The row is found by order id, as a refresh may
        // have moved or removed it since the request.
        if (mineExchangeOrderBean != null) {
            orderAdapter.replaceOrder(mineExchangeOrderBean);
        }
    }

    /**
     * Only shows the presenter's message; the row keeps its current state.
     */
    @Override
    public void onRequestConfirmReceiverOrderFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    /**
     * The dialog is built once. Its listeners are replaced on each show, so they capture the
     * current order.
     */
    private void showConfirmReceiverDialog(MineExchangeOrderBean orderBean) {
        if (confirmReceiverDialog == null) {
            confirmReceiverDialog = new TitleSureCancelDialog(getContext());
        }

        // The arguments are the title, tip, confirm label and close label, then two listeners. The
        // first listener only dismisses. The second sends the confirmation for the captured order,
        // whose result returns in onRequestConfirmReceiverOrderSuc or
        // onRequestConfirmReceiverOrderFail.
        confirmReceiverDialog.setData(getString(R.string.confirm_receive_order), getString(R.string.confirm_receive_tip),
                getString(R.string.confirm_receive_order), getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceiverDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog has already closed itself when this sends the confirmation.
                        orderPresenter.requestConfirmReceiveOrder(orderBean.getId());

                    }
                }, false);
        confirmReceiverDialog.show();

    }
}
