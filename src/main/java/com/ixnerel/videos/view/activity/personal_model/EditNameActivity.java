/*
 * Lets the user edit a short text value and hands it back to the caller as an activity result. The
 * labels, hint and starting text come from an EditIntentBean in the "editBean" extra. Confirm
 * returns the text under "editNickName" with result code 1; back just closes the screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.MyInputFilter;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.EditIntentBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.et_edit_nike_name)
    EditText etNikeName;

    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name, true);
        // Default title, replaced in initView when an EditIntentBean is supplied.
        setMyTitle(getString(R.string.edit_nick_name));
        // Filters run in array order: MyInputFilter first, then an 8-character cap, so a
        // 10-character paste into an empty field keeps only the first 8 characters that reach the
        // cap.
        etNikeName.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(8)});
        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            EditIntentBean editIntentBean = (EditIntentBean) extras.getSerializable("editBean");
            setMyTitle(editIntentBean.getTitle());
            tvEditTitle.setText(editIntentBean.getEditTitle());
            etNikeName.setHint(editIntentBean.getHintText());
            if (editIntentBean.getText() != null) {
                etNikeName.setText(editIntentBean.getText());
                // Puts the cursor after the prefilled text.
                etNikeName.setSelection(etNikeName.getText().length());
            }
        }
    }

    @OnClick({R.id.tv_confirm_nick_name, R.id.iv_back_my_title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_my_title:
                UIUtils.hideInput(this, etNikeName);
                finish();
                break;

            case R.id.tv_confirm_nick_name:
                String nickName = etNikeName.getText().toString();
                // Empty text is rejected; isEmpty does not trim, so whitespace-only text passes.
                if (nickName.isEmpty()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.please_input_nick_name));
                    return;
                }
                // The keyboard is hidden before finishing on both the back and confirm paths.
                UIUtils.hideInput(this, etNikeName);
                Intent intent = new Intent();
                intent.putExtra("editNickName", nickName);
                // Callers must check for result code 1 (RESULT_FIRST_USER), not RESULT_OK.
                setResult(1, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
