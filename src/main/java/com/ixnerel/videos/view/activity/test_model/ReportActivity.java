/*
 * Displays a finished test report. It reads a ReportResultBean from the intent extra age_key and
 * runs a progress overlay before revealing the report text. A retest control resets App's distance
 * values and reopens DistanceConfirmActivity. Meanwhile it asks the vip service for all VIP fee
 * records; the answer comes back as an EventBus event that closes the loading dialog and then
 * either stores the list or shows a failure toast.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.ReportResultBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeSuccess;
import com.ixnerel.videos.presenter.business.VipService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检测生成报告
 */

public class ReportActivity extends BaseActivity {

    /**
     * Shared between the timer thread, which compares it with the pause point, and the UI thread,
     * which increments it.
     */
    private int progress = 0;
    private Timer mTimer;
    private TimerTask mTimeTask;

    private boolean visionTest;
    private ReportResultBean mBean;
    private List<VipFee> vipFeeList = new ArrayList<>();
    private User mUser;

    @BindView(R.id.tv_report)
    TextView tvReport;

    @BindView(R.id.progress_bar_h)
    ProgressBar pbLoading;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ServiceManager.initialize(this);
        // Registration comes before the request so that a result the service posts straight away
        // is not missed.
        EventBus.getDefault().register(this);
        getVipFee();
        if(getIntent() != null){
            // initView reads the report text from this bean, so the launching intent must supply
            // it under age_key.
            mBean = (ReportResultBean) getIntent().getSerializableExtra("age_key");
        }
        initData();
        initView();
    }

    private void initData() {
        mUser = PaperUtils.readUserData();
    }

    //查询vip支付记录
    private void getVipFee(){
        // The dialog stays up until onAllFeeSuccess or onAllFeeFail dismisses it.
        getLoadingProgress().show();
        ((VipService)ServiceManager.get("vip_service_id")).invoke("getAllVipFee", null, null);

    }

    //初始化view
    private void initView() {
        showLoadingAnimation();
        tvReport.setText(mBean.getReport());
    }

    /**
     * 展示检测报告加载动画
     */
    private void showLoadingAnimation() {
        //进度置位
        pbLoading.setProgress(0);
        // The counter pauses once for 500 ms when it reaches this value, so where the fill stalls
        // varies from run to run.
        int random = DataUtils.random100();
        mTimer = new Timer();
        mTimeTask = new TimerTask() {
            @Override
            public void run() {
                if (progress == random) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The timer runs on its own thread, so each step is posted to the UI thread, where
                // views may be touched.
                UIUtils.runOnUiThread(() -> {
                    // With a max of 100 the bar fills over 101 ticks of 20 ms, about two seconds
                    // plus the pause; one more tick then hides the overlay and stops the timer.
                    if (progress <= pbLoading.getMax()) {
                        progress++;
                        pbLoading.setProgress(progress);
                    } else {
                        rlLoading.setVisibility(View.GONE);
                        mTimer.cancel();
                    }
                });
            }
        };
        // No initial delay, then one tick every 20 ms.
        mTimer.schedule(mTimeTask, 0, 20);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_report_finish, R.id.tv_test_again})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_report_finish:
                finish();
                break;
            case R.id.tv_test_again:
                //重新测试
                testAgain();
                break;
            default:
                break;
        }
    }

    private void testAgain(){
        // vision_test restores the stored default distance and sets the voice distance to a tenth
        // of it (for example 335 gives 33 by integer division). read_power uses fixed values, 330
        // and 33. Other tests leave the distances as they were but still go to the distance step.
        switch (App.CURRENT_TEST){
            case "vision_test":
                App.setCurrentDistance(PaperUtils.readDefaultDistance());
                App.CURRENT_TEST = "vision_test";
                App.setVoiceDistance(PaperUtils.readDefaultDistance()/10);
                break;
            case "read_power":
                App.setCurrentDistance(330);
                App.CURRENT_TEST = "read_power";
                App.setVoiceDistance(33);
                break;
                default:
                    break;
        }

        // This screen is not finished, so it stays beneath the new test flow.
        startActivity(DistanceConfirmActivity.class);
    }

    @Subscribe
    public void onAllFeeSuccess(EventGetAllVipFeeSuccess event){
        getLoadingProgress().dismiss();
        // The list is replaced rather than appended, so a repeated success event still leaves a
        // single copy of the records.
        vipFeeList.clear();
        vipFeeList.addAll(event.getVipFeeList());
    }

    @Subscribe
    public void onAllFeeFail(EventGetAllVipFeeFail event){
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.vip_fee_get_fail));
    }

}
