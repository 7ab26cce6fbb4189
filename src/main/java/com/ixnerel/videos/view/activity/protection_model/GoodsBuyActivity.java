/*
 * Shows one goods item passed in through the intent, lets the user choose between its VIP and
 * regular price, and starts a WeChat or Alipay payment for it. onResume fills the views from mData
 * and preselects a price tier from the stored user's eyevip flag. onClick switches tiers and, for
 * the pay button, chains a phone-binding dialog into a pay-channel dialog whose choice calls
 * wechatPay or aliPay; these send a PayBean through PayService. Orders come back as EventBus
 * events on the main thread: a WeChat order is handed to the WeChat SDK, while an Alipay order
 * runs PayTask on a worker thread and reports to the handler. isVipPrice, totalPrice and
 * boundPhone are set by the UI and read when the order is built.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.PayResult;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean1;
import com.ixnerel.videos.model.bean.eventbus.EventPay;
import com.ixnerel.videos.model.bean.eventbus.EventPayWechat;
import com.ixnerel.videos.presenter.business.PayService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.dialog.CYTSBoundPhoneDialog;
import com.ixnerel.videos.view.dialog.CYTSBuyConfirmDialog;
import com.ixnerel.videos.view.dialog.ChoosePayChannelDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsBuyActivity extends BaseActivity {

    @BindView(R.id.iv_card_img)
    ImageView ivCardImage;
    @BindView(R.id.tv_ylf_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_ylf_normal_price)
    TextView tvNormalPrice;
    @BindView(R.id.rl_discount_price_ylf)
    RelativeLayout rlVipPrice;
    @BindView(R.id.rl_normal_price)
    RelativeLayout rlNormalPrice;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_distance_price_ylf)
    TextView tvDistancePrice;
    private GoodsDetailsBean mData;
    /**
     * 1 while the VIP price tier is selected and 0 for the regular tier; it is copied unchanged
     * into every PayBean.
     */
    private int isVipPrice = 0;
    private CYTSBuyConfirmDialog mDialog;
    private CYTSBoundPhoneDialog mBoundPhoneDialog;
    private ChoosePayChannelDialog payDialog;
    private String boundPhone;
    /**
     * Text form of the selected price, shown with a "¥" prefix and passed to
     * ChoosePayChannelDialog when that dialog is first created.
     */
    private String totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy, true);
        // Must run before wechatPay or aliPay look up "pay_service_id" through ServiceManager.get.
        ServiceManager.initialize(this);
        // Registration lets onZFBOrderSuccess and onWechatOrderSuccess receive order events;
        // onDestroy unregisters so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        // mData is read here in onCreate, and onResume (which always follows) calls initView,
        // which dereferences it.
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
                .keyboardEnable(false).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tier selection and totalPrice reset to the default for the
        // user's VIP flag each time the screen returns to the foreground.
        initView();
        // The Alipay worker only calls payV2 while this flag is true.
        App.NEED_SUBSCRIBE = true;
    }

    private void initIntent() {
        // The caller must put a GoodsDetailsBean under "goods_bean"; initView and both pay methods
        // read fields of it.
        mData = (GoodsDetailsBean) getIntent().getSerializableExtra("goods_bean");
    }

    private void initView() {

        setMyTitle(getString(R.string.buy_goods));
        // Appending "" turns whatever type the getter returns into text for setText.
        tvVipPrice.setText(mData.getVipPrice() + "");
        tvNormalPrice.setText(mData.getPrice() + "");
        tvCardName.setText(mData.getGoodsName());
        tvDistancePrice.setText(mData.getPreferentialScheme() + "");
        Glide.with(this).load(mData.getGoodsPhoto()).into(ivCardImage);

        // A user whose eyevip is "1" starts on the VIP tier; e.g. a VIP price of 80 gives
        // totalPrice "80", the label "¥80" and isVipPrice 1. Anyone else, including when no user
        // data is stored, starts on the regular price with isVipPrice 0.
        if (PaperUtils.readUserData() != null && "1".equals(PaperUtils.readUserData().getEyevip())) {
            rlVipPrice.setBackgroundResource(R.drawable.bg_blue_vip);
            rlNormalPrice.setBackgroundResource(R.drawable.shadow);
            totalPrice = mData.getVipPrice() + "";
            tvTotalPrice.setText("¥" + totalPrice);
            isVipPrice = 1;
        } else {
            rlVipPrice.setBackgroundResource(R.drawable.shadow);
            rlNormalPrice.setBackgroundResource(R.drawable.bg_blue_vip);
            totalPrice = mData.getPrice() + "";
            tvTotalPrice.setText("¥" + totalPrice);
            isVipPrice = 0;
        }
    }

    @OnClick({R.id.tv_pay, R.id.rl_discount_price_ylf, R.id.rl_normal_price})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_discount_price_ylf:
                // Only a user with eyevip "1" can switch to the VIP tier; any other user gets
                // CYTSBuyConfirmDialog, built once and reused, and the current selection stays as
                // it was.
                if ("1".equals(PaperUtils.readUserData().getEyevip())) {
                    isVipPrice = 1;
                    rlVipPrice.setBackgroundResource(R.drawable.bg_blue_vip);
                    rlNormalPrice.setBackgroundResource(R.drawable.shadow);
                    totalPrice = mData.getVipPrice() + "";
                    tvTotalPrice.setText("¥" + totalPrice);
                } else {
                    if (mDialog == null) mDialog = new CYTSBuyConfirmDialog(this);
                    mDialog.show();
                }
                break;
            case R.id.rl_normal_price:
                // The regular tier can always be selected, whatever the user's VIP flag.
                isVipPrice = 0;
                rlVipPrice.setBackgroundResource(R.drawable.shadow);
                rlNormalPrice.setBackgroundResource(R.drawable.bg_blue_vip);
                totalPrice = mData.getPrice() + "";
                tvTotalPrice.setText("¥" + totalPrice);
                break;
            case R.id.tv_pay:
                // Paying needs a phone number first; only after the phone dialog reports a number
                // is it stored in boundPhone and the channel dialog shown.
                if (mBoundPhoneDialog == null) {
                    mBoundPhoneDialog = new CYTSBoundPhoneDialog(this);
                }
                mBoundPhoneDialog.show();
                mBoundPhoneDialog.setPhoneBoundListener(number -> {

                    boundPhone = number;
                    // The channel dialog is built once with the totalPrice current at that moment
                    // and reused on later pays.
                    if (payDialog == null)
                        payDialog = new ChoosePayChannelDialog(this, totalPrice);
                    payDialog.show();
                    payDialog.setOnConfirmClickListener(new ChoosePayChannelDialog.OnConfirmPayClickListener() {
                        @Override
                        public void onConfirmClick(int channelType) {
                            // Channel 1 is WeChat and 2 is Alipay; each first checks that the app
                            // is installed and otherwise only shows a toast, and any other value
                            // does nothing.
                            switch (channelType) {
                                case 1:
                                    if (PlatformUtil.isWeChatAvailable(GoodsBuyActivity.this)) {
                                        wechatPay();
                                    } else {
                                        ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
                                    }
                                    break;
                                case 2:
                                    if (PlatformUtil.isInstalledSpecifiedApp(GoodsBuyActivity.this, "com.eg.android.AlipayGphone")) {
                                        aliPay();
                                    } else {
                                        ToastUtil.showShortTimeMsg(getString(R.string.install_ali_pay));
                                    }
                                    break;
                            }
                        }
                    });
                });
                break;
        }
    }

    /**
     * Serializes the order with fastjson and wraps the JSON string under the key "wechat" before
     * invoking PayService's "payWeChat" action; payType "wx" marks the channel.
     */
    final void wechatPay() {
        PayBean payBean = new PayBean();
        payBean.setUserId(PaperUtils.readUserData().getUserid());
        payBean.setIsVipPrice(isVipPrice);
        payBean.setOrderPropType("1");
        payBean.setPhone(boundPhone);
        payBean.setCommodity(mData.getId() + "");
        payBean.setPayType("wx");

        String payJson = JSONObject.toJSONString(payBean);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wechat", payJson);
        ((PayService) ServiceManager.get("pay_service_id")).invoke("payWeChat", jsonObject, null);
    }

    /**
     * Builds the same order fields as wechatPay but with payType "ZFB", the wrapper key "zfb" and
     * the "payZFB" action.
     */
    final void aliPay() {

        PayBean payBean = new PayBean();
        payBean.setUserId(PaperUtils.readUserData().getUserid());
        payBean.setCommodity(mData.getId() + "");
        payBean.setOrderPropType("1");
        payBean.setPhone(boundPhone);
        payBean.setIsVipPrice(isVipPrice);
        payBean.setPayType("ZFB");

        String payJson = JSONObject.toJSONString(payBean);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("zfb", payJson);
        ((PayService) ServiceManager.get("pay_service_id")).invoke("payZFB", jsonObject, null);
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * binds to that thread's Looper and handleMessage runs there; it only reacts to what 2, which
     * the Alipay worker sends.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // msg.obj is the Map returned by PayTask.payV2, wrapped so its status can be
                    // read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_success1));
                        // On success, opens MyWalletActivity with FLAG_ACTIVITY_CLEAR_TOP, which
                        // clears activities above an existing instance in the task, then closes
                        // this screen; any other status only shows the failure toast.
                        Intent intent = new Intent(GoodsBuyActivity.this, MyWalletActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_failed));
                    }
                    break;
            }
        }
    };

    //支付宝支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZFBOrderSuccess(EventPay success) {

        // The order string is captured by the worker runnable below and passed unchanged to payV2.
        String orderStr = success.getOrderStr();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its
                // result goes back to the handler as message 2 for the UI work.
                if (App.NEED_SUBSCRIBE) {
                    PayTask alipay = new PayTask(GoodsBuyActivity.this);
                    Map<String, String> result = alipay.payV2(orderStr, true);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatOrderSuccess(EventPayWechat success) {

        // The app id comes from the order response and is registered with the SDK before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // getWxData is cast to WechatResultBean; appid, mch_id and nonce_str come from its nested
        // parm bean, while prepayid, timestamp and clientSign come from the outer bean.
        WechatResultBean wx = (WechatResultBean) success.getOrder().getWxData();
        WechatResultBean1 wechatResultBean1 = wx.getParm();
        String appId = wechatResultBean1.getAppid();
        api.registerApp(appId);
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = wechatResultBean1.getMch_id();
        payReq.prepayId = wx.getPrepayid();
        payReq.nonceStr = wechatResultBean1.getNonce_str();
        payReq.timeStamp = wx.getTimestamp() + "";
        // A fixed package value; the timestamp is turned into text because PayReq.timeStamp is a
        // String.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wx.getClientSign();
        api.sendReq(payReq);
    }
}
