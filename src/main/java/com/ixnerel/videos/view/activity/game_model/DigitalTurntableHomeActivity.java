/*
 * Shows the digital turntable home screen: it loads the signed-in parent's children, shows the
 * current child's name and round photo, and routes taps to the two game modes, the info and
 * settings screens, or child selection. Every onResume calls getChildren and, following
 * PaperUtils.readTwoBgm(), starts or stops the background-music intent built by the base class.
 * The child list arrives on EventBus, registered in onCreate and unregistered in onDestroy. The
 * first child becomes current unless ChooseChildrenActivity returns another. The two game taps and
 * the child-choice tap require a login and at least one child.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.protection_model.ChooseChildrenActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：数字转盘主页
 */

public class DigitalTurntableHomeActivity extends GameBaseActivity {

    @BindView(R.id.extreme_play_iv)
    ImageView extremePlayIv;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_choose_person)
    TextView tvChoosePerson;

    /**
     * Child shown in the header and passed to PaperUtils as the current training child. It is set
     * to the first entry on each successful load, or to the one ChooseChildrenActivity returns,
     * and is null until either happens.
     */
    private Children mChildren;

    /**
     * Project read from the "projectKey" extra and forwarded with the iorange_iv mode.
     */
    private TrainingPlanProjectBean trainingPlanProjectBean;

    /**
     * Latest child list, cleared and refilled in place by onChildrenSuccess. Whether it is empty
     * decides whether a guarded tap goes on or redirects to AddChildrenActivity. It is empty until
     * the first successful load, so taps before then also redirect.
     */
    private List<Children> mChildrenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_turntable_home_activity);
        // Sets the app-wide GAME_TYPE to "0" before any game screen is opened from here.
        App.GAME_TYPE = "0";
        trainingPlanProjectBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        // Registered here and released only in onDestroy, so child-list events still reach this
        // screen while it sits stopped in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // super.onResume must run first because GameBaseActivity creates the music intent there;
        // on the first resume startService below would otherwise get null.
        super.onResume();

        // Refetches children on every return to this screen, so a child added in
        // AddChildrenActivity appears when the user comes back. The loading progress stays up
        // until one of the two event handlers dismisses it.
        getChildren();

        // Background music follows the PaperUtils.readTwoBgm() flag, which the settings screen
        // toggles.
        if (PaperUtils.readTwoBgm()) {
            startService(intent);
        } else {
            myStopService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the music here ends it on every way out, not only on the back button or
        // back_iv.
        myStopService();
    }

    @Override
    @OnClick({ R.id.game_info_btn, R.id.back_iv, R.id.setting_iv, R.id.iorange_iv, R.id.extreme_play_iv,R.id.tv_choose_person})
    public void onClick(View view) {
        // The button sound is requested for every handled tap, including back, before the action
        // runs.
        baseGamePresenter.playBtnBgm();
        switch (view.getId()) {
            case R.id.back_iv:
                myStopService();
                finish();
                break;

            case R.id.game_info_btn:// 游戏说明
                startActivity(DigitalGameInfoActivity.class);
                break;
            case R.id.iorange_iv:// 反应转盘
                // Same gate as the other two guarded cases. Not logged in opens
                // VerifyCodeLoginActivity, and no children opens AddChildrenActivity; return then
                // leaves without launching the game.
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (mChildrenList.isEmpty()) {
                    startActivity(AddChildrenActivity.class);
                    return;
                }

                Bundle iorangeBundle = new Bundle();
                // CLASSIC = 1 with the project bean selects this mode in GamePlayActivity; the
                // extreme case below sends CLASSIC = 2 without a project.
                iorangeBundle.putInt("CLASSIC", 1);
                iorangeBundle.putSerializable("projectKey", trainingPlanProjectBean);

                startActivity(GamePlayActivity.class, iorangeBundle);
                break;
            case R.id.extreme_play_iv:// 极速转盘
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (mChildrenList.isEmpty()) {
                    startActivity(AddChildrenActivity.class);
                    return;
                }
                Bundle extremeBundle = new Bundle();
                extremeBundle.putInt("CLASSIC", 2);
                startActivity(GamePlayActivity.class, extremeBundle);
                break;
            case R.id.setting_iv:// 设置
                startActivity(DigitalTurntableSettingActivity.class);
                break;

            case R.id.tv_choose_person:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (mChildrenList.isEmpty()) {
                    startActivity(AddChildrenActivity.class);
                    return;
                }
                // Request code 1 is the one onActivityResult checks when it reads the chosen
                // child.
                Intent intent = new Intent(this, ChooseChildrenActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any reply to request 1 that carries data is applied, whatever its result code. A reply
        // without data, as after a plain back press, keeps the current child.
        if (requestCode == 1 && data != null) {
            mChildren = (Children) data.getSerializableExtra("resultKey");
            setChildrenUI();
        }
    }

    private void setChildrenUI() {
        // With no children the header asks to add one and shows the default head. Nothing is
        // written and mChildren is not read on this path.
        if (mChildrenList.isEmpty()) {
            tvName.setText(getString(R.string.add_children));
            ivHead.setBackgroundResource(R.drawable.head_default);
            return;
        }
        // 写入布局中的当前孩子
        PaperUtils.writeCurrentTrainingChildren(mChildren);
        tvName.setText(mChildren.getNickName());

        // Glide shows head_default while loading and on error, and CircleCrop rounds the photo to
        // fit the header.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.head_default)
                .placeholder(R.drawable.head_default)
                .transform(new CircleCrop());

        Glide.with(this)
                .load(mChildren.getPhoto()).apply(requestOptions)
                .into(ivHead);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        myStopService();
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess eventChildrenListSuccess) {
        // Dismisses the progress that getChildren showed, before the list is replaced.
        getLoadingProgress().dismiss();

        mChildrenList.clear();
        mChildrenList.addAll(eventChildrenListSuccess.getChildrenList());

        // Each reload, which every onResume triggers, resets the current child to entry 0. This
        // replaces an earlier pick from ChooseChildrenActivity once the event arrives.
        if (mChildrenList.size() > 0) {
            mChildren = mChildrenList.get(0);
        }
        setChildrenUI();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail eventChildrenListFail) {
        // Only the progress is dismissed on failure; the previous list and header stay as they
        // were.
        getLoadingProgress().dismiss();
    }

}
