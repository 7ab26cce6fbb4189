/*
 * Shows the order-success screen with its title and handles two taps after the base class's own
 * click handling: back-home returns to MainActivity, and the title's back arrow only closes this
 * screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * Shown once the order for the free screen film was placed. It leads back to the home screen.
 */
public class ReceiveSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);
        setMyTitle(getString(R.string.receive_success1));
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
    public void onClick(View v) {
        // The base handler runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back_home:
                // Closes every screen opened after the home screen, this one included.
                AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
                finish();
                break;
            case R.id.iv_back_my_title:
                // Only this screen closes, so the screens opened before it stay on the stack.
                finish();
                break;
        }
    }
}
