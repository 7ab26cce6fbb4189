package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;
import com.ixnerel.videos.presenter.ApplyToJoinPresenter;
import com.ixnerel.videos.presenter.impl.ApplyToJoinPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ApplyToJoinView;

/**
 * Entry of the creator application. It shows the state of the application already submitted, if
 * any, and starts the three-step form, which returns here when it ends.
 */
public class ApplyToJoinActivity extends BaseActivity implements ApplyToJoinView {

    private TextView tvApplyStatus;
    private TextView tvApplyJoin;

    private ApplyToJoinPresenter mPresenter;
    /**
     * The stored application, or null while none is known.
     */
    private ApplyUpLoadInfoBean applyUpLoadInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_join);
        initView();
        mPresenter = new ApplyToJoinPresenterImpl(this);
    }

    private void initView() {
        setMyTitle(getString(R.string.apply_to_join));
        tvApplyStatus = findViewById(R.id.tv_apply_status);
        tvApplyJoin = findViewById(R.id.tv_apply_join);
        tvApplyJoin.setOnClickListener(this);
    }

    /**
     * Asked again on every return, so the state shown follows a form just submitted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.checkUpLoadInfo();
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
        super.onClick(v);
        if (v.getId() == R.id.tv_apply_join) {
            // JoinStepOneActivity reads the extras bundle unconditionally, so it is always passed,
            // with a null bean when there is no stored application.
            Bundle bundle = new Bundle();
            bundle.putSerializable("apply_join_upload_info", applyUpLoadInfoBean);
            startActivity(JoinStepOneActivity.class, bundle);
        }
    }

    @Override
    public void requestCheckUpLoadInfoSuc(ApplyUpLoadInfoBean applyUpLoadInfoBeans) {
        applyUpLoadInfoBean = applyUpLoadInfoBeans;
        refreshStatus();
    }

    /**
     * No stored application (or no answer) leaves the screen ready for a first application.
     */
    @Override
    public void requestCheckUpLoadInfoFail(String failInfo) {
        applyUpLoadInfoBean = null;
        refreshStatus();
    }

    /**
     * Status 0 is shown as under review, 1 as passed and 2 as not passed; any other status, or no
     * application, shows no status line.
     */
    private void refreshStatus() {
        if (applyUpLoadInfoBean == null) {
            tvApplyStatus.setVisibility(View.GONE);
            tvApplyJoin.setText(getString(R.string.apply_join_now));
            return;
        }
        String status;
        switch (applyUpLoadInfoBean.getStatus()) {
            case 0:
                status = getString(R.string.apply_status_reviewing);
                break;
            case 1:
                status = getString(R.string.apply_status_passed);
                break;
            case 2:
                status = getString(R.string.apply_status_not_passed);
                break;
            default:
                status = null;
                break;
        }
        if (status == null) {
            tvApplyStatus.setVisibility(View.GONE);
        } else {
            tvApplyStatus.setVisibility(View.VISIBLE);
            tvApplyStatus.setText(status);
        }
        tvApplyJoin.setText(getString(R.string.apply_join_edit));
    }
}
