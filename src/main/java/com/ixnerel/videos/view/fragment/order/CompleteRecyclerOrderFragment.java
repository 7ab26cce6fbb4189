/*
 * Shows a paged list of exchange orders fetched with orderStatus 3. Resume and pull-to-refresh
 * reset pageInfoBean and fetch, load-more fetches the page already held, and onRequestOrderDataSuc
 * replaces or appends rows and then advances the page. The right button always opens the support
 * dialog. The left button shows the detail dialog only for status 3 orders, and the copy button
 * copies the order id. Refund and receipt confirmation are not handled here.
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

/**
 * 已完成订单
 */
public class CompleteRecyclerOrderFragment extends BaseFragment implements MineExchangeOrderView {
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_recycler_order)
    RecyclerView rvOrder;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Only a successful response advances this; resume and refresh reset it before fetching.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    private List<MineExchangeOrderBean> orderBeanList;
    private ExchangeOrderAdapter orderAdapter;
    private MineExchangeOrderPresenter orderPresenter;
    /**
     * Sent unchanged as the status filter on every request.
     */
    private int orderStatus = 3;

    public static CompleteRecyclerOrderFragment newInstance() {
        return new CompleteRecyclerOrderFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the first page on every resume, so the response replaces the list.
        pageInfoBean.reset();
        getData();
    }

    private void getData() {
        // Requests whatever page pageInfoBean holds right now.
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
                // The reset makes the response replace the rows instead of appending to them.
                pageInfoBean.reset();
                getData();
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the page that the last success advanced to.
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
                        itemRightViewClick(position);
                        break;
                    case R.id.tv_left:
                        itemLeftViewClick(position);
                        break;
                    case R.id.tv_copy:
                        // The copied value is the id of the order in the tapped row.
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
     * The row's order and the button label play no part; every tap opens the same support dialog.
     */
    private void itemRightViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }
        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);
        showCustomerDialog();
    }

    private void showCustomerDialog() {
        if (customerDialog == null) {
            customerDialog = new ContactCustomerDialog(getContext());
        }
        customerDialog.show();
    }

    private void itemLeftViewClick(int position) {
        if (orderAdapter == null) {
            return;
        }
        MineExchangeOrderBean orderBean = orderAdapter.getData().get(position);
        // Rows with any other status ignore the left button.
        if (orderBean.getStatus() == 3) {
            showVideoSignPackDetailDialog(orderBean);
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

        // A null response returns before refreshComplete, so the refresh state and the rows stay
        // as they were.
        if (mineExchangeOrderResp == null) {
            return;
        }
        commonRefreshLayout.refreshComplete();
        List<MineExchangeOrderBean> list = mineExchangeOrderResp.getList();
        int totalPage = mineExchangeOrderResp.getTotalPage();
        if (list != null) {
            // The first page replaces all rows; later pages append.
            if (pageInfoBean.isFirstPage()) {
                orderAdapter.setList(list);
            } else {
                orderAdapter.addData(list);
            }
            // Example: with a page size of 10, getting 7 items ends load-more, while getting
            // exactly 10 allows another load, unless this is the last page.
            if (list.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
                // Example: page 2 of totalPage 2 with a full page still ends load-more.
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Emptiness is checked on the adapter's full data, so an empty later page keeps the
            // rows already shown.
            if (orderAdapter.getData().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
            // On the last page the page number stays as it is, so page 3 of 3 remains 3.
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
        // Hiding the refresh layout also removes pull-to-refresh until a resume fetches again.
        commonRefreshLayout.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.icon_empty_mine_order);
    }

    @Override
    public void onRequestOrderDataFail(String msg) {
        commonRefreshLayout.refreshComplete();
        // Load-more is turned back on and marked failed so the user can retry the same page, which
        // was not advanced.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        orderAdapter.getLoadMoreModule().loadMoreFail();
    }
}
