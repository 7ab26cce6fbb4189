/*
 * Runs the first step of a join application. Five inputs (name, ID number, phone, email, address)
 * may be prefilled from an ApplyUpLoadInfoBean passed in the extras. Text watchers keep the
 * next-step view enabled only while all five are non-empty. A tap then validates them in order. On
 * success, checkData builds an ApplyJoinReq, and that request goes to JoinStepTwoActivity with the
 * original bean under the keys "applyJoin" and "apply_join_upload_info".
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;
import com.ixnerel.videos.model.bean.req.ApplyJoinReq;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public class JoinStepOneActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Stays null until checkData succeeds, and is rebuilt on each success.
     */
    private ApplyJoinReq req;
    /**
     * May be null when the extras carry no bean, and is passed on to step two as it came.
     */
    private ApplyUpLoadInfoBean applyUpLoadInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_step_one);
        initView();
    }

    private void initView(){
        setMyTitle(getString(R.string.apply_to_join));
        // Needs the launching intent to carry extras. Only the bean inside them may be missing, in
        // which case the fields start empty.
        applyUpLoadInfoBean = (ApplyUpLoadInfoBean) getIntent().getExtras().getSerializable("apply_join_upload_info");
        if(applyUpLoadInfoBean != null){
            // Each setText fires the bound text watchers, so the next-step state is recomputed as
            // the fields are filled.
            etName.setText(applyUpLoadInfoBean.getRealName());
            etIdNumber.setText(applyUpLoadInfoBean.getIdNumber());
            etPhone.setText(applyUpLoadInfoBean.getPhone());
            etMail.setText(applyUpLoadInfoBean.getEmail());
            etAddress.setText(applyUpLoadInfoBean.getAddress());
        }
    }

    //沉浸式状态栏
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

    //点击事件
    @OnClick({R.id.tv_next_step})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next_step:
                // checkData must run first because it is what creates req for the bundle.
                if(checkData()){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("applyJoin",req);
                    bundle.putSerializable("apply_join_upload_info",applyUpLoadInfoBean);
                    startActivity(JoinStepTwoActivity.class,bundle);
                }
                break;
        }
    }

    //输入框内容变化
    @OnTextChanged({R.id.et_name, R.id.et_id_number, R.id.et_phone, R.id.et_mail, R.id.et_address})
    public void onViewClick(){
        // The button is enabled only if all five texts are non-empty. For example, with four
        // filled and the address empty it stays disabled. Spaces count as content here.
        if (!TextUtils.isEmpty(etName.getText().toString()) &&
                !TextUtils.isEmpty(etIdNumber.getText().toString()) &&
                !TextUtils.isEmpty(etPhone.getText().toString()) &&
                !TextUtils.isEmpty(etMail.getText().toString()) &&
                !TextUtils.isEmpty(etAddress.getText().toString())) {
            tvNextStep.setEnabled(true);
            tvNextStep.setClickable(true);
        }else {
            tvNextStep.setEnabled(false);
            tvNextStep.setClickable(false);
        }
    }

    //判断输入的数据是否符合要求
    private boolean checkData(){
        String phone = etPhone.getText().toString();
        String id = etIdNumber.getText().toString();
        String email = etMail.getText().toString();
        // The checks run in order and stop at the first failure, so at most one toast is shown per
        // tap.
        if(etName.getText().toString().isEmpty()){
            ToastUtil.showShortTimeMsg(getString(R.string.input_name2));
            return false;
        } else if (!DataUtils.validate(id) || TextUtils.isEmpty(id)) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_id_number2));
            return false;
        } else if (!DataUtils.checkPhoneNumber(phone)) {
            return false;
        } else if (!DataUtils.isEmail(email)) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_email1));
            return false;
        } else if(etAddress.getText().toString().isEmpty()){
            ToastUtil.showShortTimeMsg(getString(R.string.please_input_address1));
            return false;
        } else {
            // All fields are read again here, so req matches exactly what was on screen at the
            // moment of the tap.
            req = new ApplyJoinReq();
            req.setRealName(etName.getText().toString());
            req.setIdNumber(etIdNumber.getText().toString());
            req.setPhone(etPhone.getText().toString());
            req.setEmail(etMail.getText().toString());
            req.setAddress(etAddress.getText().toString());
            return true;
        }
    }

}
