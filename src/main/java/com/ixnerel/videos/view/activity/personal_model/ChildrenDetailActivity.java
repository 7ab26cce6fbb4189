/*
 * Shows one child's vision profile: header details, test report cards, a vision trend chart and a
 * medical record of glasses, optometry, pressure and habit data. Each onResume reads the child id
 * from the "children_data" extra, shows the loading progress and asks ChildrenDetailPresenter for
 * the detail, up to 10 vision records and the medical record. The results come back as EventBus
 * events, so the activity registers in onCreate and unregisters in onDestroy. The detail and
 * add-record events store the children field and redraw through refreshView, the vision events
 * fill or clear the line chart, and the medical event fills every record section from one
 * CashBean. Clicks do one of three things: change global App chart settings and re-request data,
 * open report, test or edit screens, or expand and collapse record sections with height animations
 * tracked by per-section 0/1 flags.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.util.DensityUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.CashBean;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.ReportResultBean;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecord;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecordFail;
import com.ixnerel.videos.model.bean.eventbus.EventCash;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventFailVisionData;
import com.ixnerel.videos.model.bean.eventbus.EventGetChildrenDetailSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventVisionData;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.test_model.ChooseModelActivity;
import com.ixnerel.videos.view.activity.test_model.DistanceConfirmActivity;
import com.ixnerel.videos.view.activity.test_model.ReportActivity;
import com.ixnerel.videos.view.activity.view.ChildrenDetailView;
import com.ixnerel.videos.view.dialog.TipSureDialog;
import com.ixnerel.videos.view.widget.EyeReport;
import com.ixnerel.videos.view.widget.RadarView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 孩子视力情况
 */
public class ChildrenDetailActivity extends BaseActivity implements View.OnClickListener, ChildrenDetailView {

    //雷达图
    @BindView(R.id.radar_rv)
    RadarView radarView;
    @BindView(R.id.iv)
    View iv;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tvChildrenName;
    @BindView(R.id.detail_root_ll)
    LinearLayout detail_root_ll;
    @BindView(R.id.title_eye_tv)
    TextView title_eye_tv;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.tv_left_eye)
    TextView tvLeftEye;
    @BindView(R.id.right_eye_tv)
    TextView tvRightEye;
    /**
     * Chart target for vision records, filled through setChartView or emptied by onVisionDataFail.
     */
    @BindView(R.id.line_chart)
    LineChartView chartView;
    /**
     * Day, month and week selectors; onClick gives the chosen one the select_day_tv_bg drawable
     * and the other two month_tv_bg.
     */
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.peo_sex_iv)
    ImageView peo_sex_iv;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.last_test_time_tv)
    TextView last_test_time_tv;
    @BindView(R.id.eye_left_right_info_tv)
    TextView eye_left_right_info_tv;
    /**
     * On API 23 and later its scroll listener keeps tipHeight in step with tip_tv's height.
     */
    @BindView(R.id.scrool_children_sv)
    ScrollView scrool_children_sv;
    @BindView(R.id.eye_file_manager_btn)
    Button eye_file_manager_btn;
    @BindView(R.id.file_medical_treatment_btn)
    Button file_medical_treatment_btn;
    /**
     * Eye-file pane, shown or hidden opposite medical_treatment_ll by the two tab buttons.
     */
    @BindView(R.id.eye_file_ll)
    LinearLayout eye_file_ll;
    @BindView(R.id.school_tv)
    TextView school_tv;
    /**
     * EyeReport cards receive their click through setOnReportClick rather than a plain click
     * listener; initReportEvent wires them.
     */
    @BindView(R.id.fusion_eye_report)
    EyeReport fusion_eye_report;
    @BindView(R.id.astigmatism_report_btn)
    Button astigmatism_report_btn;
    @BindView(R.id.stereoscopic_report)
    EyeReport stereoscopic_report;
    @BindView(R.id.read_eye_report)
    EyeReport read_eye_report;
    @BindView(R.id.color_eye_report)
    EyeReport color_eye_report;
    @BindView(R.id.sanguang_content_tv)
    TextView sanguang_content_tv;
    @BindView(R.id.hegiht_tv)
    TextView height_tv;
    @BindView(R.id.width_tv)
    TextView width_tv;
    @BindView(R.id.checkod_tv)
    TextView checkod_tv;
    @BindView(R.id.checkos_tv)
    TextView checkos_tv;
    @BindView(R.id.pc_glassessod_tv)
    TextView pc_glassessod_tv;
    @BindView(R.id.pc_glassessos_tv)
    TextView pc_glassessos_tv;
    @BindView(R.id.pc_glassesspd_tv)
    TextView pc_glassesspd_tv;
    @BindView(R.id.pc_content_ll)
    LinearLayout pc_content_ll;
    @BindView(R.id.glassesod_tv)
    TextView glassesod_tv;
    @BindView(R.id.glassesos_tv)
    TextView glassesos_tv;
    @BindView(R.id.glassespd_tv)
    TextView glassespd_tv;
    @BindView(R.id.farod_tv)
    TextView farod_tv;
    @BindView(R.id.faros_tv)
    TextView faros_tv;
    @BindView(R.id.farglassesod_tv)
    TextView farglassesod_tv;
    @BindView(R.id.farglassesos_tv)
    TextView farglassesos_tv;
    @BindView(R.id.nearod_tv)
    TextView nearod_tv;
    @BindView(R.id.nearos_tv)
    TextView nearos_tv;
    @BindView(R.id.nearglassesod_tv)
    TextView nearglassesod_tv;
    @BindView(R.id.nearglassesos_tv)
    TextView nearglassesos_tv;
    @BindView(R.id.smallod_tv)
    TextView smallod_tv;
    @BindView(R.id.smallos_tv)
    TextView smallos_tv;
    @BindView(R.id.little_pupil_tv)
    TextView little_pupil_tv;
    /**
     * Hand-type choice group; updateLifeInfo checks one of these three for handtype 0, 1 or 2.
     */
    @BindView(R.id.thumb_cb1)
    CheckBox thumb_cb1;
    @BindView(R.id.thumb_cb2)
    CheckBox thumb_cb2;
    @BindView(R.id.thumb_cb3)
    CheckBox thumb_cb3;
    @BindView(R.id.indoor_cb)
    CheckBox indoor_cb;
    @BindView(R.id.outdoor_cb)
    CheckBox outdoor_cb;
    @BindView(R.id.eye_flush_cb)
    CheckBox eye_flush_cb;
    @BindView(R.id.lower_than_eyes_cb)
    CheckBox lower_than_eyes_cb;
    @BindView(R.id.eye_height_cb)
    CheckBox eye_height_cb;
    @BindView(R.id.life_content_rl)
    RelativeLayout life_content_rl;
    @BindView(R.id.other_content_rl)
    RelativeLayout other_content_rl;
    @BindView(R.id.little_content_rl)
    RelativeLayout little_content_rl;
    @BindView(R.id.peo_isshow_iv)
    ImageView peo_isshow_iv;
    @BindView(R.id.peo_height_content_ll)
    LinearLayout peo_height_content_ll;
    @BindView(R.id.peo_height_tv)
    TextView peo_height_tv;
    @BindView(R.id.wearing_glasses_content_rl)
    RelativeLayout wearing_glasses_content_rl;
    @BindView(R.id.eye_test_content_rl)
    RelativeLayout eye_test_content_rl;
    @BindView(R.id.mydriatic_content_rl)
    RelativeLayout mydriatic_content_rl;
    @BindView(R.id.eyebar_content_rl)
    RelativeLayout eyebar_content_rl;
    @BindView(R.id.intraocular_pressure_ll)
    LinearLayout intraocular_pressure_ll;
    /**
     * One tip view serves both age hints; onClick sets its text and bottom margin, and
     * dispatchTouchEvent hides it on the next finger lift.
     */
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.wearing_glasses_isshow_iv)
    ImageView wearing_glasses_isshow_iv;
    @BindView(R.id.pc_isshow_iv)
    ImageView pc_isshow_iv;
    @BindView(R.id.life_isshow_iv)
    ImageView life_isshow_iv;
    @BindView(R.id.special_cases_iv)
    ImageView special_cases_iv;
    @BindView(R.id.other_title_tv)
    TextView other_title_tv;
    @BindView(R.id.eye_test_isshow_tv)
    ImageView eye_test_isshow_tv;
    @BindView(R.id.mydriatic_isshow_iv)
    ImageView mydriatic_isshow_iv;
    @BindView(R.id.eyebar_isshow_iv)
    ImageView eyebar_isshow_iv;
    @BindView(R.id.little_isshow_iv)
    ImageView little_isshow_iv;
    @BindView(R.id.intraocular_pressure_iv)
    ImageView intraocular_pressure_iv;
    @BindView(R.id.intraocular_pressure_tv)
    TextView intraocular_pressure_tv;
    @BindView(R.id.pc_optometry_tv)
    TextView pc_optometry_tv;
    @BindView(R.id.life_habit_tv)
    TextView life_habit_tv;
    @BindView(R.id.vision_test_tv)
    TextView vision_test_tv;
    @BindView(R.id.mydriatic_tv)
    TextView mydriatic_tv;
    @BindView(R.id.eyebar_parameters_tv)
    TextView eyebar_parameters_tv;
    @BindView(R.id.soptometrist_tv)
    TextView soptometrist_tv;
    @BindView(R.id.sbsrightds_tv)
    TextView sbsrightds_tv;
    @BindView(R.id.sbsrightdc_tv)
    TextView sbsrightdc_tv;
    @BindView(R.id.sbsleftds_tv)
    TextView sbsleftds_tv;
    @BindView(R.id.sbsleftdc_tv)
    TextView sbsleftdc_tv;
    @BindView(R.id.scsrightds_tv)
    TextView scsrightds_tv;
    @BindView(R.id.scsrightdc_tv)
    TextView scsrightdc_tv;
    @BindView(R.id.scsleftds_tv)
    TextView scsleftds_tv;
    @BindView(R.id.scsleftdc_tv)
    TextView scsleftdc_tv;
    @BindView(R.id.scorrectright_tv)
    TextView scorrectright_tv;
    @BindView(R.id.scorrectleft_tv)
    TextView scorrectleft_tv;
    @BindView(R.id.xbsrightds_tv)
    TextView xbsrightds_tv;
    @BindView(R.id.xbsrightdc_tv)
    TextView xbsrightdc_tv;
    @BindView(R.id.xbsleftds_tv)
    TextView xbsleftds_tv;
    @BindView(R.id.xbsleftdc_tv)
    TextView xbsleftdc_tv;
    @BindView(R.id.xcsrightds_tv)
    TextView xcsrightds_tv;
    @BindView(R.id.xcsrightdc_tv)
    TextView xcsrightdc_tv;
    @BindView(R.id.xcsleftds_tv)
    TextView xcsleftds_tv;
    @BindView(R.id.xcsleftdc_tv)
    TextView xcsleftdc_tv;
    @BindView(R.id.xcorrectright_tv)
    TextView xcorrectright_tv;
    @BindView(R.id.xcorrectleft_tv)
    TextView xcorrectleft_tv;
    @BindView(R.id.xoptometrist_tv)
    TextView xoptometrist_tv;
    @BindView(R.id.axisrighteyelong_tv)
    TextView axisrighteyelong_tv;
    @BindView(R.id.axislefteyelong_tv)
    TextView axislefteyelong_tv;
    /**
     * Glasses-status pair, chosen by glassesstatus 0 or 1 in updateWearGlassesInfo.
     */
    @BindView(R.id.original_type_cb1)
    CheckBox original_type_cb1;
    @BindView(R.id.stealth_type_cb1)
    CheckBox stealth_type_cb1;
    @BindView(R.id.no_type_cb1)
    CheckBox no_type_cb1;
    @BindView(R.id.yes_type_cb1)
    CheckBox yes_type_cb1;
    @BindView(R.id.main_eye_cb1)
    CheckBox main_eye_cb1;
    @BindView(R.id.main_eye_cb2)
    CheckBox main_eye_cb2;
    @BindView(R.id.axischeckdoctor_tv)
    TextView axischeckdoctor_tv;
    @BindView(R.id.curlpk_tv)
    TextView curlpk_tv;
    @BindView(R.id.currpk_tv)
    TextView currpk_tv;
    @BindView(R.id.curldk_tv)
    TextView curldk_tv;
    @BindView(R.id.currdk_tv)
    TextView currdk_tv;
    @BindView(R.id.curcheckdoctor_tv)
    TextView curcheckdoctor_tv;
    /**
     * Measuring-instrument pairs: the first pair follows axischeck and the pc pair follows
     * curcheck in EyeballParameters.
     */
    @BindView(R.id.measuring_instruments_cb1)
    CheckBox measuring_instruments_cb1;
    @BindView(R.id.measuring_instruments_cb2)
    CheckBox measuring_instruments_cb2;
    @BindView(R.id.measuring_instruments_pc_cb1)
    CheckBox measuring_instruments_pc_cb1;
    @BindView(R.id.measuring_instruments_pc_cb2)
    CheckBox measuring_instruments_pc_cb2;

    /**
     * Medical-record pane, the other side of the tab switch with eye_file_ll.
     */
    @BindView(R.id.medical_treatment_ll)
    LinearLayout medical_treatment_ll;

    @BindView(R.id.radio_type_cb1)
    CheckBox radio_type_cb1;
    @BindView(R.id.radio_type_cb2)
    CheckBox radio_type_cb2;
    @BindView(R.id.radio_type_cb3)
    CheckBox radio_type_cb3;
    @BindView(R.id.radio_type_cb4)
    CheckBox radio_type_cb4;
    @BindView(R.id.glasses_screen_distance_tv)
    TextView glasses_screen_distance_tv;
    @BindView(R.id.otherinfo_tv)
    TextView otherinfo_tv;
    /**
     * Plain layout rather than an EyeReport: its click is set directly, and refreshView writes its
     * state into astigmatism_report_btn and sanguang_content_tv.
     */
    @BindView(R.id.astigmatism_report_rl)
    RelativeLayout astigmatismReportRl;
    @BindView(R.id.wear_time_tv)
    TextView wear_time_tv;
    @BindView(R.id.close_eye_time_tv)
    TextView close_eye_time_tv;
    @BindView(R.id.read_eye_time_tv)
    TextView read_eye_time_tv;
    @BindView(R.id.eye_book_time_tv)
    TextView eye_book_time_tv;
    @BindView(R.id.use_pc_time_tv)
    TextView use_pc_time_tv;
    /**
     * Glasses-history group, checked by glasseshistory 0, 1 or 2.
     */
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    /**
     * Tap targets for the two age hints handled in onClick.
     */
    @BindView(R.id.seven_age_tip_iv)
    ImageView seven_age_tip_iv;
    @BindView(R.id.three_age_tip_iv)
    ImageView three_age_tip_iv;
    /**
     * Created on first use by showTipDialog and then kept, so the school prompt appears at most
     * once per activity instance.
     */
    TipSureDialog tipSureDialog;
    /**
     * Latest child from the detail or add-record event; null until one arrives, which the report
     * handlers check and the edit handlers pass on as is.
     */
    private Children children;
    /**
     * List owned by this activity; onEventVisionData replaces its contents in place before handing
     * it to the presenter.
     */
    private List<VisionData> visionDatas = new ArrayList<>();
    private ChildrenDetailPresenter childrenDetailPresenter;
    /**
     * Read from the launch intent in every initData and reused by the chart buttons for their
     * reloads.
     */
    private int mCurrentChildrenId;
    /**
     * Extra key under which every report handler passes mReportBean to ReportActivity.
     */
    public static final String AGE_KEY = "age_key";
    /**
     * Last measured tip height in pixels; 0 until the scroll listener or the three-age tip records
     * it.
     */
    private int tipHeight;
    /**
     * Extra key for a boolean that every report launch from this screen sets to false.
     */
    public static final String IS_VISION_TEST = "vision_test";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_detail, true);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The presenter gets this activity as its ChildrenDetailView and must exist before
        // onResume, because initData calls it.
        childrenDetailPresenter = new ChildrenDetailPresenterImpl(this);
        // Resets the global entry-type setting to "0" each time this screen is created.
        App.DEFAULT_TEST_ENTRY_TYPE = "0";
        //注册eventbus
        EventBus.getDefault().register(this);
        // The report click handlers read the children field, and do nothing until a detail or
        // add-record event has set it.
        initReportEvent();
        //版本号为6.0以上再添加滑动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            initEvent();
    }

    /**
     * Gives the status and navigation bars a white background with dark icons and dark text so
     * they stay readable on white; keyboard handling is left off.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();

    }

    /**
     * Stores tip_tv's height on every scroll so the seven-age tip can compare it with the space
     * below its icon; View.setOnScrollChangeListener exists only from API 23, hence the version
     * check here as well as in onCreate.
     */
    private void initEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrool_children_sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    tipHeight = tip_tv.getHeight();
                }
            });
        }
    }

    /**
     * Open state of each collapsible record section, 0 closed and 1 open; onClick flips a flag and
     * calls openAnim or closeAnimate from its old value, so each flag must match whether its
     * section is shown.
     */
    int wearingGlassesIsshow = 0;
    int pcIsShow = 0;
    int lifeIsshow = 0;
    int otherIsshow = 0;
    int peoIsshow = 0;
    int eyeTestIsshow = 0;
    int intraocularPressureIsshow=0;
    int littleIsshow = 0;
    int mydriaticIsshow = 0;
    int eyebarIsshow = 0;


    /**
     * Runs on first show and again on every return from the edit, report or test screens, so all
     * three data sets are requested anew each time; 0 is the value the day button sets.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新最新测试出的线的数据的状态
        App.LINE_TYPE = 0;
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When the extra is missing, id 0 is requested.
        mCurrentChildrenId = getIntent().getIntExtra("children_data", 0);
        // The detail, add-record, medical and failure subscribers dismiss this progress; the
        // vision-data subscribers leave it alone.
        getLoadingProgress().show();
        childrenDetailPresenter.getChildrenDetail(mCurrentChildrenId);
        //每个孩子最多只显示10条数据
        childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
        //获取医疗数据
        childrenDetailPresenter.getMedicalTreatment(mCurrentChildrenId);
    }

    /**
     * Expands view1 from 0 to eyeTestHeight pixels and moves the section title (layoutParamsView)
     * from vertical centre to 15 dp below the top. layoutParamsView must sit in a RelativeLayout,
     * or the cast throws. The target is a fixed height passed in by onClick, not a measurement of
     * the content, so taller content is cut off and the number has to change whenever the
     * section's layout does.
     */
    private void openAnim(final View view1, int eyeTestHeight, final View layoutParamsView, final ImageView imageView) {

        imageView.setImageResource(R.drawable.report_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParamsView.getLayoutParams();
        // Dropping CENTER_VERTICAL lets topMargin place the title while the section grows under
        // it; closeAnimate restores the rule.
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.topMargin = DensityUtil.dip2px(ChildrenDetailActivity.this, 15);
        layoutParamsView.setLayoutParams(layoutParams);
        // Made visible before the animator starts, so the 0-height first frame and every later
        // frame are laid out and drawn.
        view1.setVisibility(View.VISIBLE);
        createDropAnimator(view1, 0, eyeTestHeight).start();
    }

    /**
     * Collapses from the view's current height, not the open target, to 0, then hides the view and
     * re-centres the title with no top margin. The title is restored only in onAnimationEnd, so it
     * keeps its top offset until the shrink finishes.
     */
    private void closeAnimate(final View view1, final View layoutParamsView, final ImageView imageView) {
        imageView.setImageResource(R.drawable.report_open);
        int origHeight = view1.getHeight();
        view1.setTag(origHeight);
        ValueAnimator animator = createDropAnimator(view1, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // GONE takes the collapsed section out of layout and touch handling; openAnim
                // makes it VISIBLE again before it grows.
                view1.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParamsView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.topMargin = 0;
                layoutParamsView.setLayoutParams(layoutParams);
            }
        });

        animator.start();
    }

    /**
     * Builds an int animator but does not start it; each frame writes the animated value into v's
     * layout height and reapplies the params, which forces a relayout. No duration is set, so
     * ValueAnimator's default of 300 ms applies. Example: start 0 and end 1302 step the height
     * from 0 up to 1302 px.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the tapped icon's top y in screen
     * pixels.
     */
    int[] location = new int[2];
    /**
     * One bean shared by all report cards; each handler overwrites its report text just before
     * putting it into the intent, so only the text chosen in that click is sent.
     */
    ReportResultBean mReportBean = new ReportResultBean();

    /**
     * Wires the five report cards. Each handler reads that test's stored result from children. If
     * there is one, it picks a healthy or ill text and opens ReportActivity; if not, it starts the
     * test flow. App.CURRENT_TEST and the voice distance are set before either path, so they are
     * in place for whichever screen opens. refreshView's button labels show the same tested or
     * untested split.
     */
    private void initReportEvent() {
        astigmatismReportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (children == null) return;
                // Tag naming the test for later screens; the voice distance is 50 here and for
                // every card except reading, which uses 33.
                App.CURRENT_TEST = "san_guang";
                App.setVoiceDistance(50);
                String sanguang = children.getSanguang();
                // Null or empty means not tested. Example: a result containing the
                // abnormal_sanguang text selects sanguang_ill, and any other non-empty text
                // selects sanguang_health.
                if (!TextUtils.isEmpty(sanguang)) {
                    if (sanguang.contains(getString(R.string.abnormal_sanguang))) {
                        mReportBean.setReport(getString(R.string.sanguang_ill));
                    } else {
                        mReportBean.setReport(getString(R.string.sanguang_health));
                    }
                    Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                    intent.putExtra(AGE_KEY, mReportBean);
                    intent.putExtra(IS_VISION_TEST, false);
                    startActivity(intent);
                } else {
                    //未测试
                    startActivity(DistanceConfirmActivity.class);
                }
            }
        });
        fusion_eye_report.setOnReportClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (children == null) return;
                App.setVoiceDistance(50);
                App.CURRENT_TEST = "rong_he";
                String ronghe = children.getRonghe();
                //为VIP用户开放融合视功能
                if (!TextUtils.isEmpty(ronghe)) {
                    // This check runs the other way: text containing the normal string counts as
                    // healthy, and any other non-empty text counts as ill.
                    if (ronghe.contains(getString(R.string.normal))) {
                        mReportBean.setReport(getString(R.string.ronghe_health));
                    } else {
                        mReportBean.setReport(getString(R.string.ronghe_ill));
                    }
                    Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                    intent.putExtra(AGE_KEY, mReportBean);
                    intent.putExtra(IS_VISION_TEST, false);
                    startActivity(intent);
                } else {
                    //未测试，进入测试
                    if (PaperUtils.readUserData() != null && PaperUtils.readUserData().getEyevip().equals("1")) {
                        // Starting an untested fusion test requires the stored user's eyevip to
                        // equal "1"; otherwise only the open_vip1 toast shows and nothing opens.
                        startActivity(DistanceConfirmActivity.class);
                    } else {
                        ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
                    }
                }
            }
        });

        stereoscopic_report.setOnReportClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (children == null) return;
                App.setVoiceDistance(50);
                App.CURRENT_TEST = "li_ti";
                String liti = children.getLiti();
                if (!TextUtils.isEmpty(liti)) {
                    // Results containing the abnormal_liti text count as ill; other non-empty text
                    // counts as healthy.
                    if (liti.contains(getString(R.string.abnormal_liti))) {
                        mReportBean.setReport(getString(R.string.liti_ill));
                    } else {
                        mReportBean.setReport(getString(R.string.liti_health));
                    }
                    Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                    intent.putExtra(AGE_KEY, mReportBean);
                    intent.putExtra(IS_VISION_TEST, false);
                    startActivity(intent);
                } else {
                    //未测试，进入测试
                    if (PaperUtils.readUserData() != null && PaperUtils.readUserData().getEyevip().equals("1")) {
                        // Same membership gate as the fusion card; the astigmatism and colour
                        // cards start their tests without it.
                        startActivity(DistanceConfirmActivity.class);
                    } else {
                        ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
                    }
                }

            }
        });

        read_eye_report.setOnReportClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (children == null) return;
                // Reading is the one card that uses 33 instead of 50.
                App.setVoiceDistance(33);
                App.CURRENT_TEST = "read_power";
                // A stored value of 0 marks reading as untested; that path sets 330 as the current
                // distance and goes to ChooseModelActivity instead of DistanceConfirmActivity.
                double readNum = children.getTwoEyeVisionJin();
                if (readNum == 0) {
                    //未测试注意距离是33*10
                    App.setCurrentDistance(330);
                    startActivity(ChooseModelActivity.class);
                } else {
                    // Only an exact 1.0 counts as normal, so a stored 0.8 or 1.2 takes the
                    // unnormal branch; both branches send the same extras and differ only in the
                    // report text.
                    if (readNum - 1 == 0) {
                        Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                        mReportBean.setReport(getString(R.string.read_power_normal));
                        intent.putExtra(AGE_KEY, mReportBean);
                        intent.putExtra(IS_VISION_TEST, false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                        mReportBean.setReport(getString(R.string.read_power_unnormal));
                        intent.putExtra(AGE_KEY, mReportBean);
                        intent.putExtra(IS_VISION_TEST, false);
                        startActivity(intent);
                    }
                }

            }
        });
        color_eye_report.setOnReportClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (children == null) return;
                App.setVoiceDistance(50);
                App.CURRENT_TEST = "se_jue";
                // The colour result counts as ill when it contains the abnormal_liti text and as
                // healthy otherwise; when untested, it goes straight to DistanceConfirmActivity
                // with no membership check.
                String jindu = children.getSejue();
                if (!TextUtils.isEmpty(jindu)) {
                    if (jindu.contains(getString(R.string.abnormal_liti))) {
                        mReportBean.setReport(getString(R.string.sejue_ill));
                    } else {
                        mReportBean.setReport(getString(R.string.sejue_health));
                    }
                    Intent intent = new Intent(ChildrenDetailActivity.this, ReportActivity.class);
                    intent.putExtra(AGE_KEY, mReportBean);
                    intent.putExtra(IS_VISION_TEST, false);
                    startActivity(intent);
                } else {
                    //未测试，进入测试
                    startActivity(DistanceConfirmActivity.class);
                }

            }
        });
    }

    /**
     * Handles the ButterKnife-bound clicks for chart filters, eye-line toggles, tabs, age tips,
     * edit, back and section headers. Chart actions change global App state and then request 10
     * vision records again; the result arrives in onEventVisionData.
     */
    @Override
    @OnClick({R.id.wearing_glasses_isshow_rl, R.id.little_isshow_rl, R.id.intraocular_pressure_rl, R.id.mydriatic_isshow_rl, R.id.eyebar_isshow_rl, R.id.month_tv, R.id.eye_test_isshow_rl, R.id.peo_isshow_rl, R.id.detail_root_ll, R.id.file_medical_treatment_btn, R.id.special_cases_rl, R.id.tv_left_eye, R.id.eye_file_manager_btn, R.id.right_eye_tv, R.id.edit_tv, R.id.iv_back, R.id.week_tv, R.id.day_tv, R.id.three_age_tip_iv, R.id.seven_age_tip_iv, R.id.life_isshow_rl, R.id.pc_isshow_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // Day, week and month set App.LINE_TYPE to 0, 1 and 2 and highlight their own button.
            // The line type is set before the request, and the record limit stays 10.
            case R.id.month_tv:
                monthTv.setBackgroundResource(R.drawable.select_day_tv_bg);
                weekTv.setBackgroundResource(R.drawable.month_tv_bg);
                dayTv.setBackgroundResource(R.drawable.month_tv_bg);
                App.LINE_TYPE = 2;
                childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
                break;
            case R.id.week_tv:
                monthTv.setBackgroundResource(R.drawable.month_tv_bg);
                weekTv.setBackgroundResource(R.drawable.select_day_tv_bg);
                dayTv.setBackgroundResource(R.drawable.month_tv_bg);
                App.LINE_TYPE = 1;
                childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
                break;
            case R.id.day_tv:
                monthTv.setBackgroundResource(R.drawable.month_tv_bg);
                weekTv.setBackgroundResource(R.drawable.month_tv_bg);
                dayTv.setBackgroundResource(R.drawable.select_day_tv_bg);
                App.LINE_TYPE = 0;
                childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
                break;
            // Left toggle rules: with both lines shown, left is hidden; with only left shown, the
            // last_line toast appears and nothing changes; with left hidden, it is shown again.
            // Example: both on, tap left, then tap right: the first tap hides left, and the second
            // keeps right on with the toast. The chart reloads in every case.
            case R.id.tv_left_eye:
                if (App.showLeftLine && App.showRightLine) {
                    App.showLeftLine = false;
                    tvLeftEye.setBackgroundResource(R.drawable.month_tv_bg);
                } else if (App.showLeftLine && !App.showRightLine) {
                    ToastUtil.showShortTimeMsg(getString(R.string.last_line));
                } else {
                    App.showLeftLine = true;
                    tvLeftEye.setBackgroundResource(R.drawable.left_eye_tv_bg);
                }
                childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
                break;
            // Mirror of the left toggle with App.showRightLine and App.showLeftLine in swapped
            // roles.
            case R.id.right_eye_tv:
                //切换右眼曲线显示，至少保留一条曲线
                if (App.showRightLine && App.showLeftLine) {
                    App.showRightLine = false;
                    tvRightEye.setBackgroundResource(R.drawable.month_tv_bg);
                } else if (App.showRightLine && !App.showLeftLine) {
                    ToastUtil.showShortTimeMsg(getString(R.string.last_line));
                } else {
                    App.showRightLine = true;
                    tvRightEye.setBackgroundResource(R.drawable.right_eye_tv_bg);
                }
                childrenDetailPresenter.getVisionData(mCurrentChildrenId, 10);
                break;
            case R.id.detail_root_ll://根布局，点击后隐藏提示框
                tip_tv.setVisibility(View.INVISIBLE);
                break;
            case R.id.edit_tv:
                //判断是否是快速点击
                if (BtnClickUtil.isFastClick()) {
                    // When BtnClickUtil reports the tap as too fast, the click_fast toast shows
                    // and the method returns without opening the editor.
                    Toast.makeText(ChildrenDetailActivity.this, getString(R.string.click_fast), Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // The child goes under the "childrenBean" key, the same key the school dialog
                // uses; before the detail arrives this is null.
                bundle.putSerializable("childrenBean", children);
                //编辑，跳转到添加或者编辑孩子
                startActivity(AddChildrenActivity.class, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The two tab buttons only swap pane visibility and selected styling; no data is
            // reloaded.
            case R.id.eye_file_manager_btn:
                eye_file_manager_btn.setBackgroundResource(R.drawable.select_switch_bg);
                file_medical_treatment_btn.setBackgroundResource(R.color.transparent);
                eye_file_ll.setVisibility(View.VISIBLE);
                medical_treatment_ll.setVisibility(View.GONE);

                eye_file_manager_btn.setTextColor(getResources().getColor(R.color.white));
                file_medical_treatment_btn.setTextColor(getResources().getColor(R.color.file_no_select_color));
                break;
            case R.id.file_medical_treatment_btn:
                file_medical_treatment_btn.setBackgroundResource(R.drawable.select_switch_bg);
                eye_file_manager_btn.setBackgroundResource(R.color.transparent);

                eye_file_ll.setVisibility(View.GONE);
                medical_treatment_ll.setVisibility(View.VISIBLE);

                file_medical_treatment_btn.setTextColor(getResources().getColor(R.color.white));
                eye_file_manager_btn.setTextColor(getResources().getColor(R.color.file_no_select_color));
                break;
            // Shows the seven-age text and works out the space below the icon as screen height
            // minus the icon's top y. That space is compared with tipHeight as last stored by the
            // scroll listener or the three-age tip, and either outcome gives the tip a 25 dp
            // bottom margin.
            case R.id.seven_age_tip_iv:
                tip_tv.setText(R.string.seven_age_str);
                tip_tv.setVisibility(View.VISIBLE);

                seven_age_tip_iv.getLocationOnScreen(location);
                // Display.getSize gives the app's display area in pixels, the same units as
                // getLocationOnScreen.
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                Point outPoint = new Point();
                defaultDisplay.getSize(outPoint);
                //测量屏幕高度
                int screenHeight = outPoint.y;
                int topHeitght1 = screenHeight - location[1];

                int height = tip_tv.getHeight();

                if (topHeitght1 - tipHeight > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tip_tv.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(ChildrenDetailActivity.this, 25);
                    tip_tv.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tip_tv.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(ChildrenDetailActivity.this, 25);
                    tip_tv.setLayoutParams(layoutParams);
                }

                break;
            // Shows the three-age text and places the tip by the free space below the icon,
            // measuring its height afresh after making it visible.
            case R.id.three_age_tip_iv:
                three_age_tip_iv.getLocationOnScreen(location);

                Display defaultDisplay3 = getWindowManager().getDefaultDisplay();
                Point outPoint3 = new Point();
                defaultDisplay3.getSize(outPoint3);

                //测量屏幕高度
                int screenHeight1 = outPoint3.y;

                int topHeitght = screenHeight1 - location[1];

                tip_tv.setVisibility(View.VISIBLE);
                tip_tv.setText(R.string.three_age_str);

                // An INVISIBLE view keeps its last layout, so this returns the previous laid-out
                // height; it is 0 only if tip_tv has never been laid out.
                tipHeight = tip_tv.getHeight();

                // Example: a 2000 px screen with the icon top at 1200 px leaves 800 px; a 150 px
                // tip gets a 650 px bottom margin. A 900 px tip makes 800 − 900 non-positive, so
                // the margin falls back to 25 dp, as it also does when the height is still 0.
                if (topHeitght - tipHeight > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tip_tv.getLayoutParams();
                    if (tipHeight == 0) {
                        layoutParams.bottomMargin = DensityUtil.dip2px(ChildrenDetailActivity.this, 25);
                    } else {
                        layoutParams.bottomMargin = topHeitght - tipHeight;
                    }
                    tip_tv.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tip_tv.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtil.dip2px(ChildrenDetailActivity.this, 25);
                    tip_tv.setLayoutParams(layoutParams);
                }

                break;
            // Each header click flips its flag and either opens the section to a fixed dp height
            // or closes it; the heights 434, 60, 629, 137, 60, 425, 60, 386, 386 and 388 dp must
            // be kept in line with each section's layout content.
            case R.id.wearing_glasses_isshow_rl:
                if (wearingGlassesIsshow == 0) {
                    wearingGlassesIsshow = 1;
                    openAnim(wearing_glasses_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 434), title_eye_tv, wearing_glasses_isshow_iv);
                } else {
                    closeAnimate(wearing_glasses_content_rl, title_eye_tv, wearing_glasses_isshow_iv);
                    wearingGlassesIsshow = 0;
                }
                break;
            case R.id.pc_isshow_rl:
                if (pcIsShow == 0) {
                    pcIsShow = 1;
                    openAnim(pc_content_ll, DensityUtil.dip2px(ChildrenDetailActivity.this, 60), pc_optometry_tv, pc_isshow_iv);
                } else {
                    closeAnimate(pc_content_ll, pc_optometry_tv, pc_isshow_iv);
                    pcIsShow = 0;
                }
                break;
            case R.id.life_isshow_rl:
                if (lifeIsshow == 0) {
                    lifeIsshow = 1;
                    openAnim(life_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 629), life_habit_tv, life_isshow_iv);
                } else {
                    closeAnimate(life_content_rl, life_habit_tv, life_isshow_iv);
                    lifeIsshow = 0;
                }
                break;
            case R.id.special_cases_rl:
                if (otherIsshow == 0) {
                    otherIsshow = 1;
                    openAnim(other_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 137), other_title_tv, special_cases_iv);
                } else {
                    closeAnimate(other_content_rl, other_title_tv, special_cases_iv);
                    otherIsshow = 0;
                }
                break;
            case R.id.peo_isshow_rl:
                if (peoIsshow == 0) {
                    peoIsshow = 1;
                    openAnim(peo_height_content_ll, DensityUtil.dip2px(ChildrenDetailActivity.this, 60), peo_height_tv, peo_isshow_iv);
                } else {
                    closeAnimate(peo_height_content_ll, peo_height_tv, peo_isshow_iv);
                    peoIsshow = 0;
                }
                break;
            case R.id.eye_test_isshow_rl:
                if (eyeTestIsshow == 0) {
                    eyeTestIsshow = 1;
                    openAnim(eye_test_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 425), vision_test_tv, eye_test_isshow_tv);
                } else {
                    closeAnimate(eye_test_content_rl, vision_test_tv, eye_test_isshow_tv);
                    eyeTestIsshow = 0;
                }
                break;
            case R.id.intraocular_pressure_rl:
                if (intraocularPressureIsshow == 0) {
                    intraocularPressureIsshow = 1;
                    openAnim(intraocular_pressure_ll, DensityUtil.dip2px(ChildrenDetailActivity.this, 60), intraocular_pressure_tv, intraocular_pressure_iv);
                } else {
                    closeAnimate(intraocular_pressure_ll, intraocular_pressure_tv, intraocular_pressure_iv);
                    intraocularPressureIsshow = 0;
                }
                break;
            case R.id.little_isshow_rl:
                if (littleIsshow == 0) {
                    littleIsshow = 1;
                    openAnim(little_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 386), little_pupil_tv, little_isshow_iv);
                } else {
                    closeAnimate(little_content_rl, little_pupil_tv, little_isshow_iv);
                    littleIsshow = 0;
                }
                break;
            case R.id.mydriatic_isshow_rl:
                if (mydriaticIsshow == 0) {
                    mydriaticIsshow = 1;
                    openAnim(mydriatic_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 386), mydriatic_tv, mydriatic_isshow_iv);
                } else {
                    closeAnimate(mydriatic_content_rl, mydriatic_tv, mydriatic_isshow_iv);
                    mydriaticIsshow = 0;
                }
                break;
            case R.id.eyebar_isshow_rl:
                if (eyebarIsshow == 0) {
                    eyebarIsshow = 1;
                    openAnim(eyebar_content_rl, DensityUtil.dip2px(ChildrenDetailActivity.this, 388), eyebar_parameters_tv, eyebar_isshow_iv);
                } else {
                    closeAnimate(eyebar_content_rl, eyebar_parameters_tv, eyebar_isshow_iv);
                    eyebarIsshow = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * While the tip is visible, the finger lift of any touch hides it, restores the three-age text
     * and consumes the up event. The view pressed underneath then gets no ACTION_UP, so its click
     * does not fire; down and move events still pass through. With the tip hidden, touches
     * dispatch normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (tip_tv.getVisibility() == View.VISIBLE && ev.getAction() == MotionEvent.ACTION_UP) {
            tip_tv.setVisibility(View.INVISIBLE);
            tip_tv.setText(R.string.three_age_str);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Redraws the header and the report-card labels from one Children; null leaves the screen
     * unchanged. Both the detail and the add-record events call it, so each value it shows is
     * taken from the bean passed in.
     */
    private void refreshView(Children children) {
        if (children != null) {
            // The three radar values are parsed only when all are non-null; Integer.valueOf throws
            // on non-numeric text.
            if (children.getZ() != null && children.getG() != null && children.getF() != null) {
                radarView.setNumber(Integer.valueOf(children.getZ()), Integer.valueOf(children.getG()), Integer.valueOf(children.getF()));
                radarView.setName("战斗力：" + children.getZ(), "关爱力：" + children.getG(), "防护力：" + children.getF());
            }
            tvChildrenName.setText(children.getNickName());
            // Any sex value other than 男 gets the girl image.
            if (children.getSex().equals("男")) {
                peo_sex_iv.setImageResource(R.drawable.report_boy);
            } else {
                peo_sex_iv.setImageResource(R.drawable.report_girl);
            }
            school_tv.setText(children.getSchool() + "");
            double leftVisionData = children.getLeftVisionData();
            double rightVisionData = children.getRightVisionData();
            // Example: right 4.8 and left 5.0 appear as 右眼：4.8  左眼：5.0, using double's default
            // text.
            eye_left_right_info_tv.setText("当前视力：右眼：" + rightVisionData + "  左眼：" + leftVisionData);
            // updateTime is parsed as a long and formatted by DateUtils.stampToDate; non-numeric
            // text makes Long.valueOf throw.
            String lastTestTime = DateUtils.stampToDate(Long.valueOf(children.getUpdateTime()));
            last_test_time_tv.setText("最近测试：" + lastTestTime);
            String age = DateUtils.toAge(children.getBirthday()) + getString(R.string.age_detail);
            tv_age.setText(age);
            UIUtils.glideLoadRoundHeadPic(ChildrenDetailActivity.this, children.getPhoto(), iv_head);
            String ronghe = children.getRonghe();
            // Each label matches its click handler: a stored result gets 查看报告 plus the result
            // text, and no result gets 开始测试, the label for the test-start path.
            if (!TextUtils.isEmpty(ronghe)) {
                fusion_eye_report.setTextContent("融合视，" + ronghe);
                fusion_eye_report.setGoSeeReportBtnText("查看报告");
            } else {
                fusion_eye_report.setGoSeeReportBtnText("开始测试");
                fusion_eye_report.setTextContent("融合视");
            }
            String liti = children.getLiti();
            if (!TextUtils.isEmpty(liti)) {
                stereoscopic_report.setGoSeeReportBtnText("查看报告");
                stereoscopic_report.setTextContent("立体视，" + liti);
            } else {
                stereoscopic_report.setTextContent("立体视");
                stereoscopic_report.setGoSeeReportBtnText("开始测试");
            }
            String sanguang = children.getSanguang();
            if (!TextUtils.isEmpty(sanguang)) {
                astigmatism_report_btn.setText("查看报告");
                sanguang_content_tv.setText("散光：" + sanguang);
            } else {
                astigmatism_report_btn.setText("开始测试");
                sanguang_content_tv.setText("散光");
            }
            // Reading uses 0 for untested, the same check as its click handler.
            double twoEyeVisionJin = children.getTwoEyeVisionJin();
            if (twoEyeVisionJin == 0) {
                read_eye_report.setGoSeeReportBtnText("开始测试");
            } else {
                read_eye_report.setGoSeeReportBtnText("查看报告");
            }
            String sejue = children.getSejue();
            if (!TextUtils.isEmpty(sejue)) {
                color_eye_report.setGoSeeReportBtnText("查看报告");
            } else {
                color_eye_report.setGoSeeReportBtnText("开始测试");
            }
            // A null or empty school asks the user to fill it in; showTipDialog limits this to one
            // showing per activity instance, although refreshView runs on every reload.
            if (children.getSchool() == null || "".equals(children.getSchool())) {
                showTipDialog();
            }
        }
    }

    /**
     * Builds and shows the dialog only while tipSureDialog is null, and the field is never set
     * back to null here. Its button dismisses the dialog and opens the editor with the value
     * children holds at click time, not at creation.
     */
    private void showTipDialog() {
        if (tipSureDialog == null) {
            tipSureDialog = new TipSureDialog(ChildrenDetailActivity.this);
            String str_input_school = getResources().getString(R.string.tv_input_school);
            tipSureDialog.setData(str_input_school, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipSureDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("childrenBean", children);
                    startActivity(AddChildrenActivity.class, bundle);
                }
            });
            tipSureDialog.show();
        }
    }

    /**
     * Medical-record result: hides the progress and repaints every record section. With no
     * threadMode given, EventBus calls subscribers on the posting thread, so these view updates,
     * like those of the other subscribers, need the event posted on the main thread.
     */
    @Subscribe
    public void onGetMedicalTreathment(EventCash eventCash) {
        getLoadingProgress().dismiss();
        CashBean cashBean = eventCash.getCashBean();
        updateMedicalTreathment(cashBean);
    }

    /**
     * Calls the ten section updaters. Each writes only its own views, so their order does not
     * change the result; cashBean must be non-null. Text fields are written only when present, so
     * a later record with an empty field keeps the earlier text on screen.
     */
    public void updateMedicalTreathment(CashBean cashBean) {
        updateWearGlassesInfo(cashBean);
        updateComputerOptometry(cashBean);
        updateLifeInfo(cashBean);
        updataOtherInfo(cashBean);
        updatePeoHeight(cashBean);
        updateEyeTest(cashBean);
        updateIntraocularPressure(cashBean);
        updateSmallPupilOptometry(cashBean);
        updateMydriaticOptometry(cashBean);
        EyeballParameters(cashBean);
    }

    //眼轴参数
    public void EyeballParameters(CashBean cashBean) {
        // String values go through setUpdateTvData; axischeck and curcheck each pick one box of
        // their instrument pair.
        String axisrighteyelong = cashBean.getAxisrighteyelong();
        String axislefteyelong = cashBean.getAxislefteyelong();
        int axischeck = cashBean.getAxischeck();
        String axischeckdoctor = cashBean.getAxischeckdoctor();
        String curlpk = cashBean.getCurlpk();
        String currpk = cashBean.getCurrpk();
        String curldk = cashBean.getCurldk();
        String currdk = cashBean.getCurrdk();
        int curcheck = cashBean.getCurcheck();
        String curcheckdoctor = cashBean.getCurcheckdoctor();
        setUpdateTvData(axisrighteyelong_tv, axisrighteyelong);
        setUpdateTvData(axislefteyelong_tv, axislefteyelong);
        setUpdateTvData(axischeckdoctor_tv, axischeckdoctor);
        setUpdateTvData(curlpk_tv, curlpk);
        setUpdateTvData(curldk_tv, curldk);
        setUpdateTvData(currdk_tv, currdk);
        setUpdateTvData(currpk_tv, currpk);
        setUpdateTvData(curcheckdoctor_tv, curcheckdoctor);

        // The integer choice fields share one scheme: the boxes first get the normal drawable back,
        // then each valid value checks exactly one box, starting at 0. Any other value, such as a
        // field that was never filled in, unchecks them all and gives them the choice_no "not
        // filled" drawable.
        setCheckTrueBg(measuring_instruments_cb1, measuring_instruments_cb2);
        if (axischeck == 0) {
            measuring_instruments_cb1.setChecked(true);
            measuring_instruments_cb2.setChecked(false);
        } else if (axischeck == 1) {
            measuring_instruments_cb1.setChecked(false);
            measuring_instruments_cb2.setChecked(true);
        } else {
            measuring_instruments_cb1.setChecked(false);
            measuring_instruments_cb2.setChecked(false);
            setCheckFalseBg(measuring_instruments_cb1, measuring_instruments_cb2);
        }
        setCheckTrueBg(measuring_instruments_pc_cb1, measuring_instruments_pc_cb2);
        if (curcheck == 0) {
            measuring_instruments_pc_cb1.setChecked(true);
            measuring_instruments_pc_cb2.setChecked(false);
        } else if (curcheck == 1) {
            measuring_instruments_pc_cb1.setChecked(false);
            measuring_instruments_pc_cb2.setChecked(true);
        } else {
            measuring_instruments_pc_cb1.setChecked(false);
            measuring_instruments_pc_cb2.setChecked(false);
            setCheckFalseBg(measuring_instruments_pc_cb1, measuring_instruments_pc_cb2);
        }
    }

    //麻痹验光
    public void updateMydriaticOptometry(CashBean cashBean) {
        // Eleven text fields, each shown through setUpdateTvData only when non-empty.
        String sbsrightds = cashBean.getSbsrightds();
        String sbsrightdc = cashBean.getSbsrightdc();
        String sbsleftds = cashBean.getSbsleftds();
        String sbsleftdc = cashBean.getSbsleftdc();
        String scsrightds = cashBean.getScsrightds();
        String scsrightdc = cashBean.getScsrightdc();
        String scsleftds = cashBean.getScsleftds();
        String scsleftdc = cashBean.getScsleftdc();
        String scorrectright = cashBean.getScorrectright();
        String scorrectleft = cashBean.getScorrectleft();
        String soptometrist = cashBean.getSoptometrist();
        setUpdateTvData(sbsrightds_tv, sbsrightds);
        setUpdateTvData(sbsrightdc_tv, sbsrightdc);
        setUpdateTvData(sbsleftds_tv, sbsleftds);
        setUpdateTvData(sbsleftdc_tv, sbsleftdc);
        setUpdateTvData(scsrightds_tv, scsrightds);
        setUpdateTvData(scsrightdc_tv, scsrightdc);
        setUpdateTvData(scsleftds_tv, scsleftds);
        setUpdateTvData(scsleftdc_tv, scsleftdc);
        setUpdateTvData(soptometrist_tv, soptometrist);
        setUpdateTvData(scorrectleft_tv, scorrectleft);
        setUpdateTvData(scorrectright_tv, scorrectright);
    }

    /**
     * Shared write-if-present helper: non-empty data replaces the text and sets the filled
     * background, while null or empty leaves text and background untouched, so the view keeps its
     * layout default or an earlier value.
     */
    public void setUpdateTvData(TextView textView, String data) {
        if (!TextUtils.isEmpty(data)) {
            textView.setText(data);
            setSelectTrueBg(textView);
        }
    }

    //小瞳验光
    public void updateSmallPupilOptometry(CashBean cashBean) {
        // Same eleven-field pattern as the mydriatic section, for the x-prefixed views; the order
        // of the calls does not matter.
        String xbsrightds = cashBean.getXbsrightds();
        String xbsrightdc = cashBean.getXbsrightdc();
        String xbsleftds = cashBean.getXbsleftds();
        String xbsleftdc = cashBean.getXbsleftdc();
        String xcsrightds = cashBean.getXcsrightds();
        String xcsrightdc = cashBean.getXcsrightdc();
        String xcsleftds = cashBean.getXcsleftds();
        String xcsleftdc = cashBean.getXcsleftdc();
        String xcorrectright = cashBean.getXcorrectright();
        String xcorrectleft = cashBean.getXcorrectleft();
        String xoptometrist = cashBean.getXoptometrist();
        setUpdateTvData(xbsrightds_tv, xbsrightds);
        setUpdateTvData(xbsrightdc_tv, xbsrightdc);
        setUpdateTvData(xbsleftds_tv, xbsleftds);
        setUpdateTvData(xbsleftdc_tv, xbsleftdc);
        setUpdateTvData(xcsrightds_tv, xcsrightds);
        setUpdateTvData(xcsrightdc_tv, xcsrightdc);
        setUpdateTvData(xcsleftdc_tv, xcsleftdc);
        setUpdateTvData(xcorrectright_tv, xcorrectright);
        setUpdateTvData(xcorrectleft_tv, xcorrectleft);
        setUpdateTvData(xoptometrist_tv, xoptometrist);
        setUpdateTvData(xcsleftds_tv, xcsleftds);
    }

    //眼压
    public void updateIntraocularPressure(CashBean cashBean) {
        // The setUpdateTvData rule written out inline for the two pressure values.
        String checkod = cashBean.getCheckod();
        String checkos = cashBean.getCheckos();
        if (!TextUtils.isEmpty(checkod)) {
            checkod_tv.setText(checkod);
            setSelectTrueBg(checkod_tv);
        }
        if (!TextUtils.isEmpty(checkos)) {
            checkos_tv.setText(checkos);
            setSelectTrueBg(checkos_tv);
        }
    }

    //视力检查
    public void updateEyeTest(CashBean cashBean) {
        // Ten optional text values follow the write-if-present rule; importanteye then checks
        // main_eye_cb1 for 0 and main_eye_cb2 for 1.
        String faros = cashBean.getFaros();
        String farglassesos = cashBean.getFarglassesos();
        String farod = cashBean.getFarod();
        String farglassesod = cashBean.getFarglassesod();
        String nearos = cashBean.getNearos();
        String nearglassesos = cashBean.getNearglassesos();
        String nearod = cashBean.getNearod();
        String nearglassesod = cashBean.getNearglassesod();
        String smallod = cashBean.getSmallod();
        String smallos = cashBean.getSmallos();
        int importanteye = cashBean.getImportanteye();
        if (!TextUtils.isEmpty(farod)) {
            farod_tv.setText(farod);
            setSelectTrueBg(farod_tv);
        }
        if (!TextUtils.isEmpty(farglassesod)) {
            farglassesod_tv.setText(farglassesod);
            setSelectTrueBg(farglassesod_tv);
        }
        if (!TextUtils.isEmpty(faros)) {
            faros_tv.setText(faros);
            setSelectTrueBg(faros_tv);
        }
        if (!TextUtils.isEmpty(farglassesos)) {
            farglassesos_tv.setText(farglassesos);
            setSelectTrueBg(farglassesos_tv);
        }
        if (!TextUtils.isEmpty(nearod)) {
            nearod_tv.setText(nearod);
            setSelectTrueBg(nearod_tv);
        }
        if (!TextUtils.isEmpty(nearglassesod)) {
            nearglassesod_tv.setText(nearglassesod);
            setSelectTrueBg(nearglassesod_tv);
        }
        if (!TextUtils.isEmpty(nearos)) {
            nearos_tv.setText(nearos);
            setSelectTrueBg(nearos_tv);
        }
        if (!TextUtils.isEmpty(nearglassesos)) {
            nearglassesos_tv.setText(nearglassesos);
            setSelectTrueBg(nearglassesos_tv);
        }
        if (!TextUtils.isEmpty(smallod)) {
            smallod_tv.setText(smallod);
            setSelectTrueBg(smallod_tv);
        }
        if (!TextUtils.isEmpty(smallos)) {
            smallos_tv.setText(smallos);
            setSelectTrueBg(smallos_tv);
        }
        setCheckTrueBg(main_eye_cb1, main_eye_cb2);
        if (importanteye == 0) {
            main_eye_cb1.setChecked(true);
            main_eye_cb2.setChecked(false);
        } else if (importanteye == 1) {
            main_eye_cb1.setChecked(false);
            main_eye_cb2.setChecked(true);
        } else {
            main_eye_cb1.setChecked(false);
            main_eye_cb2.setChecked(false);
            setCheckFalseBg(main_eye_cb1, main_eye_cb2);
        }
    }

    //生活习惯更新
    public void updateLifeInfo(CashBean cashBean) {
        // activity 0 checks indoor_cb and 1 checks outdoor_cb.
        int activity = cashBean.getActivity();
        setCheckTrueBg(indoor_cb, outdoor_cb);
        if (activity == 0) {
            indoor_cb.setChecked(true);
            outdoor_cb.setChecked(false);
        } else if (activity == 1) {
            indoor_cb.setChecked(false);
            outdoor_cb.setChecked(true);
        } else {
            indoor_cb.setChecked(false);
            outdoor_cb.setChecked(false);
            setCheckFalseBg(indoor_cb, outdoor_cb);
        }
        int nearuseeyetime = cashBean.getNearuseeyetime();
        int readtime = cashBean.getReadtime();
        int eyedistance = cashBean.getEyedistance();

        // These int fields use -1 for not filled: only -1 is skipped, so 0 is shown as "0". The
        // number is written bare, with no unit.
        if(nearuseeyetime!=-1){
            close_eye_time_tv.setText(nearuseeyetime+"");
            setSelectTrueBg(close_eye_time_tv);
        }
        if(readtime!=-1){
            read_eye_time_tv.setText(readtime+"");
            setSelectTrueBg(read_eye_time_tv);
        }
        if(eyedistance!=-1){
            eye_book_time_tv.setText(eyedistance+"");
            setSelectTrueBg(eye_book_time_tv);
        }

        // handtype 0, 1 and 2 map to thumb_cb1, thumb_cb2 and thumb_cb3.
        int handtype = cashBean.getHandtype();
        setCheckTrueBg(thumb_cb1, thumb_cb2, thumb_cb3);
        if (handtype == 0) {
            thumb_cb1.setChecked(true);
            thumb_cb2.setChecked(false);
            thumb_cb3.setChecked(false);
        } else if (handtype == 1) {
            thumb_cb1.setChecked(false);
            thumb_cb2.setChecked(true);
            thumb_cb3.setChecked(false);
        } else if (handtype == 2) {
            thumb_cb1.setChecked(false);
            thumb_cb2.setChecked(false);
            thumb_cb3.setChecked(true);
        } else {
            thumb_cb1.setChecked(false);
            thumb_cb2.setChecked(false);
            thumb_cb3.setChecked(false);
            setCheckFalseBg(thumb_cb1, thumb_cb2, thumb_cb3);
        }
        int usecomputertime = cashBean.getUsecomputertime();
        int screendistance = cashBean.getScreendistance();
        int nearglassestype = cashBean.getNearglassestype();
        int screenheight = cashBean.getScreenheight();

        // Same -1 rule as the near-use, reading and distance values above.
        if(usecomputertime!=-1){
            use_pc_time_tv.setText(usecomputertime+"");
            setSelectTrueBg(use_pc_time_tv);
        }

        if(screendistance!=-1){
            glasses_screen_distance_tv.setText(screendistance+"");
            setSelectTrueBg(glasses_screen_distance_tv);
        }

        setCheckTrueBg(yes_type_cb1, no_type_cb1);
        // nearglassestype 0 checks yes_type_cb1 and 1 checks no_type_cb1.
        if (nearglassestype == 0) {
            yes_type_cb1.setChecked(true);
            no_type_cb1.setChecked(false);
        } else if (nearglassestype == 1) {
            yes_type_cb1.setChecked(false);
            no_type_cb1.setChecked(true);
        } else {
            yes_type_cb1.setChecked(false);
            no_type_cb1.setChecked(false);
            setCheckFalseBg(yes_type_cb1, no_type_cb1);
        }
        setCheckTrueBg(eye_flush_cb, eye_height_cb, lower_than_eyes_cb);
        // screenheight 0 maps to eye_height_cb, 1 to eye_flush_cb and 2 to lower_than_eyes_cb,
        // which is not the order the boxes are passed to the background helpers.
        if (screenheight == 0) {
            eye_height_cb.setChecked(true);
            eye_flush_cb.setChecked(false);
            lower_than_eyes_cb.setChecked(false);
        } else if (screenheight == 1) {
            eye_height_cb.setChecked(false);
            eye_flush_cb.setChecked(true);
            lower_than_eyes_cb.setChecked(false);
        } else if (screenheight == 2) {
            eye_height_cb.setChecked(false);
            eye_flush_cb.setChecked(false);
            lower_than_eyes_cb.setChecked(true);
        } else {
            eye_height_cb.setChecked(false);
            eye_flush_cb.setChecked(false);
            lower_than_eyes_cb.setChecked(false);
            setCheckFalseBg(eye_flush_cb, eye_height_cb, lower_than_eyes_cb);
        }
    }

    /**
     * Free-text note, shown only when non-empty.
     */
    public void updataOtherInfo(CashBean cashBean) {
        String otherinfo = cashBean.getOtherinfo();
        if (!TextUtils.isEmpty(otherinfo)) {
            otherinfo_tv.setText(otherinfo);
            setSelectTrueBg(otherinfo_tv);
        }
    }

    //更新身高，体重
    public void updatePeoHeight(CashBean cashBean) {
        // -1 means not recorded. Example: width 30 and height 130 show "30kg" and "130cm", while
        // width -1 leaves width_tv as it was.
        int width = cashBean.getWidth();
        int height = cashBean.getHeight();

        if(width!=-1){
            width_tv.setText(width+"kg");
            setSelectTrueBg(width_tv);
        }
        if(height!=-1){
            height_tv.setText(height+"cm");
            setSelectTrueBg(height_tv);
        }
    }

    //更新戴镜情况
    public void updateWearGlassesInfo(CashBean cashBean) {
        // glasseshistory 0, 1 and 2 check radio1, radio2 and radio3.
        int glasseshistory = cashBean.getGlasseshistory();
        setCheckTrueBg(radio1, radio2, radio3);
        if (glasseshistory == 0) {
            radio1.setChecked(true);
            radio2.setChecked(false);
            radio3.setChecked(false);
        } else if (glasseshistory == 1) {
            radio1.setChecked(false);
            radio2.setChecked(true);
            radio3.setChecked(false);
        } else if (glasseshistory == 2) {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(true);
        } else {
            radio1.setChecked(false);
            radio2.setChecked(false);
            radio3.setChecked(false);
            setCheckFalseBg(radio1, radio2, radio3);
        }
        // glassestype 0 to 3 check radio_type_cb1 to radio_type_cb4 in order.
        int glassestype = cashBean.getGlassestype();
        setCheckTrueBg(radio_type_cb1, radio_type_cb2, radio_type_cb3, radio_type_cb4);
        if (glassestype == 0) {
            radio_type_cb1.setChecked(true);
            radio_type_cb2.setChecked(false);
            radio_type_cb3.setChecked(false);
            radio_type_cb4.setChecked(false);
        } else if (glassestype == 1) {
            radio_type_cb1.setChecked(false);
            radio_type_cb2.setChecked(true);
            radio_type_cb3.setChecked(false);
            radio_type_cb4.setChecked(false);
        } else if (glassestype == 2) {
            radio_type_cb1.setChecked(false);
            radio_type_cb2.setChecked(false);
            radio_type_cb3.setChecked(true);
            radio_type_cb4.setChecked(false);
        } else if (glassestype == 3) {
            radio_type_cb1.setChecked(false);
            radio_type_cb2.setChecked(false);
            radio_type_cb3.setChecked(false);
            radio_type_cb4.setChecked(true);
        } else {
            radio_type_cb1.setChecked(false);
            radio_type_cb2.setChecked(false);
            radio_type_cb3.setChecked(false);
            radio_type_cb4.setChecked(false);
            setCheckFalseBg(radio_type_cb1, radio_type_cb2, radio_type_cb3, radio_type_cb4);
        }


        // glassesstatus 0 checks original_type_cb1 and 1 checks stealth_type_cb1.
        int glassesstatus = cashBean.getGlassesstatus();
        setCheckTrueBg(original_type_cb1, stealth_type_cb1);
        if (glassesstatus == 0) {
            original_type_cb1.setChecked(true);
            stealth_type_cb1.setChecked(false);
        } else if (glassesstatus == 1) {
            original_type_cb1.setChecked(false);
            stealth_type_cb1.setChecked(true);
        } else {
            original_type_cb1.setChecked(false);
            stealth_type_cb1.setChecked(false);
            setCheckFalseBg(original_type_cb1, stealth_type_cb1);
        }

        String glassestime = cashBean.getGlassestime();
        // Unlike the other text fields, an empty wearing time clears the text to "" and sets
        // file_null_bg, so a reload without it resets the view.
        if (TextUtils.isEmpty(glassestime)) {
            wear_time_tv.setText("");
            wear_time_tv.setBackgroundResource(R.drawable.file_null_bg);
        } else {
            wear_time_tv.setText(glassestime);
            wear_time_tv.setBackgroundResource(R.drawable.wearing_time_bg);
        }

        String glassesod = cashBean.getGlassesod();
        String glassesos = cashBean.getGlassesos();
        String glassespd = cashBean.getGlassespd();
        if (!TextUtils.isEmpty(glassesod)) {
            glassesod_tv.setText(glassesod);
            setSelectTrueBg(glassesod_tv);
        }
        if (!TextUtils.isEmpty(glassesos)) {
            glassesos_tv.setText(glassesos);
            setSelectTrueBg(glassesos_tv);
        }
        if (!TextUtils.isEmpty(glassespd)) {
            glassespd_tv.setText(glassespd);
            setSelectTrueBg(glassespd_tv);
        }
    }

    /*
         更新电脑验光数据
         */
    public void updateComputerOptometry(CashBean cashBean) {
        // od, os and pd values, each written only when non-empty.
        String computerod = cashBean.getComputerod();
        String computeros = cashBean.getComputeros();
        String computerpd = cashBean.getComputerpd();

        if(!TextUtils.isEmpty(computerod)){
            pc_glassessod_tv.setText(computerod);
            setSelectTrueBg(pc_glassessod_tv);
        }

        if(!TextUtils.isEmpty(computeros)){
            pc_glassessos_tv.setText(computeros);
            setSelectTrueBg(pc_glassessos_tv);
        }
        if(!TextUtils.isEmpty(computerpd)){
            pc_glassesspd_tv.setText(computerpd);
            setSelectTrueBg(pc_glassesspd_tv);
        }

    }


    /**
     * Restores the normal checkbox drawable, which setCheckFalseBg replaces with choice_no. Each
     * choice group calls it before it is filled, so a reload with a value clears "not filled".
     */
    public void setCheckTrueBg(CheckBox... checkBox) {
        for (CheckBox cb : checkBox) {
            cb.setButtonDrawable(R.drawable.checkbox_style);
        }
    }

    //默认背景，未选中
    public void setCheckFalseBg(CheckBox... checkBox) {
        // Marks a group as not filled with choice_no; setCheckTrueBg undoes this the next time the
        // group is filled.
        for (CheckBox cb : checkBox) {
            cb.setButtonDrawable(R.drawable.choice_no);
        }
    }

    /**
     * Filled look for value views: wearing_time_bg, the same drawable the wearing-time field gets
     * when it has a value.
     */
    public void setSelectTrueBg(View... viewTv) {
        for (View tv : viewTv) {
            tv.setBackgroundResource(R.drawable.wearing_time_bg);
        }
    }

    /*
        设置未填写背景
         */
    public void setSelectFalseBg(View... viewTv) {
        // Counterpart that sets file_null_bg, the drawable the wearing-time field gets when empty.
        for (View tv : viewTv) {
            tv.setBackgroundResource(R.drawable.file_null_bg);
        }
    }

    /**
     * Takes the Children from the add-record event as current and redraws; like the detail event,
     * it replaces the children field that the report and edit handlers read.
     */
    @Subscribe
    public void onAddRecordSuccess(EventAddRecord eventAddRecord) {
        getLoadingProgress().dismiss();
        children = eventAddRecord.getChildren();
        refreshView(children);
    }

    /**
     * Failure only hides the progress; the screen keeps what it already showed.
     */
    @Subscribe
    public void onAddRecordFail(EventAddRecordFail eventAddRecordFail) {
        getLoadingProgress().dismiss();
    }

    /**
     * Result of getChildrenDetail: stores the child, which enables the report cards, and redraws
     * the header.
     */
    @Subscribe
    public void onUpdateChildrenData(EventGetChildrenDetailSuccess successOfGetChildrenDetail) {
        getLoadingProgress().dismiss();
        children = successOfGetChildrenDetail.getChildren();
        refreshView(children);
    }

    /**
     * Generic failure: hides the progress and leaves children as it was, null on a first load, so
     * the report cards stay inert.
     */
    @Subscribe
    public void onEventFail(EventFail eventFail) {
        getLoadingProgress().dismiss();
    }


    /**
     * Replaces the list contents rather than the list, then lets the presenter build chart data
     * from it for chartView; the progress dialog is not touched here.
     */
    @Subscribe
    public void onEventVisionData(EventVisionData eventVisionData) {
        visionDatas.clear();
        visionDatas.addAll(eventVisionData.getVisionDatas());
        childrenDetailPresenter.generateChartData(visionDatas, chartView);
    }

    /**
     * Empty LineChartData clears the lines when the records fail to load.
     */
    @Subscribe
    public void onVisionDataFail(EventFailVisionData eventFailVisionData) {
        chartView.setLineChartData(new LineChartData());
    }

    /**
     * ChildrenDetailView callback that puts finished chart data on the chart.
     */
    @Override
    public void setChartView(LineChartData data) {
        chartView.setLineChartData(data);
    }

    /**
     * Matches the register call in onCreate, so events posted after destruction no longer reach
     * this activity or its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
