/*
 * Lets the user submit a phone brand and model: the upload button checks both fields, shows a
 * loading dialog and hands a JSON request to the other_service_id service. The outcome comes back
 * as EventBus events, which this activity receives only between onResume and onPause; success
 * closes it and ChoosePhoneActivity, failure just hides the dialog.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.eventbus.BaseEvent;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.req.UploadPhoneModeReq;
import com.ixnerel.videos.presenter.business.OtherService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone_brand)
    EditText phoneBrand;

    @BindView(R.id.et_phone_model)
    EditText phoneModel;

    private String mBrand, mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_phone, true);
        // Must run before uploadPhoneModel looks up the service through ServiceManager.get.
        ServiceManager.initialize(this);
        initView();
        setMyTitle(getString(R.string.input_phone_model_film));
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
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so events posted while the screen is paused are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_phone_model_upload)
    public void onClick() {
        uploadPhoneModel();

    }

    private void uploadPhoneModel() {
        mBrand = phoneBrand.getText().toString();
        mModel = phoneModel.getText().toString();

        // isEmpty does not trim, so a field holding only spaces passes this check.
        if (mBrand.isEmpty() || mModel.isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.please_input));
            return;
        }
        getLoadingProgress().show();

        //上传手机品牌和型号
        UploadPhoneModeReq req = new UploadPhoneModeReq();
        req.setPhoneBrand(mBrand);
        req.setPhoneType(mModel);
        // The request is serialized to a JSON string and nested as a string value under the key
        // upload_phone_model, not as an object.
        String body = JSONObject.toJSONString(req);
        JSONObject paramsJo = new JSONObject();
        paramsJo.put("upload_phone_model", body);

        ((OtherService) (ServiceManager.get("other_service_id"))).invoke("uploadPhoneModel", paramsJo, null);

    }


    /**
     * A BaseEvent counts as success: it dismisses the loading dialog, closes this screen and also
     * finishes ChoosePhoneActivity through AppManagerUtil.
     */
    @Subscribe
    public void onUploadSuccess(BaseEvent event) {
        ToastUtil.showShortTimeMsg(getString(R.string.upload_success));
        getLoadingProgress().dismiss();
        finish();
        AppManagerUtil.getAppManager().finishActivity(ChoosePhoneActivity.class);

    }


    @Subscribe
    public void onUploadFail(EventFail event) {
        // Only hides the dialog; the entered text stays so the user can resubmit.
        getLoadingProgress().dismiss();
    }

    private void initView() {

    }
}
