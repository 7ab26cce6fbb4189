/*
 * Shows a paged list of exchange orders from MineExchangeOrderPresenterImpl and handles the
 * buttons in each row. initView creates the adapter, presenter and listeners. Resume and
 * pull-to-refresh reset pageInfoBean before fetching, load-more fetches the page already held, and
 * onRequestOrderDataSuc replaces or appends rows and then advances the page. Each row button acts
 * on the order's status: contact support, confirm receipt through the presenter, open the refund
 * screen for a result, open a tracking web page, or show a detail dialog. Each dialog is created
 * on first use and then reused.
 */
package com.ixnerel.videos.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixnerel.videos.view.activity.personal_model.ApplyRefundActivity;
import com.ixnerel.videos.view.activity.view.MineExchangeOrderView;
import com.ixnerel.videos.view.adapter.ExchangeOrderAdapter;
import com.ixnerel.videos.view.dialog.ContactCustomerDialog;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.dialog.VideoSignPackDetailDialog;
import com.ixnerel.videos.view.fragment.BaseFragment;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 置换订单
 */
public class AllRecyclerOrderFragment extends BaseFragment implements MineExchangeOrderView {
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_recycler_order)
    RecyclerView rvOrder;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Shared by every fetch path. getData reads its page and page size, resume and refresh reset
     * it, and only a successful response advances it.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * This list is handed to the adapter when the adapter is built; later changes go through the
     * adapter's setList, addData and setData.
     */
    private List<MineExchangeOrderBean> orderBeanList;
    private ExchangeOrderAdapter orderAdapter;
    /**
     * Order list that sends status 0 to the presenter, with pull-to-refresh and paged load-more.
     * The row position of a pending refund is remembered so that the result replaces the right row.
     */
    private MineExchangeOrderPresenter orderPresenter;
    /**
     * Sent unchanged as the status filter on every request; nothing in this fragment changes it.
     */
    private int orderStatus = 0;
    /**
     * Stays at -1 until a refund starts. The refund result is written into the adapter at this
     * position.
     */
    private int refundPosition = -1;

    public static AllRecyclerOrderFragment newInstance() {
        return new AllRecyclerOrderFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the first page on every resume, including after returning from the refund
        // screen, so the response replaces the list.
        pageInfoBean.reset();
        // This uses the presenter created in initView.
        getData();
    }

    private void getData() {
        // Sends whatever page pageInfoBean holds right now. Callers that want a fresh list reset
        // it first, while load-more reuses the page that the previous success advanced to.
        orderPresenter.getExchangeOrderData(orderStatus, pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_exchange_order_status;
    }

    @Override
    protected void initView() {
        orderBeanList = new ArrayList<>();
        orderAdapter = new ExchangeOrderAdapter(orderBeanList);
        orderPresenter = new MineExchangeOrderPresenterImpl(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(orderAdapter);
        commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reset comes first so that isFirstPage holds when the response arrives, and
                // the rows are replaced rather than appended.
                pageInfoBean.reset();
                getData();
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more does not move the page itself; onRequestOrderDataSuc advanced it after
                // the previous page arrived.
                getData();
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A list too short to fill the screen does not start load-more by itself.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_right:
                        // The button's TextView is passed on because its label picks the action
                        // for some statuses; itemRightViewClick ignores the click if this lookup
                        // gives null.
                        TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tv_right);
                        itemRightViewClick(position, viewByPosition);
                        break;
                    case R.id.tv_left:
                        itemLeftViewClick(position);
                        break;
                    case R.id.tv_copy:
                        DeviceUtils.copyText(orderAdapter.getData().get(position).getId());
                        ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
                    default:
                        break;
                }
            }
        });
    }

    private ContactCustomerDialog customerDialog;
    /**
     * Status 1 always contacts support and status 2 always asks to confirm receipt. For status 3
     * and any other status the button's label decides. For example, status 4 with the
     * confirm_receive_order label opens the confirm dialog, and a label that matches neither
     * string does nothing.
     */
    private void itemRightViewClick(int position, TextView textView) {
        if (orderAdapter == null || textView == null) {
            return;
        }
        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);
        if (orderBean.getStatus() == 1) {
            showCustomerDialog();
        } else if (orderBean.getStatus() == 2) {
            showConfirmReceiverDialog(orderBean);
        } else if (orderBean.getStatus() == 3) {
            if (TextUtils.equals(textView.getText(), getString(R.string.contact_customer))) {
                showCustomerDialog();
            }
        } else {
            if (TextUtils.equals(textView.getText(), getString(R.string.contact_customer))) {
                showCustomerDialog();
            } else if (TextUtils.equals(textView.getText(), getString(R.string.confirm_receive_order))) {
                showConfirmReceiverDialog(orderBean);
            }
        }
    }

    private TitleSureCancelDialog confirmReceiverDialog;
    private void showCustomerDialog() {
        if (customerDialog == null) {
            customerDialog = new ContactCustomerDialog(getContext());
        }
        customerDialog.show();
    }

    /**
     * Status 1 opens the refund screen, status 2 opens the tracking page, status 3 shows the
     * detail dialog, and any other status does nothing.
     */
    private void itemLeftViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }
        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);
        if (orderBean.getStatus() == 1) {
            // The position is saved before leaving this screen so that onActivityResult can write
            // the returned order into the same row.
            refundPosition = position;
            Intent intent = new Intent(getContext(), ApplyRefundActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_order_bean", orderBean);
            intent.putExtras(bundle);
            // This request code must match the one checked in onActivityResult.
            startActivityForResult(intent, 1639);
        } else if (orderBean.getStatus() == 2) {
            Bundle bundle = new Bundle();
            H5Bean h5Bean = new H5Bean();
            h5Bean.setTitle(getString(R.string.trade_num));
            // The tracking page address is built from the order's logistics number and passed in
            // an H5Bean under the key "url".
            h5Bean.setUrl("https://m.kuaidi100.com/result.jsp?nu=" + orderBean.getLogisticsNumber());
            bundle.putSerializable("url", h5Bean);
            startActivity(H5ManagerActivity.class, bundle);
        } else if (orderBean.getStatus() == 3) {
            showVideoSignPackDetailDialog(orderBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any returned intent that carries a bean under
        // key_order_bean overwrites the row at refundPosition, and a missing intent or bean leaves
        // the row as it is.
        if (requestCode == 1639) {
            if (data != null) {
                MineExchangeOrderBean orderBean = (MineExchangeOrderBean) data.getSerializableExtra("key_order_bean");
                if (orderBean != null) {
                    orderAdapter.setData(refundPosition, orderBean);
                }
            }
        }
    }

    private VideoSignPackDetailDialog videoSignPackDetailDialog;
    private void showVideoSignPackDetailDialog(MineExchangeOrderBean clickOrderBean) {
        if (videoSignPackDetailDialog == null) {
            videoSignPackDetailDialog = new VideoSignPackDetailDialog(getContext());
        }
        // setData runs before every show because the dialog is shared across rows.
        videoSignPackDetailDialog.setData(clickOrderBean);
        videoSignPackDetailDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestOrderDataSuc(MineExchangeOrderResp mineExchangeOrderResp) {

        // A null response returns before refreshComplete, so the refresh indicator and the rows
        // stay as they were.
        if (mineExchangeOrderResp == null) {
            return;
        }
        commonRefreshLayout.refreshComplete();
        List<MineExchangeOrderBean> list = mineExchangeOrderResp.getList();
        int totalPage = mineExchangeOrderResp.getTotalPage();
        if (list != null) {
            // The first page replaces all rows so a refresh drops stale orders; later pages
            // append.
            if (pageInfoBean.isFirstPage()) {
                orderAdapter.setList(list);
            } else {
                orderAdapter.addData(list);
            }
            // Example: with a page size of 10, getting 7 items ends load-more for good, while
            // getting exactly 10 allows another load when scrolled to the end, unless it is the
            // last page.
            if (list.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
                // Example: totalPage 3 with page 3 full at 10 items still ends load-more, because
                // page >= totalPage.
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Emptiness is checked on the adapter's full data after merging, so an empty later
            // page does not hide rows already shown.
            if (orderAdapter.getData().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
            // The page advances only while it is below totalPage. Page 1 of 3 becomes 2, while
            // page 3 of 3 stays at 3.
            if (pageInfoBean.getPage() < totalPage) {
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
        // The refresh layout is hidden while the list is empty, so pull-to-refresh is unavailable;
        // a later resume still fetches again.
        commonRefreshLayout.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.icon_empty_mine_order);
    }

    @Override
    public void onRequestOrderDataFail(String msg) {
        commonRefreshLayout.refreshComplete();
        // The page was not advanced, so a retry of load-more requests the same page again.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestConfirmReceiverOrderSuc(MineExchangeOrderBean mineExchangeOrderBean) {
        // A null order is ignored with no toast.
        if (mineExchangeOrderBean != null) {
            // The row is found by order id, as a refresh may have moved it since the request.
            orderAdapter.replaceOrder(mineExchangeOrderBean);
            ToastUtil.showShortTimeMsg(getString(R.string.exchange_receiver_suc));
        }
    }

    @Override
    public void onRequestConfirmReceiverOrderFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    private void showConfirmReceiverDialog(MineExchangeOrderBean orderBean) {
        if (confirmReceiverDialog == null) {
            confirmReceiverDialog = new TitleSureCancelDialog(getContext());
        }
        // The title and the confirm button both use confirm_receive_order. The first listener only
        // closes the dialog, and the second sends the confirmation for the order captured here.
        confirmReceiverDialog.setData(getString(R.string.confirm_receive_order),
                getString(R.string.confirm_receive_tip),
                getString(R.string.confirm_receive_order), getString(R.string.close),
                new View.OnClickListener() {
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
