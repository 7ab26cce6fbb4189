/*
 * Runs the forest screen: a tree to plant and water, a daily sign-in calendar, rolling tips and a
 * countdown to the next watering. Every server action goes through the ForestService fetched from
 * ServiceManager, and each reply comes back as an EventBus event to one of the @Subscribe handlers
 * at the bottom, which update the views and dialogs. onResume asks for the sign-in calendar and
 * the home data. The last home reply, kept in mForestHomeBean, decides whether a watering request
 * may be sent. A watering reply either plays the kettle-and-drops animation or opens a warning
 * dialog that can resend the request.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.ForestHomeBean;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean1;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.WateringBean;
import com.ixnerel.videos.model.bean.eventbus.EventForestHomeFail;
import com.ixnerel.videos.model.bean.eventbus.EventForestHomeSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventForestSignInFail;
import com.ixnerel.videos.model.bean.eventbus.EventForestSignInSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventPlantSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSignCalendarFail;
import com.ixnerel.videos.model.bean.eventbus.EventSignCalendarSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventWateringFail;
import com.ixnerel.videos.model.bean.eventbus.EventWateringSuccess;
import com.ixnerel.videos.model.bean.req.ForestSignInReq;
import com.ixnerel.videos.model.bean.req.GetSignInCalendarReq;
import com.ixnerel.videos.model.bean.req.WateringReq;
import com.ixnerel.videos.presenter.ForestHomePresenter;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.ForestHomePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ForestHomeView;
import com.ixnerel.videos.view.dialog.ForestExplainDialog;
import com.ixnerel.videos.view.dialog.SignInDialog;
import com.ixnerel.videos.view.dialog.WarningDialog;
import com.ixnerel.videos.view.dialog.WaterNotEnoughDialog;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the AnimationListener only for the planting animation in startPlantAnimation, so
 * its onAnimationEnd starts the plant request; the other animations use their own anonymous
 * listeners.
 */
public class ForestHomeActivity extends BaseActivity implements Animation.AnimationListener, ForestHomeView {

    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.iv_clouds1)
    ImageView ivClouds1;
    @BindView(R.id.iv_clouds2)
    ImageView ivClouds2;
    @BindView(R.id.iv_clouds3)
    ImageView ivClouds3;
    @BindView(R.id.iv_tree1)
    ImageView ivTopTree;
    @BindView(R.id.iv_plant_guide1)
    ImageView ivPlantGuide1;
    @BindView(R.id.iv_plant_guide2)
    ImageView ivPlantGuide2;
    @BindView(R.id.iv_plant_guide3)
    ImageView ivPlantGuide3;
    @BindView(R.id.tv_tree_weight)
    TextView tvTreeWeight;
    @BindView(R.id.iv_tree)
    ImageView ivBottomTree;
    @BindView(R.id.iv_kettle_guide)
    ImageView ivkettleGuide;
    @BindView(R.id.iv_hourglass)
    ImageView ivHourglass;
    @BindView(R.id.iv_kettle1)
    ImageView ivKettle1;
    @BindView(R.id.iv_drop1)
    ImageView ivDrop1;
    @BindView(R.id.iv_drop2)
    ImageView ivDrop2;
    @BindView(R.id.iv_drop3)
    ImageView ivDrop3;
    @BindView(R.id.iv_drop4)
    ImageView ivDrop4;
    @BindView(R.id.iv_drop5)
    ImageView ivDrop5;
    @BindView(R.id.iv_watering)
    ImageView ivWatering;
    @BindView(R.id.iv_kettle)
    ImageView ivKettle;
    @BindView(R.id.rl_top_plant_tree)
    RelativeLayout rlTopPlantTree;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.iv_sunshine)
    ImageView ivSunshine;
    @BindView(R.id.tv_plant_tree)
    TextView tvPlantTree;
    @BindView(R.id.tv_plant_tree_title)
    TextView tvPlantTreeTitle;

    @BindView(R.id.rl_watering_guide)
    RelativeLayout rlWateringGuide;
    @BindView(R.id.tv_forest_tips)
    TextView tvForestTips;
    @BindView(R.id.tv_roll_tips)
    MarqueeView tvRollTips;
    @BindView(R.id.tv_exchange_tips)
    TextView tvExchangeTips;
    @BindView(R.id.rl_watering_tips)
    LinearLayout rlWateringTips;
    @BindView(R.id.tv_watering_time)
    TextView tvWateringTime;


    /**
     * Translation offsets for the kettle animation, in pixels. The start values are always 0 and
     * the end values are set in calculateWateringAnimationLocation.
     */
    private int wateringStartX;
    private int wateringEndX;
    private int wateringStartY;
    private int wateringEndY;
    /**
     * Delay in milliseconds before the exchange tip hides itself; 5000 means five seconds after
     * the views are set up.
     */
    private int hideTime = 5000;
    /**
     * Kept so that onSignInSuccess can push the updated calendar into the dialog that is already
     * built, without building a new one.
     */
    private SignInDialog.Builder builder;
    private SignInDialog signInDialog;
    /**
     * Calendar from the last successful calendar reply. While it is null the sign-in dialog has
     * not been built yet, so the sign-in button does nothing.
     */
    private SignInCalendarBean bean;
    /**
     * Taken from the launching intent; when true, the sign-in dialog opens by itself as soon as
     * the calendar arrives.
     */
    private boolean needSignIn;
    private ForestExplainDialog explainDialog;
    private ForestHomePresenter forestHomePresenter;
    /**
     * Latest home state, set by onHomeSuccess and replaced after each watering.
     * calculateCanWatering and the explain dialog's button read it, so it must be loaded before
     * they run.
     */
    private ForestHomeBean mForestHomeBean;
    private WaterNotEnoughDialog waterNotEnoughDialog;
    /**
     * Read from local storage once, in initView. Its planted flag decides which tree layout shows
     * and whether refreshUI may show the watering guide.
     */
    private User mUser;
    private WarningDialog warningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forest_home);
        // The service registry is set up before any ServiceManager.get call, and the EventBus
        // registration comes before the first request in onResume, so no reply event is missed.
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        forestHomePresenter = new ForestHomePresenterImpl(this);
        initView();
        // Runs after initView, but before onResume sends the calendar request, so needSignIn is
        // already set when onCalendarSuccess reads it.
        initIntent();
    }

    private void initIntent() {
        needSignIn = getIntent().getBooleanExtra("needSignIn", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. The calendar and home data are fetched again, which
        // also rebuilds the sign-in and explain dialogs.
        initData();
    }

    private void initView() {
        // Loads the kettle image into the copy of the kettle that is animated. It stays hidden
        // until a watering starts.
        Glide.with(this).load(R.drawable.icon_kettle).into(ivKettle1);
        mUser = PaperUtils.readUserData();
        // "1" means the tree is already planted: the planting area at the top is hidden and the
        // grown tree shows. Any other value, null included, shows the planting guide and hides the
        // watering guide.
        if ("1".equals(mUser.getIsPlanted())) {
            rlTopPlantTree.setVisibility(View.GONE);
            ivBottomTree.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(R.drawable.pic_forest_guide).into(ivPlantGuide1);
            rlWateringGuide.setVisibility(View.GONE);
            ivPlantGuide2.setVisibility(View.GONE);
            rlTopPlantTree.setVisibility(View.VISIBLE);
            ivBottomTree.setVisibility(View.INVISIBLE);
        }
        loadGif();
        startAnimation();
        hideExchangeTips5Second();
    }

    /**
     * Hands the list to the marquee, which flips through the lines vertically. refreshUI passes
     * two lines: water left and weight that can be exchanged.
     */
    private void showVerticalRollTips(List<String> tips) {
        tvRollTips.startWithList(tips);
    }

    private void hideExchangeTips5Second() {
        // The TimerTask runs on the timer's own background thread, so the view change is posted to
        // the UI thread. The timer fires once, after hideTime.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                UIUtils.runOnUiThread(()->{
                    tvExchangeTips.setVisibility(View.GONE);
                });
            }
        }, hideTime);
    }

    private void startAnimation() {
        // Each cloud plays its "out" animation and, when that ends, its "in" animation. The "in"
        // animations have no listener, so the chain here is one out followed by one in; any
        // looping is left to the animation resources.
        Animation cloudOut = AnimationUtils.loadAnimation(this, R.anim.cloud1_out);
        Animation cloudIn = AnimationUtils.loadAnimation(this, R.anim.cloud1_in);
        ivClouds1.startAnimation(cloudOut);
        // The listener is attached after startAnimation, which still works because a view
        // animation only advances on later drawn frames, on this same thread.
        cloudOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivClouds1.startAnimation(cloudIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation cloud2Out = AnimationUtils.loadAnimation(this, R.anim.cloud2_out);
        Animation cloud2in = AnimationUtils.loadAnimation(this, R.anim.cloud2_in);
        ivClouds2.startAnimation(cloud2Out);
        cloud2Out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivClouds2.startAnimation(cloud2in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation cloud3Out = AnimationUtils.loadAnimation(this, R.anim.cloud3_out);
        Animation cloud3In = AnimationUtils.loadAnimation(this, R.anim.cloud3_in);
        ivClouds3.startAnimation(cloud3Out);
        cloud3Out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivClouds3.startAnimation(cloud3In);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds a new explain dialog for each home reply, so it shows the latest explanation text.
     */
    private void initExplainDialog(String message) {
        ForestExplainDialog.Builder builder = new ForestExplainDialog.Builder(this);
        builder.setMessage(message);
        explainDialog = builder.create();
        // Passes 284 and 310 to the dialog's setParams. What those numbers mean depends on
        // ForestExplainDialog.
        explainDialog.setParams(284, 310);
        explainDialog.setOnSureClickListener(new ForestExplainDialog.OnSureClick() {
            @Override
            public void onSureClick() {
                // Reads mForestHomeBean when the button is pressed, not when the dialog was built,
                // so a later watering reply that changes the guide flag takes effect.
                if ("1".equals(mForestHomeBean.getWaterGuide())) {
                    ivPlantGuide2.setVisibility(View.VISIBLE);
                    rlWateringGuide.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadGif() {
        Glide.with(this).load(R.drawable.pic_kettle).into(ivKettle);
        Glide.with(this).load(R.drawable.pic_kettle).into(ivkettleGuide);
        // RESOURCE caching keeps the decoded GIF, so the same guide animation used by three views
        // is not decoded again each time.
        Glide.with(this).asGif().load(R.drawable.pic_forest_guide).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivWatering);
        Glide.with(this).load(R.drawable.pic_hourglass).into(ivHourglass);
        Glide.with(this).asGif().load(R.drawable.pic_forest_guide).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPlantGuide2);
        Glide.with(this).asGif().load(R.drawable.pic_forest_guide).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPlantGuide3);
    }

    private void initData() {
        getSignInCalendar();
        getForestHomeData();
    }

    private void getForestHomeData() {
        // The loading indicator is dismissed by onHomeSuccess or onHomeFail. onCalendarSuccess and
        // onCalendarFail dismiss the same indicator, so whichever reply comes first hides it.
        getLoadingProgress().show();
        ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
        forestService.forestHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the presenter's countdown so it no longer calls setDownCountTips after the screen
        // is gone.
        forestHomePresenter.cancelDownCount();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_sign_in, R.id.iv_task,
            R.id.iv_forest_explain, R.id.iv_exchange, R.id.iv_plant_guide3, R.id.tv_plant_tree,
            R.id.ll_weight, R.id.iv_kettle, R.id.iv_kettle_guide, R.id.tv_exchange_tips, R.id.iv_tree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sign_in:
                // The sign-in dialog is built in the same handler that sets bean, so a null bean
                // means there is no dialog to show yet.
                if (bean == null) return;
                signInDialog.show();
                break;
            case R.id.iv_task:
                startActivity(ForestTaskActivity.class);
                break;
            case R.id.iv_exchange:
            case R.id.tv_exchange_tips:
                startActivity(ExchangeCenterActivity.class);
                tvExchangeTips.setVisibility(View.GONE);
                break;
            case R.id.iv_forest_explain:
                if (explainDialog != null) {
                    explainDialog.show();
                }
                break;
            case R.id.tv_plant_tree:
                ivPlantGuide1.setVisibility(View.GONE);
                // The plant request is not sent here. It goes out when this animation ends,
                // through the activity's own onAnimationEnd.
                startPlantAnimation();
                break;
            case R.id.ll_weight:
                tvExchangeTips.setVisibility(View.GONE);
                break;
            case R.id.iv_kettle:
                ivPlantGuide2.setVisibility(View.GONE);
                // The kettle and the guide are made unclickable until onWateringSuccess or
                // onWateringFail turns them back on, which blocks a second request in the
                // meantime.
                if (calculateCanWatering()) {
                    ivPlantGuide2.setClickable(false);
                    ivKettle.setClickable(false);
                    // compel is "0" while the user still wants the reminder (App.NEED_REMAIN) and
                    // "1" otherwise. With "0" the server may answer with a warning text, which
                    // onWateringSuccess shows instead of watering.
                    if (App.NEED_REMAIN) {
                        wateringNet("0");
                    } else {
                        wateringNet("1");
                    }

                } else {
                    showWaterNotEnoughDialog();
                }
                break;
            case R.id.iv_kettle_guide:
            // Same watering decision as the kettle button, but it also hides the watering guide,
            // and the kettle is not made unclickable here.
            case R.id.iv_plant_guide3:
                rlWateringGuide.setVisibility(View.GONE);
                ivPlantGuide2.setVisibility(View.GONE);
                if (calculateCanWatering()) {
                    if (App.NEED_REMAIN) {
                        wateringNet("0");
                    } else {
                        wateringNet("1");
                    }
                } else {
                    showWaterNotEnoughDialog();
                }
                break;
            case R.id.iv_tree:
                startTreeScale();
                break;
        }
    }

    private void startTreeScale() {
        // Squashes only the height, from 1 to 0.85, about the bottom centre (pivot x 0.5, y 1.0 of
        // the view), so the tree shrinks toward its base. X stays at 1.
        Animation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);

        scaleAnimation.setDuration(1500);
        // With fillAfter and a single run, the tree stays at 85% height once the 1500 ms bounce
        // ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        ivBottomTree.startAnimation(scaleAnimation);
    }

    private void showWaterNotEnoughDialog() {
        WaterNotEnoughDialog.Builder builder = new WaterNotEnoughDialog.Builder(this);
        waterNotEnoughDialog = builder.create();
        waterNotEnoughDialog.setParams(320, 420);
        waterNotEnoughDialog.show();
        // The text view is looked up through the builder's root view after show. Tapping it closes
        // this dialog and opens the sign-in dialog, if the calendar has loaded.
        TextView tips = builder.getRootView().findViewById(R.id.tv_tips_status1);
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterNotEnoughDialog.dismiss();
                if (signInDialog != null) {
                    signInDialog.show();
                }
            }
        });
    }

    private boolean calculateCanWatering() {
        Integer needWater = mForestHomeBean.getWaterType0Number();
        Integer water = mForestHomeBean.getUseNumber();
        // Allows watering only when both counts are present and the use count is no more than the
        // water held. For example, useNumber 10 with waterType0Number 30 gives true, 40 with 30
        // gives false, and a null in either gives false.
        return water != null && needWater != null && water <= needWater;
    }

    private void wateringAnimation() {
        // Hides the tips and the fixed kettle, and shows the copy that will be moved and tilted.
        // recoveryLocation undoes all of this when the drops finish.
        rlWateringTips.setVisibility(View.INVISIBLE);
        ivTriangle.setVisibility(View.INVISIBLE);
        ivKettle.setVisibility(View.INVISIBLE);
        ivKettle1.setVisibility(View.VISIBLE);
        calculateWateringAnimationLocation();
    }

    private void wateringNet(String compel) {
        WateringReq wateringReq = new WateringReq();
        wateringReq.setCompel(compel);
        ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
        // The request body is the WateringReq turned into JSON by fastjson. The reply arrives as
        // EventWateringSuccess or EventWateringFail.
        forestService.watering(JSONObject.toJSONString(wateringReq));
    }

    private void calculateWateringAnimationLocation() {
        int[] location = new int[2];
        int w = 25;
        // Both positions are on-screen coordinates, so their difference is the distance the kettle
        // copy must move from where the fixed kettle sits.
        ivBottomTree.getLocationOnScreen(location);
        int treeX = location[0];
        int treeY = location[1];
        ivKettle.getLocationOnScreen(location);
        int kettleX = location[0];
        int kettleY = location[1];
        int kettleHeight = ivKettle.getLayoutParams().height;
        wateringStartX = 0;
        // w = 25 stops the kettle 25 px left of the tree's left edge. For example, tree at (300,
        // 500), kettle at (100, 200) and kettle height 80 give endX = 300 - 100 - 25 = 175.
        wateringEndX = treeX - kettleX - w;
        wateringStartY = 0;
        // Raises the kettle by its own height and then lowers it 20 px. With the same numbers,
        // endY = 500 - 200 - 80 + 20 = 240.
        wateringEndY = treeY - kettleY - kettleHeight + 20;
        // The kettle tilts from 0 to 45 degrees while it moves, as if pouring.
        startWateringAnimation(wateringStartX, wateringEndX, wateringStartY, wateringEndY, 0, 45);
    }

    private void startWateringAnimation(int fromX, int toX, int fromY, int toY, float fromDegrees, float toDegrees) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // true makes both child animations share the set's linear interpolator and 1000 ms
        // duration. fillAfter keeps the kettle moved and tilted while the drops appear.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);
        animationSet.setInterpolator(linearInterpolator);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        ivKettle1.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ticks every 100 ms on a timer thread. Steps 0 to 4 show drops 1 to 5 at 0, 100,
                // 200, 300 and 400 ms. Step 5, at 500 ms, removes the kettle animation, cancels
                // the timer and restores the layout.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    int step = 0;

                    @Override
                    public void run() {
                        switch (step) {
                            case 0:
                                showDrop(ivDrop1);
                                break;
                            case 1:
                                showDrop(ivDrop2);
                                break;
                            case 2:
                                showDrop(ivDrop3);
                                break;
                            case 3:
                                showDrop(ivDrop4);
                                break;
                            case 4:
                                showDrop(ivDrop5);
                                break;
                            default:
                                // Posted to the UI thread because this code runs on the timer
                                // thread. It is posted before recoveryLocation's own post, so the
                                // kettle is reset before the views are swapped back.
                                UIUtils.runOnUiThread(() -> ivKettle1.clearAnimation());
                                step = 0;
                                timer.cancel();
                                recoveryLocation();
                                break;
                        }
                        step++;
                    }
                }, 0, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showDrop(ImageView ivDrop) {
        // Called from the timer thread, so the visibility change is posted to the UI thread.
        UIUtils.runOnUiThread(()->{
            ivDrop.setVisibility(View.VISIBLE);
        });
    }

    private void recoveryLocation() {
        // Shows the tips, the pointer and the fixed kettle again, hides the moving copy and all
        // drops, and restarts the marquee that onWateringSuccess stopped.
        UIUtils.runOnUiThread(()->{
            rlWateringTips.setVisibility(View.VISIBLE);
            ivTriangle.setVisibility(View.VISIBLE);
            ivKettle1.setVisibility(View.GONE);
            ivKettle.setVisibility(View.VISIBLE);
            hideAllDrop();
            tvRollTips.startFlipping();
        });
    }

    private void hideAllDrop() {
        ivDrop1.setVisibility(View.INVISIBLE);
        ivDrop2.setVisibility(View.INVISIBLE);
        ivDrop3.setVisibility(View.INVISIBLE);
        ivDrop4.setVisibility(View.INVISIBLE);
        ivDrop5.setVisibility(View.INVISIBLE);
    }

    private void startPlantToNet() {
        // The explain dialog is shown while the plant request is pending. onPlantSuccess shows it
        // again after the home data is asked for.
        getLoadingProgress().show();
        if (explainDialog != null) {
            explainDialog.show();
        }
        ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
        forestService.plant();
    }

    private void startPlantAnimation() {
        this.ivSunshine.setVisibility(View.GONE);
        this.tvPlantTree.setVisibility(View.GONE);
        this.tvPlantTreeTitle.setVisibility(View.GONE);
        this.rlTopPlantTree.setBackgroundResource(R.color.transparent);
        AnimationSet animationSet = new AnimationSet(true);
        // Moves the tree 12 px left and 140 px down while shrinking it to 75% about its centre.
        // fillAfter keeps it in that end state once the 1000 ms run ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, -12f, 0f, 140);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.75f,
                1, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.setDuration(1000);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        // The activity is the listener here, so onAnimationEnd starts the plant request.
        animationSet.setAnimationListener(this);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        ivTopTree.startAnimation(animationSet);
    }

    /**
     * warningDialog is rebuilt on every call so it carries the current message; the previous one
     * is dismissed first.
     */
    private void showWarningDialog(String compel) {
        WarningDialog.Builder builder = new WarningDialog.Builder(this);
        builder.setMessage(compel);
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
        warningDialog = builder.create();
        warningDialog.setOnSureClickListener(new WarningDialog.OnClick() {
            @Override
            public void onWateringClick(boolean isRemain) {
                // The warning dialog reports whether the reminder should stay on. The request is
                // then resent with compel "1", so the server does not return the warning again for
                // this attempt.
                App.NEED_REMAIN = isRemain;
                wateringNet("1");
                warningDialog.dismiss();
            }
        });
        warningDialog.setParams(320, 290);
        warningDialog.show();
    }

    private void signIn(SignInCalendarBean1 bean) {
        ForestSignInReq req = new ForestSignInReq();
        // Signs in for the day picked in the calendar: type "0" with that day's time value.
        req.setType("0");
        req.setTime(bean.getTime());
        String sign = JSONObject.toJSONString(req);
        ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
        forestService.signIn(sign);
    }

    private void getSignInCalendar() {
        GetSignInCalendarReq req = new GetSignInCalendarReq();
        // The current time in epoch milliseconds, sent as a string inside the JSON request.
        req.setCurrentTime(System.currentTimeMillis() + "");
        String time = JSONObject.toJSONString(req);
        ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
        forestService.signInCalendar(time);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reached only from the planting animation. The plant request waits until the tree has
        // finished moving.
        startPlantToNet();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void refreshUI(ForestHomeBean bean) {
        // The watering guide shows only when the user was planted at screen creation and the
        // reply's guide flag is "1". Otherwise both guide views are hidden.
        if ("1".equals(mUser.getIsPlanted()) && "1".equals(bean.getWaterGuide())) {
            rlWateringGuide.setVisibility(View.VISIBLE);
            ivPlantGuide2.setVisibility(View.VISIBLE);
        } else {
            rlWateringGuide.setVisibility(View.GONE);
            ivPlantGuide2.setVisibility(View.GONE);
        }
        tvForestTips.setText(bean.getGrassContent());
        tvExchangeTips.setText(bean.getGoodsContent());
        tvTreeWeight.setText(bean.getGrassWeight() + "kg");
        List<String> tips = new ArrayList<>();
        tips.add(getString(R.string.remain) + bean.getWaterType0Number() + getString(R.string.drop));
        tips.add(getString(R.string.can_add) + bean.getConvertNumber() + "KG");
        String overTime = bean.getOverTime();
        String startTime = bean.getStartTime();
        showVerticalRollTips(tips);
        // "0" shows the countdown row and starts the presenter's timer from the given start and
        // end times. Any other value hides the row.
        if ("0".equals(bean.getIsWaterGrass())) {
            llDown.setVisibility(View.VISIBLE);
            forestHomePresenter.calculateTime(startTime, overTime);
            forestHomePresenter.startDownCount();
        } else {
            llDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDownCountTips(String tips) {
        // The presenter passes null when the countdown runs out, and the home data is then fetched
        // again. While the activity is finishing, null instead clears the text.
        if (tips == null && !isFinishing()) {
            getForestHomeData();
            return;
        }
        tvWateringTime.setText(tips);
    }

    @Subscribe
    public void onCalendarSuccess(EventSignCalendarSuccess event) {
        getLoadingProgress().dismiss();
        bean = event.getSignInCalendarBean();
        // Each calendar reply builds a new builder and dialog. builder stays in a field so that
        // later sign-ins can refresh this same dialog.
        builder = new SignInDialog.Builder(this);
        builder.setCancelOutside(false);
        builder.setData(bean);
        signInDialog = builder.create();
        signInDialog.setParams(280, 360);
        signInDialog.setOnClickListener(new SignInDialog.OnDayClickListener() {
            @Override
            public void onDayClick(int which, SignInCalendarBean1 dialog) {
                // 如果没有签到则签到
                if (dialog.getStatus().equals("1")) {
                    ToastUtil.showShortTimeMsg(getString(R.string.signed));
                } else if (dialog.getStatus().equals("2")) {
                    ToastUtil.showShortTimeMsg(getString(R.string.forgot_sign));
                } else {
                    signIn(dialog);
                }
            }
        });
        if (builder != null) {
            builder.refreshDialogUI();
        }
        if (needSignIn) {
            signInDialog.show();
        }
    }

    @Subscribe
    public void onCalendarFail(EventSignCalendarFail event) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onSignInSuccess(EventForestSignInSuccess event) {
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.sign_success));
        // Uses the builder from the last calendar reply, so the open dialog shows the new calendar
        // without being built again.
        builder.setData(event.getSignInCalendarBean());
        builder.refreshDialogUI();
    }

    @Subscribe
    public void onSignInFail(EventForestSignInFail event) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onHomeSuccess(EventForestHomeSuccess event) {
        getLoadingProgress().dismiss();
        mForestHomeBean = event.getForestHomeBean();
        // The explain dialog is rebuilt before refreshUI, so its text matches the reply now being
        // shown.
        initExplainDialog(mForestHomeBean.getExplain());
        refreshUI(mForestHomeBean);
    }

    @Subscribe
    public void onHomeFail(EventForestHomeFail event) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onWateringSuccess(EventWateringSuccess event) {
        // Turns clicking back on after a reply, whatever its content, matching what the kettle
        // button turned off.
        ivPlantGuide2.setClickable(true);
        ivKettle.setClickable(true);
        WateringBean wateringBean = event.getWateringBean();
        String compelContent = wateringBean.getCompelContent();
        // The watering reply carries the same counters as the home data, so a new home bean is
        // filled from it. Later calls to calculateCanWatering then use the updated water counts.
        ForestHomeBean forestHomeBean = new ForestHomeBean();
        forestHomeBean.setConvertNumber(wateringBean.getConvertNumber());
        forestHomeBean.setGoodsContent(wateringBean.getGoodsContent());
        forestHomeBean.setGrassContent(wateringBean.getGrassContent());
        forestHomeBean.setGrassWeight(wateringBean.getGrassWeight());
        forestHomeBean.setIsWaterGrass(wateringBean.getIsWaterGrass());
        forestHomeBean.setOverTime(wateringBean.getOverTime());
        forestHomeBean.setStartTime(wateringBean.getStartTime());
        forestHomeBean.setWaterGuide(wateringBean.getWaterGuide());
        forestHomeBean.setGrassGuide(wateringBean.getGrassGuide());
        forestHomeBean.setUseNumber(wateringBean.getUseNumber());
        forestHomeBean.setWaterType0Number(wateringBean.getWaterType0Number());
        refreshUI(forestHomeBean);
        mForestHomeBean = forestHomeBean;
        // Plays the watering animation when there is no warning text or the reminder is off.
        // Otherwise the warning is shown, and the animation only follows the resent request made
        // from that dialog.
        if (compelContent == null || compelContent.isEmpty() || !App.NEED_REMAIN) {
            tvRollTips.stopFlipping();
            wateringAnimation();
        } else {
            showWarningDialog(compelContent);

        }
    }

    @Subscribe
    public void onWateringFail(EventWateringFail event) {
        ivPlantGuide2.setClickable(true);
        ivKettle.setClickable(true);
    }

    @Subscribe
    public void onPlantSuccess(EventPlantSuccess event) {
        getLoadingProgress().dismiss();
        if (explainDialog != null) {
            // The home data is fetched again only when an explain dialog exists, and the dialog is
            // shown once more after planting.
            getForestHomeData();
            explainDialog.show();
        }
    }
}
