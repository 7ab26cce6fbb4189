/*
 * Shows a form that creates a new delivery address, or edits or deletes an existing one, depending
 * on whether an AddressBean arrives in the launch intent under "address_bean". onCreate registers
 * with EventBus, prepares the area picker and reads that bean, then calls initView, which fills
 * the form and chooses between edit and add mode. Saving validates the fields and passes a JSON
 * string of the bean to the user service; deleting does the same with the stored bean. Results
 * come back as EventBus events whose handlers show a message or close the screen, so registration
 * lasts until onDestroy.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.eventbus.EventAddAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressSuccess;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.widget.SwitchButton;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.et_receiver_phone)
    EditText etPhone;
    @BindView(R.id.tv_receiver_area)
    TextView tvReceiverArea;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_finish_my_title)
    TextView tvSubmit;
    @BindView(R.id.switch_button_default)
    SwitchButton switchButton;
    /**
     * defaultAddress holds "1" when the switch marks this as the default address and "0"
     * otherwise; the other strings are read from the form again on each save.
     */
    private String mName, mPhone, mDetailAddress, mArea, defaultAddress = "0";

    /**
     * True only when an existing bean was passed in; uploadAddress then edits that bean instead of
     * building a new one.
     */
    private boolean isUpdate = false;
    //地区选择器
    private CityPickerView mPicker;
    private AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address, true);
        // Registration has to happen before any request is sent, because the result handlers below
        // are reached only while the activity is registered.
        EventBus.getDefault().register(this);
        mPicker = new CityPickerView();
        mPicker.init(this);
        addressBean = (AddressBean) getIntent().getSerializableExtra("address_bean");
        // Initialised here, before any click can reach uploadAddress or deleteAddress, which both
        // look up the user service by id.
        ServiceManager.initialize(this);
        initView();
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

    private void initView() {
        setMyFinishClick(false);
        setFinishText(getString(com.ixnerel.videos.R.string.dele));

        // Receiver names pass through inputFilter and are capped at 12 characters; inputFilter is
        // an instance field, so it is already set when onCreate reaches this line.
        etReceiver.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(12)});
        if (addressBean != null) {
            setMyTitle(getString(com.ixnerel.videos.R.string.edit_address));
            isUpdate = true;
            etReceiver.setText(addressBean.getName());
            etReceiver.setSelection(etReceiver.getText().length());
            etPhone.setText(addressBean.getPhone());
            tvReceiverArea.setText(addressBean.getRegion());
            etDetailAddress.setText(addressBean.getAddress());
            switchButton.setChecked(addressBean.getStatus().equals("1"));
        } else {
            setMyTitle(getString(R.string.add_new_address));
            // In add mode the delete action in the title bar is hidden and only the detail address
            // gets the character filter; in edit mode the detail address accepts any characters.
            setFinishTextVisible(View.INVISIBLE);
            etDetailAddress.setFilters(new InputFilter[]{inputFilter});
            isUpdate = false;
        }
        // throttleFirst passes the first click in each two-second window and drops the rest, so
        // one burst of presses sends at most one delete request per window.
        RxView.clicks(tvSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                aVoid -> deleteAddress()
        );
    }

    @Override
    @OnClick({R.id.tv_save, R.id.tv_receiver_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                uploadAddress();
                break;
            case R.id.tv_receiver_area:
                UIUtils.hideInput(this, etPhone);
                chooseCity();
                break;
            default:
                break;
        }
    }

    private void deleteAddress() {
        // Only edit mode has a bean to delete; in add mode the title action is hidden, and this
        // returns without sending a request.
        if (addressBean == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("delete_address_key", JSONObject.toJSONString(addressBean));
        ((UserService)ServiceManager.get("user_service_id")).invoke("deleteAddress", object, null);
    }

    /**
     * Checks run in the order name, phone, detail address; each empty field shows its own message
     * and stops the save, and the area is not required. A phone number that fails the format check
     * ends the save with no message from this method.
     */
    private void uploadAddress() {
        if (switchButton.isChecked()) {
            defaultAddress = "1";
        } else {
            defaultAddress = "0";
        }
        mName = etReceiver.getText().toString();
        mPhone = etPhone.getText().toString();
        mArea = tvReceiverArea.getText().toString();
        mDetailAddress = etDetailAddress.getText().toString();

        if (mName.isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(com.ixnerel.videos.R.string.input_name));
            return;
        }

        if (mPhone.isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_phone));
            return;
        }

        if (mDetailAddress.isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.please_input_address));
            return;
        }
        // The picker writes the area as three parts joined by "/", and the slashes are removed
        // before saving, so "A/B/C" is stored as "ABC".
        if (mArea.contains("/")) {
            mArea = mArea.replace("/", "");
        }

        if (!DataUtils.checkPhoneNumber(mPhone)) {
            return;
        }

        // Edit mode changes the passed-in bean in place, keeping its other fields such as the user
        // id, and sends it under "edit_address_key"; both branches set the region code to "+86".
        if (isUpdate) {
            JSONObject object = new JSONObject();
            addressBean.setName(mName);
            addressBean.setPhone(mPhone);
            addressBean.setRegion(mArea);
            addressBean.setAddress(mDetailAddress);
            addressBean.setRegionnum("+86");
            addressBean.setStatus(defaultAddress);

            object.put("edit_address_key", JSONObject.toJSONString(addressBean));
            ((UserService)ServiceManager.get("user_service_id")).invoke("updateAddress", object, null);
        } else {
            // Add mode builds a new bean tagged with the stored user's id and sends it under
            // "add_address_key".
            JSONObject object = new JSONObject();
            AddressBean b = new AddressBean();
            b.setUserId(PaperUtils.readUserData().getUserid());
            b.setName(mName);
            b.setPhone(mPhone);
            b.setRegion(mArea);
            b.setAddress(mDetailAddress);
            b.setRegionnum("+86");
            b.setStatus(defaultAddress);

            object.put("add_address_key", JSONObject.toJSONString(b));
            ((UserService)ServiceManager.get("user_service_id")).invoke("addAddress", object, null);
        }
    }

    /**
     * 选择城市
     */
    private void chooseCity() {
        //创建一个CityConfig用来配置当前PickerView的状态
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
        //对cityConfig的数据 进行熟悉配置
        cityConfig.setCityCyclic(false);
        cityConfig.setProvinceCyclic(false);
        cityConfig.setDistrictCyclic(false);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Stores the chosen parts joined by "/", which uploadAddress strips before saving.
                tvReceiverArea.setText(province + "/" + city + "/" + district);
            }
        });

        mPicker.showCityPicker();
    }

    /**
     * 只能输入汉字,数字,_ 和英文字母
     */
    private InputFilter inputFilter = new InputFilter() {
        // Matches any character that is not an ASCII letter, digit, underscore or CJK ideograph in
        // the range shown, and also emoji surrogate pairs and symbols from U+2600 to U+27FF.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One disallowed character anywhere in the inserted text rejects the whole insertion.
            // For example, typing or pasting "ab c" inserts nothing because of the space, while
            // "ab_c" is kept as is because the filter returns null.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.only_chinese));
                return "";
            }
        }
    };
    //添加或者修改地址成功
    @Subscribe
    public void onAddAddressSuccess(EventAddAddressSuccess event) {
        // Handles both add and edit results; the screen just closes.
        finish();
    }
    //删除地址成功
    @Subscribe
    public void onDeleteSuccess(EventDeleteAddressSuccess event) {
        ToastUtil.showShortTimeMsg(getString(R.string.delete_success));
        finish();
    }
    //删除地址失败
    @Subscribe
    public void onDeleteFail(EventDeleteAddressFail event) {
        // On failure only a message is shown and the screen stays open.
        ToastUtil.showShortTimeMsg(getString(R.string.delete_fail));
    }
}
