/*
 * Shows a checkout screen for redeeming one physical item from a diamond exchange. The screen
 * holds the item passed in the launching intent, a quantity picker bounded by stock, a running
 * total and a delivery address. The address block is filled from the presenter's address list or
 * from the address-picking and address-adding screens; addressId and curAddressBean hold the
 * current choice, with "-1" meaning none. Each resume re-fetches payment-password status and
 * note-case info, so submitting either opens the password dialog or sends the user to set a
 * password first. A confirmed password builds an ExchangeDiamondShopReq, a permission check runs,
 * and only its success callback sends the stored request.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BigDecimalUtil;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.EntityShopConfirmAddressPresenter;
import com.ixnerel.videos.presenter.impl.EntityShopConfirmAddressPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AddAddressActivity;
import com.ixnerel.videos.view.activity.personal_model.AddressActivity;
import com.ixnerel.videos.view.activity.personal_model.DiamondPayPwdManageActivity;
import com.ixnerel.videos.view.activity.view.EntityShopConfirmAddressView;
import com.ixnerel.videos.view.dialog.ConfirmExchangeShopDialog;
import com.ixnerel.videos.view.widget.CustomizeReduceAddView;

import java.util.List;

public class EntityShopConfirmAddressActivity extends BaseActivity implements EntityShopConfirmAddressView {

    /**
     * Request codes for startActivityForResult; onActivityResult uses these two distinct values to
     * tell a return from the address list apart from a return from the add-address screen.
     */
    private final static int CHOOSE_OTHER_ADDRESS = 0x1123;
    private final static int BIND_CHOOSE_ADDRESS = 0x1122;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_empty_location)
    LinearLayout layoutEmptyAddress;
    @BindView(R.id.tv_name)
    TextView tvAddressName;
    @BindView(R.id.tv_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_content)
    TextView tvAddressContent;
    @BindView(R.id.riv_shop)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_shop_title)
    TextView tvTitle;
    @BindView(R.id.btn_number)
    CustomizeReduceAddView customizeReduceAddView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_parameter)
    TextView tvParameter;
    /**
     * Holds the region text joined to the street text of the shown address, not a record id, and
     * is sent as the order's address; "-1" or null means there is no usable address and blocks
     * submitting.
     */
    private String addressId;
    private EntityShopConfirmAddressPresenter entityShopConfirmAddressPresenter;
    private ConfirmExchangeShopDialog confirmExchangeShopDialog;
    private DiamondExchangeDetailBean diamondExchangeDetailBean;
    private DiamondPasswordInfoBean diamondPasswordInfoBean;
    private UserNoteCaseInfoBean noteCaseInfoBean;
    /**
     * Built in the password callback and kept here because it is only sent later, from
     * onRequestChangePermissionSuc.
     */
    private ExchangeDiamondShopReq diamondShopReq;
    /**
     * Receiver name and phone for the request come from here; showEmptyAddress resets addressId
     * but leaves this set, so the "-1" check is what blocks submitting.
     */
    private AddressBean curAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_shop_confirm_address);
        setMyTitle(getString(R.string.confirm_receive_address));
        Bundle bundle = getIntent().getExtras();
        // The item bean is read from the "entity_shop_bean" extra, and initView uses its
        // inventory, price and images to fill the screen.
        diamondExchangeDetailBean = (DiamondExchangeDetailBean) bundle.getSerializable("entity_shop_bean");
        initView();
        // Runs after initView because the presenter is created there; the first address in the
        // returned list becomes the shown one.
        entityShopConfirmAddressPresenter.getAddressData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so that returning from the password-setup screen updates
        // whether the confirm dialog can open.
        entityShopConfirmAddressPresenter.checkOwnDiamondPwd();
        entityShopConfirmAddressPresenter.requestUserNoteCaseInfo();
    }

    @OnClick({R.id.layout_address, R.id.layout_empty_location, R.id.tv_submit_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_address:
                //跳转地址选择界面
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("choose_address", true);
                startActivityForResult(intent, CHOOSE_OTHER_ADDRESS);
                break;
            case R.id.layout_empty_location:
                startActivityForResult(new Intent(this, AddAddressActivity.class), BIND_CHOOSE_ADDRESS);
                break;
            case R.id.tv_submit_order:
                //提交订单
                if (addressId == null || curAddressBean == null || TextUtils.equals(addressId, "-1")) {
                    ToastUtil.showShortTimeMsg(getString(R.string.ple_input_receiver_info));
                    return;
                }
                //判断是否开启钻石密码
                if (diamondPasswordInfoBean != null && diamondPasswordInfoBean.getWhetherHave() == 1) {
                    showConfirmExchangeDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_diamonds_password", 1);
                    startActivity(DiamondPayPwdManageActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BIND_CHOOSE_ADDRESS:
                // An address returned under key_address_bean is shown at once, and no result data
                // clears the choice; either way the list is reloaded and its first entry then
                // replaces what is shown.
                if (data != null) {
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("key_address_bean");
                    if (addressBean != null)
                        showAddressView(addressBean);
                    else
                        showEmptyAddress();
                } else {
                    addressId = "-1";
                }
                entityShopConfirmAddressPresenter.getAddressData();
                break;
            case CHOOSE_OTHER_ADDRESS:
                if (data != null) {
                    // address_refresh defaults to true when absent, so a result without it shows
                    // the empty state and reloads the list; only a returned bean with the flag
                    // false is shown directly.
                    boolean addressNotExit = data.getBooleanExtra("address_refresh", true);
                    AddressBean addressBean = (AddressBean) data.getSerializableExtra("choose_address_result");
                    if (addressBean != null && !addressNotExit) {
                        showAddressView(addressBean);
                    } else {
                        showEmptyAddress();
                    }
                    if (addressNotExit) {
                        entityShopConfirmAddressPresenter.getAddressData();
                    }

                } else {
                    // No result data clears the choice and reloads the list so the first saved
                    // address can fill it again.
                    addressId = "-1";
                    entityShopConfirmAddressPresenter.getAddressData();
                }
            default:
                break;
        }
    }

    private void initView() {
        // Quantity starts at 1 and is capped at the item's inventory; the picker's warn listener
        // toasts when the user pushes past either end.
        customizeReduceAddView.setMinValue(1);
        customizeReduceAddView.setValue(1);
        customizeReduceAddView.setMaxValue(diamondExchangeDetailBean.getInventory());
        tvTotalCount.setText(String.format(getString(R.string.total_count), customizeReduceAddView.getValue()));
        customizeReduceAddView.setOnValueChangeListener(new CustomizeReduceAddView.OnValueChangeListener() {
            @Override
            public void onValueChange(int value) {
                // Reaching exactly the inventory count shows a tip, while trying to go beyond it
                // is reported by onWarningForBuyMax.
                if (value == diamondExchangeDetailBean.getInventory()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.buy_count_arrive_max));
                }
                tvTotalCount.setText(String.format(getString(R.string.total_count), value));
                // The total is the coupon price string multiplied by the current quantity, also as
                // a string, with 2 passed as the scale; a quantity of 3 is passed as "3".
                tvTotalPrice.setText(BigDecimalUtil.mul(diamondExchangeDetailBean.getCouponPrice(), String.valueOf(customizeReduceAddView.getValue()), 2));
            }
        });
        customizeReduceAddView.setOnWarnListener(new CustomizeReduceAddView.OnWarnListener() {
            @Override
            public void onWarningForBuyMax(int maxCount) {
                ToastUtil.showShortTimeMsg(getString(R.string.buy_count_arrive_max_range));
            }

            @Override
            public void onWarningForBuyMin(int maxCount) {
                ToastUtil.showShortTimeMsg(getString(R.string.buy_count_arrive_min));
            }
        });

        // Created here, after the listeners are set and before onCreate calls getAddressData.
        if (entityShopConfirmAddressPresenter == null) {
            entityShopConfirmAddressPresenter = new EntityShopConfirmAddressPresenterImpl(this);
        }
        if (diamondExchangeDetailBean != null) {
            // The image list is a comma-separated string, and only its first entry is loaded into
            // the item image.
            List<String> list = StringUtil.str2List(diamondExchangeDetailBean.getGoodImgList(), ",");
            if (list.size() > 0) {
                ImageLoaderUtils.loadImage(this, roundedImageView, list.get(0));
            }
            tvTitle.setText(diamondExchangeDetailBean.getTitle());
            tvPrice.setText(diamondExchangeDetailBean.getCouponPrice());
            tvParameter.setText(diamondExchangeDetailBean.getParameter());
            tvTotalPrice.setText(BigDecimalUtil.mul(diamondExchangeDetailBean.getCouponPrice(), String.valueOf(customizeReduceAddView.getValue()), 2));
        }
    }

    private void showEmptyAddress() {
        layoutEmptyAddress.setVisibility(View.VISIBLE);
        layoutAddress.setVisibility(View.GONE);
        // Marks the address as unset so the submit check refuses to send.
        addressId = "-1";
    }

    private void showAddressView(AddressBean addressBean) {
        // Null beans are ignored, leaving the current view and address as they were.
        if (addressBean == null)
            return;
        tvAddressName.setText(addressBean.getName());
        tvAddressPhone.setText(addressBean.getPhone());
        tvAddressContent.setText(addressBean.getRegion() + addressBean.getAddress());
        layoutEmptyAddress.setVisibility(View.GONE);
        layoutAddress.setVisibility(View.VISIBLE);
        addressId = addressBean.getRegion() + addressBean.getAddress();
        curAddressBean = addressBean;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status and navigation bars are white with dark icons and the layout fits inside them;
        // keyboard adjustment by the bar library is turned off.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                //设置导航栏图标深色
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean userNoteCaseInfoBean) {
        // Kept for the confirm dialog, which receives it together with the item and quantity; a
        // failed request leaves it null.
        noteCaseInfoBean = userNoteCaseInfoBean;
    }

    @Override
    public void onRequestNoteCaseInfoFail(String error) {
        noteCaseInfoBean = null;
    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean userDiamondPasswordBean) {
        diamondPasswordInfoBean = userDiamondPasswordBean;
    }

    @Override
    public void onCheckUserDiamondInfoFail(String error) {

    }

    @Override
    public void onAddressDataSuc(List<AddressBean> addressBeanList) {
        // Only the first address of a non-empty list is shown; a null or empty list shows the
        // empty state.
        if (addressBeanList != null && addressBeanList.size() > 0) {
            showAddressView(addressBeanList.get(0));
        } else
            showEmptyAddress();
    }

    @Override
    public void onAddressDataFail(String error) {
        ToastUtil.showShortTimeMsg(error);
        showEmptyAddress();
    }

    @Override
    public void onRequestExchangeShopSuc(String type) {
        ToastUtil.showShortTimeMsg(getString(R.string.exchange_shop_suc_tip));
        // Note-case info is fetched again after a successful exchange so the next dialog gets
        // current data.
        entityShopConfirmAddressPresenter.requestUserNoteCaseInfo();

    }

    @Override
    public void onRequestExchangeShopFail(String type) {

        // When the failure text equals the inventory error string, the quantity is forced back to
        // 1 and the total is recomputed; every failure text is then toasted.
        if (TextUtils.equals(type, getString(R.string.error_msg_inventory))) {
            customizeReduceAddView.setValue(1, true);
            tvTotalPrice.setText(BigDecimalUtil.mul(diamondExchangeDetailBean.getCouponPrice(), String.valueOf(customizeReduceAddView.getValue()), 2));
        }
        ToastUtil.showShortTimeMsg(type);

    }

    @Override
    public void onRequestChangePermissionSuc(String msg) {
        // The request built in the password callback is sent only after the permission check
        // succeeds.
        entityShopConfirmAddressPresenter.requestExchangeShop(diamondShopReq);
    }

    @Override
    public void onRequestChangePermissionFail(String msg) {


    }


    private void showConfirmExchangeDialog() {
        // The dialog is created lazily and set to null after a password is entered, so the next
        // submit builds a fresh one.
        if (confirmExchangeShopDialog == null)
            confirmExchangeShopDialog = new ConfirmExchangeShopDialog(this);
        confirmExchangeShopDialog.setShopData(diamondExchangeDetailBean, customizeReduceAddView.getValue(), noteCaseInfoBean, new ConfirmExchangeShopDialog.OnPwdFinishListener() {
            @Override
            public void onFinishPassword(String pwd) {
                confirmExchangeShopDialog.dismiss();
                confirmExchangeShopDialog = null;
                diamondShopReq=new ExchangeDiamondShopReq();
                diamondShopReq.setId(diamondExchangeDetailBean.getId());
                // The password is passed through StringUtil.makeMd5 before it is placed in the
                // request.
                diamondShopReq.setPayPassword(StringUtil.makeMd5(pwd));
                diamondShopReq.setOrderType(diamondExchangeDetailBean.getGoodsType());
                diamondShopReq.setAddress(addressId);
                diamondShopReq.setNums(customizeReduceAddView.getValue());
                // Receiver and phone come from curAddressBean, which the submit check has already
                // required to be non-null.
                diamondShopReq.setReceiver(curAddressBean.getName());
                diamondShopReq.setPhone(curAddressBean.getPhone());
                // The request is not sent here; permission for this item id is checked first, and
                // onRequestChangePermissionSuc sends it.
                entityShopConfirmAddressPresenter.requestCheckExchangeGoodsPermission(diamondExchangeDetailBean.getId());

            }
        });

        confirmExchangeShopDialog.show();
    }
}
