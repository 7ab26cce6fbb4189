/*
 * Runs the youth-mode screen. At start it reads the stored youth-mode flag through PaperUtils;
 * when the flag is on, it relabels the switch as a close action and shows the change-password
 * entry. A tap on either entry first needs stored user data, and sends the user to
 * VerifyCodeLoginActivity when there is none. Otherwise the tap fills a YouthPasswordBean with two
 * titles, a description and a fromType code. The bean goes to SetYouthPasswordActivity in a Bundle
 * under the key "youthPasswordBean".
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.YouthPasswordBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.SetYouthPasswordActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;

public class YouthOpenCloseActivity extends BaseActivity {

    @BindView(R.id.tv_youth_switch)
    TextView tvYouthSwitch;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youth_open_close);

        initView();
    }

    /**
     * Sets white status and navigation bars with dark icons, and keeps the content laid out below
     * the system bars.
     */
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
        setMyTitle(getString(R.string.youth_model));

        // Only the open state changes the views here. When the flag is false, the switch text and
        // the change-password visibility stay as the layout declares them.
        boolean isOpen = PaperUtils.readYouthModel();
        if (isOpen) {
            tvYouthSwitch.setText(getString(R.string.colse_youth_model));
            tvChangePassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.tv_youth_switch, R.id.tv_change_password})
    public void onClick(View v) {
        // Guards both entries: without stored user data the user is sent to login and nothing else
        // in this method runs.
        if (PaperUtils.readUserData() == null) {
            startActivity(VerifyCodeLoginActivity.class);
            return;
        }

        // A new bean and bundle are made on each tap, and only the branch that is taken fills
        // them.
        YouthPasswordBean youthPasswordBean = new YouthPasswordBean();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tv_youth_switch:
                // A null youth password chooses the set-password flow with fromType 0; any stored
                // password chooses the enter-password flow with fromType 1.
                if (PaperUtils.readUserData().getYouthPassword() == null) {
                    youthPasswordBean.setTitle(getString(R.string.set_password));
                    youthPasswordBean.setSecondTitle(getString(R.string.set_password));
                    youthPasswordBean.setDesc(getString(R.string.youth_desc1));
                    youthPasswordBean.setFromType(0);
                    bundle.putSerializable("youthPasswordBean", youthPasswordBean);
                    startActivity(SetYouthPasswordActivity.class, bundle);
                } else {
                    youthPasswordBean.setTitle(getString(R.string.youth_model));
                    youthPasswordBean.setSecondTitle(getString(R.string.input_youth_password));
                    youthPasswordBean.setDesc(getString(R.string.youth_desc5));
                    youthPasswordBean.setFromType(1);
                    bundle.putSerializable("youthPasswordBean", youthPasswordBean);
                    startActivity(SetYouthPasswordActivity.class, bundle);

                }
                break;

            // The change flow uses fromType 2. initView makes this entry visible only when youth
            // mode is open.
            case R.id.tv_change_password:
                youthPasswordBean.setTitle(getString(R.string.change_password1));
                youthPasswordBean.setSecondTitle(getString(R.string.input_source_password));
                youthPasswordBean.setDesc(getString(R.string.youth_desc6));
                youthPasswordBean.setFromType(2);
                bundle.putSerializable("youthPasswordBean", youthPasswordBean);
                startActivity(SetYouthPasswordActivity.class, bundle);

                break;
            default:
                break;
        }
    }
}
