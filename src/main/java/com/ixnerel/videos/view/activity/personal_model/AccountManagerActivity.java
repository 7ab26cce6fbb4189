/*
 * Keeps no user state of its own: each resume rereads the stored user from PaperUtils to show
 * either a masked phone number or an unbound label, and each tap on the phone row checks that
 * store again to choose between login and phone verification.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * Account and security: the bound phone number (changed through CheckUserPhoneActivity, which
 * verifies the current number first) and the password (reset through ForgotPasswordActivity).
 */
public class AccountManagerActivity extends BaseActivity {

    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager, true);
        setMyTitle(getString(R.string.scr_account_title));
        setFinishTextVisible(View.GONE);
        tvPhone = findViewById(R.id.tv_account_phone);
        findViewById(R.id.rl_account_phone).setOnClickListener(this);
        findViewById(R.id.tv_account_password).setOnClickListener(this);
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
        // Read again on every return, since a phone change rewrites the stored user.
        User user = PaperUtils.readUserData();
        // No stored user and a user without a phone both show the unbound label.
        String phone = user == null ? null : user.getPhone();
        tvPhone.setText(TextUtils.isEmpty(phone) ? getString(R.string.scr_account_unbound) : maskPhone(phone));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account_phone:
                // Checked at tap time rather than taken from onResume, so the current login
                // decides where the tap goes.
                if (PaperUtils.readUserData() == null) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    startActivity(CheckUserPhoneActivity.class);
                }
                break;
            case R.id.tv_account_password:
                startActivity(ForgotPasswordActivity.class);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 13812345678 becomes 138****5678; shorter numbers are shown as they are.
     */
    private String maskPhone(String phone) {
        // The length check keeps both substrings in range, so only numbers of 11 characters or
        // more are masked.
        if (phone.length() < 11) {
            return phone;
        }
        // Everything between the first three and the last four characters becomes exactly four
        // stars, whatever the length. A 12-character number therefore also shows 3 + 4 + 4
        // characters.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
