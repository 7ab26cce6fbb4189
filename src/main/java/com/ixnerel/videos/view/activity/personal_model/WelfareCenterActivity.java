/*
 * Shows a rewards screen with a list of daily tasks and up to three fixed "snatch" task slots, and
 * routes the user to the main screen, to video upload or to a reward claim. onCreate builds a
 * WelfareCenterPresenterImpl and asks it for task data through taskText; the presenter answers
 * through the WelfareCenterView callbacks, and welfareTaskSuccess rebuilds the daily rows and
 * fills the snatch slots. When the response time is not positive, the presenter runs a countdown
 * that reports through timeSchedule and ends with startSnatch, which fetches the data again.
 * Upload clicks go through UserService, whose answer comes back as EventBus events handled by the
 * two @Subscribe methods.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.BaseWelfareCenterTaskBean;
import com.ixnerel.videos.model.bean.bean.SnatchTasksBean;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionSuc;
import com.ixnerel.videos.model.bean.resp.WelfareCenterTaskResp;
import com.ixnerel.videos.presenter.WelfareCenterPresenter;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.WelfareCenterPresenterImpl;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.activity.view.WelfareCenterView;
import com.ixnerel.videos.view.dialog.OpenTreasureBoxDialog;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 福利页面
 */
public class WelfareCenterActivity extends BaseActivity implements WelfareCenterView {
    /**
     * Created in initView and used by initData, by the click handlers and by onDestroy, so
     * initView must run before any of them.
     */
    private WelfareCenterPresenter welfareCenterPresenter;
    @BindView(R.id.tv_earn_count)
    TextView tvTodayEarnCount;
    @BindView(R.id.layout_rob_task_one)
    RelativeLayout layoutRobTask;
    @BindView(R.id.tv_add_diamond)
    TextView tvAddDiamonds;
    @BindView(R.id.tv_rob_time)
    TextView tvRobTime;
    @BindView(R.id.layout_day_look)
    ConstraintLayout layoutDayLook;
    @BindView(R.id.tv_most_look)
    TextView tvMostLook;
    @BindView(R.id.tv_most_look_diamond)
    TextView tvMostLookDiamonds;
    @BindView(R.id.layout_up_video)
    ConstraintLayout layoutUpVideo;
    @BindView(R.id.tv_first_up_video)
    TextView tvFirstUpVideo;
    @BindView(R.id.tv_up_diamond)
    TextView tvUpDiamonds;
    @BindView(R.id.tv_most_look_button)
    TextView tvMostLookButton;
    @BindView(R.id.tv_up_video_button)
    TextView tvUpVideoButton;
    private OpenTreasureBoxDialog openTreasureBoxDialog;
    @BindView(R.id.tv_treasure_chest1)
    TextView tvTreasureChest1;
    @BindView(R.id.tv_treasure_chest2)
    TextView tvTreasureChest2;
    @BindView(R.id.ll_daily_task)
    LinearLayout llDailyTask;
    @BindView(R.id.layout_rob_task)
    LinearLayout llRobTask;
    @BindView(R.id.tv_rob_task_desc)
    TextView tvRobTaskDesc;
    @BindView(R.id.tv_rob_status)
    TextView tvRobStatus;
    @BindView(R.id.riv_rob_user)
    RoundImageView rivRobUser;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.riv_rob_user1)
    RoundImageView rivRobUser1;
    @BindView(R.id.tv_start_time1)
    TextView tvStartTime1;
    @BindView(R.id.riv_rob_user2)
    RoundImageView rivRobUser2;
    @BindView(R.id.tv_start_time2)
    TextView tvStartTime2;
    /**
     * Slot 0 of the snatch list; kept after the screen refreshes so the avatar and status clicks
     * can read its user id and status.
     */
    private SnatchTasksBean mSnatchTasksBean0;
    /**
     * Slot 1; set to null by handleSnatch1 when the list has fewer than two entries.
     */
    private SnatchTasksBean mSnatchTasksBean1;
    /**
     * Slot 2; set to null by handleSnatch2 when the list has fewer than three entries.
     */
    private SnatchTasksBean mSnatchTasksBean2;
    /**
     * Latest server response; its time value decides whether slot 0 is running or still counting
     * down.
     */
    private WelfareCenterTaskResp mResp;
    /**
     * Read from the "welfareCenter" intent extra (default true); true starts MainActivity, false
     * only finishes this screen.
     */
    private boolean needRestart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_center);
        setMyTitle(getString(R.string.task_center));

        // Must run before requestUpPermission looks up the "user_service_id" service.
        ServiceManager.initialize(this);
        // Registration lets the @Subscribe methods below receive the upload-permission events.
        EventBus.getDefault().register(this);

        // initView creates the presenter that initData immediately calls, so this order is
        // required.
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
        // Stops the countdown that handleSnatch0 may have started through startSchedule.
        welfareCenterPresenter.stopSchedule();
    }


    private void initData() {
        //是否需要回到主页，否则直接关闭当前页
        needRestart = getIntent().getBooleanExtra("welfareCenter", true);
        welfareCenterPresenter.taskText();
    }

    private void initView() {
        if (welfareCenterPresenter == null) {
            welfareCenterPresenter = new WelfareCenterPresenterImpl(this);
        }
    }


    /**
     * Both treasure-box areas trigger the same presenter request.
     */
    @OnClick({R.id.layout_one_box, R.id.layout_two_box, R.id.tv_up_video_button, R.id.tv_most_look_button, R.id.tv_rob_status, R.id.riv_rob_user, R.id.riv_rob_user1, R.id.riv_rob_user2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_one_box:
            case R.id.layout_two_box:
                welfareCenterPresenter.getBoxDiamondReward();
                break;
            // Avatar clicks open the author page with the slot's user id under "jump_author_id";
            // an empty slot returns without doing anything.
            case R.id.riv_rob_user:
                //头像
                if (mSnatchTasksBean0 == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_author_id", mSnatchTasksBean0.getUserId());
                    startActivity(AuthorDetailActivity.class, bundle);
                }

                break;
            case R.id.riv_rob_user1:
                if (mSnatchTasksBean1 == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_author_id", mSnatchTasksBean1.getUserId());
                    startActivity(AuthorDetailActivity.class, bundle);
                }
                break;
            case R.id.riv_rob_user2:
                if (mSnatchTasksBean2 == null) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_author_id", mSnatchTasksBean2.getUserId());
                    startActivity(AuthorDetailActivity.class, bundle);
                }
                break;
            // Slot 1's status 1 means it has already been snatched, so only a toast is shown; any
            // other status sends the user to watch videos, either by starting MainActivity or by
            // closing this screen.
            case R.id.tv_most_look_button:
                if (mSnatchTasksBean1.getStatus() == 1) {
                    ToastUtil.showShortTimeMsg(getString(R.string.task_have_received1));
                } else {


                    if (needRestart) {
                        startActivity(MainActivity.class);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.tv_rob_status:
                // A time of zero or below means the activity has not started, matching the
                // countdown branch in handleSnatch0.
                if (mResp.getTime() <= 0) {
                    ToastUtil.showShortTimeMsg(getString(R.string.activity_not_start));
                } else {
                    // Slot 0 is running here; status 1 means already snatched, otherwise the user
                    // is sent away to complete it.
                    if (mSnatchTasksBean0.getStatus() == 1) {
                        ToastUtil.showShortTimeMsg(getString(R.string.task_have_received1));
                    } else {


                        if (needRestart) {
                            startActivity(MainActivity.class);
                        } else {
                            finish();
                        }
                    }
                }
                break;
            // The upload button does not open the upload screen directly; the permission result
            // decides which screen opens.
            case R.id.tv_up_video_button:
                requestUpPermission();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars with dark icons, and content laid out inside the system
        // windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }


    /**
     * 展示领取钻石对话框
     */
    private void showOpenTreasureBoxDialog(int diamondsCount) {
        // The dialog is created on first use and reused; the count is set before every show so it
        // reflects the latest reward.
        if (openTreasureBoxDialog == null) {
            openTreasureBoxDialog = new OpenTreasureBoxDialog(this);
        }
        openTreasureBoxDialog.setDiamondsCount(diamondsCount);
        openTreasureBoxDialog.show();
    }

    @Override
    public void receivedRewardSuccess(int diamondsCounts) {
        showOpenTreasureBoxDialog(diamondsCounts);
    }

    @Override
    public void receivedRewardFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void receivedTaskSuccess(int diamondsCounts) {
        ToastUtil.showShortTimeMsg(getString(R.string.reward_success));
        // Reloads the task data so the rows show their new status after a claim.
        welfareCenterPresenter.taskText();

    }

    @Override
    public void receivedTaskFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }


    @Override
    public void welfareTaskSuccess(WelfareCenterTaskResp resp) {
        // The total is turned into text by string concatenation; passing an int to setText would
        // be read as a resource id instead.
        tvTodayEarnCount.setText(resp.getTotalDiamond() + "");
        // Stored before addSnatchView runs, because handleSnatch0 reads mResp.getTime().
        mResp = resp;
        List<BaseWelfareCenterTaskBean> dailyTasks = resp.getDailyTasks();
        if (llDailyTask != null) {
            // Old rows are removed so that repeated refreshes replace the list instead of adding
            // to it.
            llDailyTask.removeAllViews();
        }
        // One row per daily task, in the order the server sends them.
        for (BaseWelfareCenterTaskBean taskBean : dailyTasks) {
            addView(taskBean);
        }
        List<SnatchTasksBean> snatchTasks = resp.getSnatchTasks();
        addSnatchView(snatchTasks);

    }

    private void addSnatchView(List<SnatchTasksBean> snatchTasks) {
        // An empty list hides the whole snatch block; a non-empty one fills the slots by position.
        if (snatchTasks.isEmpty()) {
            llRobTask.setVisibility(View.GONE);

        } else {
            llRobTask.setVisibility(View.VISIBLE);
            tvRobTaskDesc.setVisibility(View.VISIBLE);
            // Slots with no entry get null, which hides them and clears their stored bean; for
            // example two entries fill slots 0 and 1 and hide slot 2. A list longer than three
            // matches no branch, so the slots keep what they showed before.
            if (snatchTasks.size() == 1) {
                SnatchTasksBean snatchTasksBean0 = snatchTasks.get(0);
                handleSnatch0(snatchTasksBean0);
                handleSnatch1(null);
                handleSnatch2(null);
            } else if (snatchTasks.size() == 2) {
                SnatchTasksBean snatchTasksBean0 = snatchTasks.get(0);
                handleSnatch0(snatchTasksBean0);

                SnatchTasksBean snatchTasksBean1 = snatchTasks.get(1);
                handleSnatch1(snatchTasksBean1);
                handleSnatch2(null);
            } else if (snatchTasks.size() == 3) {
                SnatchTasksBean snatchTasksBean0 = snatchTasks.get(0);
                handleSnatch0(snatchTasksBean0);

                SnatchTasksBean snatchTasksBean1 = snatchTasks.get(1);
                handleSnatch1(snatchTasksBean1);

                SnatchTasksBean snatchTasksBean2 = snatchTasks.get(2);
                handleSnatch2(snatchTasksBean2);
            }
        }

    }

    /**
     * Slot 2 is the upload task; a null bean hides its layout and clears the field so that its
     * avatar click returns early.
     */
    private void handleSnatch2(SnatchTasksBean snatchTasksBean) {
        if (snatchTasksBean == null) {
            mSnatchTasksBean2 = null;
            layoutUpVideo.setVisibility(View.GONE);
        }else{
            layoutUpVideo.setVisibility(View.VISIBLE);
            mSnatchTasksBean2 = snatchTasksBean;
            tvFirstUpVideo.setText(snatchTasksBean.getTaskText());
            tvUpDiamonds.setText(snatchTasksBean.getPrizeText());
            // Status 1 means another user has snatched it: "snatched" label on the end background;
            // otherwise an upload label on the active background.
            tvUpVideoButton.setText(snatchTasksBean.getStatus()==1?getString(R.string.have_been_snatch):getString(R.string.to_upload));
            tvUpVideoButton.setBackgroundResource(snatchTasksBean.getStatus()==1?R.drawable.bg_rob_status_end:R.drawable.bg_rob_status_finish);
            // The winner's avatar and name are made visible only here, for status 1; for other
            // statuses their visibility is left as it was.
            if (snatchTasksBean.getStatus() == 1) {
                rivRobUser2.setType(0);
                rivRobUser2.setVisibility(View.VISIBLE);
                tvStartTime2.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(this, rivRobUser2, snatchTasksBean.getUserImg(), R.drawable.head_default);
                tvStartTime2.setText(snatchTasksBean.getUserName() + getString(R.string.rob_task_get));
            }
        }
    }

    /**
     * Slot 1 is the watching task, built like slot 2 but with a watch label.
     */
    private void handleSnatch1(SnatchTasksBean snatchTasksBean) {
        if (snatchTasksBean == null) {
            mSnatchTasksBean1 = null;
            layoutDayLook.setVisibility(View.GONE);
        }else{
            layoutDayLook.setVisibility(View.VISIBLE);
            mSnatchTasksBean1 = snatchTasksBean;
            tvMostLook.setText(snatchTasksBean.getTaskText());
            tvMostLookDiamonds.setText(snatchTasksBean.getPrizeText());
            tvMostLookButton.setText(snatchTasksBean.getStatus()==1?getString(R.string.have_been_snatch):getString(R.string.to_watch));
            tvMostLookButton.setBackgroundResource(snatchTasksBean.getStatus()==1?R.drawable.bg_rob_status_end:R.drawable.bg_rob_status_finish);
            if (snatchTasksBean.getStatus() == 1) {
                rivRobUser1.setType(0);
                rivRobUser1.setVisibility(View.VISIBLE);
                tvStartTime1.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(this, rivRobUser1, snatchTasksBean.getUserImg(), R.drawable.head_default);
                tvStartTime1.setText(snatchTasksBean.getUserName() + getString(R.string.rob_task_get));
            }
        }
    }

    /**
     * Slot 0 depends on the response time as well as on its own status.
     */
    private void handleSnatch0(SnatchTasksBean snatchTasksBean0) {
        if (snatchTasksBean0 == null) {
            layoutRobTask.setVisibility(View.GONE);
        } else {
            layoutRobTask.setVisibility(View.VISIBLE);
            mSnatchTasksBean0 = snatchTasksBean0;
            tvAddDiamonds.setText(snatchTasksBean0.getPrizeText());
            long time = mResp.getTime();
            tvRobTime.setText(snatchTasksBean0.getTaskText());

            // A positive time means the activity is running: a snatched task shows the winner's
            // avatar and name, an open one shows the running text under the button.
            if (time > 0) {

                tvRobStatus.setText(snatchTasksBean0.getStatus() == 1 ? getString(R.string.have_been_snatch) : getString(R.string.snatch));
                tvRobStatus.setBackgroundResource(snatchTasksBean0.getStatus() == 1 ? R.drawable.bg_rob_task_no_start : R.drawable.bg_rob_task_start);
                if (snatchTasksBean0.getStatus() == 1) {
                    rivRobUser.setType(0);
                    rivRobUser.setVisibility(View.VISIBLE);
                    tvStartTime.setText(snatchTasksBean0.getUserName() + getString(R.string.rob_task_get));
                    ImageLoaderUtils.loadImage(this, rivRobUser, snatchTasksBean0.getUserImg(), R.drawable.head_default);
                } else {

                    tvStartTime.setText(getString(R.string.activity_running));
                }
            } else {
                //活动未开始，开始倒计时
                tvRobStatus.setText(getString(R.string.not_open));
                tvRobStatus.setBackgroundResource(R.drawable.bg_rob_task_no_start);
                welfareCenterPresenter.startSchedule(Math.abs(time));

            }
        }


    }


    private void addView(final BaseWelfareCenterTaskBean taskBean) {
        // Each row is inflated with no parent and added to llDailyTask at the end of this method.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_daily_task, null, false);
        RelativeLayout rlDailyTaskLayout = itemView.findViewById(R.id.rl_daily_task);
        rlDailyTaskLayout.setBackgroundResource(R.drawable.bg_daily_task);

        TextView myTvTotalLook = itemView.findViewById(R.id.tv_total_look);
        TextView myTvTotalLookDesc = itemView.findViewById(R.id.tv_total_look_desc);
        TextView myTvWatchVideoButton = itemView.findViewById(R.id.tv_watch_video_button);

        myTvTotalLook.setText(taskBean.getTaskText());
        myTvTotalLookDesc.setText(taskBean.getPrizeText());
        int status = taskBean.getStatus();

        // Status 0 is not reached, 1 is reached but not claimed, and 2 is claimed; any other value
        // keeps the label and background from the layout.
        switch (status) {
            case 0: //未达到 :前往xxx
                myTvWatchVideoButton.setBackgroundResource(R.drawable.bg_rob_status_finish);
                myTvWatchVideoButton.setText(getString(R.string.do_it));
                break;
            case 1://已达到未领取 :立即领取
                myTvWatchVideoButton.setBackgroundResource(R.drawable.bg_rob_status_receive);
                myTvWatchVideoButton.setText(getString(R.string.receive_now));
                break;
            case 2://已达到已领取 :已领取
                myTvWatchVideoButton.setBackgroundResource(R.drawable.bg_rob_status_end);
                myTvWatchVideoButton.setText(getString(R.string.task_have_received));
                break;
            default:
                break;
        }
        // The status is read again when the row is clicked, so the action matches what the bean
        // holds at that moment.
        myTvWatchVideoButton.setOnClickListener(view -> {
            int status1 = taskBean.getStatus();
            switch (status1) {
                case 0:
                    doIt(taskBean);
                    break;
                case 1:
                    toReceive(taskBean);
                    break;
                case 2:
                    ToastUtil.showShortTimeMsg(getString(R.string.reward_has_receive));
                    break;
                default:
                    break;
            }
        });

        llDailyTask.addView(itemView);

    }

    /**
     * 立即领取
     */
    private void toReceive(BaseWelfareCenterTaskBean taskBean) {
        // The task id is sent to the presenter, which reports the outcome through one of the
        // result callbacks.
        Long id = taskBean.getId();
        welfareCenterPresenter.receivedReward(id);

    }

    /**
     * 去完成
     */
    private void doIt(BaseWelfareCenterTaskBean taskBean) {
        // Ids 1 and 3 send the user to the main screen (or close this one), id 2 does nothing, and
        // any other id, for example 4, starts the upload-permission request.
        if (taskBean.getId() == 1 || taskBean.getId() == 3) {
            //前往主页

            if (needRestart) {
                startActivity(MainActivity.class);
            } else {
                finish();
            }

        } else if (taskBean.getId() == 2) {
            //不处理该点击

        } else {
            //前往上传视频
            requestUpPermission();

        }

    }

    /**
     * Nothing happens on failure, so the views keep whatever they last showed.
     */
    @Override
    public void welfareTaskFail() {

    }


    @Override
    public void timeSchedule(String showContent) {
        // The countdown text goes into slot 0's line under the button, after a fixed prefix.
        tvStartTime.setText(getString(R.string.task_schedule) + showContent);
    }

    /**
     * Called by the presenter when the countdown ends; fetching again lets handleSnatch0 see a
     * positive time and show the task as running.
     */
    @Override
    public void startSnatch() {
        //请求接口
        welfareCenterPresenter.taskText();

    }


    //==========================上传权限==========================


    private void requestUpPermission() {
        // The service comes from ServiceManager, which onCreate initialized; its answer arrives
        // later as an EventUpVideoPermissionSuc or EventUpVideoPermissionFail event.
        UserService userService = (UserService) ServiceManager.get("user_service_id");
        userService.requestUpVideoPermission();
    }

    //权限请求成功

    @Subscribe
    public void onEventPermissionSuc(EventUpVideoPermissionSuc eventPermissionSuc) {
        if (eventPermissionSuc != null) {
            // Only an upload privilege equal to "1" opens video selection; any other value,
            // including null, opens the application form.
            if (TextUtils.equals(eventPermissionSuc.getUpVideoPermissionBean().getUploadPrivilege(), "1")) {
                startActivity(ChooseVideoActivity.class);//选择视频
            } else {
                //申请表
                startActivity(ApplyToJoinActivity.class);
            }
        }
    }

    @Subscribe
    public void onEventPermissionFail(EventUpVideoPermissionFail eventPermissionFail) {
        // A failed request only shows a toast and leaves the screen as it is.
        ToastUtil.showShortTimeMsg(getString(R.string.no_up_video_permission));

    }
}
