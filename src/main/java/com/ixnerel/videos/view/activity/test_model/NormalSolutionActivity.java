/*
 * Shows a static solution screen. Its back control closes the activity, and its copy control puts
 * a fixed contact text on the clipboard and confirms with a short toast.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * 正常视功能解决方案
 */

public class NormalSolutionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_solution);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_copy_wechat})
    public void onClick(View v){
        // Both ids arrive through the one handler wired in NormalSolutionActivity_ViewBinding; any
        // other id is ignored.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_wechat:
                DeviceUtils.copyText("example-support");
                ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
                break;
            default:
                break;
        }
    }
}
