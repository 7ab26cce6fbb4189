/*
 * Shows the payment-success screen, asks a presenter whether the buyer may receive a film, and
 * uses the answer to make the single action button either a receive-film button or a back button.
 * onCreate inflates the layout and runs initView, which creates the presenter and starts the
 * check. The presenter answers through onCheckReceivedSuc or onCheckReceivedFail, and each of
 * these sets the button label and calls App.setNeedMembrane with the outcome. The click handler
 * then reads App.NEED_MEMBRANE to choose the next screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.presenter.PaySuccessPresenter;
import com.ixnerel.videos.presenter.impl.PaySuccessPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.PaySuccessView;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity implements PaySuccessView {

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_get_membrane)
    TextView tvMembrane;
    private PaySuccessPresenter paySuccessPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success,true);
        initView();
    }

    private void initView() {
        setMyTitle(getString(R.string.order_pay_success));
        // The presenter is created lazily, so it is built only once even if initView runs again.
        if (paySuccessPresenter==null){
            paySuccessPresenter=new PaySuccessPresenterImpl(this);
        }
        paySuccessPresenter.checkReceiveFilmPermission();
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

    @OnClick(R.id.tv_get_membrane)
    public void onClick() {
        // When this flag is true the user goes on to pick a phone; otherwise the user returns to
        // VipActivity. CLEAR_TOP removes any activities above an existing VipActivity in the task.
        // finish() closes this screen in both branches.
        if (App.NEED_MEMBRANE){
            startActivity(ChoosePhoneActivity.class);
        }else {
            Intent intent=new Intent(this,VipActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onCheckReceivedSuc(String canReceive) {
        // Only the exact string "1" enables receiving. "0", any other value, null and empty all
        // give the back label with the flag set to false.
        if (!TextUtils.isEmpty(canReceive)){
            if (TextUtils.equals(canReceive,"1")){
                tvMembrane.setText(getString(R.string.get_membrane));
                App.setNeedMembrane(true);
            }else {
                tvMembrane.setText(getString(R.string.back));
                App.setNeedMembrane(false);
            }
        }else{
            tvMembrane.setText(getString(R.string.back));
            App.setNeedMembrane(false);
        }
    }

    /**
     * A failed check is handled the same way as a refusal: back label, flag false.
     */
    @Override
    public void onCheckReceivedFail(String msg) {
        tvMembrane.setText(getString(R.string.back));
        App.setNeedMembrane(false);
    }
}
