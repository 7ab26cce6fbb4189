/*
 * Shows the last step of the join flow. The finish text, the title back icon and the system back
 * key all lead to AppManagerUtil.returnToActivity with ApplyToJoinActivity.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public class JoinStepThreeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_step_three);
        initView();
    }

    private void initView(){
        setMyTitle(getString(R.string.apply_to_join));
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
    @OnClick({R.id.tv_finish,R.id.iv_back_my_title})
    @Override
    public void onClick(View v) {
        // Both ids fall through to the same call, so finish and back behave the same way.
        switch (v.getId()){
            case R.id.tv_finish:
            case R.id.iv_back_my_title:
                AppManagerUtil.getAppManager().returnToActivity(ApplyToJoinActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the return to ApplyToJoinActivity is
        // requested.
        super.onBackPressed();
        AppManagerUtil.getAppManager().returnToActivity(ApplyToJoinActivity.class);
    }
}
