/*
 * Shows a user's diamond wallet screen: balance and frozen balance, a header with avatar and VIP
 * state, a banner carousel, a grid of recharge packages and a grid of exchangeable goods. onCreate
 * binds views, builds the adapters and fires four presenter requests, while onResume re-requests
 * user and wallet data each time the screen returns; replies arrive later through the
 * UserDiamondsView callbacks, which fill adapters and views. Tapping a recharge package opens a
 * payment-choice dialog that asks the presenter to create an order, and the order callbacks launch
 * either the Alipay SDK on a worker thread or a WeChat pay request. Two flags, one set by the
 * system config reply and one by the exchange-list reply, decide which sections or the empty image
 * are shown.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.DiamondBean;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.PayResult;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean1;
import com.ixnerel.videos.model.bean.req.DiamondOrderReq;
import com.ixnerel.videos.model.bean.resp.SystemConfigResp;
import com.ixnerel.videos.presenter.UserNoteCasePresenter;
import com.ixnerel.videos.presenter.impl.UserNoteCasePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.view.UserDiamondsView;
import com.ixnerel.videos.view.adapter.DiamondExchangeAdapter;
import com.ixnerel.videos.view.adapter.DiamondRechargeAdapter;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;
import com.ixnerel.videos.view.adapter.UserNoteCaseBannerAdapter;
import com.ixnerel.videos.view.dialog.VideoVipPayModuleDialog;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.ixnerel.videos.view.widget.TransparentScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserDiamondsActivity extends BaseActivity implements UserDiamondsView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.nsv_note_case)
    TransparentScrollView nestedScrollView;

    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_freeze_diamond_count)
    TextView tvFreezeDiamondCount;
    @BindView(R.id.rv_diamond_recharge)
    RecyclerView rvDiamondRecharge;
    @BindView(R.id.rv_diamond_exchange)
    RecyclerView rvDiamondExchange;
    @BindView(R.id.layout_exchange)
    LinearLayout layoutExchange;
    @BindView(R.id.layout_recharge)
    LinearLayout layoutRecharge;
    @BindView(R.id.view_line)
    View viewLine;

    //头部
    @BindView(R.id.riv_user)
    RoundImageView rivUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.iv_mine_photo_bg)
    ImageView ivPhotoBg;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.layout_diamond)
    RelativeLayout layoutDiamond;
    @BindView(R.id.iv_empty_diamonds)
    ImageView ivEmptyData;

    @BindView(R.id.banner_note_case)
    BannerViewPager bannerViewPager;
    @BindView(R.id.tv_change)
    TextView tvChange;


    /**
     * Created once in initView; every data request goes through it, so initView must run before
     * initData, which calls it without a null check.
     */
    private UserNoteCasePresenter userNoteCasePresenter;
    private DiamondRechargeAdapter diamondRechargeAdapter;
    private DiamondExchangeAdapter exchangeAdapter;

    /**
     * Backing list first handed to the recharge adapter; later server data replaces the adapter's
     * contents through setList rather than through this list.
     */
    private List<DiamondBean> diamondBeanList;
    private List<DiamondExchangeDetailBean> exchangeDataBeanList;

    private UserNoteCaseBannerAdapter noteCaseBannerAdapter;
    /**
     * Copy of the banners currently shown, read by page clicks to map a position to its
     * BannerBean; kept in step with the carousel in onRequestBannerSuc.
     */
    private List<BannerBean> noteCaseBannerList;
    /**
     * Reused across taps: created on the first recharge selection, then given new data and a new
     * listener each time.
     */
    private VideoVipPayModuleDialog diamondRechargeDialog;
    /**
     * Whether the recharge section may be shown, driven only by the system config reply; false
     * until that reply arrives.
     */
    private boolean isOpenRecharge = false;
    /**
     * Whether the exchange section is shown; true only when the exchange reply leaves the adapter
     * with at least one item.
     */
    private boolean isOpenExchange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notecase);
        // initView must come before initData because it creates the presenter that initData uses.
        initView();
        initData();
    }

    /**
     * Starts four independent requests; their replies may arrive in any order, and each lands in
     * its own callback.
     */
    private void initData() {
        userNoteCasePresenter.requestSystemConfig();//获取系统配置
        userNoteCasePresenter.requestDiamondBanner();//获取页面banner
        userNoteCasePresenter.requestDiamondRechargeData();//获取钻石充值数据
        userNoteCasePresenter.requestDiamondExchangeData();//获取钻石兑换数据
    }


    /**
     * Runs on first display and on every return to the screen, so the header and balance are
     * fetched again, for example after coming back from the bill page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置状态栏View的高度
        RelativeLayout.LayoutParams statusBarLayoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        // The placeholder takes the real status bar height so the title content starts below the
        // status bar.
        statusBarLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(statusBarLayoutParams);
        statusBarView.setVisibility(View.VISIBLE);

        //设置标题高度
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
        // The title covers the status bar plus a 44dp bar; for example a 72px status bar and 44dp
        // equal to 132px give a 204px title.
        titleLayoutParams.height = StatusBarUtil.getStatusBarHeight(this) + DisplayUtils.dp2px(this, 44);
        layoutTitle.setLayoutParams(titleLayoutParams);

        //获取用户数据
        if (userNoteCasePresenter != null) {
            // The stored user's id selects whose profile is fetched.
            userNoteCasePresenter.requestUserDataInfo(PaperUtils.readUserData().getUserid());
            userNoteCasePresenter.requestUserNoteCaseInfo();
        }
    }

    private void initView() {
        rivUser.setType(0);

        if (userNoteCasePresenter == null) {
            userNoteCasePresenter = new UserNoteCasePresenterImpl(this);
        }
        //滑动监听
        nestedScrollView.setScrollListener(new TransparentScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 0) {
                    layoutTitle.setBackgroundColor(Color.parseColor("#FF5A14"));
                } else {
                    layoutTitle.setBackgroundResource(R.drawable.bg_user_note_title);
                }

            }
        });

        //充值
        rvDiamondRecharge.setLayoutManager(new GridLayoutManager(this, 2));
        if (diamondBeanList == null) {
            diamondBeanList = new ArrayList<>();
        }
        diamondRechargeAdapter = new DiamondRechargeAdapter(diamondBeanList);
        rvDiamondRecharge.setAdapter(diamondRechargeAdapter);
        rvDiamondRecharge.addItemDecoration(new SpaceItemDecoration(this, 2, DisplayUtils.dp2px(this, 10)));


        //兑换
        rvDiamondExchange.setLayoutManager(new GridLayoutManager(this, 2));
        exchangeDataBeanList = new ArrayList<>();
        exchangeAdapter = new DiamondExchangeAdapter(exchangeDataBeanList);
        rvDiamondExchange.setAdapter(exchangeAdapter);
        rvDiamondExchange.addItemDecoration(new SpaceItemDecoration(this, 2, DisplayUtils.dp2px(this, 10)));


        //充值
        diamondRechargeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Reads the adapter's current data, which setList replaced with the latest server
                // list, so the position matches the tapped package.
                showRechargeDiamondDialog(diamondRechargeAdapter.getData().get(position));

            }
        });
        //商品兑换
        exchangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Only the item id is passed on, under the key diamond_exchange_id.
                bundle.putInt("diamond_exchange_id",exchangeAdapter.getData().get(position).getId());
                startActivity(ExchangeGoodsDetailActivity.class,bundle);
            }
        });
        //banner
        if (noteCaseBannerAdapter == null) {
            noteCaseBannerAdapter = new UserNoteCaseBannerAdapter(this);

        }
        // Starts empty; it is filled only when a banner reply arrives.
        noteCaseBannerList = new ArrayList<>();
        setupViewPager();
    }

    /**
     * Builds the carousel: auto-play every 3000 ms, indicators of radius 8 and width 8 with a 4dp
     * gap, horizontal paging, tied to the activity lifecycle. create() is called last in the
     * chain, after every setter.
     */
    private void setupViewPager() {
        bannerViewPager
                .setAutoPlay(true)
                .setIndicatorStyle(0)
                .setIndicatorSliderRadius(8)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(8, 8)
                .setIndicatorGravity(4)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(3000)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // The position indexes noteCaseBannerList, which onRequestBannerSuc fills
                        // with the same list passed to refreshData.
                        bannerItemClick(noteCaseBannerList.get(position));
                    }
                })
                .setAdapter(noteCaseBannerAdapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                    }
                }).create();
    }

    /**
     * Only the outlink type acts: it opens the in-app web page with the banner's link, using an
     * empty string when the link is null; img, app, unknown and empty types do nothing.
     */
    private void bannerItemClick(BannerBean bannerBean) {
        if (bannerBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bannerBean.getUrltype())) {
            switch (bannerBean.getUrltype()) {
                case "outlink":
                    H5Bean h5Bean = new H5Bean();
                    h5Bean.setUrl(bannerBean.getUrllink() == null ? "" : bannerBean.getUrllink());
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("url", h5Bean);
                    startActivity(H5ManagerActivity.class, bundle1);
                    break;
                case "img":
                    break;
                case "app":
                    break;
            }
        }


    }

    /**
     * Wraps the package's price and id in a VipFee so the shared pay dialog can show it; the
     * listener is replaced on each call so it captures the package just tapped.
     */
    private void showRechargeDiamondDialog(DiamondBean diamondBean) {
        if (diamondBean == null) {
            return;
        }
        if (diamondRechargeDialog == null) {
            diamondRechargeDialog = new VideoVipPayModuleDialog(this);
        }
        VipFee vipFee = new VipFee();
        vipFee.setPrice(diamondBean.getPrice());
        vipFee.setId(diamondBean.getId());
        diamondRechargeDialog.setData(vipFee);
        diamondRechargeDialog.setPayListener(new VideoVipPayModuleDialog.OnConfirmPayClick() {
            @Override
            public void payClick(String payType) {
                // wechat needs WeChat to be usable and zfb needs the Alipay app package installed;
                // otherwise a toast asks the user to install it and no order is created. Any other
                // type does nothing.
                switch (payType) {
                    case "wechat":
                        if (PlatformUtil.isWeChatAvailable(UserDiamondsActivity.this)) {
                            weChatPay(diamondBean);
                        } else {
                            ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
                        }
                        break;
                    case "zfb":
                        if (PlatformUtil.isInstalledSpecifiedApp(UserDiamondsActivity.this, "com.eg.android.AlipayGphone")) {
                            aliPay(diamondBean);
                        } else {
                            ToastUtil.showShortTimeMsg(getString(R.string.install_ali_pay));

                        }
                        break;
                }
                // The dialog closes after every choice, whether or not an order was requested.
                if (diamondRechargeDialog != null) {
                    diamondRechargeDialog.dismiss();
                }
            }
        });
        diamondRechargeDialog.show();
    }

    //支付宝支付
    private void aliPay(DiamondBean diamondBean) {
        DiamondOrderReq diamondOrderReq = new DiamondOrderReq();
        diamondOrderReq.setUserId(PaperUtils.readUserData().getUserid());
        diamondOrderReq.setCommodity(diamondBean.getId());
        diamondOrderReq.setPayType("ZFB");
        userNoteCasePresenter.requestCreateRechargeOrder(diamondOrderReq, "ZFB");
    }

    //微信支付
    private void weChatPay(DiamondBean diamondBean) {
        DiamondOrderReq diamondOrderReq = new DiamondOrderReq();
        diamondOrderReq.setUserId(PaperUtils.readUserData().getUserid());
        diamondOrderReq.setCommodity(diamondBean.getId());
        diamondOrderReq.setPayType("wx");
        userNoteCasePresenter.requestCreateRechargeOrder(diamondOrderReq, "wx");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    /**
     * Handles back, the bill detail page, and two web pages opened through H5ManagerActivity with
     * an H5Bean under the key url.
     */
    @OnClick({R.id.tv_right_title, R.id.iv_back_my_title, R.id.tv_recharge_agreement, R.id.tv_diamond_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_my_title:
                finish();
                break;
            case R.id.tv_right_title:
                startActivity(MyBillDetailActivity.class);
                break;
            case R.id.tv_recharge_agreement:
                Bundle bundle = new Bundle();
                H5Bean h5Bean = new H5Bean();
                h5Bean.setTitle(getString(R.string.user_recharge_agreement));
                h5Bean.setUrl("https://static.example/document/TopUpAgreement.html");
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
            case R.id.tv_diamond_rule:
                //跳转web
                Bundle bundle1 = new Bundle();
                H5Bean h5Bean1 = new H5Bean();
                h5Bean1.setTitle("");
                h5Bean1.setUrl("https://static.example/document/h5/helpUploadVudeo.html");
                bundle1.putSerializable("url", h5Bean1);
                startActivity(H5ManagerActivity.class, bundle1);
                break;
        }
    }


    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean userNoteCaseInfoBean) {
        if (userNoteCaseInfoBean != null) {
            tvDiamondCount.setText(userNoteCaseInfoBean.getCoupon());
            // For example, a frozen value of 20 shows as (冻结20).
            tvFreezeDiamondCount.setText("(冻结" + userNoteCaseInfoBean.getFreezeCoupon() + ")");
        }


    }

    @Override
    public void onRequestNoteCaseInfoFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onRequestDiamondRechargeSuc(List<DiamondBean> diamondBeans) {
        // Recharge visibility is not changed here; only the system config decides it. A null list
        // keeps the current items.
        if (diamondBeans != null) {
            diamondRechargeAdapter.setList(diamondBeans);

        }
    }

    @Override
    public void onRequestDiamondRechargeFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onRequestDiamondExChangeFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
        isOpenExchange = false;
    }

    @Override
    public void onRequestDiamondExChangeSuc(List<DiamondExchangeDetailBean> diamondExchangeDataBeans) {
        if (exchangeAdapter != null) {
            exchangeAdapter.setList(diamondExchangeDataBeans);
            // When the adapter holds no items after setList, the exchange section is marked
            // closed.
            if (exchangeAdapter.getData().size() > 0) {
                isOpenExchange = true;
            } else {
                isOpenExchange = false;
            }
        } else {
            isOpenExchange = false;
        }
        // Redraws the sections with the latest flags; for example, recharge enabled in the config
        // but no exchange items shows only the recharge section.
        showContentOrEmptyView();

    }

    @Override
    public void onRequestBannerSuc(List<BannerBean> bannerBeans) {
        // A null or empty list hides the carousel instead of showing blank pages.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            bannerViewPager.setVisibility(View.VISIBLE);
            if (noteCaseBannerAdapter != null) {
                noteCaseBannerAdapter.notifyDataSetChanged();
                bannerViewPager.refreshData(bannerBeans);
                // The click lookup list is replaced after refreshData so page positions match the
                // new banners.
                noteCaseBannerList.clear();
                noteCaseBannerList.addAll(bannerBeans);
            }
        } else {
            bannerViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestBannerFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onRequestUserInfoSuc(User user) {
        // Channel 0 and channel 1 take precedence over Eyevip when the badge is chosen; each VIP
        // case uses the VIP photo frame.
        if (user != null) {
            tvUserName.setText(user.getUsername());
            if ("0".equals(user.getVipCardChannel())) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_mobile);
                ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
            } else if ("1".equals(user.getVipCardChannel())) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_net);
                ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
            } else if ("1".equals(user.getEyevip())) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_svg);
                ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
            } else {
                ivVipStatus.setImageResource(R.drawable.icon_official_user);
                ivPhotoBg.setBackgroundResource(R.drawable.icon_photo_normal);
            }
            // The expiry line appears for the same three VIP conditions as the badge; for example,
            // Eyevip 1 with no channel shows the converted Eyeviptime followed by the valid-time
            // text.
            if ("1".equals(user.getEyevip()) || "0".equals(user.getVipCardChannel()) || "1".equals(user.getVipCardChannel())) {
                tvVipTime.setText(DateUtils.convertToString(user.getEyeviptime()) + getString(R.string.valid_time1));
            } else {
                tvVipTime.setText(getString(R.string.not_vip_desc1));
            }
            // Falls back to head_default for the avatar.
            ImageLoaderUtils.loadImage(this, rivUser, user.getUserimg(), R.drawable.head_default);
        }
    }

    @Override
    public void onRequestUserInfoFail(String errorMsg) {

        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onCreateRechargeZFBOrderSuc(Order rechargeOrderBean) {
        // A null order is ignored without a message.
        if (rechargeOrderBean != null) {

            String orderStr = rechargeOrderBean.getOrderStr();
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true
            // argument asks the SDK to show its loading view.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(UserDiamondsActivity.this);
                    Map<String, String> result = alipay.payV2(orderStr, true);

                    // The result map goes to mHandler with what set to 1, so it is handled on the
                    // thread that created the handler.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }

    @Override
    public void onCreateRechargeWXOrderSuc(Order<WechatResultBean> rechargeOrderBean) {

        // Sets the shared App.ORIGINAL_PAY_OPEN to 2 before the pay request leaves the app.
        App.ORIGINAL_PAY_OPEN = 2;
        // This activity does not receive the WeChat result; the SDK reports it to its own entry
        // activity.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WechatResultBean wechatResultBean = rechargeOrderBean.getWxData();
        // Fields come from two levels: app id, merchant id and nonce from the nested parameter
        // object; prepay id, timestamp and signature from the outer object.
        WechatResultBean1 wechatResultBean1 = wechatResultBean.getParm();
        api.registerApp(wechatResultBean1.getAppid());
        PayReq req = new PayReq();
        req.appId = wechatResultBean1.getAppid();
        req.partnerId = wechatResultBean1.getMch_id();
        req.prepayId = wechatResultBean.getPrepayid();
        req.nonceStr = wechatResultBean1.getNonce_str();
        // timeStamp must be a string, so the number is joined with an empty string.
        req.timeStamp = wechatResultBean.getTimestamp() + "";
        // Sign=WXPay is the fixed package value the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = wechatResultBean.getClientSign();
        api.sendReq(req);
    }

    @Override
    public void onRequestCreateRechargeOrderFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onRequestSysConfigSuc(SystemConfigResp systemConfigResp) {
        if (systemConfigResp != null) {
            // Only a value of 1 opens recharge; a null config keeps the previous flag but still
            // redraws the sections.
            if (systemConfigResp.getIsOpenDiamondRecharge() == 1) {
                isOpenRecharge = true;
            } else {
                isOpenRecharge = false;
            }
        }
        showContentOrEmptyView();
    }

    @Override
    public void onRequestSysConfigFail(String errorMsg) {
        // A config failure closes recharge without a toast.
        isOpenRecharge = false;
        showContentOrEmptyView();
    }

    /**
     * If either flag is set, the empty image is hidden, open sections are shown and closed ones
     * become GONE. If neither is set, both sections and the divider become INVISIBLE, keeping
     * their space, and the empty image shows.
     */
    private void showContentOrEmptyView() {
        if (isOpenExchange || isOpenRecharge) {
            ivEmptyData.setVisibility(View.GONE);
            if (isOpenRecharge) {
                layoutRecharge.setVisibility(View.VISIBLE);
            } else {
                layoutRecharge.setVisibility(View.GONE);
            }
            if (isOpenExchange) {
                layoutExchange.setVisibility(View.VISIBLE);
            } else {
                layoutExchange.setVisibility(View.GONE);
            }
        } else {
            layoutRecharge.setVisibility(View.INVISIBLE);
            viewLine.setVisibility(View.INVISIBLE);
            layoutExchange.setVisibility(View.INVISIBLE);
            ivEmptyData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created while the activity is built on the main thread, so messages from the pay thread are
     * handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_success1));
                        // On success only the wallet balance is requested again, so the new
                        // diamonds appear.
                        userNoteCasePresenter.requestUserNoteCaseInfo();
                    } else {
                        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_failed));
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
