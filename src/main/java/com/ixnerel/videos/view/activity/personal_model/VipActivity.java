/*
 * Shows the paid-membership screen, which has two tabs: a membership-plan fragment and a
 * video-package fragment. Both fragments share one container, and switchFragment hides both and
 * then shows the selected one. The header reflects the cached user's membership fields and the
 * equity flags that VipPresenter loads on every resume. Picking a plan in either fragment stores
 * it in mFee and opens the pay dialog, whose choice builds a PayBean for PayService. The order
 * result returns as an EventBus event that starts WeChat Pay or the Alipay SDK, and Alipay's
 * result comes back through mHandler.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.PayResult;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean1;
import com.ixnerel.videos.model.bean.eventbus.EventPay;
import com.ixnerel.videos.model.bean.eventbus.EventPayWechat;
import com.ixnerel.videos.presenter.BaseUserPresenter;
import com.ixnerel.videos.presenter.VipPresenter;
import com.ixnerel.videos.presenter.business.PayService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.VipPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.VipView;
import com.ixnerel.videos.view.adapter.OnOpenVipClickListener;
import com.ixnerel.videos.view.dialog.VideoPackageDialog;
import com.ixnerel.videos.view.dialog.VideoVipPayModuleDialog;
import com.ixnerel.videos.view.fragment.VipPackageFragment;
import com.ixnerel.videos.view.fragment.VipPackageMovieFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员页面
 */

public class VipActivity extends BaseActivity implements VipView {

    @BindView(R.id.tv_vip_package)
    TextView tvVipPackage;
    @BindView(R.id.tv_vip_movie_package)
    TextView tvVipMoviePackage;
    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.tv_vip_name)
    TextView tvName;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.iv_vip_head)
    ImageView ivHead;
    @BindView(R.id.iv_vip_equity)
    ImageView ivVipEquity;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_vip_title)
    RelativeLayout rlVipTitle;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.iv_user_vip_type)
    ImageView ivUserVipType;
    /**
     * Row of equity icons, rebuilt from scratch by onRequestPermissionSuc; its visibility is set
     * by switchFragment and refreshHeadView.
     */
    @BindView(R.id.ll_video_package_icon)
    LinearLayout llVideoPackageIcon;
    /**
     * Created once in initView and shared by both tabs; whichever fragment fires its open listener
     * fills it with that fee before showing it.
     */
    private VideoVipPayModuleDialog vipDialog;
    /**
     * Both presenters are created lazily in onResume, not onCreate, so initData and the Alipay
     * handler depend on onResume having run first.
     */
    private VipPresenter vipPresenter;
    private BaseUserPresenter baseUserPresenter;
    private User user;
    /**
     * Set only by the fragments' open listeners; wechatPay and aliPay read its id, so a payment
     * always refers to the last plan picked on either tab.
     */
    private VipFee mFee;//选择支付的支付信息
    //当前选中的标签 0:会员套餐  1:视签包
    private int selectTab = -1;
    /**
     * Stays null until onProfitSuccess receives a non-empty list; until then tapping the time text
     * on tab 1 only shows a toast.
     */
    private VideoPackageDialog videoPackageDialog;
    private VipPackageFragment vipPackageFragment;
    private VipPackageMovieFragment vipPackageMovieFragment;
    //是否开通权益套餐
    private boolean isOpenEquity = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * Alipay result posted from the worker thread in onZFBOrderSuccess is handled on the UI
     * thread; what == 1 is the only message it acts on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" is treated as success; any other status, including a null
                // one, falls to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_success1));
                    //获取最新的用户信息
                    baseUserPresenter.getUserData(PaperUtils.readUserData().getUserid());

                    // A success page is opened only for the membership tab; a video-package
                    // purchase on tab 1 ends with the toast alone.
                    if (selectTab == 0) {
                        startActivity(PaySuccessActivity.class);
                    }
                    vipDialog.dismiss();

                } else {
                    ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_failed));
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip, true);
        // Must run before wechatPay or aliPay, which look up "pay_service_id" from ServiceManager.
        ServiceManager.initialize(this);
        // Registered before any payment starts so that the order events reach onZFBOrderSuccess
        // and onWechatOrderSuccess; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Fragments must exist before switchFragment shows one; vipDialog is built later in
        // initView, but the fragment listeners only touch it on a click, after onCreate has
        // finished.
        initFragment();
        // Opens on the membership tab, which also sets selectTab to 0 before initView draws the
        // header.
        switchFragment(0);
        initView();


    }

    //初始化视签包和视觉包Fragment
    private void initFragment() {
        // Each fragment is first looked up by tag so that one restored after recreation is reused;
        // a new one is added to fl_vip_content only when neither the field nor the tag lookup
        // finds it, which avoids stacking duplicates in the same container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (vipPackageFragment == null) {
            vipPackageFragment = (VipPackageFragment) getSupportFragmentManager().findFragmentByTag("vip_package");
        }
        if (vipPackageFragment == null) {
            vipPackageFragment = new VipPackageFragment();
            fragmentTransaction.add(R.id.fl_vip_content, vipPackageFragment, "vip_package");
        }
        if (vipPackageMovieFragment == null) {
            vipPackageMovieFragment = (VipPackageMovieFragment) getSupportFragmentManager().findFragmentByTag("vip_package_movie");
        }
        if (vipPackageMovieFragment == null) {
            vipPackageMovieFragment = new VipPackageMovieFragment();
            fragmentTransaction.add(R.id.fl_vip_content, vipPackageMovieFragment, "vip_package_movie");
        }
        // The listeners below are set directly on the fragment instances, so they do not wait for
        // this asynchronous commit to run.
        fragmentTransaction.commit();
        vipPackageFragment.setOnOpenClickListener(new OnOpenVipClickListener() {
            @Override
            public void onOpenClickListener(VipFee beansBean) {
                mFee = beansBean;
                vipDialog.setData(beansBean);
                vipDialog.show();
                // The membership tab sets this App flag to true and the video-package tab sets it
                // to false; it is read outside this class.
                App.setNeedMembrane(true);

            }
        });

        vipPackageMovieFragment.setOnOpenClickListener(new OnOpenVipClickListener() {
            @Override
            public void onOpenClickListener(VipFee beansBean) {
                mFee = beansBean;
                vipDialog.setData(beansBean);
                vipDialog.show();
                App.setNeedMembrane(false);
            }
        });


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The title bar is pushed down by the status-bar height so the status bar does not cover
        // it; the cast assumes rlTitle sits in a LinearLayout.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        rlTitle.setLayoutParams(layoutParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because initData runs on every resume, returning from a payment or another screen
        // re-queries the equity flags and profits, and the header is redrawn from the results.
        if (vipPresenter == null) {
            vipPresenter = new VipPresenterImpl(this);
        }
        if (baseUserPresenter == null) {
            baseUserPresenter = new BaseUserPresenter();
        }
        if (vipPackageFragment != null) {
            vipPackageFragment.refreshButton();
        }
        initData();
    }

    private void initView() {
        if (vipDialog == null) {
            vipDialog = new VideoVipPayModuleDialog(this);
        }
        // Header drawn from the cached user; if none is stored the header keeps its layout
        // defaults, but the pay listener is still attached.
        user = PaperUtils.readUserData();
        if (user != null) {
            tvName.setText(user.getUsername());
            UIUtils.glideLoadRoundHeadPic(this, user.getUserimg(), ivHead);
            String eyevip = user.getEyevip();
            String vipCardChannel = user.getVipCardChannel();
            // A user counts as a non-member when eyevip is not "1", vipCardChannel is neither "0"
            // nor "1", and no equity is open. For example, eyevip "0" with a null channel gives
            // the closed background and the not-active text. isOpenEquity is still false at this
            // point because the equity request only starts in onResume.
            if (!"1".equals(eyevip) && !"0".equals(vipCardChannel) && !"1".equals(vipCardChannel)//如果是非会员，判断是否开通权益包
                    && !isOpenEquity) {//是否开通权益包
                rlVipTitle.setBackgroundResource(R.drawable.bg_vip_no_open);
                ivVipStatus.setImageResource(R.drawable.icon_vip_close);
                ivUserVipType.setImageResource(R.drawable.icon_official_user);
                tvVipTime.setText(getString(R.string.not_active));//会员状态
                ivVipBg.setVisibility(View.INVISIBLE);
            } else {
                rlVipTitle.setBackgroundResource(R.drawable.bg_vip_top1);
                ivVipStatus.setImageResource(R.drawable.icon_vip_open);
                String eyeviptime = user.getEyeviptime();
                ivVipBg.setVisibility(View.VISIBLE);
                String s = DateUtils.convertToString(eyeviptime);
                tvVipTime.setText(getString(R.string.valid_time) + s);
                // The channel decides the badge before eyevip does; a user who counts as open only
                // because of equity keeps whatever badge was already there.
                if ("0".equals(vipCardChannel)) {
                    ivUserVipType.setImageResource(R.drawable.icon_vip_china_mobile);
                } else if ("1".equals(vipCardChannel)) {
                    ivUserVipType.setImageResource(R.drawable.icon_vip_china_net);
                } else if ("1".equals(eyevip)) {
                    ivUserVipType.setImageResource(R.drawable.icon_vip_svg);
                }
            }
        }
        // The dialog reports "wechat" or "zfb"; any other value skips both branches. The dialog is
        // dismissed in every case, including when the payment app is missing.
        vipDialog.setPayListener(payType -> {
            switch (payType) {
                case "wechat":
                    if (PlatformUtil.isWeChatAvailable(VipActivity.this)) {
                        wechatPay();
                    } else {
                        ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
                    }
                    break;
                case "zfb":
                    // Alipay is started only if this package is installed on the device; otherwise
                    // a toast asks the user to install it.
                    if (PlatformUtil.isInstalledSpecifiedApp(VipActivity.this,
                            "com.eg.android.AlipayGphone")) {
                        aliPay();
                    } else {
                        ToastUtil.showShortTimeMsg(getString(R.string.install_ali_pay));
                    }
                    break;
            }
            if (vipDialog != null) {
                vipDialog.dismiss();
            }

        });

    }

    //刷新头部数据
    private void refreshHeadView() {
        // Re-reads the cached user each time so that it picks up data refreshed after a payment;
        // with no stored user nothing in the header changes.
        user = PaperUtils.readUserData();
        if (user != null) {
            tvName.setText(user.getUsername());
            UIUtils.glideLoadRoundHeadPic(this, user.getUserimg(), ivHead);
            String eyevip = user.getEyevip();
            String vipCardChannel = user.getVipCardChannel();
            if (!"1".equals(eyevip) && !"0".equals(vipCardChannel) && !"1".equals(vipCardChannel)//如果是非会员，判断是否开通权益包
                    && !isOpenEquity) {//是否开通权益包
                rlVipTitle.setBackgroundResource(R.drawable.bg_vip_no_open);
                ivVipStatus.setImageResource(R.drawable.icon_vip_close);
            } else {
                rlVipTitle.setBackgroundResource(R.drawable.bg_vip_top1);
                ivVipStatus.setImageResource(R.drawable.icon_vip_open);
            }
            // On tab 1 with equity, the time text becomes a link to the package details. On tab 1
            // without equity this method leaves the text alone, and switchFragment sets it
            // instead.
            if (selectTab == 1 && isOpenEquity) {
                tvVipTime.setText("视签包详情>>");
                llVideoPackageIcon.setVisibility(View.VISIBLE);
            } else if (selectTab == 0) {
                // && binds tighter than ||, so the user counts as a member when eyevip is
                // non-empty and not "0", or when vipCardChannel is non-empty. For example, eyevip
                // "2" with an empty channel fails the background test above but passes here, and
                // the open background set in this branch wins on tab 0.
                if (!StringUtil.isEmpty(eyevip) && !"0".equals(eyevip) ||
                        !StringUtil.isEmpty(vipCardChannel)) {
                    String s = DateUtils.convertToString(user.getEyeviptime());
                    tvVipTime.setText(getString(R.string.valid_time) + s);

                    rlVipTitle.setBackgroundResource(R.drawable.bg_vip_top1);
                    ivVipStatus.setImageResource(R.drawable.icon_vip_open);
                    if ("0".equals(vipCardChannel)) {
                        ivUserVipType.setImageResource(R.drawable.icon_vip_china_mobile);
                    } else if ("1".equals(vipCardChannel)) {
                        ivUserVipType.setImageResource(R.drawable.icon_vip_china_net);
                    } else if ("1".equals(eyevip)) {
                        ivUserVipType.setImageResource(R.drawable.icon_vip_svg);
                    }
                } else {
                    ivUserVipType.setImageResource(R.drawable.icon_official_user);
                    tvVipTime.setText(getString(R.string.not_active));//会员状态
                    rlVipTitle.setBackgroundResource(R.drawable.bg_vip_no_open);
                    ivVipStatus.setImageResource(R.drawable.icon_vip_close);
                }
            }
        }
    }

    private void switchFragment(int position) {
        // selectTab is set before refreshHeadView because that method branches on the tab, and
        // wechatPay and aliPay later read it for the order type.
        selectTab = position;
        refreshHeadView();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // hiddenAllFragment commits its own transaction first; transactions run in commit order,
        // so both fragments are hidden before ft shows the chosen one. A position other than 0 or
        // 1 leaves both hidden.
        hiddenAllFragment();
        switch (position) {
            case 0:
                tvVipPackage.setTextColor(getResources().getColor(R.color.golden_75330D));
                tvVipMoviePackage.setTextColor(getResources().getColor(R.color.gray_666));
                ft.show(vipPackageFragment);
                llVideoPackageIcon.setVisibility(View.GONE);
                ivVipEquity.setImageResource(R.drawable.bg_vip_right);
                break;
            case 1:
                tvVipPackage.setTextColor(getResources().getColor(R.color.gray_666));
                tvVipMoviePackage.setTextColor(getResources().getColor(R.color.golden_75330D));
                ft.show(vipPackageMovieFragment);
                ivVipEquity.setImageResource(R.drawable.img_special_two_equity);
                // Runs after refreshHeadView, so on tab 1 this text always overrides whatever the
                // header refresh wrote.
                if (isOpenEquity) {
                    tvVipTime.setText("视签包详情>>");
                    llVideoPackageIcon.setVisibility(View.VISIBLE);
                } else {
                    llVideoPackageIcon.setVisibility(View.GONE);
                    tvVipTime.setText("未开通");
                }

                break;
            default:
                break;
        }
        ft.commit();
    }

    private void hiddenAllFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (vipPackageFragment != null) {
            ft.hide(vipPackageFragment);
        }
        if (vipPackageMovieFragment != null) {
            ft.hide(vipPackageMovieFragment);
        }
        ft.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_vip_movie_package, R.id.tv_vip_package, R.id.tv_vip_time})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_vip_movie_package:
                switchFragment(1);
                break;
            case R.id.tv_vip_package:
                switchFragment(0);
                break;
            case R.id.tv_vip_time:
                // The time text acts as a link only on tab 1; on tab 0 tapping it does nothing.
                if (selectTab == 1) {
                    if (videoPackageDialog == null) {
                        ToastUtil.showShortTimeMsg(getString(R.string.no_profit));//暂无收益
                        return;
                    }
                    videoPackageDialog.show();
                }
                break;
        }
    }

    /**
     * Starts two requests whose results come back through the VipView callbacks
     * onRequestPermissionSuc or onRequestPermissionFail and onProfitSuccess.
     */
    protected void initData() {
        vipPresenter.getVideoEquityPermission();//获取视签权益
        vipPresenter.getVideoPackageProfit();//获取视签包收益

    }


    /**
     * Builds the order from the cached user id and the selected fee, using order type "2" on tab 1
     * and "0" otherwise. It sends the order as a JSON string under the key "wechat" to PayService,
     * and the server reply arrives later as EventPayWechat.
     */
    private void wechatPay() {
        PayBean payBean = new PayBean();
        payBean.setUserId(PaperUtils.readUserData().getUserid());
        payBean.setCommodity(mFee.getId());
        if (selectTab == 1) {
            payBean.setOrderPropType("2");
        } else {
            payBean.setOrderPropType("0");
        }
        payBean.setPayType("wx");
        String wechat = JSONObject.toJSONString(payBean);
        JSONObject obj = new JSONObject();
        obj.put("wechat", wechat);
        PayService service = (PayService) ServiceManager.get("pay_service_id");
        service.invoke("payWeChat", obj, null);
    }

    /**
     * Same order as wechatPay but with pay type "ZFB", the key "zfb" and the method "payZFB"; the
     * reply arrives as EventPay with an order string.
     */
    private void aliPay() {
        PayBean payBean = new PayBean();
        payBean.setUserId(PaperUtils.readUserData().getUserid());
        payBean.setCommodity(mFee.getId());
        if (selectTab == 1) {
            payBean.setOrderPropType("2");
        } else {
            payBean.setOrderPropType("0");
        }
        payBean.setPayType("ZFB");
        String zfb = JSONObject.toJSONString(payBean);
        JSONObject obj = new JSONObject();
        obj.put("zfb", zfb);
        PayService service = (PayService) ServiceManager.get("pay_service_id");
        service.invoke("payZFB", obj, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZFBOrderSuccess(EventPay zfbPayS) {
        // EventBus delivers this on the main thread, but Alipay's payV2 blocks until the user
        // finishes paying, so it runs on a new thread. Its result map is posted to mHandler as
        // message 1.
        final String orderStr = zfbPayS.getOrderStr();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信订单提交成功，调起微信支付
     *
     * @param wechatPayS 微信订单提交成功通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatOrderSuccess(EventPayWechat wechatPayS) {
        // The app id comes from the server response and is registered before sendReq. The other
        // request fields are copied from the order, packageValue is the fixed "Sign=WXPay", and
        // the numeric timestamp is turned into a string by concatenation. The outcome of the
        // payment is not handled in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        WechatResultBean wxData = (WechatResultBean) wechatPayS.getOrder().getWxData();
        WechatResultBean1 parm = wxData.getParm();
        String appid = parm.getAppid();
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = parm.getMch_id();
        request.prepayId = wxData.getPrepayid();
        request.nonceStr = parm.getNonce_str();
        request.timeStamp = wxData.getTimestamp() + "";
        request.packageValue = "Sign=WXPay";
        request.sign = wxData.getClientSign();
        api.sendReq(request);
    }

    @Override
    public void onRequestPermissionSuc(VideoCheckPermissionBean videoCheckPermissionBean) {
        // A null bean changes nothing, so the old icons and flag stay. Otherwise the row is
        // cleared first so that repeated resumes do not duplicate icons.
        if (videoCheckPermissionBean != null) {
            llVideoPackageIcon.removeAllViews();
            ImageView iconSport = new ImageView(this);
            ImageView iconSee = new ImageView(this);
            ImageView iconMovie = new ImageView(this);
            ImageView iconCulture = new ImageView(this);
            ImageView iconStudio = new ImageView(this);
            // All five flags 0 hides the row and clears isOpenEquity. Otherwise each flag equal to
            // 1 adds its icon and sets isOpenEquity. For example, sport 1 and films 1 give two
            // icons and true, while flags that are neither 0 nor 1 leave isOpenEquity as it was.
            if (videoCheckPermissionBean.getIs3dSport() == 0 && videoCheckPermissionBean.getIs3dLoveSee() == 0
                    && videoCheckPermissionBean.getIs3dFilms() == 0 && videoCheckPermissionBean.getIs3dCulture() == 0
                    && videoCheckPermissionBean.getIs3dCartoon() == 0) {
                llVideoPackageIcon.setVisibility(View.GONE);
                isOpenEquity = false;
            } else {
                if (videoCheckPermissionBean.getIs3dSport() == 1) {//运动
                    iconSport.setImageResource(R.drawable.icon_equity_sport_permission);
                    // A 10-pixel right padding separates the icons; the last possible icon, the
                    // cartoon one, gets none.
                    iconSport.setPadding(0, 0, 10, 0);
                    llVideoPackageIcon.addView(iconSport);
                    isOpenEquity = true;
                }
                if (videoCheckPermissionBean.getIs3dLoveSee() == 1) {
                    iconSee.setImageResource(R.drawable.icon_equity_look);
                    iconSee.setPadding(0, 0, 10, 0);
                    llVideoPackageIcon.addView(iconSee);
                    isOpenEquity = true;
                }
                if (videoCheckPermissionBean.getIs3dFilms() == 1) {//电影
                    iconMovie.setImageResource(R.drawable.icon_equity_movie);
                    iconMovie.setPadding(0, 0, 10, 0);
                    llVideoPackageIcon.addView(iconMovie);
                    isOpenEquity = true;
                }
                if (videoCheckPermissionBean.getIs3dCulture() == 1) {//文艺
                    iconCulture.setImageResource(R.drawable.icon_equity_culture);
                    iconCulture.setPadding(0, 0, 10, 0);
                    llVideoPackageIcon.addView(iconCulture);
                    isOpenEquity = true;
                }
                if (videoCheckPermissionBean.getIs3dCartoon() == 1) {//动漫
                    iconStudio.setImageResource(R.drawable.icon_equity_anime);
                    iconStudio.setPadding(0, 0, 0, 0);
                    llVideoPackageIcon.addView(iconStudio);
                    isOpenEquity = true;
                }
            }
            // isOpenEquity feeds both the non-member test and the tab 1 text, so the header is
            // redrawn after the flag may have changed.
            refreshHeadView();//刷新开通数据
        }

    }


    @Override
    public void onRequestPermissionFail(String msg) {
        // On failure only the icons are cleared; isOpenEquity keeps its previous value and the
        // header is not redrawn.
        llVideoPackageIcon.removeAllViews();

    }

    @Override
    public void onProfitSuccess(List<VideoProfitBean> videoProfitBeans) {
        // The dialog is created only from a non-empty list; once it exists, every later list, even
        // an empty one, is passed to it through setData.
        if (videoPackageDialog == null && !videoProfitBeans.isEmpty()) {
            videoPackageDialog = new VideoPackageDialog(this, videoProfitBeans);
        }
        if (videoPackageDialog != null) {
            videoPackageDialog.setData(videoProfitBeans);
        }
    }
}
