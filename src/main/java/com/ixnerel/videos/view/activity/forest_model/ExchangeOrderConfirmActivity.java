/*
 * Shows an order form for exchanging goods against the user's weight balance, lets the user set a
 * quantity and pick a delivery address, and submits the order. onCreate registers on the event
 * bus. initData then fills the goods block from the "preOrder" intent extra and asks the user
 * service for the address list, whose reply arrives as a bus event that updates the address block
 * and selection. The quantity buttons keep mGoodsCount between 1 and 99 and redraw the totals.
 * Address screens return through onActivityResult with request code 1. commitOrder checks weight
 * and address before passing a JSON request to the shop service.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.PreOrderBean;
import com.ixnerel.videos.model.bean.eventbus.EventCommitOrderSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressSuccess;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.CommitOrderReq;
import com.ixnerel.videos.presenter.business.ShopService;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AddAddressActivity;
import com.ixnerel.videos.view.activity.personal_model.AddressActivity;
import com.ixnerel.videos.view.widget.CenterCropRoundCornerTransform;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;//收货地址
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;//收货人
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;//收货电话
    @BindView(R.id.tv_address)
    TextView tvAddress;//收货地址
    @BindView(R.id.iv_goods_photo)
    ImageView ivGoodsPhoto;//商品图片
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;//商品描述
    @BindView(R.id.tv_tips)
    TextView tvTips;//商品提示
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;//购买数量
    @BindView(R.id.tv_total_water)
    TextView tvTotalWater;//牧草合计价格
    @BindView(R.id.tv_total_count_order)
    TextView tvTotalCountOrder;//总件数

    /**
     * Read from the "preOrder" extra; it supplies the unit price, the user's available weight and
     * the goods id sent at commit.
     */
    private PreOrderBean mPreOrderBean;
    /**
     * The current delivery address. It stays null until the list arrives or the user picks one,
     * and commitOrder refuses to submit while it is null.
     */
    private AddressBean mAddressBean;
    /**
     * Starts at the pre-order's buy count and then changes only through the add and reduce
     * buttons, which hold it between 1 and 99.
     */
    private int mGoodsCount;//商品数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_order_confirm_acitivy, true);
        // The service manager is initialized before initData, because the address request looks up
        // a service through it.
        ServiceManager.initialize(this);
        // Registration comes before initData so that the address list reply can reach
        // onEventGetAddressSuccess.
        EventBus.getDefault().register(this);
        setMyTitle(getString(R.string.input_order));
        initData();

        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // opens one address screen.
        RxView.clicks(clAddress)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Bundle bundle = new Bundle();
                    // The flag asks the address list to return a chosen address, which
                    // onActivityResult reads under "choose_address_result" with request code 1.
                    bundle.putBoolean("choose_address", true);
                    startActivityForResult(AddressActivity.class, bundle, 1);
                });
        RxView.clicks(llAddAddress)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Uses the same request code 1, so onActivityResult treats this return like
                    // the picker's; with no data it reloads the list.
                    startActivityForResult(AddAddressActivity.class, 1);
                });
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
        initAddress();
        initGoodsInfo();
    }

    private void initGoodsInfo() {
        Intent intent = getIntent();
        mPreOrderBean = (PreOrderBean) intent.getSerializableExtra("preOrder");
        // The "preOrder" extra must be present, because its buy count seeds the quantity.
        mGoodsCount = mPreOrderBean.getBuyCount();
        tvTotalCountOrder.setText(getString(R.string.total_count_order1) + mGoodsCount + getString(R.string.total_count_order2));
        if (mPreOrderBean == null) return;
        // Corners are rounded by 3 dp converted to pixels, and the default head image shows while
        // loading and on failure.
        RequestOptions mOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(UIUtils.dip2px(this, 3.0f)))
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default);
        Glide.with(this)
                .load(mPreOrderBean.getGoodsPhoto())
                .apply(mOptions)
                .into(ivGoodsPhoto);
        tvGoodsDesc.setText(mPreOrderBean.getGoodsName());
        tvTips.setText(mPreOrderBean.getGoodsTips());
        tvBuyCount.setText(mPreOrderBean.getBuyCount() + "");
        // The total is the quantity times the unit price parsed from text. For example, 3 × "2.5"
        // gives 7.5, which is formatted and suffixed with "kg".
        tvTotalWater.setText(DataUtils.format(mGoodsCount * Double.parseDouble(mPreOrderBean.getPrice()) + "") + "kg");
    }


    @OnClick({R.id.iv_add, R.id.iv_reduce})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // At 99 a toast shows and the method returns before the totals are redrawn, so the
                // quantity never goes above 99.
                if (mGoodsCount >= 99) {
                    ToastUtil.showShortTimeMsg(getString(R.string.max_goods_count));
                    return;
                }
                mGoodsCount++;
                tvBuyCount.setText(mGoodsCount + "");
                break;

            case R.id.iv_reduce:
                // At 1 the count cannot drop further, so an order always has at least one item.
                if (mGoodsCount <= 1) {
                    ToastUtil.showShortTimeMsg(getString(R.string.minimum));
                    return;
                }
                mGoodsCount--;
                tvBuyCount.setText(mGoodsCount + "");
                break;
        }
        // Both totals are recomputed from mGoodsCount after each change. For example, going from 2
        // to 3 at price "2.5" shows 3 items and 7.5.
        tvTotalCountOrder.setText(getString(R.string.total_count_order1) + mGoodsCount + getString(R.string.total_count_order2));
        tvTotalWater.setText(DataUtils.format(mGoodsCount * Double.parseDouble(mPreOrderBean.getPrice()) + "") + "kg");
    }

    @OnClick({R.id.tv_commit_order, R.id.ll_add_address, R.id.cl_address})
    public void onCommitClick(View view) {
        // Only the commit button acts here. Clicks on the two address views also reach this method
        // but match no case.
        switch (view.getId()) {
            case R.id.tv_commit_order:
                commitOrder();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the address picker and the add-address screen are launched with request code 1.
        if (requestCode == 1) {
            // With no result data, as after adding an address or pressing back, the address list
            // is fetched again so a new address can show up.
            if (data == null) {
                initAddress();
                return;
            }
            // Takes the picked address and shows it right away, without a new list request.
            mAddressBean = (AddressBean) data.getSerializableExtra("choose_address_result");
            refreshAddress();
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        //region 判断牧草是否足够
        if (mGoodsCount * Double.parseDouble(mPreOrderBean.getPrice()) > Double.parseDouble(mPreOrderBean.getMyWeight())) {
            // Reached when quantity times unit price, both parsed from strings, exceeds the user's
            // weight. For example, 4 × "2.5" = 10 against "8" stops here with a toast.
            ToastUtil.showShortTimeMsg(getString(R.string.weight_is_not_enough));
            return;
        }
        // Checked after weight, so a user who is short on weight sees that message first even with
        // no address.
        if (mAddressBean == null) {
            ToastUtil.showShortTimeMsg(getString(R.string.please_choose_address));
            return;
        }
        //endregion
        CommitOrderReq req = new CommitOrderReq();
        // The request carries the address id, goods id, unit price and quantity as text, plus
        // status "1" and the stored user id. It is sent to the shop service as a JSON string.
        req.setAddressId(mAddressBean.getId());
        req.setExchangeGoodsId(mPreOrderBean.getId() + "");
        req.setExchangePrice(mPreOrderBean.getPrice());
        req.setQuantity(mGoodsCount + "");
        req.setStatus("1");
        req.setUserid(PaperUtils.readUserData().getUserid());
        ((ShopService) ServiceManager.get("shop_service_id"))
                .commitOrder(JSONObject.toJSONString(req));
    }

    //region 获取地址列表
    private void initAddress() {
        // The user id is serialized to JSON and placed under "get_address_key". The call returns
        // nothing here, and the list is taken up in onEventGetAddressSuccess.
        JSONObject object = new JSONObject();
        BaseUserReq req = new BaseUserReq();
        req.setUserId(PaperUtils.readUserData().getUserid());
        object.put("get_address_key", JSONObject.toJSONString(req));
        ((UserService)ServiceManager.get("user_service_id"))
                .invoke("getAddressList", object, null);
    }
    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so bus events stop reaching this screen once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void refreshAddress() {
        // Needs a non-null mAddressBean; each caller sets it just before calling.
        tvReceiverName.setText(getString(R.string.receiving_name1) + mAddressBean.getName());
        tvReceiverPhone.setText(mAddressBean.getPhone());
        tvAddress.setText(getString(R.string.receiving_address1) + mAddressBean.getAddress());
    }
    //region ================================地址管理========================================

    /**
     * 获取地址列表
     */
    @Subscribe
    public void onEventGetAddressSuccess(EventGetAddressSuccess success) {
        // The loading progress is dismissed whatever the list holds, including when it is empty.
        getLoadingProgress().dismiss();
        List<AddressBean> addressBeans = success.getAddressBeans();
        boolean addressIsEmpty = addressBeans.isEmpty();
        // An empty list shows the add-address entry and hides the address block; a non-empty list
        // does the reverse.
        llAddAddress.setVisibility(addressIsEmpty ? View.VISIBLE : View.GONE);
        clAddress.setVisibility(addressIsEmpty ? View.GONE : View.VISIBLE);
        if (!addressBeans.isEmpty() && addressBeans.size() > 0) {
            // The current selection is kept if still listed; otherwise the first address becomes
            // the selection.
            AddressBean selected = addressBeans.get(0);
            if (mAddressBean != null) {
                for (AddressBean bean : addressBeans) {
                    // Ids are compared by their string forms.
                    if (String.valueOf(bean.getId()).equals(String.valueOf(mAddressBean.getId()))) {
                        selected = bean;
                        break;
                    }
                }
            }
            mAddressBean = selected;
            refreshAddress();
        } else {
            // Clearing the selection when the list is empty makes commitOrder ask for an address.
            mAddressBean = null;
        }
    }

    //endregion

    @Subscribe
    public void onCommitOrderSuccess(EventCommitOrderSuccess success) {
        // After a successful commit, the exchange center screen opens and a success toast follows.
        startActivity(ExchangeCenterActivity.class);
        ToastUtil.showShortTimeMsg(getString(R.string.commit_success));
    }
}
