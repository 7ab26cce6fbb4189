/*
 * Shows the wallet as a vertical list of cards, each row loading its card image with Glide and
 * showing its formatted expiry time. onCreate sets the layout, registers with EventBus, builds the
 * RecyclerView and then asks the protection service for the wallet list. The answer arrives later
 * as an EventMyWalletSuc or EventMyWalletFail event. On success the myWalletBeans list is refilled
 * and the adapter notified. Tapping a row opens CardDetailActivity for that card's id.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.MyWalletBean;
import com.ixnerel.videos.model.bean.eventbus.EventMyWalletFail;
import com.ixnerel.videos.model.bean.eventbus.EventMyWalletSuc;
import com.ixnerel.videos.presenter.business.ProtectionService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.rv_my_wallet)
    RecyclerView rvMyWallet;
    @BindView(R.id.iv_no_card)
    ImageView ivNoCard;
    private MyWalletAdapter mAdapter;
    private List<MyWalletBean> myWalletBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet, true);
        // Initialized here because initData later looks up the protection service by id through
        // ServiceManager.
        ServiceManager.initialize(this);
        // Registration comes before initData so this activity is already subscribed when the
        // service's result event is posted.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a destroyed activity stops receiving wallet
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 状态栏设置
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true) //解决布局与状态栏重叠问题
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    private void initData() {
        // The cast assumes the id "protection_service_id" maps to a ProtectionService; the result
        // comes back only through the @Subscribe methods below.
        ProtectionService protectionService = (ProtectionService) ServiceManager.get("protection_service_id");
        protectionService.getMyWalletList();
    }

    private void initView() {
        setMyTitle(getString(R.string.my_wallet));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyWallet.setLayoutManager(linearLayoutManager);
        mAdapter = new MyWalletAdapter(myWalletBeans);
        rvMyWallet.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseHolder.OnItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                Intent intent = new Intent(MyWalletActivity.this, CardDetailActivity.class);
                // position indexes myWalletBeans directly, and the card id is passed under the key
                // "cyts_goods_id".
                intent.putExtra("cyts_goods_id", myWalletBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    protected class MyWalletAdapter extends BaseAdapter<MyWalletBean> {

        public MyWalletAdapter(List<MyWalletBean> datas) {
            super(datas);
        }

        @Override
        protected BaseHolder<MyWalletBean> newHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.item_my_wallet, parent,
                    false);
            return new MyWalletHolder(itemView);
        }
    }

    protected class MyWalletHolder extends BaseHolder<MyWalletBean> {

        @BindView(R.id.iv_card_img)
        ImageView ivCardImage;
        @BindView(R.id.tv_dead_time)
        TextView tvDeadTime;

        public MyWalletHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            Glide.with(MyWalletActivity.this).load(mData.getGoodsUrl()).into(ivCardImage);
            // The label is prefixed to the overTime value as formatted by
            // DateUtils.convertTimeToAll.
            tvDeadTime.setText("到期时间：" + DateUtils.convertTimeToAll(mData.getOverTime()));
        }
    }

    @Subscribe
    public void onCardListSuc(EventMyWalletSuc eventMyWalletSuc) {
        // Both success and failure dismiss the loading progress, so it closes whichever way the
        // request ends.
        getLoadingProgress().dismiss();
        // Clearing first makes each result replace the list instead of adding to the rows already
        // shown.
        myWalletBeans.clear();
        List<MyWalletBean> myWalletBeanList = eventMyWalletSuc.getMyWalletBeans();
        // An empty result shows the no-card image and hides the list. Any other result does the
        // reverse.
        if (myWalletBeanList.isEmpty()) {
            ivNoCard.setVisibility(View.VISIBLE);
            rvMyWallet.setVisibility(View.GONE);
        } else {
            rvMyWallet.setVisibility(View.VISIBLE);
            ivNoCard.setVisibility(View.GONE);
        }
        myWalletBeans.addAll(myWalletBeanList);
        // The adapter redraws all rows from the refilled list. Without this call, stale rows would
        // stay on screen.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onCardListFail(EventMyWalletFail eventMyWalletFail) {
        // On failure the current list and visibility are left unchanged.
        getLoadingProgress().dismiss();
    }
}
