/*
 * Offers a two-level choice: a vertical list of month options and a horizontal list of fees for
 * the chosen month; the chosen fee goes to the host through OnOpenVipClickListener. Each show or
 * resume asks the VIP service for commodities. onEvent, reached only while registered with
 * EventBus in the shown state, stores one VideoPackageBean per month, rebuilds the month list and
 * loads the fees of the flagged month. Selection lives in oldMonthPosition and oldMoneyPosition,
 * where -1 means no fee chosen. calculateMoneyPosition reconciles the fee index with the
 * defaultChoose flags each time the fee list is replaced.
 */
package com.ixnerel.videos.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.VideoPackageBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.VipMonthBean;
import com.ixnerel.videos.model.bean.eventbus.EventVideoPackageSuccess;
import com.ixnerel.videos.presenter.business.VipService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.adapter.OnOpenVipClickListener;
import com.ixnerel.videos.view.adapter.VipMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 3D 影像包  (购买影像包页面) -单品
 */
public class VipPackageMovieFragment extends BaseFragment {

    @BindView(R.id.rv_vip_package)
    RecyclerView rvVipPackage;
    @BindView(R.id.rv_vip_movie_package_month)
    RecyclerView rvVipMoviePackageMonth;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;

    /**
     * Must be set through setOnOpenClickListener before the open button is tapped with a fee
     * chosen, because onClick calls it without a null check.
     */
    private OnOpenVipClickListener mListener;

    private VipMoneyAdapter vipMoneyAdapter;
    private MonthAdapter monthAdapter;
    /**
     * Fees of the current month, refilled in place from a VideoPackageBean's getList();
     * vipMoneyAdapter is built over this list and sees changes after notify.
     */
    private List<VipFee> vipFees = new ArrayList<>();
    /**
     * One row per VideoPackageBean, index-aligned with videoPackageBeans.
     */
    private List<VipMonthBean> vipMonthBeanList = new ArrayList<>();
    private List<VideoPackageBean> videoPackageBeans = new ArrayList<>();
    /**
     * Stays -1 until a fee is flagged or tapped; the open button ignores clicks while it is -1.
     */
    private int oldMoneyPosition = -1;
    /**
     * Starts at 0 before any month list exists; onEvent overwrites it with the flagged month's
     * index.
     */
    private int oldMonthPosition = 0;

    public static VipPackageMovieFragment newInstance(int type) {
        return new VipPackageMovieFragment();
    }


    @Override
    protected int attachLayout() {
        return R.layout.fragment_vip_movie_package;
    }

    @Override
    public void onResume() {
        // Requests on every resume as well; the reply is handled only if the fragment is
        // registered at that time.
        super.onResume();
        ((VipService) ServiceManager.get("vip_service_id")).getVipCommodity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Subscribe before requesting, so onEvent can receive the reply.
        if (!hidden) {
            //显示
            EventBus.getDefault().register(this);
            ((VipService) ServiceManager.get("vip_service_id")).getVipCommodity();
        } else {
            //隐藏
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView() {
        ServiceManager.initialize(getContext());
        initRecyclerView();
    }

    private void initRecyclerView() {
        vipMoneyAdapter = new VipMoneyAdapter(vipFees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVipPackage.setLayoutManager(linearLayoutManager);
        rvVipPackage.setAdapter(vipMoneyAdapter);
        vipMoneyAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            if (oldMoneyPosition == position) {
                return;
            }
            // -1 表示尚未选中任何套餐
            if (oldMoneyPosition != -1) {
                vipFees.get(oldMoneyPosition).setDefaultChoose(0);
                vipMoneyAdapter.notifyItemChanged(oldMoneyPosition);
            }
            vipFees.get(position).setDefaultChoose(1);
            vipMoneyAdapter.notifyItemChanged(position);
            // A fee whose getUserOwnProfit is 1 makes the button read renew; any other value shows
            // open.
            tvOpenVip.setText(getString(vipFees.get(position).getUserOwnProfit() == 1 ? R.string.renew_str : R.string.open_vip2));
            oldMoneyPosition = position;
        });
        monthAdapter = new MonthAdapter(vipMonthBeanList);
        rvVipMoviePackageMonth.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVipMoviePackageMonth.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Switching months flags the new month, clears the old one if its index still exists,
            // then loads that month's fees. Example: with fee 2 chosen, moving to a month of 4
            // fees flagged at 0 moves the flag to fee 2, which stays chosen.
            if (position == oldMonthPosition) {
                return;
            }
            vipMonthBeanList.get(position).setMonthDefaultChoose(1);
            monthAdapter.notifyItemChanged(position);

            // Guards against a month list that shrank after oldMonthPosition was set.
            if (oldMonthPosition < vipMonthBeanList.size()) {
                vipMonthBeanList.get(oldMonthPosition).setMonthDefaultChoose(0);
                monthAdapter.notifyItemChanged(oldMonthPosition);
            }

            oldMonthPosition = position;

            vipFees.clear();
            // Relies on videoPackageBeans and vipMonthBeanList sharing indexes, which onEvent sets
            // up.
            vipFees.addAll(videoPackageBeans.get(position).getList());
            calculateMoneyPosition();
            vipMoneyAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_open_vip, R.id.tv_vip_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_vip:
                //打开VIP
                if (oldMoneyPosition == -1) {
                    return;
                }
                VipFee vipFee = vipFees.get(oldMoneyPosition);
                mListener.onOpenClickListener(vipFee);
                break;
            case R.id.tv_vip_agreement:
                Bundle bundle = new Bundle();
                H5Bean bean = new H5Bean();
                bean.setTitle(getString(R.string.vip_desc3));
                bean.setUrl("https://docs.example/html/vip_service.html");
                bundle.putSerializable("url", bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public void setOnOpenClickListener(OnOpenVipClickListener onOpenClickListener) {
        this.mListener = onOpenClickListener;
    }

    /**
     * Keeps the previous selection index when a new fee list comes in. For example, with
     * oldMoneyPosition 2 and a new list flagged at 0, the flag moves to index 2. If the new list
     * has oldMoneyPosition items or fewer, or oldMoneyPosition is -1, the first flagged item is
     * taken. If no item is flagged, no fee is selected.
     */
    private void calculateMoneyPosition() {
        if (oldMoneyPosition >= vipFees.size()) {
            oldMoneyPosition = -1;
        }
        boolean flagged = false;
        for (int i = 0; i < vipFees.size(); i++) {
            VipFee vipFee = vipFees.get(i);
            if (vipFee.getDefaultChoose() == 1) {
                flagged = true;
                if (oldMoneyPosition == -1) {
                    oldMoneyPosition = i;
                } else {
                    vipFees.get(i).setDefaultChoose(0);
                    vipFees.get(oldMoneyPosition).setDefaultChoose(1);
                }
                // The button text follows the fee that ends up chosen.
                tvOpenVip.setText(getString(vipFees.get(oldMoneyPosition).getUserOwnProfit() == 1 ? R.string.renew_str : R.string.open_vip2));
            }
        }
        if (!flagged) {
            oldMoneyPosition = -1;
        }
    }

    @Subscribe
    public void onEvent(EventVideoPackageSuccess event) {
        videoPackageBeans.clear();
        List<VideoPackageBean> vipFeeList = event.getVipFeeList();
        videoPackageBeans.addAll(vipFeeList);

        vipMonthBeanList.clear();

        // Each month label and flag are copied into a row. A flagged month becomes current and its
        // fees are loaded; if several are flagged, the last one ends as current. With none
        // flagged, vipFees and oldMonthPosition keep their earlier values.
        for (int i = 0; i < vipFeeList.size(); i++) {
            VideoPackageBean bean = vipFeeList.get(i);
            VipMonthBean monthBean = new VipMonthBean();
            monthBean.setMonth(bean.getMonth());
            monthBean.setMonthDefaultChoose(bean.getMonthDefaultChoose());
            if (1 == bean.getMonthDefaultChoose()) {
                oldMonthPosition = i;
                vipFees.clear();
                vipFees.addAll(videoPackageBeans.get(oldMonthPosition).getList());
                calculateMoneyPosition();
            }
            vipMonthBeanList.add(monthBean);
        }
        // Both adapters refresh once, after all rows are built.
        vipMoneyAdapter.notifyDataSetChanged();
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * Renders each month row from item_month: the label comes from getMonth, and the background is
     * bg_vip_open_select when getMonthDefaultChoose is 1, otherwise bg_gray_hollow_dddd_5dp.
     */
    private class MonthAdapter extends BaseQuickAdapter<VipMonthBean, BaseViewHolder> {

        public MonthAdapter(List<VipMonthBean> monthList) {
            super(R.layout.item_month, monthList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VipMonthBean vipMonthBean) {
            TextView textView = baseViewHolder.getView(R.id.tv_month_name);
            textView.setText(vipMonthBean.getMonth());
            textView.setBackgroundResource(vipMonthBean.getMonthDefaultChoose() == 1 ? R.drawable.bg_vip_open_select : R.drawable.bg_gray_hollow_dddd_5dp);
        }
    }
}
