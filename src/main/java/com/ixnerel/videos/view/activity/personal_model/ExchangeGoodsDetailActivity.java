/*
 * Shows one diamond-exchange goods item and runs its exchange flow. onCreate builds the presenter
 * and banner, reads the goods id from the intent, then asks the presenter for the user's note case
 * info and the goods detail, whose replies arrive through the on...Suc/Fail callbacks. Tapping
 * confirm either opens the address screen for goods types 2 and 3, or asks for exchange
 * permission, then checks for a diamond payment password, then shows the password dialog, whose
 * input becomes the exchange request. The dialog needs both callback-filled beans,
 * curExchangeShopBean and noteCaseInfoBean, to be set.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.StringFormatUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.ExchangeGoodsDetailPresenter;
import com.ixnerel.videos.presenter.impl.ExchangeGoodsDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.EntityShopConfirmAddressActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.view.ExchangeGoodsDetailView;
import com.ixnerel.videos.view.adapter.UserNoteCaseBannerAdapter;
import com.ixnerel.videos.view.dialog.PayDiamondConfirmDialog;
import com.ixnerel.videos.view.widget.CustomWebView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商品详情
 */
public class ExchangeGoodsDetailActivity extends BaseActivity implements ExchangeGoodsDetailView {
    /**
     * These view fields are assigned by ExchangeGoodsDetailActivity_ViewBinding, which looks each
     * one up by id.
     */
    @BindView(R.id.shop_banner)
    BannerViewPager shopBanner;
    @BindView(R.id.tv_photo_num)
    TextView tvIndicator;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.web_content)
    CustomWebView customWebView;
    private ExchangeGoodsDetailPresenter exchangeGoodsDetailPresenter;
    private UserNoteCaseBannerAdapter shopDetailBannerAdapter;

    /**
     * Read from the intent in initIntent. It is -1 when extras exist but lack the key, and it
     * stays 0 when there are no extras.
     */
    private int goodId;  //当前兑换的商品ID

    /**
     * Null until onRequestExchangeShopDetailSuc runs. Both the confirm click and the dialog return
     * early while it is null.
     */
    private DiamondExchangeDetailBean curExchangeShopBean;  //当前商品详情信息
    /**
     * Set by onRequestNoteCaseInfoSuc. It supplies the coupon and frozen coupon values shown in
     * the password dialog.
     */
    private UserNoteCaseInfoBean noteCaseInfoBean;

    /**
     * Created lazily and set back to null after a password is entered, so the next exchange builds
     * a fresh dialog.
     */
    private PayDiamondConfirmDialog confirmExchangeShopDialog;

    /**
     * The same list is handed to the banner in create and refreshData. The detail callback appends
     * to it, and the page indicator reads its size.
     */
    private List<BannerBean> bannerInfoBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_goods_detail);
        // initView must run first because it creates the presenter that initData calls. initIntent
        // must set goodId before initData sends it.
        initView();
        initIntent();
        initData();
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

    private void initData() {
        // Both requests are sent at once and may answer in either order, so
        // showConfirmExchangeDialog checks both beans.
        exchangeGoodsDetailPresenter.requestUserNoteCaseInfo();
        exchangeGoodsDetailPresenter.requestExchangeGoodsDetail(goodId);
    }

    //弹出二次确认框
    private void showConfirmExchangeDialog() {
        // Without either bean the tip and balances cannot be filled, so no dialog is shown.
        if (curExchangeShopBean == null || noteCaseInfoBean == null)
            return;
        if (confirmExchangeShopDialog == null) {
            confirmExchangeShopDialog = new PayDiamondConfirmDialog(this);
        }

        // For example, a price of 100 becomes "100钻石" coloured #FF0000 by StringFormatUtil. That
        // text and the goods title fill the placeholders of the tip string.
        String confirmTip = String.format(getString(R.string.consumption_diamond_exchange_shop_tip),
                StringFormatUtil.formatContent(curExchangeShopBean.getCouponPrice() + "钻石", "#FF0000"),
                curExchangeShopBean.getTitle());
        confirmExchangeShopDialog.setDialogViewValue(getString(R.string.confirm_exchange), confirmTip, noteCaseInfoBean.getCoupon(), noteCaseInfoBean.getFreezeCoupon(), new PayDiamondConfirmDialog.PassWordFinishListener() {
            @Override
            public void viewPwdFinish(String password) {
                // The dialog is dismissed and dropped before the request is sent, so a later
                // exchange does not reuse this instance.
                confirmExchangeShopDialog.dismiss();
                confirmExchangeShopDialog = null;

                ExchangeDiamondShopReq exchangeDiamondShopReq = new ExchangeDiamondShopReq();
                exchangeDiamondShopReq.setId(curExchangeShopBean.getId());
                // The password goes into the request only as the StringUtil.makeMd5 result, not as
                // typed text.
                exchangeDiamondShopReq.setPayPassword(StringUtil.makeMd5(password));
                exchangeDiamondShopReq.setOrderType(curExchangeShopBean.getGoodsType());
                // Each exchange from this screen requests exactly one item.
                exchangeDiamondShopReq.setNums(1);
                exchangeGoodsDetailPresenter.requestExchangeShop(exchangeDiamondShopReq);
            }
        });
        confirmExchangeShopDialog.show();
    }

    private void initIntent() {
        if (getIntent().getExtras() != null) {
            // Falls back to -1 when the extras bundle lacks "diamond_exchange_id".
            goodId = getIntent().getExtras().getInt("diamond_exchange_id", -1); //当前兑换商品ID
        }
    }

    private void initView() {
        setMyTitle(getString(R.string.goods_detail));
        exchangeGoodsDetailPresenter = new ExchangeGoodsDetailPresenterImpl(this);
        shopDetailBannerAdapter = new UserNoteCaseBannerAdapter(this);
        setupViewPager();
    }

    private void setupViewPager(){
        // The banner's built-in indicator is hidden. tvIndicator shows the position text through
        // the page callback below.
        shopBanner.setAutoPlay(true) //自动分页
                .setScrollDuration(800) //切换速度
                .setIndicatorStyle(4) //指示器样式
                .setLifecycleRegistry(getLifecycle()) //把该容器生命周期和Activity绑定 适用于Activity、Fragment
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4)) //设置指示器间距
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.lay_10)) //设置指示器分页View宽度
                .setIndicatorVisibility(View.GONE) //设置指示器隐藏
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL) //设置滚动方向
                .setInterval(2000) //轮播间隔时间
                .setAdapter(shopDetailBannerAdapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // For example, page position 0 with 3 images shows "1/3".
                        tvIndicator.setText((position + 1) + "/" + bannerInfoBeanList.size());
                    }
                }).create(bannerInfoBeanList);
    }

    @OnClick({R.id.tv_confirm_exchange, R.id.tv_exchange_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_exchange: //兑换按钮
                if (curExchangeShopBean == null) {
                    return;
                }

                //商品类型2、3需要填写收货地址
                if (curExchangeShopBean.getGoodsType() == 2 || curExchangeShopBean.getGoodsType() == 3) {
                    Bundle entityBundle = new Bundle();
                    entityBundle.putSerializable("entity_shop_bean", curExchangeShopBean);
                    startActivity(EntityShopConfirmAddressActivity.class, entityBundle);

                } else {
                    // The permission check uses goodId from the intent, while the exchange request
                    // later uses the bean's own id.
                    exchangeGoodsDetailPresenter.requestCheckExchangeGoodsPermission(goodId);
                }
                break;

            case R.id.tv_exchange_rule:
                H5Bean h5Bean = new H5Bean();
                h5Bean.setUrl("https://static.example/release/document/diamond.html");
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRequestExchangeShopDetailSuc(DiamondExchangeDetailBean diamondExchangeDetailBean) {
        // The result is stored even when null, which keeps the confirm click returning early.
        this.curExchangeShopBean = diamondExchangeDetailBean;
        if (diamondExchangeDetailBean != null) {
            //设置Banner
            List<String> imgUrls = StringUtil.str2List(diamondExchangeDetailBean.getGoodImgList(), ","); //多张图片逗号隔开得出Banner图List
            if (imgUrls.size() > 0) { //如果有图片的话
                for (int i=0; i<imgUrls.size(); i++) { //遍历显示Banner图
                    BannerBean bannerImgUrl = new BannerBean();
                    bannerImgUrl.setBannerurl(imgUrls.get(i));
                    bannerInfoBeanList.add(bannerImgUrl);
                }
            }
            // The banner is refreshed with the whole shared list, including any entries added
            // earlier.
            shopBanner.refreshData(bannerInfoBeanList);

            //设置商品名称
            tvGoodsName.setText(diamondExchangeDetailBean.getTitle());

            //设置钻石数量
            tvDiamondCount.setText(diamondExchangeDetailBean.getCouponPrice());

            //设置过期日期剩余过期日期
            tvExpireTime.setText(String.format(getString(R.string.expire_time_format),
                    DateUtils.convertToString(String.valueOf(diamondExchangeDetailBean.getExpirationTime())),
                    DateUtils.getDayOffset(diamondExchangeDetailBean.getExpirationTime(), System.currentTimeMillis())));

            //设置web html内容
            if (!TextUtils.isEmpty(diamondExchangeDetailBean.getGoodsDetails())) {
                customWebView.setHtml(diamondExchangeDetailBean.getGoodsDetails());
            }
        }
    }

    @Override
    public void onRequestExchangeShopDetailFail(String errorMsg) {

    }

    @Override
    public void onRequestChangePermissionSuc(String msg) {
        //请求获取用户钻石支付密码
        exchangeGoodsDetailPresenter.checkOwnDiamondPwd();
    }

    @Override
    public void onRequestChangePermissionFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onRequestExchangeShopSuc(String msg) {
        ToastUtil.showShortTimeMsg(getString(R.string.exchange_shop_suc));
    }

    @Override
    public void onRequestExchangeShopFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean userNoteCaseInfoBean) {
        noteCaseInfoBean = userNoteCaseInfoBean;
    }

    @Override
    public void onRequestNoteCaseInfoFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean diamondPasswordInfoBean) {
        // getWhetherHave() == 1 means a password exists, so the dialog opens. A null bean or any
        // other value opens DiamondPayPwdManageActivity with "pay_diamonds_password" set to 1.
        if (diamondPasswordInfoBean != null && diamondPasswordInfoBean.getWhetherHave() == 1) {
            showConfirmExchangeDialog(); //显示确认对话框
        } else {
            Bundle resetDiamondPwdBundle = new Bundle();
            resetDiamondPwdBundle.putInt("pay_diamonds_password", 1);
            startActivity(DiamondPayPwdManageActivity.class, resetDiamondPwdBundle); //设置密码
        }
    }

    @Override
    public void onCheckUserDiamondInfoFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }
}
