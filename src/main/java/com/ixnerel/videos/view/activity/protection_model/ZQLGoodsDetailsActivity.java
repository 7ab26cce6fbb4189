/*
 * Loads one goods item by the "cyts_goods_id" long extra and shows its detail image and its two
 * prices. The request goes through the ProtectionService from ServiceManager while a loading
 * indicator shows. The result comes back as an EventBus event, so the activity registers in
 * onCreate before it asks and unregisters in onDestroy. The success handler stores the bean that
 * the buy tap later passes to GoodsBuyActivity. The notice row opens a purchase-notice web page in
 * H5ManagerActivity.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsFail;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsSuc;
import com.ixnerel.videos.presenter.business.ProtectionService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 商品详情页面
 */
public class ZQLGoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_goods_detail)
    ImageView ivGoodsDetails;
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;
    @BindView(R.id.tv_details_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_normal_price)
    TextView tvNormalPrice;
    /**
     * Stays null until onDetailSuccess runs. The buy tap does nothing until then.
     */
    private GoodsDetailsBean goodsDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_q_l_goods_details, true);

        // ServiceManager is initialized here, before initIntent looks up the protection service.
        ServiceManager.initialize(this);
        // Registration comes before initIntent sends the request, so the success and fail events
        // have a subscriber.
        EventBus.getDefault().register(this);


        setMyTitle(getResources().getString(R.string.goods_detail));

        initIntent();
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initIntent() {
        // When the extra is missing the id is 0, and that 0 is still sent to the service.
        long goodsId = getIntent().getLongExtra("cyts_goods_id",0);
        // Only the success and fail event handlers dismiss this indicator.
        getLoadingProgress().show();
        ProtectionService protectionService = (ProtectionService) ServiceManager.get("protection_service_id");
        protectionService.getCYTSGoodsDetails(goodsId);
    }


    @Override
    @OnClick({R.id.rl_notify, R.id.tv_buy_know})
    public void onClick(View view){
        switch (view.getId()) {
            //跳转购买页面，传入当前商品数据
            case R.id.tv_buy_know:
                if (goodsDetailsBean == null)
                    break;
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods_bean",goodsDetailsBean);
                startActivity(GoodsBuyActivity.class, bundle);

                // Both App statics are set to 1 on each buy tap that has loaded goods data; a tap
                // made before the data loads leaves them unchanged.
                App.ORIGINAL_PAY_OPEN = 1;
                App.PAY_CHANNEL = 1;
                break;


            //h5  打开购买须知的跳转
            case R.id.rl_notify:
                // The notice page opens whatever goods data has loaded. onDetailSuccess decides
                // only whether the row takes taps at all.
                Bundle bundle2 = new Bundle();
                H5Bean h5bean = new H5Bean();
                h5bean.setTitle(getString(R.string.buy_notify));
                h5bean.setUrl("https://cdn.example/html/buy_notify.html");

                bundle2.putSerializable("url",h5bean);
                startActivity(H5ManagerActivity.class, bundle2);
                break;
        }
    }


    @Subscribe
    public void onDetailSuccess(EventCYTSGoodsSuc eventCYTSGoodsSuc){
        getLoadingProgress().dismiss();
        goodsDetailsBean = eventCYTSGoodsSuc.getGoodsDetailsBean();
        // Null or empty goods tips make the notice row unclickable, so its taps no longer reach
        // onClick.
        if ((goodsDetailsBean.getGoodsTips() == null)||(TextUtils.isEmpty(goodsDetailsBean.getGoodsTips())))
            rlNotify.setClickable(false);
        else
            rlNotify.setClickable(true);
        // getGoodsDesc is passed to Glide as the image source for the detail picture, not shown as
        // text.
        Glide.with(this)
                .load(goodsDetailsBean.getGoodsDesc())
                .into(ivGoodsDetails);
        // For example, vipPrice 99 shows as "99", and price 199 shows as 普通价:¥199/年.
        tvVipPrice.setText(""+goodsDetailsBean.getVipPrice());
        tvNormalPrice.setText("普通价:¥"+goodsDetailsBean.getPrice() + "/年");
    }

    @Subscribe
    public void onDetailsFail(EventCYTSGoodsFail eventCYTSGoodsFail){
        // On failure only the indicator is dismissed. goodsDetailsBean stays null, so the buy tap
        // keeps doing nothing.
        getLoadingProgress().dismiss();

    }

}
