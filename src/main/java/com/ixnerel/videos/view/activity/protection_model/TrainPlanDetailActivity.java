/*
 * Activity that shows one training plan's details and lets the user start it, reset it or buy a
 * VIP package. Each time it resumes it registers with EventBus, rebuilds the two-tab sticky
 * navigation, selects the first tab, and then sends three service requests: plan detail, VIP fees
 * and the children list. The results come back as EventBus events to the @Subscribe handlers,
 * which fill the views and set the shared state (the selected child, the fee list and the VIP
 * flags) that onClick reads. Starting a plan runs a chain of calls: uploadTrainingTime, then on
 * success addUserProject, then on success TrainingActivity opens.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.TrainScrollViewScrollListener;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.NavBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanDetailBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.bean.VipFee;
import com.ixnerel.videos.model.bean.eventbus.EventAddProjectFail;
import com.ixnerel.videos.model.bean.eventbus.EventAddProjectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAllVipFeeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlanFail;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventResetPlanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeSuccess;
import com.ixnerel.videos.model.bean.req.AddUserProjectReq;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.model.bean.req.TrainPlanDetailReq;
import com.ixnerel.videos.model.bean.req.UploadTrainingTimeReq;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.VipService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.ChoosePayChannelActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.widget.StickNavHostSubscribe;
import com.ixnerel.videos.view.widget.StickyNavHost;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainPlanDetailActivity extends BaseActivity implements StickyNavHost.TabItemClickListener {
    @BindView(R.id.plan_detail_title_tv)
    LinearLayout planDetailTitleTv;
    @BindView(R.id.title_plan_tv)
    TextView titlePlanTv;
    @BindView(R.id.plan_timelong_num_tv)
    TextView planTimelongNumTv;
    @BindView(R.id.week_number_tv)
    TextView weekNumberTv;
    @BindView(R.id.day_plan_time_tv)
    TextView dayPlanTimeTv;
    @BindView(R.id.vip_interests_tv)
    TextView tvVipInterests;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.pay_vip_plan_tv)
    TextView payVipPlanTv;
    @BindView(R.id.service_agreement_tv)
    TextView tvServiceAgreement;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.view_blank)
    View blank;
    /**
     * Scroll container for the whole page; tab selection jumps it to the top or the bottom, and
     * scrolling is reported to scrollListener.
     */
    @BindView(R.id.train_plan_sv)
    ScrollView train_plan_sv;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * One of the two navigation hosts that stickNavHostSubscribe keeps on the same selected tab;
     * the other is stickyNavHostHead.
     */
    @BindView(R.id.snh_top)
    StickyNavHost topNavBar;
    @BindView(R.id.tv_plan_detail_title)
    TextView tvPlanDetailTitle;
    @BindView(R.id.plan_preview_ll)
    LinearLayout planPreviewLl;
    @BindView(R.id.chile_name_tv)
    TextView chile_name_tv;
    @BindView(R.id.sticky_nav_layout)
    StickyNavHost stickyNavHostHead;
    @BindView(R.id.two_vip_package_rl)
    RelativeLayout twoVipPackageRl;
    @BindView(R.id.efficient_prevention_iv)
    ImageView efficientPreventionIv;
    @BindView(R.id.online_consultation_iv)
    ImageView onlineConsultationIv;
    @BindView(R.id.diet_plan_iv)
    ImageView dietPlanIv;
    @BindView(R.id.two_vip_select_iv)
    ImageView twoVipSelectIv;
    @BindView(R.id.vip_one_select_iv)
    ImageView vipOneSelectIv;
    @BindView(R.id.vip_package_title_tv)
    TextView vipPackageTitleTv;
    @BindView(R.id.vip_package_one_rl)
    RelativeLayout vipPackageOneRl;
    @BindView(R.id.ll_choose_children)
    LinearLayout llChooseChildren;
    @BindView(R.id.you_get_iv)
    ImageView youGetIv;
    @BindView(R.id.tv_vip_fee_one_month)
    TextView tvVipFeeOneMonth;
    @BindView(R.id.tv_vip_fee_one_year)
    TextView tvVipFeeOneYear;

    /**
     * Tab definitions keyed by tab type (1 and 2), not by position; rebuilt on every resume by
     * initNavsData.
     */
    private SparseArray<NavBean> mNavs;
    private TrainScrollViewScrollListener scrollListener;
    private StickNavHostSubscribe stickNavHostSubscribe;
    /**
     * Initial capacity for mNavs, matching the two tabs put into it.
     */
    private static final int NAV_LENGTH = 2;
    /**
     * Plan passed in by the caller under "trainBeanKey"; its id drives every request this screen
     * sends.
     */
    private TrainingPlanBean trainBean;
    /**
     * Request code used to match the ChooseChildrenActivity result in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_CHILDREN = 1;
    /**
     * Fees from the last successful fee response; index 0 backs the one-package card and index 1
     * backs the two-package card when paying.
     */
    private List<VipFee> vipFeeList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan_detail);
        // Runs before any ServiceManager.get call, which first happens in onResume.
        ServiceManager.initialize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while resumed, so events posted while paused are not delivered
        // here; each resume sends all requests again to make up for this.
        EventBus.getDefault().register(this);
        initNavsView();
        // Must run after initNavsView, because onTabItemSelected uses mNavs, stickNavHostSubscribe
        // and scrollListener, which that method creates.
        initDefaultSelectedNav();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }
    private void initDefaultSelectedNav() {
        onTabItemSelected(1);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitleView() {

    }

    private void initData() {
        // The intent must carry a TrainingPlanBean under this key, because getId is called on it
        // right away.
        trainBean = (TrainingPlanBean) getIntent().getSerializableExtra("trainBeanKey");
        initTitleView();
        getLoadingProgress().show();
        // The request object is serialized to a JSON string and nested under "trainPlanDetail";
        // the reply arrives as EventPlanSuccess or EventPlanFail.
        TrainPlanDetailReq trainPlanDetailReq=new TrainPlanDetailReq();
        trainPlanDetailReq.setTrainingPlanId(trainBean.getId());
        String s1 = JSONObject.toJSONString(trainPlanDetailReq);
        JSONObject requestParams = new JSONObject();
        requestParams.put("trainPlanDetail", s1);
        ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke(
                "getTrainPlanDetail", requestParams, null);
        ((VipService) ServiceManager.get("vip_service_id")).invoke("getAllVipFee",
                null, null);
        // Third request; the children list reply picks the default child used by the start and
        // reset buttons.
        getChildren();
    }

    private void initNavsView() {
        initNavsData();
        // Runs the two_vip_package_rl branch of onClick, so the two-package card starts selected
        // and a VIP payment defaults to vipFeeList index 1.
        twoVipPackageRl.performClick();
        topNavBar.setTabItemClickListener(this);
        topNavBar.setShowTopLine(true);
        stickyNavHostHead.setTabItemClickListener(this);
        // The subscriber relays the selected tab to both attached hosts, so the top bar and the
        // in-page header always show the same tab.
        stickNavHostSubscribe = new StickNavHostSubscribe();
        stickNavHostSubscribe.attachObserver(topNavBar);
        stickNavHostSubscribe.attachObserver(stickyNavHostHead);
        // Positions 0 and 1 are filled from keys 1 and 2, because SparseArray.get takes a key, not
        // an index.
        NavBean[] navsBean = new NavBean[mNavs.size()];
        navsBean[0] = mNavs.get(1);
        navsBean[1] = mNavs.get(2);
        stickNavHostSubscribe.initTabData(navsBean);
        // Gets the top block, the in-page nav host and the blank spacer; it starts on the first
        // tab.
        scrollListener =
                new TrainScrollViewScrollListener(llTop, stickyNavHostHead, blank, this);
        scrollListener.setNav(navsBean[0]);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // tracking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            train_plan_sv.setOnScrollChangeListener(scrollListener);
        }
    }

    protected void initNavsData() {
        // Type 1 is the plan introduction and type 2 is the plan preview list; onTabItemSelected
        // relies on these keys.
        mNavs = new SparseArray<>(NAV_LENGTH);
        mNavs.put(1, new NavBean(1, getString(R.string.plan_introduction)));
        mNavs.put(2, new NavBean(2, getString(R.string.plan_preview)));
    }

    @Override
    public void onTabItemSelected(int type) {
        NavBean mNavBean = mNavs.get(type);
        stickNavHostSubscribe.setSelectedType(type);
        NavBean.TYPE_CURRENT = mNavBean.type;
        scrollListener.setNav(mNavBean);
        llTop.getVisibility();
        if (type == 2) {
            train_plan_sv.fullScroll(ScrollView.FOCUS_DOWN);
        } else {
            train_plan_sv.fullScroll(ScrollView.FOCUS_UP);
        }
    }
    /**
     * Latest children list from the server; only its first entry is used, as the default child.
     */
    private List<Children> mChildrenList = new ArrayList<>();
    protected void getChildren() {
        getLoadingProgress().show();
        GetChildrenListReq getChildrenListReq = new GetChildrenListReq();
        // The parent id comes from the stored user data; the reply comes back as
        // EventChildrenListSuccess or EventChildrenListFail.
        getChildrenListReq.setParentsId(PaperUtils.readUserData().getUserid());
        getChildrenListReq.setType("1");
        String s1 = JSONObject.toJSONString(getChildrenListReq);
        JSONObject requestParams = new JSONObject();
        requestParams.put("getChildrenList", s1);
        ((ChildrenService) ServiceManager.get("children_service_id")).invoke(
                "getChildrenList", requestParams, null);
    }

    //是否是VIP
    boolean userVIP=false;
    boolean planVIP=false;
    /**
     * Child the plan will be started or reset for; null until the children list or the chooser
     * supplies one, and both buttons refuse to go on while it is null.
     */
    private Children mChildren;
    /**
     * Fills the header and preview list from the detail, then picks one of three layouts. For a
     * VIP user, the child chooser is shown and the package cards are hidden. For a non-VIP user on
     * a VIP plan, the chooser is hidden and the package cards stay visible for buying. For a
     * non-VIP user on a regular plan, the layout matches a VIP user on a regular plan. Other
     * views' top constraints are moved so no gap is left by hidden views.
     */
    public void refreshUI(TrainingPlanDetailBean trainingPlanDetailBean) {
        planTimelongNumTv.setText(trainingPlanDetailBean.getDayNumber());
        weekNumberTv.setText(trainingPlanDetailBean.getPlanNumber());
        dayPlanTimeTv.setText(trainingPlanDetailBean.getDayPlanTime());
        tvPlanDetailTitle.setText(trainingPlanDetailBean.getExplainContent());
        titlePlanTv.setText(trainBean.getPlanName());
        // 更新底下项目列表
        planPreviewLl.removeAllViews();
        List<TrainingPlanProjectBean> listVo = trainingPlanDetailBean.getListVo();
        for (int i = 0; i < listVo.size(); i++) {
            View view=View.inflate(this,R.layout.plan_preview_item,null);
            TextView day_title_tv= view.findViewById(R.id.day_title_tv);
            TextView day_time_tv= view.findViewById(R.id.day_time_tv);
            TextView day_tv= view.findViewById(R.id.day_tv);
            TrainingPlanProjectBean trainingPlanProjectBean = listVo.get(i);
            day_time_tv.setText(trainingPlanProjectBean.getProjectAmount() + trainingPlanProjectBean
                    .getProjectUnit());
            day_title_tv.setText(trainingPlanProjectBean.getProjectName());
            // Rows are numbered from 1: a list of 3 projects gives labels 项目1, 项目2, 项目3.
            day_tv.setText("项目" + (i + 1));
            planPreviewLl.addView(view);
        }
        // The image loads asynchronously and only becomes the title block's background once Glide
        // delivers it; until then the block keeps its layout background.
        Glide.with(this).load(trainingPlanDetailBean.getExplainUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                planDetailTitleTv.setBackground(resource);
            }
        });
        //是VIP用户
        if(PaperUtils.readUserData().getEyevip().equals("1")){
            userVIP=true;
            llChooseChildren.setVisibility(View.VISIBLE);
            //更新图片位置
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) youGetIv
                            .getLayoutParams();
            // Anchors the "you get" image under the now-visible child chooser.
            layoutParams.topToBottom = R.id.ll_choose_children;
            youGetIv.setLayoutParams(layoutParams);
            //是VIP会员方案
            if(trainBean.getVipPlan().equals("1")){
                // A VIP user on a VIP plan keeps the interest and agreement links and gets the
                // plan_btn background.
                payVipPlanTv.setText(R.string.start_plan_str);
                payVipPlanTv.setBackgroundResource(R.drawable.plan_btn);
            }else{
                //不是VIP会员方案
                payVipPlanTv.setText(R.string.start_plan_str);
                // A VIP user on a non-VIP plan has no VIP links, so they are hidden and the button
                // gets the plain noVipPlan colour.
                tvVipInterests.setVisibility(View.GONE);
                tvServiceAgreement.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                ivMore1.setVisibility(View.GONE);
                payVipPlanTv.setTextColor(getResources().getColor(R.color.white));
                payVipPlanTv.setBackgroundColor(getResources().getColor(R.color.noVipPlan));
            }
            //更新标题距离上面距离
            ConstraintLayout.LayoutParams layoutParams1 =
                    (ConstraintLayout.LayoutParams) planDetailTitleTv
                            .getLayoutParams();
            // With the package cards hidden below, the title block is pinned directly under the
            // sticky nav.
            layoutParams1.topToBottom = R.id.sticky_nav_layout;
            planDetailTitleTv.setLayoutParams(layoutParams1);
            //隐藏Vip套餐
            vipPackageTitleTv.setVisibility(View.GONE);
            vipPackageOneRl.setVisibility(View.GONE);
            twoVipPackageRl.setVisibility(View.GONE);
        }else{ //普通用户
            userVIP=false;
            if(trainBean.getVipPlan().equals("1")){ //VIP方案
                // In this case the button keeps its layout text, so it acts as the buy-VIP action
                // in onClick.
                planVIP =true;
                llChooseChildren.setVisibility(View.GONE);
                //更新图片位置
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) youGetIv
                                .getLayoutParams();
                // The child chooser is hidden here, so the image is anchored under the title block
                // instead.
                layoutParams.topToBottom = R.id.plan_detail_title_tv;
                youGetIv.setLayoutParams(layoutParams);

            }else{ //普通方案
                planVIP =false;
                llChooseChildren.setVisibility(View.VISIBLE);
                //更新图片位置
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) youGetIv
                                .getLayoutParams();
                layoutParams.topToBottom = R.id.ll_choose_children;
                youGetIv.setLayoutParams(layoutParams);
                payVipPlanTv.setText(R.string.start_plan_str);
                payVipPlanTv.setTextColor(getResources().getColor(R.color.white));
                payVipPlanTv.setBackgroundColor(getResources().getColor(R.color.noVipPlan));
                tvVipInterests.setVisibility(View.GONE);
                tvServiceAgreement.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                ivMore1.setVisibility(View.GONE);
                //更新标题距离上面距离
                ConstraintLayout.LayoutParams layoutParams1 =
                        (ConstraintLayout.LayoutParams) planDetailTitleTv
                                .getLayoutParams();
                layoutParams1.topToBottom = R.id.sticky_nav_layout;
                planDetailTitleTv.setLayoutParams(layoutParams1);
                //隐藏Vip套餐
                vipPackageTitleTv.setVisibility(View.GONE);
                vipPackageOneRl.setVisibility(View.GONE);
                twoVipPackageRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.reset_plan_btn, R.id.vip_interests_tv, R.id.pay_vip_plan_tv,
            R.id.finish_iv, R.id.service_agreement_tv, R.id.two_vip_package_rl, R.id
            .vip_package_one_rl,R.id.ll_choose_children})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_iv:
                finish();
                break;
            case R.id.ll_choose_children:
                Intent intent = new Intent(this, ChooseChildrenActivity.class);
                // The picked child is delivered to onActivityResult under
                // REQUEST_CODE_CHOOSE_CHILDREN.
                startActivityForResult(intent,REQUEST_CODE_CHOOSE_CHILDREN);
                break;
            case R.id.reset_plan_btn:
                //是VIP套餐可以重置方案
                if(userVIP){
                    if(mChildren==null){
                        ToastUtil.showShortTimeMsg(getString(R.string.choose_children_first));
                        return;
                    }
                    Bundle bundle=new Bundle();
                    bundle.putLong("TrainingPlanId",trainBean.getId());
                    bundle.putInt("children_data",mChildren.getId());
                    startActivity(ResetPlanActivity.class,bundle);
                }else{
                    ToastUtil.showLongTimeMsg(R.string.no_vip_reset_plan_tip);
                    startActivity(VipActivity.class);
                }
                break;
            case R.id.pay_vip_plan_tv:
                // Three outcomes. A VIP user, or a non-VIP user on a regular plan, starts the plan
                // for the selected child. A non-VIP user on a VIP plan is sent to pay for the
                // selected package.
                if(userVIP){//如果是VIP用户
                    if(mChildren==null){
                        ToastUtil.showShortTimeMsg(getString(R.string.choose_children_first));
                        return;
                    }
                    uploadTrainingTime();
                }else{//非VIP用户
                    if(planVIP){ //方案是VIP 普通用户跳转购买会员
                        Bundle bundle=new Bundle();
                        // A visible two-package check icon means the two-package card is selected,
                        // which maps to fee index 1; otherwise index 0 is used. If the fees have
                        // not loaded, for example only one fee with the two-package card selected,
                        // the break leaves the tap doing nothing.
                        if(twoVipSelectIv.getVisibility()==View.VISIBLE){
                            if(vipFeeList.size()<2){
                                break;
                            }
                            bundle.putSerializable("payVipType",vipFeeList.get(1));
                        }else{
                            if(vipFeeList.isEmpty()){
                                break;
                            }
                            bundle.putSerializable("payVipType",vipFeeList.get(0));
                        }
                        startActivity(ChoosePayChannelActivity.class, bundle);
                    }else{
                        if(mChildren==null){
                            ToastUtil.showShortTimeMsg(getString(R.string.choose_children_first));
                            return;
                        }
                        uploadTrainingTime();
                    }

                }
                break;
            case R.id.vip_interests_tv:
                startActivity(VipActivity.class);
                break;
            case R.id.service_agreement_tv:
                // Opens the agreement page in the in-app H5 screen, passing an H5Bean with URL and
                // title under "url".
                Bundle bundle = new Bundle();
                H5Bean h5Bean = new H5Bean();
                h5Bean.setUrl("https://static.example/html/service_agreement.html");
                h5Bean.setTitle(getString(R.string.service_agreement_str));
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
            case R.id.two_vip_package_rl:
                // Exactly one check icon is visible at a time; the pay branch reads
                // twoVipSelectIv's visibility to choose the fee.
                twoVipSelectIv.setVisibility(View.VISIBLE);
                vipOneSelectIv.setVisibility(View.GONE);
                twoVipPackageRl.setBackgroundResource(R.drawable.vip_package_one_select_bg);
                vipPackageOneRl.setBackgroundResource(R.drawable.vip_package_one_bg);
                break;
            case R.id.vip_package_one_rl:
                twoVipSelectIv.setVisibility(View.GONE);
                vipOneSelectIv.setVisibility(View.VISIBLE);
                twoVipPackageRl.setBackgroundResource(R.drawable.vip_package_one_bg);
                vipPackageOneRl.setBackgroundResource(R.drawable.vip_package_one_select_bg);
                break;
            default:
                break;
        }
    }

    /**
     * First step of starting a plan; callers have already checked that mChildren is not null. The
     * child id is sent as a string. Success calls bundleProjectToUser, and failure only closes the
     * progress dialog.
     */
    private void uploadTrainingTime() {
        getLoadingProgress().show();
        UploadTrainingTimeReq uploadTrainingTimeReq = new UploadTrainingTimeReq();
        uploadTrainingTimeReq.setChildrenId(mChildren.getId()+"");
        uploadTrainingTimeReq.setPlanId(trainBean.getId());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uploadTrainingTime", JSONObject.toJSONString(uploadTrainingTimeReq));
        ((TrainPlanService) ServiceManager.get(
                "train_plan_service_id")).invoke(
                "uploadTrainingTime", jsonObject, null);
    }

    //方案绑定用户
    private void bundleProjectToUser() {
        // Second step of starting a plan; it binds the plan to the selected child, and
        // EventAddProjectSuccess then opens TrainingActivity.
        getLoadingProgress().show();
        AddUserProjectReq addUserProjectReq=new AddUserProjectReq();
        addUserProjectReq.setChildrenId(mChildren.getId()+"");
        addUserProjectReq.setTrainingPlanId(trainBean.getId());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("addUserProject", JSONObject.toJSONString(addUserProjectReq));
        ((TrainPlanService) ServiceManager.get(
                "train_plan_service_id")).invoke(
                "addUserProject", jsonObject, null);

    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent with data counts as a choice. The
        // child is saved as both the current child and the current training child, and its name is
        // shown.
        if(requestCode==REQUEST_CODE_CHOOSE_CHILDREN&&data!=null){
            mChildren= (Children) data.getSerializableExtra("resultKey");
            PaperUtils.writeCurrentTrainingChildren(mChildren);
            PaperUtils.writeCurrentChildren(mChildren);
            chile_name_tv.setText(mChildren.getNickName());
        }
    }

    @Subscribe
    public void onDetailSuccess(EventPlanSuccess eventPlanSuccess) {
        getLoadingProgress().dismiss();
        //刷新UI
        mTrainPlan = eventPlanSuccess.getTrainingPlanProjectBean();
        refreshUI(mTrainPlan);
    }
    @Subscribe
    public void onEventResetPlanSuccess(EventResetPlanSuccess eventResetPlanSuccess) {
        // Only shows a confirmation toast; no state on this screen changes.
        ToastUtil.showLongTimeMsg(getResources().getString(R.string.reset_ok_str));
    }
    /**
     * Last plan detail received; replaced on each successful detail response.
     */
    private TrainingPlanDetailBean mTrainPlan;

    @Subscribe
    public void onDetailFail(EventPlanFail event) {
        // Closes the progress dialog opened by initData; the views keep whatever they showed
        // before.
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onAllFeeSuccess(EventGetAllVipFeeSuccess eventGetAllVipFeeSuccess) {
        // The list is replaced, not appended, so repeated resumes do not pile up fees.
        vipFeeList.clear();
        vipFeeList.addAll(eventGetAllVipFeeSuccess.getVipFeeList());
        // Price labels change only when at least two fees arrive: with prices 30 and 298 the cards
        // show "¥ 30" for index 0 and "¥ 298" for index 1.
        if(eventGetAllVipFeeSuccess.getVipFeeList().size()>=2)
        {
            tvVipFeeOneYear.performLongClick();
            tvVipFeeOneMonth.setText("¥ "+eventGetAllVipFeeSuccess.getVipFeeList().get(0).getPrice());
            tvVipFeeOneYear.setText("¥ "+eventGetAllVipFeeSuccess.getVipFeeList().get(1).getPrice());
        }
    }
    @Subscribe
    public void onAllFeeFail(EventGetAllVipFeeFail eventGetAllVipFeeFail) {
    }

    @Subscribe
    public void onUploadTimeSuccess(EventUploadTrainingTimeSuccess event) {
        // The progress dialog stays open between the two chained requests; bundleProjectToUser
        // shows it again and a later handler closes it.
        bundleProjectToUser();
    }

    @Subscribe
    public void onUploadTimeFail(EventUploadTrainingTimeFail event) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onAddProjectSuccess(EventAddProjectSuccess eventAddProjectSuccess) {
        // Hands the selected child and the plan to the training screen under "children_data" and
        // "trainBeanKey".
        getLoadingProgress().dismiss();
        Bundle bundle=new Bundle();
        bundle.putSerializable("children_data",mChildren);
        bundle.putSerializable("trainBeanKey",trainBean);
        startActivity(TrainingActivity.class,bundle);
    }

    @Subscribe
    public void onAddProjectFail(EventAddProjectFail event) {
        getLoadingProgress().dismiss();
    }
    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess success) {
        getLoadingProgress().dismiss();
        // The first child becomes the default selection and is saved to both stored slots; an
        // empty list leaves mChildren as it was, which is null on first load.
        mChildrenList.clear();
        mChildrenList.addAll(success.getChildrenList());
        if (mChildrenList.size() > 0) {
            mChildren = mChildrenList.get(0);
            PaperUtils.writeCurrentChildren(mChildren);
            PaperUtils.writeCurrentTrainingChildren(mChildren);
            chile_name_tv.setText(mChildren.getNickName());
        }
    }
    @Subscribe
    public void onChildrenFail(EventChildrenListFail event) {
        // Only closes the progress dialog; mChildren stays as it was, so the start and reset
        // buttons still ask for a child until one is chosen.
        getLoadingProgress().dismiss();
    }
}
