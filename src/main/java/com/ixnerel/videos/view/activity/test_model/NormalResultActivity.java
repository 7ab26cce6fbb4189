/*
 * Shows the result of the test named by App.CURRENT_TEST, sends it to the server, and offers
 * sharing and a report. onCreate reads the result text from the intent. It then decides which
 * views are visible from the stored current child and App.DEFAULT_TEST_ENTRY_TYPE. Next it builds
 * an OtherResultReq whose type code and normal flag depend on CURRENT_TEST and on substrings of
 * that text. The reply arrives as an EventBus event, which rewrites the title and stores the
 * report passed on to ReportActivity. Sharing renders the scroll view into a bitmap and hands it
 * to MobShareUtil.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.FileUtils;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.OtherTestResult;
import com.ixnerel.videos.model.bean.bean.ReportResultBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.eventbus.EventOtherResultFail;
import com.ixnerel.videos.model.bean.eventbus.EventOtherResultSuccess;
import com.ixnerel.videos.model.bean.req.OtherResultReq;
import com.ixnerel.videos.model.bean.req.UploadTaskReq;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.view.TestResultView;
import com.ixnerel.videos.view.dialog.MyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NormalResultActivity extends BaseActivity implements TestResultView {

    @BindView(R.id.tv_test_result)
    TextView tvResult;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_normal_middle)
    ImageView ivNormalMiddle;
    @BindView(R.id.cl_water)
    ConstraintLayout clWater;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.ll_share_content1)
    LinearLayout llShareContent;
    @BindView(R.id.tv_add_children)
    TextView tvAddChildren;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    private String mResult;
    private MyDialog myDialog;
    /**
     * Created empty so ReportActivity always receives an object; onSuccess fills in the report, so
     * opening the report before a reply passes one without it.
     */
    private ReportResultBean mReport = new ReportResultBean();
    /**
     * Read once in initView to choose visibility; initData reads the stored child again rather
     * than using this field.
     */
    private Children mChildren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ronghe_test_result);
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        // initIntent has to run before initData, which calls contains on mResult.
        initIntent();
        initView();
        initData();
    }

    private void initView() {
        // Without a stored child, the report row is hidden and the add-children link is shown
        // instead.
        mChildren = PaperUtils.readCurrentChildren();
        if (mChildren == null) {
            tvAddChildren.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        }else {
            tvAddChildren.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
        }
        // Entry type "-1" hides the cl_water block and the middle image, and keeps the share area
        // invisible but still laid out. Any other value, such as the "0" set by MoreTestActivity,
        // shows those two views and removes the share area.
        if (App.DEFAULT_TEST_ENTRY_TYPE.equals("-1")){
            clWater.setVisibility(View.GONE);
            ivNormalMiddle.setVisibility(View.GONE);
            llShareContent.setVisibility(View.INVISIBLE);
        }else {
            clWater.setVisibility(View.VISIBLE);
            ivNormalMiddle.setVisibility(View.VISIBLE);
            llShareContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        getLoadingProgress().show();
        OtherResultReq req = new OtherResultReq();
        req.setAccessType(App.DEFAULT_TEST_ENTRY_TYPE);
        // Guests, and users with no stored child, send -1 as the child id.
        if (App.isLogin && PaperUtils.readCurrentChildren() != null) {
            req.setChildrenId(PaperUtils.readCurrentChildren().getId());
        }else {
            req.setChildrenId(-1);
        }
        // Defaults to 4 when the caller passes no normalChooseCount.
        req.setCount(getIntent().getIntExtra("normalChooseCount",4));
        tvResult.setText(mResult);
        // Each case sets the title and a type code, then derives isNormal from the result text;
        // here "1" marks an abnormal result and "0" a normal one. A value with no case, such as
        // vision_test, leaves both unset but still sends the request.
        switch (App.CURRENT_TEST) {
            case "rong_he":
                tvResultTitle.setText(getString(R.string.ronghe_result_title));
                req.setType("1");
                // For rong_he the test runs the other way: any text lacking the normal string
                // counts as abnormal.
                if (!mResult.contains(getString(R.string.normal))) {
                    req.setIsNormal("1");
                } else {
                    req.setIsNormal("0");
                }
                break;
            case "san_guang":
                tvResultTitle.setText(getString(R.string.sanguang_result_title));
                req.setType("0");
                if (mResult.contains(getString(R.string.abnormal_sanguang))) {
                    req.setIsNormal("1");
                } else {
                    req.setIsNormal("0");
                }
                break;
            case "li_ti":
                tvResultTitle.setText(getString(R.string.liti_result_title));
                req.setType("2");
                if (mResult.contains(getString(R.string.abnormal_liti))) {
                    req.setIsNormal("1");
                } else {
                    req.setIsNormal("0");
                }
                break;
            case "se_jue":
                tvResultTitle.setText(getString(R.string.sejue_result_title));
                req.setType("3");
                // se_jue is checked against the abnormal_liti string, the same text used for
                // li_ti.
                if (mResult.contains(getString(R.string.abnormal_liti))) {
                    req.setIsNormal("1");
                } else {
                    req.setIsNormal("0");
                }
                break;
            case "read_power":
                tvResultTitle.setText(getString(R.string.read_power));
                req.setType("4");
                // read_power counts as normal only when the text contains "5.0"; for example, a
                // result of "4.8" sends isNormal "1".
                if(mResult.contains("5.0")){
                    req.setIsNormal("0");
                }else {
                    req.setIsNormal("1");
                }
                break;
            default:
                break;
        }
        JSONObject obj = new JSONObject();
        obj.put("commitOtherResultKey", JSONObject.toJSONString(req));
        ChildrenService childrenService = (ChildrenService) ServiceManager.get("children_service_id");
        // The reply arrives later as EventOtherResultSuccess or EventOtherResultFail, and both
        // close the loading dialog opened above.
        childrenService.invoke("commitOtherTestResult", obj, null);
        // Task progress is reported right after the result is sent, without waiting for the
        // server's reply.
        uploadTaskData();
    }

    /**
     * Marks the stored current task as done (status "1") when its type is 1, 2, 3 or 5; for any
     * other type, or when no task is stored, nothing is sent.
     */
    private void uploadTaskData() {
        TaskBean currentTask = PaperUtils.readCurrentTask();
        if (currentTask != null) {
            String taskType = currentTask.getTaskType();
            if ("1".equals(taskType) || "2".equals(taskType) || "3".equals(taskType) || "5".equals(taskType)) {
                String taskId = currentTask.getId();
                String taskCycle = currentTask.getTaskCycle();
                UploadTaskReq req = new UploadTaskReq();
                req.setTaskId(taskId);
                req.setTaskCycle(taskCycle);
                req.setStatus("1");
                ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
                forestService.uploadTaskResult(JSONObject.toJSONString(req));
            }
        }
    }

    private void initIntent() {
        mResult = getIntent().getStringExtra("normalResultKey");
    }

    @Override
    @OnClick({R.id.tv_check_report, R.id.tv_share_report, R.id.iv_finish, R.id.iv_forest_notice, R.id.rl_root, R.id.tv_add_children})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_share_report:
                myDialog = new MyDialog(this);
                myDialog.setLayout(R.layout.dialog_share);
                // A new dialog is built on each tap, and its three buttons are looked up from its
                // root view after show.
                myDialog.setParams(250, 200);
                myDialog.show();
                myDialog.getRootView().findViewById(R.id.ll_share_weixin).setOnClickListener(view -> {
                    shareWeChatFriend();
                });
                myDialog.getRootView().findViewById(R.id.ll_share_pengyouquan).setOnClickListener(view -> {
                    sharePengyouquan();
                });
                myDialog.getRootView().findViewById(R.id.tv_close_btn).setOnClickListener(view -> {
                    myDialog.dismiss();
                });
                break;
            case R.id.tv_check_report:
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("age_key", mReport);
                startActivity(intent);
                break;
            case R.id.tv_add_children:
                // Guests are sent to log in; logged-in users open AddChildrenActivity for a
                // result.
                if (App.isLogin){
                    Intent intent1 = new Intent(this,AddChildrenActivity.class);
                    startActivityForResult(intent1,1);
                }else{
                    startActivity(VerifyCodeLoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void shareBitmapFail() {
        ToastUtil.showShortTimeMsg(getResources().getString(R.string.get_bitmap_fail));
    }

    /**
     * Closes the share dialog, then renders svRoot into a bitmap; when that yields null, nothing
     * is shared and no message appears.
     */
    private void shareWeChatFriend() {
        if (myDialog != null){
            myDialog.dismiss();
        }
        Bitmap bitmap = FileUtils.getBitmapByView(svRoot);
        if (bitmap != null){
            MobShareUtil.shareImgToWeChat(bitmap, ShareSDK.getPlatform(Wechat.NAME));
        }
    }

    /**
     * Same steps as shareWeChatFriend, but aimed at the WechatMoments platform.
     */
    private void sharePengyouquan() {
        if (myDialog != null){
            myDialog.dismiss();
        }
        Bitmap bitmap = FileUtils.getBitmapByView(svRoot);
        if (bitmap != null){
            MobShareUtil.shareImgToWeChat(bitmap, ShareSDK.getPlatform(WechatMoments.NAME));
        }
    }

    @Override
    public void setShareBitmap(Bitmap shareBitmap) {
    }

    private void refreshUI(OtherTestResult result){
        // The isNormal text is shown in red before the explanation; for example, isNormal "Normal"
        // with explain " ok" renders as a red "Normal" followed by plain " ok". It replaces the
        // title set in initData.
        String temp = "<font color =\"#FF5B62\">" + result.getIsNormal() + "</font>" + result.getExplain();
        tvResultTitle.setText(Html.fromHtml(temp));
    }

    @Subscribe
    public void onSuccess(EventOtherResultSuccess event){
        getLoadingProgress().dismiss();
        OtherTestResult result = event.getResult();
        refreshUI(result);
        // Only the report part is kept for ReportActivity; the rest of the result is displayed but
        // not stored.
        mReport.setReport(event.getResult().getReport());
    }

    @Subscribe
    public void onFail(EventOtherResultFail fail){
        // Only the loading dialog closes; the title from initData stays, and mReport stays without
        // a report.
        getLoadingProgress().dismiss();
    }
}
