/*
 * Lets the user confirm a delivery address for the phone model passed in the launch intent, then
 * submits an order. On create it reads the model, shows loading and asks the user service from
 * ServiceManager for the address list. The reply arrives on EventBus, where the first address is
 * preselected or the add-address row is shown when there are none. Tapping the address or add row
 * opens a picker for a result that returns an AddressBean. Confirm builds OrderGoods from that
 * address and the model and sends it through the other service. On EventOrderGoods it refreshes
 * the user data, opens ReceiveSuccessActivity and finishes.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.OrderGoods;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventOrderGoods;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.presenter.business.OtherService;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderAddressConfirmActivity extends BaseActivity {

    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone_model)
    TextView tvPhoneModel;

    private String mPhoneModel;
    /**
     * Extra telling AddressActivity it was opened to pick an address.
     */
    public static final String CHOOSE_ADDRESS = "choose_address";
    /**
     * Key under which a picker returns the chosen AddressBean.
     */
    public static final String CHOOSE_ADDRESS_RESULT = "choose_address_result";
    /**
     * Shared by both picker launches, so onActivityResult treats them alike.
     */
    public static final int CHOOSE_PHONE_REQUEST_CODE = 1;
    /**
     * Stays null until an address arrives; confirm is blocked while it is null.
     */
    private AddressBean mAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address_confirm, true);
        // ServiceManager must be initialized before initData, because getAddressList looks up a
        // service from it.
        ServiceManager.initialize(this);
        initData();
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras; getExtras returns null otherwise, and this line
        // would then throw.
        mPhoneModel = b.getString("phone_model_key");
        getLoadingProgress().show();
        getAddressList();
    }

    private void getAddressList() {
        JSONObject data = new JSONObject();
        BaseUserReq req = new BaseUserReq();
        req.setUserId(PaperUtils.readUserData().getUserid());
        // The request is a BaseUserReq holding the user id, serialized to a JSON string under
        // get_address_key.
        data.put("get_address_key", JSONObject.toJSONString(req));
        ((UserService) ServiceManager.get("user_service_id")).invoke("getAddressList", data, null);
    }

    private void initView() {
        setMyTitle(getString(R.string.confirm_receive_address));
        tvPhoneModel.setText(mPhoneModel);

    }

    @Override
    @OnClick({R.id.tv_confirm, R.id.ll_add_address, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //将订单内容插入后台
                if (mAddressBean == null) {
                    ToastUtil.showShortTimeMsg(getString(R.string.choose_address));
                    return;
                }
                // The confirm button sends the order to the server through uploadOrderGoods.
                uploadOrderGoods();
                break;
            case R.id.rl_address:
                Intent i = new Intent(this, AddressActivity.class);
                // The true flag tells AddressActivity that it was opened to choose an address.
                i.putExtra(CHOOSE_ADDRESS, true);
                startActivityForResult(i, CHOOSE_PHONE_REQUEST_CODE);
                break;
            case R.id.ll_add_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class), CHOOSE_PHONE_REQUEST_CODE);
                break;
        }
    }

    private void uploadOrderGoods() {
        OrderGoods orderGoods = new OrderGoods();
        orderGoods.setPhone(mAddressBean.getPhone());
        // Region and address are joined with no separator, matching what refreshUI shows.
        orderGoods.setAddress(mAddressBean.getRegion()+mAddressBean.getAddress());
        orderGoods.setReceiver(mAddressBean.getName());
        // The phone type is read from the label that initView filled from mPhoneModel.
        orderGoods.setPhoneType(tvPhoneModel.getText().toString());
        orderGoods.setUserId(PaperUtils.readUserData().getUserid());
        orderGoods.setAddId(mAddressBean.getId());
        String putData = JSONObject.toJSONString(orderGoods);
        JSONObject data = new JSONObject();
        data.put("upload_order_goods", putData);
        ((OtherService) ServiceManager.get("other_service_id")).invoke("uploadOrderGoods", data, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PHONE_REQUEST_CODE) {
            // With no result intent, the address list is fetched again, which reselects the first
            // address.
            if (data == null) {
                initData();
                return;
            }
            // Any returned intent counts as a selection, because resultCode is not checked.
            mAddressBean = (AddressBean) data.getSerializableExtra(CHOOSE_ADDRESS_RESULT);
            refreshUI();
        }
    }

    @Subscribe
    public void onUploadOrderGoodSuccess(EventOrderGoods eventOrderGoods) {
        ToastUtil.showShortTimeMsg(getString(R.string.order_upload_success));
        //刷新用户数据
        CheckUserReq req = new CheckUserReq();
        req.setPhone(PaperUtils.readUserData().getPhone());
        String putData = JSONObject.toJSONString(req);
        JSONObject data = new JSONObject();
        data.put("get_user", putData);
        ((UserService) ServiceManager.get("user_service_id")).invoke("getUser", data, null);
        startActivity(ReceiveSuccessActivity.class);
        finish();
    }

    @Subscribe
    public void onUploadOrderGoodFail(EventFail eventFail) {
        ToastUtil.showShortTimeMsg(getString(R.string.order_upload_fail));
    }

    @Subscribe
    public void onEventGetAddressSuccess(EventGetAddressSuccess addressSuccess) {
        getLoadingProgress().dismiss();
        List<AddressBean> addressBeans = addressSuccess.getAddressBeans();
        // An empty list shows the add-address row and hides the address row, and vice versa.
        llAddAddress.setVisibility(addressBeans.isEmpty() ? View.VISIBLE : View.GONE);
        rlAddress.setVisibility(addressBeans.isEmpty() ? View.GONE : View.VISIBLE);
        if (addressBeans.isEmpty() || addressBeans.size() <= 0) {
            return;
        }
        // The first returned address is preselected.
        mAddressBean = addressBeans.get(0);
        refreshUI();
    }

    @Subscribe
    public void onGetAddressFail(EventGetAddressFail addressFail) {
        // Only the loading dialog is dismissed; mAddressBean stays as it was, so confirm still
        // needs a choice.
        getLoadingProgress().dismiss();
    }

    private void refreshUI() {
        tvReceiverName.setText(mAddressBean.getName());
        tvReceiverPhone.setText(mAddressBean.getPhone());
        tvAddress.setText(mAddressBean.getRegion() + mAddressBean.getAddress());
    }
}
