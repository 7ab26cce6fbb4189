/*
 * Shows a fixed reporting screen under the base title bar, with the finish text hidden and one
 * action that opens FeedbackActivity; any other click falls through to BaseActivity's handler.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * Reporting of illegal or harmful content: explains how to report and leads to the feedback
 * screen, where the report is sent.
 */
public class InformActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform, true);
        setMyTitle(getString(R.string.scr_inform_title));
        setFinishTextVisible(View.GONE);
        // The activity itself is the listener, and onClick below routes this id.
        findViewById(R.id.tv_inform_go).setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars need dark icons to stay readable, and fitsSystemWindows
        // keeps the content out from under the status bar.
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
    public void onClick(View view) {
        if (view.getId() == R.id.tv_inform_go) {
            startActivity(FeedbackActivity.class);
        } else {
            // Any other id goes to BaseActivity, which handles the views it registered itself.
            super.onClick(view);
        }
    }
}
