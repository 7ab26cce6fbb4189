/*
 * Drives a child's training-plan screen through the train plan service, whose answers arrive as
 * EventBus events handled by the @Subscribe methods. onResume normally fetches the plan detail and
 * calendar. When the child has just come back from a project, it signs that project in first, and
 * the sign-in answer, success or failure, triggers the fetch. startProject sets runningProject and
 * onResume clears it, which is how a return from a project is told apart from a plain resume. List
 * taps and the start button share nextProjectIndex, and it wraps to the first project after the
 * last.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.CalendarBean;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanDetailBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.eventbus.EventCalendarFail;
import com.ixnerel.videos.model.bean.eventbus.EventCalendarSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlanFail;
import com.ixnerel.videos.model.bean.eventbus.EventPlanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventTrainingSignInFail;
import com.ixnerel.videos.model.bean.eventbus.EventTrainingSignInSuccess;
import com.ixnerel.videos.model.bean.req.GetCalendarReq;
import com.ixnerel.videos.model.bean.req.TrainPlanDetailReq;
import com.ixnerel.videos.model.bean.req.TrainingSignInReq;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.game_model.DigitalTurntableHomeActivity;
import com.ixnerel.videos.view.activity.game_model.OnlyICanSeeGameActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.test_model.ChooseModelActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Runs a child's training plan: the plan's progress, its calendar and its projects. A project is
 * started from the list or with the start button (projects in turn); when the child comes back
 * from it, the project is signed in and the figures are fetched again. Needs "children_data" (a
 * Children) and "trainBeanKey" (a TrainingPlanBean).
 */
public class TrainingActivity extends BaseActivity {

    /**
     * initView dereferences these views right away, so they must be set by the time onCreate calls
     * it.
     */
    ProgressBar pbTraining;
    TextView tvDayCount;
    TextView tvTrainingCount;
    TextView tvTrainingAverageTime;
    TextView tvStrength;
    RecyclerView rvCalendar;
    RecyclerView rvProject;
    TextView tvTotalDay;
    TextView tvStartTraining;
    ImageView ivPhoto;
    TextView tvName;
    TextView tvTitle;
    View statusBarView;

    /**
     * Optional. Without a child, the detail request omits the child id, the calendar and sign-in
     * requests send an empty id, and startProject refuses to start anything.
     */
    private Children mChildren;
    /**
     * Required: the title and every request read its name or id without a null check.
     */
    private TrainingPlanBean trainBean;
    private final List<TrainingPlanProjectBean> projectList = new ArrayList<>();
    private final List<CalendarBean> calendarList = new ArrayList<>();
    private ProjectAdapter projectAdapter;
    private CalendarAdapter calendarAdapter;
    /**
     * The project the child left for, signed in on return; null otherwise.
     */
    private TrainingPlanProjectBean runningProject;
    /**
     * The project the start button runs next.
     */
    private int nextProjectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training, true);
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        // Both extras are read before initView, which needs trainBean for the title.
        mChildren = (Children) getIntent().getSerializableExtra("children_data");
        trainBean = (TrainingPlanBean) getIntent().getSerializableExtra("trainBeanKey");
        initView();
    }

    private void initView() {
        // The spacer view is given the status bar's height, so the content starts below the bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        tvTitle.setText(trainBean.getPlanName());
        if (mChildren != null) {
            tvName.setText(mChildren.getNickName());
            UIUtils.glideLoadRoundHeadPic(this, mChildren.getPhoto(), ivPhoto);
        }
        // The bar works in percent, and refreshUI computes that figure from the day and the cycle.
        pbTraining.setMax(100);

        rvCalendar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        calendarAdapter = new CalendarAdapter(calendarList);
        rvCalendar.setAdapter(calendarAdapter);

        rvProject.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new ProjectAdapter(projectList);
        projectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping row i starts it and points the start button at row i+1. For example, tapping
            // the 2nd of 3 rows makes the button start the 3rd next.
            nextProjectIndex = position + 1;
            startProject(projectList.get(position));
        });
        rvProject.setAdapter(projectAdapter);
        tvStartTraining.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (runningProject != null) {
            // The figures are fetched once the sign-in is answered.
            signIn(runningProject);
            // Cleared at once, so the next resume without a new project fetches data instead of
            // signing the same project in again.
            runningProject = null;
        } else {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_training:
                // With no projects loaded the button does nothing.
                if (projectList.isEmpty()) {
                    return;
                }
                // Wraps around: with 3 projects and the index at 3, the button starts the first
                // project again.
                if (nextProjectIndex >= projectList.size()) {
                    nextProjectIndex = 0;
                }
                TrainingPlanProjectBean project = projectList.get(nextProjectIndex);
                // The index moves on before startProject runs, so it has already advanced even
                // when startProject refuses the project (no child, no video, unknown type).
                nextProjectIndex++;
                startProject(project);
                break;
        }
    }

    private String childrenId() {
        // An empty string when there is no child, otherwise the numeric id as text, which is the
        // form the calendar and sign-in requests take.
        return mChildren == null ? "" : mChildren.getId() + "";
    }

    private void requestData() {
        // Two independent requests follow, but only the detail answer dismisses this dialog; the
        // calendar answer just refills its list.
        getLoadingProgress().show();
        TrainPlanDetailReq detailReq = new TrainPlanDetailReq();
        detailReq.setTrainingPlanId(trainBean.getId());
        if (mChildren != null) {
            // The detail request takes the child id as a number, while the calendar and sign-in
            // requests take it as text.
            detailReq.setChildrenId((long) mChildren.getId());
        }
        JSONObject detailParams = new JSONObject();
        // Each request is serialized to JSON text and put under the service's key for that method.
        detailParams.put(TrainPlanService.TRAIN_PLAN_DETAIL_KEY, JSONObject.toJSONString(detailReq));
        ((TrainPlanService) ServiceManager.get("train_plan_service_id"))
                .invoke("getTrainPlanDetail", detailParams, null);

        GetCalendarReq calendarReq = new GetCalendarReq();
        calendarReq.setTrainingPlanId(trainBean.getId());
        calendarReq.setChildrenId(childrenId());
        JSONObject calendarParams = new JSONObject();
        calendarParams.put(TrainPlanService.GET_CALENDAR_KEY, JSONObject.toJSONString(calendarReq));
        ((TrainPlanService) ServiceManager.get("train_plan_service_id"))
                .invoke("getCalendar", calendarParams, null);
    }

    private void signIn(TrainingPlanProjectBean project) {
        // Dismissed by either sign-in handler, which then fetches the figures again.
        getLoadingProgress().show();
        TrainingSignInReq req = new TrainingSignInReq();
        req.setTrainingPlanId(trainBean.getId());
        req.setProjectId(project.getId());
        req.setChildrenId(childrenId());
        JSONObject params = new JSONObject();
        params.put(TrainPlanService.SIGN_IN_KEY, JSONObject.toJSONString(req));
        ((TrainPlanService) ServiceManager.get("train_plan_service_id"))
                .invoke("signIn", params, null);
    }

    /**
     * The project gets this plan's and child's ids, which the test and game screens send back with
     * their results, then the screen of its type opens.
     */
    private void startProject(TrainingPlanProjectBean project) {
        // Nothing starts and runningProject stays unchanged, so no sign-in follows on the next
        // resume.
        if (mChildren == null) {
            ToastUtil.showShortTimeMsg(getString(R.string.choose_children_first));
            return;
        }
        // The ids are written into the project bean that travels in the bundle, so the opened
        // screen receives them with the project.
        project.setTrainingPlanId(trainBean.getId());
        project.setChildrenId((long) mChildren.getId());
        PaperUtils.writeCurrentTrainingChildren(mChildren);
        // A null type is turned into the empty string because a switch on a null String throws,
        // and the empty string falls to the default case.
        String type = project.getProjectType() == null ? "" : project.getProjectType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectKey", project);
        switch (type) {
            case "0":
                // The app-wide current distance becomes the stored default, and the voice distance
                // becomes a tenth of it, before ChooseModelActivity opens.
                App.setCurrentDistance(PaperUtils.readDefaultDistance());
                App.setVoiceDistance(PaperUtils.readDefaultDistance() / 10);
                App.CURRENT_TEST = "vision_test";
                PaperUtils.writeCurrentChildren(mChildren);
                startActivity(ChooseModelActivity.class, bundle);
                break;
            case "1":
                startActivity(DigitalTurntableHomeActivity.class, bundle);
                break;
            case "2":
                startActivity(OnlyICanSeeGameActivity.class, bundle);
                break;
            case "3":
                // A video project without a URL returns before runningProject is set, so no
                // sign-in follows.
                if (TextUtils.isEmpty(project.getVideoUrl())) {
                    ToastUtil.showShortTimeMsg(getString(R.string.video_is_none));
                    return;
                }
                Intent intent = new Intent(this, MovieASPPlayActivity.class);
                intent.putExtra("playType", "online");
                intent.putExtra("urlOrPath", project.getVideoUrl());
                intent.putExtra("playName", project.getProjectName());
                intent.putExtra("plan", true);
                intent.putExtra("plan_id", (long) trainBean.getId());
                // A null project id is sent as 0.
                intent.putExtra("projectId", project.getId() == null ? 0L : (long) project.getId());
                intent.putExtra("childrenId", mChildren.getId());
                startActivity(intent);
                break;
            default:
                ToastUtil.showShortTimeMsg(getString(R.string.coming_soon));
                // Unknown types also return before runningProject is set.
                return;
        }
        // Reached only after a screen was started; onResume signs this project in when the child
        // comes back.
        runningProject = project;
    }

    /**
     * Reads the leading digits of a figure such as "21" or "21天"; -1 when there are none.
     */
    private static int leadingNumber(String text) {
        if (text == null) {
            return -1;
        }
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        // More than nine digits is refused, which keeps parseInt within int range. For example,
        // "21 days" stops at the space and gives 21, while "abc21" gives -1.
        if (end == 0 || end > 9) {
            return -1;
        }
        return Integer.parseInt(text.substring(0, end));
    }

    private static String orEmpty(String text) {
        // Keeps the format strings from printing "null" for a missing figure.
        return text == null ? "" : text;
    }

    private void refreshUI(TrainingPlanDetailBean detail) {
        tvDayCount.setText(getString(R.string.training_day_count, orEmpty(detail.getDayNumber())));
        tvTotalDay.setText(getString(R.string.training_total_day, orEmpty(detail.getCycle())));
        tvTrainingCount.setText(getString(R.string.training_practised_days, orEmpty(detail.getHowDay())));
        tvTrainingAverageTime.setText(getString(R.string.training_every_time, orEmpty(detail.getEveryTime())));
        tvStrength.setText(getString(R.string.training_intensity, orEmpty(detail.getIntensity())));
        // Both figures are parsed from their leading digits. A missing, non-numeric or zero cycle
        // leaves the bar at 0, and Math.min caps it at 100 once the day passes the cycle, e.g. day
        // 25 of 21.
        int day = leadingNumber(detail.getDayNumber());
        int total = leadingNumber(detail.getCycle());
        // e.g. day 7 of 21 gives 33.
        pbTraining.setProgress(day >= 0 && total > 0 ? Math.min(100, day * 100 / total) : 0);
        // The projects are replaced, not appended. nextProjectIndex is left as it is and wraps on
        // the next press of the start button if it now runs past the end.
        projectList.clear();
        if (detail.getListVo() != null) {
            projectList.addAll(detail.getListVo());
        }
        projectAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDetailSuccess(EventPlanSuccess event) {
        getLoadingProgress().dismiss();
        // A detail event with no body only dismisses the dialog, and the figures shown before
        // stay.
        if (event.getTrainingPlanProjectBean() != null) {
            refreshUI(event.getTrainingPlanProjectBean());
        }
    }

    @Subscribe
    public void onDetailFail(EventPlanFail event) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onCalendarSuccess(EventCalendarSuccess event) {
        // Calendar answers leave the loading dialog alone, because the detail answer dismisses it.
        calendarList.clear();
        if (event.getCalendarBeanList() != null) {
            calendarList.addAll(event.getCalendarBeanList());
        }
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * A failed calendar fetch keeps the days shown before.
     */
    @Subscribe
    public void onCalendarFail(EventCalendarFail event) {
    }

    @Subscribe
    public void onSignInSuccess(EventTrainingSignInSuccess event) {
        getLoadingProgress().dismiss();
        // The figures are fetched again whether or not the sign-in worked, as in the failure
        // handler below.
        requestData();
    }

    @Subscribe
    public void onSignInFail(EventTrainingSignInFail event) {
        getLoadingProgress().dismiss();
        requestData();
    }

    /**
     * One project row: its number, name and amount with unit, e.g. "30min".
     */
    private class ProjectAdapter extends BaseQuickAdapter<TrainingPlanProjectBean, BaseViewHolder> {

        ProjectAdapter(List<TrainingPlanProjectBean> data) {
            super(R.layout.item_training_project, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TrainingPlanProjectBean item) {
            // The number shown is the item's position in the list plus one, e.g. 1 for the first
            // row.
            holder.setText(R.id.tv_training_project_index, getString(R.string.training_project_index, getItemPosition(item) + 1));
            holder.setText(R.id.tv_training_project_name, item.getProjectName());
            // A missing amount or unit is left out rather than shown as null.
            holder.setText(R.id.tv_training_project_amount, orEmpty(item.getProjectAmount()) + orEmpty(item.getProjectUnit()));
        }
    }

    /**
     * One calendar day: week day and date; trained days in the primary colour, days fallen behind
     * in red.
     */
    private class CalendarAdapter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {

        CalendarAdapter(List<CalendarBean> data) {
            super(R.layout.item_training_calendar, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CalendarBean item) {
            holder.setText(R.id.tv_calendar_week, item.getWeek());
            holder.setText(R.id.tv_calendar_day, item.getDayTime());
            int color;
            // A trained day takes the primary colour even when it is also marked behind, because
            // that check comes first.
            if ("1".equals(item.getIsTraining())) {
                color = R.color.colorPrimary;
            } else if ("1".equals(item.getIsBehind())) {
                color = R.color.red_ff575f;
            } else {
                color = R.color.text_333333;
            }
            // The chosen colour resource id is resolved to an actual colour value before it is
            // set.
            holder.setTextColor(R.id.tv_calendar_day, getResources().getColor(color));
            // Untrained days get empty text, so a recycled row does not keep an earlier day's
            // signed label.
            holder.setText(R.id.tv_calendar_status, "1".equals(item.getIsTraining()) ? getString(R.string.training_signed) : "");
        }
    }
}
