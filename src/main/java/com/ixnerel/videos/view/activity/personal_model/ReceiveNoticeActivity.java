/*
 * Shows the device's brand and model as the phone to receive for and lets the user replace it with
 * a choice from ChoosePhoneActivity. On confirm it passes the shown text to
 * OrderAddressConfirmActivity. The chosen phone comes back as a result extra under
 * CHOOSE_PHONE_RESULT_KEY and goes forward as a bundle string under PHONE_MODE_KEY.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

//领取通知页面
public class ReceiveNoticeActivity extends BaseActivity {
    @BindView(R.id.tv_phone_brand)
    TextView tvPhoneBrand;
    /**
     * These keys and the request code are public so that the screens that supply or read these
     * values can share them.
     */
    public final static String PHONE_MODE_KEY = "phone_model_key";
    public static final String CHOOSE_PHONE_RESULT_KEY = "choose_phone";
    public final static int CHOOSE_PHONE_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_notice, true);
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

    private void initView() {
        setMyTitle(getString(R.string.receive_notice));
        // Brand and model are joined with no separator; for example, "Acme" and "X1" give
        // "AcmeX1".
        tvPhoneBrand.setText(Build.BRAND + Build.MODEL);
    }

    @OnClick({R.id.tv_choose_again, R.id.tv_confirm_receive})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_again:
                Intent intent = new Intent(this, ChoosePhoneActivity.class);
                // CHOOSE_PHONE_CODE is the only request code that onActivityResult acts on.
                startActivityForResult(intent, CHOOSE_PHONE_CODE);
                break;
            case R.id.tv_confirm_receive:
                Bundle bundle = new Bundle();
                // Whatever the text view shows is sent on, whether it is the device default or a
                // chosen phone.
                bundle.putString(PHONE_MODE_KEY, tvPhoneBrand.getText().toString());
                startActivity(OrderAddressConfirmActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PHONE_CODE:
                // With no data the current text stays. A result with no extra clears the text to
                // an empty string.
                if (data == null) {
                    return;
                }
                String chooseStr = data.getStringExtra(CHOOSE_PHONE_RESULT_KEY);
                if (chooseStr == null) {
                    chooseStr = "";
                }
                tvPhoneBrand.setText(chooseStr);
                break;
        }
    }
}
