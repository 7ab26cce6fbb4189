/*
 * Shows the result screen after an eye test: each eye's vision value as a bar, answer accuracy as
 * a pie chart, average time per question against a system average, a three-axis radar chart, and
 * text explanations. It also offers buttons for opening a report, sharing a screenshot to WeChat,
 * and adding a child. When a user is logged in and a current child is stored, initData sends a
 * result request through ChildrenService. The reply comes back as an EventBus event, and its
 * handler fills in the colors, radar, time bars and texts. Without a login or a child, only the
 * locally stored vision and timing data are drawn, and a not-logged-in note is shown. Adding a
 * child runs a chain of commit, child-list reload and a fresh result request through the event
 * handlers.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.FileUtils;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.ReportResultBean;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.bean.VisionResultBean;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCommitFail;
import com.ixnerel.videos.model.bean.eventbus.EventCommitSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTestResultFail;
import com.ixnerel.videos.model.bean.eventbus.EventTestResultSuccess;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.VisionTestResultReq;
import com.ixnerel.videos.presenter.TestDownPresenter;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.TestDownPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.view.TestDownView;
import com.ixnerel.videos.view.dialog.MyDialog;
import com.ixnerel.videos.view.widget.RadarView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the TestDownView for TestDownPresenterImpl, which calls back setBottomVisible.
 * Everything else is driven by lifecycle callbacks, clicks, and the EventBus subscriptions
 * registered in onCreate.
 */
public class TestDoneActivity extends BaseActivity implements TestDownView {

    @BindView(R.id.radar_test_done)
    RadarView radarView;
    @BindView(R.id.tv_warning_color)
    TextView tvWarningColor;
    @BindView(R.id.tv_beat_explain)
    TextView tvBeatExplain;
    @BindView(R.id.tv_left_eye_vision)
    TextView tvLeftEyeVision;
    @BindView(R.id.tv_right_eye_vision)
    TextView tvRightEyeVision;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_add_children)
    TextView tvAddChildren;
    @BindView(R.id.rl_progress_left)
    RelativeLayout rlProgressLeft;
    @BindView(R.id.iv_progress_left)
    ImageView ivProgressLeft;
    @BindView(R.id.rl_progress_right)
    RelativeLayout rlProgressRight;
    @BindView(R.id.iv_progress_right)
    ImageView ivProgressRight;
    @BindView(R.id.rl_my_time_progress)
    RelativeLayout rlTimeProgress;
    @BindView(R.id.iv_my_time_progress)
    ImageView ivTimeProgress;
    @BindView(R.id.tv_my_correct_time)
    TextView tvMyCorrectTime;
    @BindView(R.id.tv_system_correct_time)
    TextView tvSystemCorrectTime;
    @BindView(R.id.rl_system_time_progress)
    RelativeLayout rlSystemTimeProgress;
    @BindView(R.id.iv_system_time_progress)
    ImageView ivSystemTimeProgress;
    @BindView(R.id.tv_check_report)
    TextView tvCheckReport;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    /**
     * Locally stored test result, read again on each initView. It is used for the texts and bars
     * only when there is no current child.
     */
    private VisionData visionData;
    /**
     * Intent extra key under which the ReportResultBean is handed to ReportActivity.
     */
    public static final String AGE_KEY = "age_key";
    /**
     * Request code matched in onActivityResult to commit the vision data for a newly added child.
     */
    public static final int ADD_CHILDREN_REQUEST_CODE = 1;
    @BindView(R.id.comprehensive_performance)
    RelativeLayout rlComprehensivePerformance;
    @BindView(R.id.ll_comprehensive_performance)
    LinearLayout llComprehensivePerformance;
    @BindView(R.id.tv_average_correct)
    TextView tvAverageCorrect;
    @BindView(R.id.pie_chart)
    PieChartView pieChartView;
    @BindView(R.id.tv_average_time)
    TextView tvAverageTime;
    @BindView(R.id.ll_average_correct)
    LinearLayout llAverageCorrect;
    @BindView(R.id.ll_average_time)
    LinearLayout llAverageTime;
    private MyDialog myDialog;
    private TestDownPresenter testDownPresenter;
    /**
     * Set only by onGetVisionResultSuccess and null until then. Both the report button and
     * initTimeProgress depend on it having arrived.
     */
    private VisionResultBean mVisionResultBean;
    /**
     * Current child read in initData. Null selects the local-only display, even for a logged-in
     * user.
     */
    private Children mChildren;
    /**
     * Copied from the current child in initData, together with rightVisionData. The result handler
     * later compares the two to decide which eye bar gets the max color.
     */
    private double leftVisionData;
    private double rightVisionData;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    private String shareFilePath;
    @BindView(R.id.tv_warning_desc1)
    TextView tvWarningDesc1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_done);
        testDownPresenter = new TestDownPresenterImpl(this);

        // 注册业务层服务
        ServiceManager.initialize(this);

        // 业务层监听事件注册
        EventBus.getDefault().register(this);
        // Must come after ServiceManager.initialize and EventBus registration. initData looks up
        // the children service, and its reply arrives as an event that would be missed if this
        // object were not yet registered.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so the logged-out hiding is applied again
        // on every return.
        initUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Chooses between the server-backed result and the local-only view. It can run more than once:
     * onChildrenSuccess calls it again after a child is added, and if a current child now exists,
     * a new result request is sent.
     */
    private void initData() {
        testDownPresenter.bottomShow();
        mChildren = PaperUtils.readCurrentChildren();

        // Needs both a login and a stored current child; otherwise the add-children button
        // replaces the bottom bar.
        if (App.isLogin && PaperUtils.readCurrentChildren() != null) {
            setBottomVisible(false);
            tvWarningDesc1.setVisibility(View.GONE);
            // 调接口
            getLoadingProgress().show();

            // Kept in fields because onGetVisionResultSuccess compares them later. The request
            // below sends the same two values.
            leftVisionData = mChildren.getLeftVisionData();
            rightVisionData = mChildren.getRightVisionData();

            VisionTestResultReq visionTestResultReq = new VisionTestResultReq();
            visionTestResultReq.setAccessType(App.DEFAULT_TEST_ENTRY_TYPE);
            visionTestResultReq.setChildrenId(PaperUtils.readCurrentChildren().getId());
            visionTestResultReq.setLeftVisionData(leftVisionData);
            visionTestResultReq.setRightVisionData(rightVisionData);

            // The request is serialized to a JSON string and stored under a key equal to the
            // method name passed to invoke.
            String stringJson = JSONObject.toJSONString(visionTestResultReq);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getVisionTestResult", stringJson);

            ChildrenService childrenService = (ChildrenService) ServiceManager.get("children_service_id");
            // Returns without waiting. The loading indicator stays up until
            // onGetVisionResultSuccess or onGetVisionResultFail dismisses it.
            childrenService.invoke("getVisionTestResult", jsonObject, null);

        } else {
            setBottomVisible(true);
        }

    }

    /**
     * Fills the vision texts and bars, then the pie chart. It is called from onWindowFocusChanged,
     * by which point the container views have their laid-out widths; before layout, getWidth
     * returns 0 and every bar would be 0 pixels wide.
     */
    private void initView() {
        ToastUtil.cancelAllToast();
        // Read even when a child exists, but dereferenced only in the else branch.
        visionData = PaperUtils.readVisionData();
        if (mChildren != null) {
            tvRightEyeVision.setText(mChildren.getRightVisionData() + "");
            tvLeftEyeVision.setText(mChildren.getLeftVisionData() + "");
            double leftVisionData = mChildren.getLeftVisionData();
            double rightVisionData = mChildren.getRightVisionData();
            initEyeProgress(leftVisionData, rightVisionData);
        } else {
            tvRightEyeVision.setText(visionData.getRightVision() + "");
            tvLeftEyeVision.setText(visionData.getLeftVision() + "");
            // No current child means the local VisionData is shown together with the not-logged-in
            // note, even when the user is logged in but has no child.
            tvWarningDesc1.setText(getString(R.string.result_no_login));
            tvWarningDesc1.setVisibility(View.VISIBLE);
            initEyeProgress(visionData.getLeftVision(), visionData.getRightVision());
        }
        initStaticDataView();
    }

    /**
     * 饼图数据初始化
     */
    private void initStaticDataView() {
        // 静态数据
        TestTimeBean testTimeBean = PaperUtils.readTestTime();
        // Without stored timing data, the pie chart and average texts are left as laid out.
        // initTimeProgress hides those views when it finds no data.
        if (testTimeBean == null) {
            return;
        }
        float correctCount = testTimeBean.getCorrectCount();
        float errorCount = testTimeBean.getErrorCount();
        // Total number of questions answered, right or wrong.
        double countOfIssue = correctCount + errorCount;
        long timeInterval = testTimeBean.getTimeInterval();
        double v = 0;
        if (countOfIssue != 0) {
            // Average time per question. For example, timeInterval 30 over 7 correct and 3 wrong
            // answers gives 3.0, which is passed through DataUtils.format and shown with the
            // seconds label. With zero questions, v stays 0 instead of dividing by zero.
            v = timeInterval / countOfIssue;
        }
        double average;
        average = DataUtils.format(String.valueOf(v));
        tvAverageTime.setText(getString(R.string.average_time) + average + getString(R.string.pickerview_seconds));
        PieChartData data;
        boolean hasLabels = true;
        boolean hasLabelsOutside = false;
        data = new PieChartData();
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasLabels(hasLabels);
        data.setValueLabelsTextColor(getResources().getColor(R.color.white));
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Two slices, correct in blue and wrong in red. The chart sizes them by these counts and
        // labels each with its count, which prints as a float such as 7.0.
        values.add(new SliceValue(correctCount, getResources().getColor(R.color.blue_12b8fb)).setLabel(getString(R.string.correct_count) + correctCount));
        values.add(new SliceValue(errorCount, getResources().getColor(R.color.red_ff575f)).setLabel(getString(R.string.error_count) + errorCount));

        data.setValues(values);

        pieChartView.setPieChartData(data);
        // With no correct answers, the rate is shown as a plain 0 without a percent sign, which
        // also avoids 0/0 when both counts are 0. Otherwise, for example, 7 correct out of 10
        // gives 70.0 before formatting, followed by a percent sign.
        if (correctCount == 0) {
            tvAverageCorrect.setText(getString(R.string.average_correct) + 0);
        } else {
            tvAverageCorrect.setText(getString(R.string.average_correct) + DataUtils.format("" + correctCount / countOfIssue * 100) + "%");
        }
    }

    /**
     * For a logged-out user, hides the warning color line and both performance sections and shows
     * the not-logged-in note. A logged-in state changes nothing here.
     */
    private void initUI() {
        // 是否登录
        if (!App.isLogin) {
            tvWarningColor.setVisibility(View.GONE);
            tvWarningDesc1.setVisibility(View.VISIBLE);
            rlComprehensivePerformance.setVisibility(View.GONE);
            llComprehensivePerformance.setVisibility(View.GONE);
            tvWarningDesc1.setText(getString(R.string.result_no_login));
        }
    }

    /**
     * Draws the user's average time per question and the system average as two bars, scaled to the
     * larger of the two so the longer bar fills the width. It reads mVisionResultBean, which is
     * why it is called only from the result event after that field is set.
     */
    private void initTimeProgress() {
        TestTimeBean testTime = PaperUtils.readTestTime();
        // Missing timing data hides the pie chart, both average lines and both time bars.
        if (testTime == null) {
            pieChartView.setVisibility(View.GONE);
            llAverageTime.setVisibility(View.GONE);
            llAverageCorrect.setVisibility(View.GONE);
            rlTimeProgress.setVisibility(View.GONE);
            rlSystemTimeProgress.setVisibility(View.GONE);
            return;
        }
        RelativeLayout.LayoutParams ivMyTimeLl = (RelativeLayout.LayoutParams) ivTimeProgress.getLayoutParams();
        RelativeLayout.LayoutParams ivSystemTime = (RelativeLayout.LayoutParams) ivSystemTimeProgress.getLayoutParams();
        // 用时比例
        long timeInterval = testTime.getTimeInterval();
        double countOfIssue = testTime.getCorrectCount() + testTime.getErrorCount();
        double v = 0;
        if (countOfIssue != 0) {
            v = timeInterval / countOfIssue;
        }
        double timeSecond = DataUtils.format(String.valueOf(v));
        tvAverageTime.setText(getString(R.string.average_time) + timeSecond + getString(R.string.pickerview_seconds));
        // 最大时间
        double maxTime = timeSecond > Double.parseDouble(mVisionResultBean.getAllMeanTime()) ? timeSecond : Double.parseDouble(mVisionResultBean.getAllMeanTime());
        // Example: an own average of 3.0 and a system average of 4.0 give maxTime 4.0, so the own
        // bar spans 0.75 of the width and the system bar the full width. If both averages are 0,
        // both ratios are NaN, and the int cast makes both widths 0.
        double myTime = timeSecond / maxTime;
        double sysTime = Double.parseDouble(mVisionResultBean.getAllMeanTime()) / maxTime;
        ivMyTimeLl.width = (int) (rlTimeProgress.getWidth() * myTime);
        // The system bar is also sized from rlTimeProgress's width, not from its own container's
        // width.
        ivSystemTime.width = (int) (rlTimeProgress.getWidth() * sysTime);
        ivTimeProgress.setLayoutParams(ivMyTimeLl);
        ivSystemTimeProgress.setLayoutParams(ivSystemTime);

        tvMyCorrectTime.setText(getString(R.string.average_time1) + timeSecond + getString(R.string.pickerview_seconds));
        tvSystemCorrectTime.setText(getString(R.string.system_average_time1) + mVisionResultBean.getAllMeanTime() + getString(R.string.pickerview_seconds));
    }


    /**
     * Runs on every focus change, gained or lost, so the texts, bars and pie chart are rebuilt
     * each time, for example when a dialog opens or closes over the screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initView();

    }

    /**
     * Bar width is the vision value times the container width. A value of 0.5 in a 600-pixel
     * container gives 300 pixels, and 1.0 gives the full width.
     */
    private void initEyeProgress(double leftVisionData, double rightVisionData) {
        RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) ivProgressLeft.getLayoutParams();
        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) ivProgressRight.getLayoutParams();
        paramsLeft.width = (int) ((leftVisionData / 1.0) * rlProgressLeft.getWidth());
        paramsRight.width = (int) ((rightVisionData / 1.0) * rlProgressRight.getWidth());
        ivProgressLeft.setLayoutParams(paramsLeft);
        ivProgressRight.setLayoutParams(paramsRight);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_add_children, R.id.tv_check_report, R.id.tv_share, R.id.tv_close_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_children:
                // Logged-in users go to AddChildrenActivity, whose result is handled in
                // onActivityResult; others are sent to the login screen.
                if (App.isLogin) {
                    Intent intent = new Intent(this, AddChildrenActivity.class);
                    startActivityForResult(intent, ADD_CHILDREN_REQUEST_CODE);
                } else {
                    startActivity(VerifyCodeLoginActivity.class);
                }
                break;
            // Needs a login first, then a current child; without a child it opens
            // AddChildrenActivity and closes this screen. Until the result event has set
            // mVisionResultBean, the tap does nothing.
            case R.id.tv_check_report:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (mChildren == null) {
                    startActivity(AddChildrenActivity.class);
                    finish();
                    return;
                }
                if (mVisionResultBean == null) {
                    return;
                }
                // The report goes to ReportActivity as an extra under AGE_KEY, built from the
                // result bean that the server reply provided.
                Intent intent = new Intent(this, ReportActivity.class);
                ReportResultBean reportResultBean = new ReportResultBean();
                reportResultBean.setReport(mVisionResultBean.getNormal());
                reportResultBean.setReport(mVisionResultBean.getInterpretation());
                intent.putExtra(AGE_KEY, reportResultBean);
                startActivity(intent);
                break;
            case R.id.tv_share:
                // A new dialog is built on each tap and kept in myDialog so that both share
                // handlers can dismiss it.
                myDialog = new MyDialog(this);
                myDialog.setLayout(R.layout.dialog_share);
                myDialog.setParams(250, 200);
                myDialog.show();
                myDialog.getRootView().findViewById(R.id.ll_share_weixin).setOnClickListener(view1 -> shareWeChatFriend());
                myDialog.getRootView().findViewById(R.id.ll_share_pengyouquan).setOnClickListener(view12 -> sharePengyouquan());
                myDialog.getRootView().findViewById(R.id.tv_close_btn).setOnClickListener(view13 -> myDialog.dismiss());

                // The WeChat check only shows a hint. The dialog is already open, and both
                // branches leave it there.
                if (!PlatformUtil.isWeChatAvailable(this)) {
                    ToastUtil.showShortTimeMsg(getString(R.string.install_wechat));
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the add-children request, and only when an Intent comes back. The new child's
     * id is written into the stored VisionData, which is then sent with commitVisionData; the flow
     * continues in onCommitSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_CHILDREN_REQUEST_CODE:
                if (data != null) {
                    Children children = (Children) data.getSerializableExtra("addChildren1");
                    VisionData visionData = PaperUtils.readVisionData();
                    visionData.setUserId(children.getId());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("commitVisionData", JSONObject.toJSONString(visionData));
                    ChildrenService childrenService = (ChildrenService) ServiceManager.get("children_service_id");
                    childrenService.invoke("commitVisionData", jsonObject, null);

                }

                break;
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate. It also deletes the stored
     * test-time record that the pie chart and time bars read.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PaperUtils.deleteTestTime();
    }

    /**
     * true shows only the add-children button; false shows only the bottom bar with report and
     * share. This method never leaves both visible at once.
     */
    @Override
    public void setBottomVisible(boolean vision) {
        if (vision) {
            tvAddChildren.setVisibility(View.VISIBLE);
            llBottom1.setVisibility(View.GONE);
        } else {
            tvAddChildren.setVisibility(View.GONE);
            llBottom1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the share dialog, captures the content and sends it as an image to a WeChat chat. A
     * null capture sends nothing.
     */
    private void shareWeChatFriend() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
        Bitmap bitmap = captureContent();

        if (bitmap != null) {
            Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
            MobShareUtil.shareImgToWeChat(bitmap, wxPlatform);
        }
    }

    /** The scroll content without the report and share buttons, which are hidden for the capture. */
    private Bitmap captureContent() {
        tvCheckReport.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
        Bitmap bitmap = FileUtils.getBitmapByView(svContent);
        // Restored right after the capture, so the buttons reappear on screen even though the
        // image omits them.
        tvCheckReport.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * Same flow as shareWeChatFriend, but the image is sent to WechatMoments instead of a chat.
     */
    private void sharePengyouquan() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
        Bitmap bitmap = captureContent();

        if (bitmap != null) {
            Platform wxPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
            MobShareUtil.shareImgToWeChat(bitmap, wxPlatform);
        }
    }

    /**
     * After the new child's vision data is saved, reloads the child list. Its success event then
     * reruns initData.
     */
    @Subscribe
    public void onCommitSuccess(EventCommitSuccess eventCommitSuccess) {
        getLoadingProgress().dismiss();
        getChildrenList();
    }

    /**
     * A failed commit only hides the loading indicator; the child list is not reloaded.
     */
    @Subscribe
    public void onCommitFail(EventCommitFail eventCommitFail) {
        getLoadingProgress().dismiss();
    }


    /**
     * Requests the logged-in user's children, using the parent id from the stored user data. The
     * answer arrives as EventChildrenListSuccess or EventChildrenListFail.
     */
    private void getChildrenList() {
        GetChildrenListReq getChildrenListReq = new GetChildrenListReq();
        getChildrenListReq.setParentsId(PaperUtils.readUserData().getUserid());
        getChildrenListReq.setType("0");
        String jsonStr = JSONObject.toJSONString(getChildrenListReq);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("getChildrenList", jsonStr);

        ChildrenService childrenService11 = (ChildrenService) ServiceManager.get("children_service_id");
        // 调用业务层的方法, 第一个参数为方法名, 第二个参数是传递给方法的参数
        childrenService11.invoke("getChildrenList", jsonObject, null);
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess childrenListSuccess) {
        // Rerunning initData rereads the current child, which may now be set, and sends a new
        // result request if so.
        getLoadingProgress().dismiss();
        initData();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail childrenListFail) {
        getLoadingProgress().dismiss();
    }

    /**
     * Fills the server-backed parts of the screen. The time bars are drawn first, then the bar
     * colors, the radar, the beat text and the warning and explanation texts.
     */
    @Subscribe
    public void onGetVisionResultSuccess(EventTestResultSuccess eventTestResultSuccess) {
        getLoadingProgress().dismiss();
        int minColor = 0;
        int maxColor = 0;
        mVisionResultBean = eventTestResultSuccess.getVisionResultBean();
        initTimeProgress();
        String maxColor1;
        String minColor1;
        // The eye with the higher or equal vision value gets the max color. With left 0.8 and
        // right 0.6, the left bar gets getMaxColor and the right bar getMinColor; with left 0.5
        // and right 0.7, they swap.
        if (leftVisionData >= rightVisionData) {
            maxColor1 = mVisionResultBean.getMaxColor();
            minColor1 = mVisionResultBean.getMinColor();
        } else {
            minColor1 = mVisionResultBean.getMaxColor();
            maxColor1 = mVisionResultBean.getMinColor();
        }
        // Codes 1 to 4 map to blue, yellow, orange and red; 0 and any other code fall back to
        // green. The min color uses the same mapping below.
        switch (maxColor1) {
            case "1":
                maxColor = R.drawable.bg_progress_blue;
                break;
            case "2":
                maxColor = R.drawable.bg_progress_yellow;
                break;
            case "3":
                maxColor = R.drawable.bg_progress_orange;
                break;
            case "4":
                maxColor = R.drawable.bg_progress_red;
                break;
            case "0":
            default:
                maxColor = R.drawable.bg_progress_green;
                break;
        }
        switch (minColor1) {
            case "1":
                minColor = R.drawable.bg_progress_blue;
                break;
            case "2":
                minColor = R.drawable.bg_progress_yellow;
                break;
            case "3":
                minColor = R.drawable.bg_progress_orange;
                break;
            case "4":
                minColor = R.drawable.bg_progress_red;
                break;
            case "0":
            default:
                minColor = R.drawable.bg_progress_green;
                break;
        }


        // 设置雷达图
        if (mVisionResultBean.getZ() != null && mVisionResultBean.getG() != null && mVisionResultBean.getF() != null) {
            // The radar is set only when all three scores are present. Each is parsed as an int
            // and also shown next to its axis name.
            int zScore = Integer.parseInt(mVisionResultBean.getZ());
            int gScore = Integer.parseInt(mVisionResultBean.getG());
            int fScore = Integer.parseInt(mVisionResultBean.getF());
            radarView.setNumber(zScore, gScore, fScore);
            radarView.setName(getString(R.string.combat_str) + mVisionResultBean.getZ(), getString(R.string.love) + mVisionResultBean.getG(),
                    getString(R.string.protection) + mVisionResultBean.getF());
        }

        // The left bar always takes maxColor and the right bar minColor. Because of the swap
        // above, the colors follow the eyes' values rather than their sides.
        ivProgressLeft.setBackgroundResource(maxColor);
        ivProgressRight.setBackgroundResource(minColor);
        String beatExplain = mVisionResultBean.getBeatExplain();
        // Highlights the first bracketed part in red. For text a(b)c, the pieces are a, then (b)
        // with its brackets, then c. Text without both brackets leaves tvBeatExplain unchanged.
        if (beatExplain.contains("(") && beatExplain.contains(")")) {
            String substring = beatExplain.substring(0, beatExplain.indexOf("("));
            String substring2 = beatExplain.substring(beatExplain.indexOf("("), beatExplain.indexOf(")") + 1);
            String substring3 = beatExplain.substring(beatExplain.indexOf(")") + 1);
            String pinghua = substring + "<font color =\"#FF5B62\">" + substring2 + "</font>" + substring3;
            tvBeatExplain.setText(Html.fromHtml(pinghua));

        }
        // The warning color and normal texts are joined. If the result contains 色, its first two
        // characters are wrapped in red; otherwise the plain text is shown.
        String colorWaring = mVisionResultBean.getWarningColor() + mVisionResultBean.getNormal();
        if (colorWaring.contains("色")) {
            colorWaring = "<font color =\"#FF5B62\">" + colorWaring.substring(0, 2) + "</font>" + colorWaring.substring(2);
            tvWarningColor.setText(Html.fromHtml(colorWaring));
        } else {
            tvWarningColor.setText(colorWaring);
        }
        tvExplain.setText(mVisionResultBean.getExplain());
    }

    /**
     * Only hides the loading indicator. The screen keeps the local data already drawn, and the
     * report button stays inactive because mVisionResultBean remains null.
     */
    @Subscribe
    public void onGetVisionResultFail(EventTestResultFail eventTestResultFail) {
        getLoadingProgress().dismiss();
    }


}
