/*
 * Lets the user pick one VIP fee from a horizontal list and hands it to the host through
 * OnOpenVipClickListener. Fees arrive asynchronously. Each time the fragment is shown, it
 * registers with EventBus and asks the VIP service for all fees, and onAllFeeSuccess refills the
 * list. When hidden, it unregisters, so replies posted then are not delivered. oldPosition marks
 * the chosen row and is shared by the row click handler, the event handler and the open button.
 * The button text reads renew or open depending on the stored user's VIP flag.
 */
package com.ixnerel.videos.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeSuccess;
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
 * 3D 影像包  (购买影像包页面)
 */
public class VipPackageFragment extends BaseFragment {

    @BindView(R.id.rv_vip_package)
    RecyclerView rvVipPackage;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;

    /**
     * Host callback for the open button; it must be set through setOnOpenClickListener before that
     * button is tapped, because onClick calls it without a null check.
     */
    private OnOpenVipClickListener mListener;

    private VipMoneyAdapter vipMoneyAdapter;
    /**
     * The adapter is constructed with this list, and the code changes it in place and then calls
     * notify methods.
     */
    private List<VipFee> vipFees=new ArrayList<>();

    /**
     * Index of the chosen fee; it starts at 0 and onAllFeeSuccess keeps it inside the list.
     */
    private int oldPosition;

    public static VipPackageFragment newInstance() {
        return new VipPackageFragment();
    }




    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown: subscribe first, then request, so the reply can reach onAllFeeSuccess.
        if (!hidden) {
            //显示
            EventBus.getDefault().register(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("commodity", "1");
            ((VipService) ServiceManager.get("vip_service_id")).invoke("getAllVipFee", jsonObject, null);
        } else {
            //隐藏
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //已是vip时显示续费，否则显示开通
        if(PaperUtils.readUserData()!=null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())&&"1".equals(PaperUtils.readUserData().getEyevip())){
            tvOpenVip.setText(getString(R.string.renew_str));
        }else {
            tvOpenVip.setText(getString(R.string.open_vip2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_vip_package;
    }

    @Override
    protected void initView() {
        // ServiceManager.get in onHiddenChanged looks up the vip service from this registry.
        ServiceManager.initialize(getContext());
        initRecyclerView();
    }

    private void initRecyclerView() {
        vipMoneyAdapter = new VipMoneyAdapter(vipFees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvVipPackage.setLayoutManager(linearLayoutManager);
        rvVipPackage.setAdapter(vipMoneyAdapter);

        vipMoneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the chosen row does nothing. Otherwise the flag moves from the old row
                // to the new one, and only those two rows refresh. Example: oldPosition 0, tap row
                // 2, so row 0 gets flag 0, row 2 gets flag 1, and oldPosition becomes 2.
                if (oldPosition == position) {
                    return;
                }
                vipFees.get(oldPosition).setDefaultChoose(0);
                vipMoneyAdapter.notifyItemChanged(oldPosition);
                vipFees.get(position).setDefaultChoose(1);
                vipMoneyAdapter.notifyItemChanged(position);
                oldPosition = position;
            }
        });
        refreshButton();
    }

    /**
     * Same check as onResume. It is also run once while the list is set up, and it is public so
     * callers outside can re-run it.
     */
    public void refreshButton() {
        if(PaperUtils.readUserData()!=null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())&&"1".equals(PaperUtils.readUserData().getEyevip())){
            tvOpenVip.setText(getString(R.string.renew_str));
        }else {
            tvOpenVip.setText(getString(R.string.open_vip2));
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_open_vip, R.id.tv_vip_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_vip:
                //打开VIP
                if (vipFees.isEmpty()) {
                    return;
                }
                VipFee vipFee = vipFees.get(oldPosition);
                mListener.onOpenClickListener(vipFee);
                break;
            case R.id.tv_vip_agreement:
                // Opens the agreement page in H5ManagerActivity, passing an H5Bean under the key
                // "url".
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

    /**
     * Replaces all fees. If no fee is flagged defaultChoose 1, oldPosition keeps its previous
     * value while it is still inside the new list, otherwise it goes back to 0.
     */
    @Subscribe
    public void onAllFeeSuccess(EventGetAllVipFeeSuccess event) {
        vipFees.clear();
        vipFees.addAll(event.getVipFeeList());
        if (oldPosition >= vipFees.size()) {
            oldPosition = 0;
        }

        vipMoneyAdapter.notifyDataSetChanged();
        // If several fees are flagged, the last one wins, because each match overwrites
        // oldPosition.
        for (int i = 0; i < vipFees.size(); i++) {
            VipFee vipFee = vipFees.get(i);
            if (vipFee.getDefaultChoose() == 1) {
                oldPosition = i;
            }

            // A month other than "1" gets a per-month price. For example, price "90" and month "3"
            // give 30.0, which goes through DataUtils.format and is wrapped in the two
            // average-price strings. Month "0" gives Infinity before formatting. A price or month
            // that isn't numeric makes parseDouble or parseInt throw NumberFormatException.
            if(!"1".equals(vipFee.getMonth())){
                double price = Double.parseDouble(vipFee.getPrice());
                int month = Integer.parseInt(vipFee.getMonth());
                double format = DataUtils.format("" + price / (double) month);
                vipFee.setVipAveragePrice(getContext().getString(R.string.average_price_desc) + format + getContext().getString(R.string.average_price_desc1));
            }else {
                // Single-month fees show no average.
                vipFee.setVipAveragePrice("");
            }

        }
    }


    public void setOnOpenClickListener(OnOpenVipClickListener onOpenClickListener) {
        this.mListener = onOpenClickListener;
    }


}
