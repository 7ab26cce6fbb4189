/*
 * Lets the user pick a phone brand and then a model from server-provided lists, and passes the
 * choice to OrderAddressConfirmActivity. getBrandList runs at startup, and its reply fills the
 * brand spinner and requests models for the first brand. Choosing another brand requests that
 * brand's models in turn. Each request shows the loading dialog, and a success or EventFail reply
 * dismisses it.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.BrandShopBean;
import com.ixnerel.videos.model.bean.eventbus.EventBrandShopSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventBrandSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.req.GetBrandListReq;
import com.ixnerel.videos.model.bean.req.GetBrandShopReq;
import com.ixnerel.videos.presenter.business.OtherService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoosePhoneActivity extends BaseActivity {

    public static final String CHOOSE_PHONE_RESULT_KEY = "choose_phone";
    public final static String PHONE_MODE_KEY = "phone_model_key";

    @BindView(R.id.select_mode_sp)
    NiceSpinner spPhoneMode;
    @BindView(R.id.phone_type_sp)
    NiceSpinner spPhoneType;
    @BindView(R.id.tv_no_model)
    TextView tvNoModel;

    /**
     * Brand and model currently chosen, combined on confirm. Each becomes "" when its list comes
     * back empty.
     */
    private String mType, mModel;
    /**
     * Both lists back the adapters made in initView. The brand spinner is later fed straight from
     * the reply, while modeType is refilled from each model reply.
     */
    private List<String> phoneType = new ArrayList<>();
    private List<String> modeType = new ArrayList<>();

    private ArrayAdapter phoneTypeAdapter, modeTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_phone, true);
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        // initView runs before initData, so the spinners and their listeners exist before any
        // reply arrives.
        initView();
        initData();
        tvNoModel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvNoModel.getPaint().setAntiAlias(true);//抗锯齿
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
        // Selection listeners are detached once the screen is gone.
        spPhoneType.setOnItemSelectedListener(null);
        spPhoneMode.setOnItemSelectedListener(null);
    }

    private void initData() {
        getBrandList();
    }

    private void initView() {
        setMyTitle(getString(R.string.choose_phone));
        phoneTypeAdapter = new ArrayAdapter(ChoosePhoneActivity.this, android.R.layout.simple_list_item_1, phoneType);
        spPhoneType.setAdapter(phoneTypeAdapter);

        modeTypeAdapter = new ArrayAdapter(ChoosePhoneActivity.this, android.R.layout.simple_list_item_1, modeType);
        spPhoneMode.setAdapter(modeTypeAdapter);

        spPhoneType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // A new brand triggers a fresh model request, and its reply replaces the model
                // list and mModel.
                mType = parent.getItemAtPosition(position).toString();
                getPhoneMode(mType);
            }
        });

        spPhoneMode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mModel = parent.getItemAtPosition(position).toString();
            }
        });
    }

    @OnClick({R.id.tv_no_model, R.id.btn_confirm, R.id.btn_finish_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                Bundle bundle = new Bundle();
                // Brand and model are joined with a comma. For example, brand A and model B give
                // "A,B", and two empty lists give ",".
                bundle.putString(PHONE_MODE_KEY, mType + "," + mModel);
                startActivity(OrderAddressConfirmActivity.class, bundle);
                break;
            case R.id.btn_finish_btn:
                finish();
                break;
            case R.id.tv_no_model:
                startActivity(UploadPhoneActivity.class);
                break;

        }
    }

    private void getBrandList() {

        // The dialog stays up until onGetBrandListSuccess or onFail dismisses it.
        getLoadingProgress().show();

        GetBrandListReq bean = new GetBrandListReq();
        JSONObject object = new JSONObject();
        // The brand request puts the bean object itself, whereas getPhoneMode serializes its bean
        // to a string first.
        object.put("get_brand_list",bean);
        OtherService service = (OtherService) ServiceManager.get("other_service_id");
        service.invoke("getBrandList", object,null);
    }

    private void getPhoneMode(String s){
        getLoadingProgress().show();
        GetBrandShopReq bean = new GetBrandShopReq();
        bean.setPhonetype(s);
        String str = JSONObject.toJSONString(bean);
        JSONObject object = new JSONObject();
        object.put("get_brand_shop",str);
        OtherService service = (OtherService) ServiceManager.get("other_service_id");
        service.invoke("getBrandShopList", object,null);
    }

    @Subscribe
    public void onGetBrandListSuccess(EventBrandSuccess bean){
        getLoadingProgress().dismiss();
        phoneType.clear();
        // A null or empty reply leaves mType "" and sends no model request. Otherwise the first
        // brand is selected and its models are fetched.
        if (bean == null || bean.getBrandList() == null || bean.getBrandList().size()<=0){
            mType = "";
        } else {
            spPhoneType.attachDataSource(bean.getBrandList());
            spPhoneType.setSelected(true);
            spPhoneType.setSelectedIndex(0);
            mType = spPhoneType.getSelectedItem().toString();
            getPhoneMode(mType);
        }


    }

    @Subscribe
    public void onGetBrandShopSuccess(EventBrandShopSuccess bean){
        getLoadingProgress().dismiss();
        // On an empty reply the previous model list stays in the spinner, but mModel is cleared to
        // "".
        if (bean == null || bean.getBrandShopBeans() == null || bean.getBrandShopBeans().size()<=0){
            mModel = "";
        } else {
            modeType.clear();
            for (BrandShopBean bean1 : bean.getBrandShopBeans()) {
                // Only each entry's phonetype string is shown in the model spinner.
                modeType.add(bean1.getPhonetype());
            }
            spPhoneMode.attachDataSource(modeType);
            spPhoneMode.setSelectedIndex(0);
            mModel = spPhoneMode.getSelectedItem().toString();
        }
    }

    @Subscribe
    public void onFail(EventFail bean){
        // Dismisses the loading dialog for any EventFail, whichever request failed.
        getLoadingProgress().dismiss();
    }

}
