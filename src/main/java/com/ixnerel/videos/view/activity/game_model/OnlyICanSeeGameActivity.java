/*
 * Home screen for game type "1". onCreate sets App.GAME_TYPE to "1", which GameResultActivity
 * later reads to choose its request fields and its return screen. It also keeps the training plan
 * passed as "projectKey" and forwards it to the skill screen when play starts. Each resume starts
 * or stops the background-music service according to the stored setting and asks for the children
 * list. That list arrives as an EventBus event that picks the current child. A child chosen
 * through ChangeTrainingPersonActivity is saved with PaperUtils as the current training child,
 * which the result screen reads.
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
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnlyICanSeeGameActivity extends GameBaseActivity implements CancelAdapt {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    /**
     * Request code matched in onActivityResult to recognise a reply from the training-person
     * picker.
     */
    public static final int CHANGE_PERSON_REQUEST_CODE = 1;
    /**
     * Starts empty and is refilled only by onChildrenSuccess. Until the first reply arrives,
     * starting play or switching child sends the user to AddChildrenActivity.
     */
    private List<Children> mChildrenList = new ArrayList<>();
    /**
     * Stays null until a non-empty children list or the picker supplies a child. Once set, later
     * list replies keep it.
     */
    private Children mChildren;
    private TrainingPlanProjectBean trainingPlanBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_i_can_see_game);
        App.GAME_TYPE = "1";
        trainingPlanBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (intent != null) {
            stopService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The music service state follows the stored setting on every resume, so a change made on
        // the settings screen applies on return.
        if (PaperUtils.readBgm()) {
            startService(intent);
        } else {
            if(intent!=null){
                stopService(intent);
            }
        }

        // The children list is requested again on each resume, so children added on another screen
        // appear when the user comes back.
        getChildren();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_start_play, R.id.tv_game_desc, R.id.ll_choose_children, R.id.tv_setting})
    public void onClick(View view) {
        baseGamePresenter.playBtnBgm();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setting://设置
                startActivity(OnlyICanSeeGameSettingActivity.class);
                break;
            case R.id.tv_game_desc://游戏说明
                startActivity(OnlyICanSeeGameExplainActivity.class);
                break;
            case R.id.iv_start_play://开始游戏
                if (mChildrenList.isEmpty()) {
                    startActivity(AddChildrenActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectKey", trainingPlanBean);
                    startActivity(OnlyICanSeeGameSkillActivity.class, bundle);
                }
                break;
            case R.id.ll_choose_children://切换训练人
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (mChildrenList.isEmpty()) {
                    startActivity(AddChildrenActivity.class);
                } else {
                    startActivityForResult(new Intent(this, ChangeTrainingPersonActivity.class), CHANGE_PERSON_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //记录选中的训练人
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent decide whether the returned child
        // replaces the current one.
        if (requestCode == CHANGE_PERSON_REQUEST_CODE && data != null) {
            mChildren = (Children) (data.getSerializableExtra("resultKey"));
            setChildrenUI();
        }
    }

    /**
     * Requires mChildren to be non-null. The child is persisted first, so the result screen reads
     * the same child shown here. The photo is circle-cropped, and the default head is used both
     * while it loads and when loading fails.
     */
    private void setChildrenUI() {
        PaperUtils.writeCurrentTrainingChildren(mChildren);
        tvName.setText(mChildren.getNickName());
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.head_default).placeholder(R.drawable.head_default).transform(new CircleCrop());
        Glide.with(this).load(mChildren.getPhoto()).apply(options).into(ivPhoto);
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess event) {
        getLoadingProgress().dismiss();
        // Clearing before adding replaces the list instead of growing it across repeated resumes.
        mChildrenList.clear();
        mChildrenList.addAll(event.getChildrenList());
        // An empty reply leaves the current child and its UI unchanged. Otherwise the first child
        // becomes current when no child has been chosen yet.
        if (mChildrenList.size() > 0) {
            if (mChildren == null) {
                mChildren = mChildrenList.get(0);
            }
            // This also runs when the current child was kept. It rewrites the stored child and
            // refreshes its name and photo.
            setChildrenUI();
        }
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail event) {
        getLoadingProgress().dismiss();
    }
}
