/*
 * Checks an ID number typed by the user; when DataUtils.validate accepts it, opens
 * SetYouthPasswordActivity to set a new password and closes this screen. A text watcher restyles
 * the confirm button as the input length changes, but the button stays clickable at any length.
 * The real check happens only on click. initImmersionBar gives this screen white system bars with
 * dark icons.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.YouthPasswordBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.SetYouthPasswordActivity;

/**
 * 未成年解除密码：
 * 1.输入身份证号码
 * 2.点击确定按钮
 * 3.成功后跳转到设置密码界面
 */
public class AppealActivity extends BaseActivity {

    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_confirm_appeal)
    TextView tvConfirmAppeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only input of exactly 18 characters gets the red background; 17 or 19 characters
                // shows the gray one. This is only a visual cue, because onClick validates
                // whatever has been entered.
                int size = s.length();
                if (size == 18) {
                    tvConfirmAppeal.setBackgroundResource(R.drawable.btn_red_large);
                } else {
                    tvConfirmAppeal.setBackgroundResource(R.drawable.bg_text_gray_fill_arc_dddddd);
                }
                // The text color is white in both states, so only the background signals that the
                // input looks complete.
                tvConfirmAppeal.setTextColor(getColor(R.color.white));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar font and navigation icons are requested because both bars are set to
        // white.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    @OnClick(R.id.tv_confirm_appeal)
    public void onClick() {
        String idNumber = etIdNumber.getText().toString();
        if (DataUtils.validate(idNumber)) {
            ToastUtil.showShortTimeMsg(getString(R.string.check_success));
            // The bean goes to the next screen as a Serializable extra under the key
            // youthPasswordBean; its title and second title are set to the same string.
            YouthPasswordBean youthPasswordBean = new YouthPasswordBean();
            Bundle bundle = new Bundle();
            youthPasswordBean.setTitle(getString(R.string.set_new_password));
            youthPasswordBean.setSecondTitle(getString(R.string.set_new_password));
            youthPasswordBean.setDesc(getString(R.string.youth_desc1));
            youthPasswordBean.setFromType(0);
            bundle.putSerializable("youthPasswordBean", youthPasswordBean);
            Intent intent = new Intent(this, SetYouthPasswordActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing SetYouthPasswordActivity in the task
            // and closes the activities above it instead of stacking a new copy. finish then
            // removes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        } else {
            // On failure the screen stays open with its input, so the user can correct it and try
            // again.
            ToastUtil.showShortTimeMsg(getString(R.string.check_fail));
        }
    }
}
