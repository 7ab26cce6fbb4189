/*
 * Shows the details of one card. onCreate registers with EventBus, sets a title, then asks the
 * protection service for the card whose ID came in the intent while a loading dialog is shown. The
 * result comes back as an event: onSuccess fills in the image, phone, dates and name, and onFail
 * only hides the dialog. Registration happens before the request is sent so a quick reply is not
 * missed. onDestroy unregisters so events stop reaching a destroyed activity.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.MyCardDetailBean;
import com.ixnerel.videos.model.bean.eventbus.EventCardDetailsFail;
import com.ixnerel.videos.model.bean.eventbus.EventCardDetailsSuc;
import com.ixnerel.videos.presenter.business.ProtectionService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.ImageViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 卡券详情
 */

public class CardDetailActivity extends BaseActivity {

    @BindView(R.id.iv_card_img)
    ImageView ivCardImage;
    @BindView(R.id.tv_card_phone)
    TextView tvCardPhone;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_invalid_time)
    TextView tvOverTime;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    /**
     * Card ID read from the intent; it is 0 when the extra is missing, and that 0 is still sent to
     * the service.
     */
    private Long goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail, true);
        // Initialized before initData looks up the protection service through ServiceManager.
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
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

    private void initData() {
        goodsId = getIntent().getLongExtra("cyts_goods_id", 0L);
        // Shown here and dismissed in onSuccess or onFail, whichever event arrives.
        getLoadingProgress().show();
        ((ProtectionService) ServiceManager.get("protection_service_id"))
                      .getCardDetails(goodsId);
    }

    private void initView() {
        setMyTitle(getString(R.string.card_detail));
    }


    @OnClick(R.id.ll_step_help)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_step_help:
                Bundle bundle = new Bundle();
                // Opens ImageViewActivity with a fixed help-image address passed under the key
                // pic_url.
                bundle.putString("pic_url", "https://images.example/help/step_help.png");
                startActivity(ImageViewActivity.class,bundle);
                break;
        default:
            break;
        }
    }

    @Subscribe
    public void onSuccess(EventCardDetailsSuc event) {
        getLoadingProgress().dismiss();
        MyCardDetailBean myCardDetailBean = event.getMyCardDetailBean();
        Glide.with(this)
             .load(myCardDetailBean.getGoodsUrl())
             .into(ivCardImage);
        tvCardPhone.setText(myCardDetailBean.getPhone());
        tvRegisterTime.setText(DateUtils.convertTimeToAll(myCardDetailBean.getCreateTime()));
        tvOverTime.setText(DateUtils.convertTimeToAll(myCardDetailBean.getOverTime()));
        tvCardName.setText(myCardDetailBean.getGoodsName());
        // The title set in initView is replaced by the card's name once the details arrive.
        setMyTitle(myCardDetailBean.getGoodsName());
    }

    @Subscribe
    public void onFail(EventCardDetailsFail event) {
        // On failure only the dialog is closed; the fields keep their layout defaults and no
        // message is shown.
        getLoadingProgress().dismiss();
    }

}
