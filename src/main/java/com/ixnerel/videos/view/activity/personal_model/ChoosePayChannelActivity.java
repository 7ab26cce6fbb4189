/*
 * Lets the user pay for a VIP plan with WeChat or Alipay. The plan arrives as the "payVipType"
 * extra, and its price is shown. Tapping a channel row checks that the matching client is
 * installed, then asks PayService to create an order. The order reply arrives as an EventBus event
 * on the main thread. For Alipay, the order string is handed to PayTask on a background thread,
 * and the result map is posted back to mHandler, which updates the stored VIP flag and navigates
 * on status 9000. For WeChat, a PayReq is built from the reply and sent to the WeChat client.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.PayBean;
import com.ixnerel.videos.model.bean.bean.PayResult;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.bean.WechatResultBean1;
import com.ixnerel.videos.model.bean.eventbus.EventPay;
import com.ixnerel.videos.model.bean.eventbus.EventPayWechat;
import com.ixnerel.videos.presenter.business.PayService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.protection_model.ZQLGoodsListActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePayChannelActivity extends BaseActivity {

    /**
     * The tag under which onCreate registers this screen with App.addDestroyActivity.
     */
    public static final String CHOOSE_PAY_CHANNEL_ACTIVITY = "choose_pay_channel_activity";
    @BindView(R.id.pay_money_tv)
    TextView payMoneyTv;

    /**
     * Its price is displayed, and its id is sent as the commodity in both payment requests.
     */
    private VipFee payVipType;

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main looper even though the Alipay result is produced on a worker thread. Only messages with
     * what equal to 1 are handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_success1));
                    // When a user is stored, the local VIP flag is set to "1" and written back, so
                    // this device sees the upgrade without waiting for other data.
                    if (PaperUtils.readUserData() != null) {
                        User user = PaperUtils.readUserData();
                        user.setEyevip("1");
                        PaperUtils.writeUserData(user);
                    }
                    // If ORIGINAL_PAY_OPEN is 0, PaySuccessActivity opens. Otherwise the goods
                    // list opens with CLEAR_TOP only when PAY_CHANNEL is 1. For example,
                    // ORIGINAL_PAY_OPEN 1 with PAY_CHANNEL 2 shows the toast but stays on this
                    // screen.
                    if(App.ORIGINAL_PAY_OPEN == 0){
                        startActivity(PaySuccessActivity.class);
                    }else {
                        if(App.PAY_CHANNEL ==1){
                            Intent intent_support = new Intent(ChoosePayChannelActivity.this, ZQLGoodsListActivity.class);
                            intent_support.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent_support);
                        }
                    }
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.pay_failed));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pay_channel, true);
        // getExtras() is dereferenced directly, so callers must start this screen with a bundle.
        payVipType = (VipFee) getIntent().getExtras().getSerializable("payVipType");
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        App.addDestroyActivity(this, CHOOSE_PAY_CHANNEL_ACTIVITY);
        initView();
    }

    @Override
    protected void initImmersionBar() {
        // 设置沉浸式
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)   // 使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)   // 状态栏字体是深色，不写默认为亮色(白色)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        setMyTitle(getString(R.string.open_vip));
        if (payVipType == null){
            return;
        }

        // getPrice() is placed as-is into the text view, with no formatting.
        payMoneyTv.setText(payVipType.getPrice());
    }

    @OnClick({R.id.rl_wechat_pay, R.id.rl_ali_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wechat_pay:
                // WeChat availability is checked through a helper, while Alipay is checked by its
                // package name.
                if (PlatformUtil.isWeChatAvailable(this)) {
                    wechatPay();
                } else {
                    ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
                }
                break;
            case R.id.rl_ali_pay:
                if (PlatformUtil.isInstalledSpecifiedApp(this,"com.eg.android.AlipayGphone")) {
                    aliPay();
                } else {
                    ToastUtil.showShortTimeMsg(getString(R.string.install_ali_pay));
                }
                break;
        }
    }

    /**
     * Builds a PayBean from the stored user id, the plan id and type "wx", then sends it as a JSON
     * string under "wechat". The reply returns as EventPayWechat.
     */
    private void wechatPay(){
        PayBean bean = new PayBean();
        bean.setUserId(PaperUtils.readUserData().getUserid());
        bean.setCommodity(payVipType.getId());
        bean.setPayType("wx");
        String str = com.alibaba.fastjson.JSONObject.toJSONString(bean);

        JSONObject object = new JSONObject();
        object.put("wechat",str);

        PayService service = (PayService) ServiceManager.get("pay_service_id");
        service.invoke("payWeChat", object,null);
    }

    /**
     * Mirrors wechatPay but uses type "ZFB", key "zfb" and the "payZFB" action. Its reply returns
     * as EventPay.
     */
    private void aliPay(){
        PayBean bean = new PayBean();
        bean.setUserId(PaperUtils.readUserData().getUserid());
        bean.setCommodity(payVipType.getId());
        bean.setPayType("ZFB");
        String str = com.alibaba.fastjson.JSONObject.toJSONString(bean);

        JSONObject object = new JSONObject();
        object.put("zfb", str);

        PayService service = (PayService) ServiceManager.get("pay_service_id");
        service.invoke("payZFB", object,null);
    }

    /**
     * Runs on the main thread, but payV2 blocks until the Alipay flow ends. The call therefore
     * moves to a new thread, and the result map is handed back to mHandler as message 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZFBOrderSuccess(EventPay eventPay){
        final String orderStr = eventPay.getOrderStr();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChoosePayChannelActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Maps the server's order data onto a PayReq. appId, partnerId and nonceStr come from the
     * nested parm object, while prepayId, timestamp and sign come from the outer bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatOrderSuccess(EventPayWechat eventPayWechat){
        IWXAPI api = WXAPIFactory.createWXAPI(ChoosePayChannelActivity.this, null);

        WechatResultBean bean = (WechatResultBean) eventPayWechat.getOrder().getWxData();
        WechatResultBean1 parm = bean.getParm();

        String appid = parm.getAppid();

        // The app id returned by the server is registered before sendReq.
        api.registerApp(appid);

        PayReq request = new PayReq();
        request.appId = appid;

        request.partnerId = parm.getMch_id();
        request.prepayId= bean.getPrepayid();
        request.nonceStr= parm.getNonce_str();

        // The numeric timestamp is turned into the String that PayReq expects. packageValue is the
        // fixed "Sign=WXPay".
        request.timeStamp = bean.getTimestamp()+"";
        request.packageValue = "Sign=WXPay";
        request.sign= bean.getClientSign();
        api.sendReq(request);
    }

}
