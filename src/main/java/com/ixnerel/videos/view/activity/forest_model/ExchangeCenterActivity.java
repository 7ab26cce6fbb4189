/*
 * onCreate registers on EventBus, sets up the goods grid and the banner, shows the loading dialog
 * and asks ShopService for the exchange-center data. The answer arrives as
 * EventExchangeCenterSuccess or EventExchangeCenterFail. Both events stop the loading dialog and
 * the refresh spinner, and success replaces the weight, the banner and the goods. Pull-to-refresh
 * repeats the same request. A tap on a goods card compares its price with grassWeight before
 * opening the order.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.RoundCornerGlideImageLoad;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.ExchangeCenterBean;
import com.ixnerel.videos.model.bean.bean.PreOrderBean;
import com.ixnerel.videos.model.bean.eventbus.EventExchangeCenterFail;
import com.ixnerel.videos.model.bean.eventbus.EventExchangeCenterSuccess;
import com.ixnerel.videos.presenter.business.ShopService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.dialog.ExchangeNotEnoughDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The forest's exchange center: the user's grass weight, a banner and the goods that grass buys.
 * A goods item opens ExchangeOrderConfirmActivity with a PreOrderBean under "preOrder".
 */
public class ExchangeCenterActivity extends BaseActivity {

    RecyclerView rvGoods;
    SwipeRefreshLayout srlGoods;
    Banner mBanner;
    TextView tvGrassWeight;
    ScrollView svExchangeCenter;

    /**
     * The adapter holds this same list, and the click listener indexes it by adapter position. It
     * must therefore be refilled in place, never replaced.
     */
    private final List<PreOrderBean> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * The weight from the last answer, as text; "0" until one arrives.
     */
    private String grassWeight = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_center, true);
        ServiceManager.initialize(this);
        // Registering before the first request means an answer posted right away cannot be missed.
        EventBus.getDefault().register(this);
        initView();
        // Dismissed by either the success event or the failure event.
        getLoadingProgress().show();
        requestData();
    }

    private void initView() {
        // Shows the "0" weight until the first answer arrives.
        tvGrassWeight.setText(getString(R.string.exchange_grass_weight, grassWeight));
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new GoodsAdapter(goodsList);
        // goodsList.get(position) matches the card tapped only because the adapter shows this same
        // list.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> startOrder(goodsList.get(position)));
        rvGoods.setAdapter(goodsAdapter);
        mBanner.setImageLoader(new RoundCornerGlideImageLoad());
        // A refresh sends the same request. The spinner is stopped by whichever event answers.
        srlGoods.setOnRefreshListener(this::requestData);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * The service registered under this id must be a ShopService. Its result comes back only as an
     * EventBus event.
     */
    private void requestData() {
        ((ShopService) ServiceManager.get("shop_service_id")).exchangeCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call, late answers are no longer delivered to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The order starts with one piece; the confirm screen checks the total against the weight.
     * Goods that cost more than the user's grass open ExchangeNotEnoughDialog instead, whose
     * links lead to the forest's sign-in and tasks.
     */
    private void startOrder(PreOrderBean goods) {
        // An empty price counts as 0. With price "12.5" and weight "10", 12.5 > 10 opens the
        // dialog; a price equal to the weight goes on to the order.
        if (Double.parseDouble(TextUtils.isEmpty(goods.getPrice()) ? "0" : goods.getPrice()) > Double.parseDouble(grassWeight)) {
            ExchangeNotEnoughDialog.Builder builder = new ExchangeNotEnoughDialog.Builder(this);
            builder.setTips(getString(R.string.weight_is_not_enough));
            ExchangeNotEnoughDialog dialog = builder.create();
            dialog.setParams(300, 320);
            dialog.show();
            return;
        }
        // A fresh bean is built, so the listed item is never modified. It gets buyCount 1 and the
        // current weight for the confirm screen.
        PreOrderBean preOrderBean = new PreOrderBean();
        preOrderBean.setId(goods.getId());
        preOrderBean.setGoodsName(goods.getGoodsName());
        preOrderBean.setGoodsPhoto(goods.getGoodsPhoto());
        preOrderBean.setGoodsDesc(goods.getGoodsDesc());
        preOrderBean.setGoodsTips(goods.getGoodsTips());
        // An empty price is stored as "0", matching the comparison above.
        preOrderBean.setPrice(TextUtils.isEmpty(goods.getPrice()) ? "0" : goods.getPrice());
        preOrderBean.setBuyCount(1);
        preOrderBean.setMyWeight(grassWeight);
        Bundle bundle = new Bundle();
        bundle.putSerializable("preOrder", preOrderBean);
        startActivity(ExchangeOrderConfirmActivity.class, bundle);
    }

    @Subscribe
    public void onExchangeCenterSuccess(EventExchangeCenterSuccess event) {
        // These run before the null check, so even an empty answer ends the loading dialog and the
        // refresh.
        getLoadingProgress().dismiss();
        srlGoods.setRefreshing(false);
        ExchangeCenterBean bean = event.getExchangeCenterBean();
        // A null bean leaves the previous weight, banner and goods on screen.
        if (bean == null) {
            return;
        }
        // An empty weight becomes "0", so parseDouble in startOrder always gets a number here.
        grassWeight = TextUtils.isEmpty(bean.getGrassWeight()) ? "0" : bean.getGrassWeight();
        tvGrassWeight.setText(getString(R.string.exchange_grass_weight, grassWeight));
        List<String> images = new ArrayList<>();
        if (bean.getBannerList() != null) {
            for (BannerBean bannerBean : bean.getBannerList()) {
                images.add(bannerBean.getBannerurl());
            }
        }
        // With no banner URLs the banner is hidden and not started. Otherwise it gets the new
        // images and restarts.
        mBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        if (!images.isEmpty()) {
            mBanner.setImages(images);
            mBanner.start();
        }
        // Clearing before adding means goods missing from the new answer disappear, and a null
        // list empties the grid.
        goodsList.clear();
        if (bean.getGoodsList() != null) {
            goodsList.addAll(bean.getGoodsList());
        }
        // A full refresh, because the whole list was replaced.
        goodsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onExchangeCenterFail(EventExchangeCenterFail event) {
        // A failure keeps whatever the last successful answer showed.
        getLoadingProgress().dismiss();
        srlGoods.setRefreshing(false);
    }

    /**
     * One goods card: photo, name and price in kg of grass.
     */
    private class GoodsAdapter extends BaseQuickAdapter<PreOrderBean, BaseViewHolder> {

        GoodsAdapter(List<PreOrderBean> data) {
            super(R.layout.item_exchange_center_goods, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, PreOrderBean item) {
            ImageView ivPhoto = holder.getView(R.id.iv_exchange_goods_photo);
            UIUtils.showImageRoundCorner(getContext(), ivPhoto, item.getGoodsPhoto(), 3);
            holder.setText(R.id.tv_exchange_goods_name, item.getGoodsName());
            // The price string is passed into the exchange_goods_price resource as given, without
            // any parsing.
            holder.setText(R.id.tv_exchange_goods_price, getString(R.string.exchange_goods_price, item.getPrice()));
        }
    }
}
