/*
 * Drives the second step of a join application, where the user supplies three identity-card photos
 * (front, back and held) and then submits them. Intent extras seed an ApplyJoinReq and an optional
 * ApplyUpLoadInfoBean, and the bean's status decides which photo slots can be tapped and whether
 * the next-step button starts enabled. Tapping a slot records it in currentPhoto and opens the
 * camera through setCamera; the upload result comes back over EventBus, where onHeadSuccess stores
 * the URL in req and unlocks the next slot. Next step runs checkData and hands req to
 * ApplyJoinPresenter, whose onUploadSuccess callback moves on to JoinStepThreeActivity.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateHeadFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadImageSuccess;
import com.ixnerel.videos.model.bean.req.ApplyJoinReq;
import com.ixnerel.videos.presenter.ApplyJoinPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.ApplyJoinPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BasePhotoActivity;
import com.ixnerel.videos.view.activity.view.ApplyJoinView;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JoinStepTwoActivity extends BasePhotoActivity implements ApplyJoinView {

    @BindView(R.id.iv_id_card_positive)
    ImageView ivIdCardPositive;
    @BindView(R.id.iv_id_card_negative)
    ImageView ivIdCardNegative;
    @BindView(R.id.iv_id_card_hold)
    ImageView ivIdCardHold;
    @BindView(R.id.sv_step_two)
    NestedScrollView svStepTwo;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    private ApplyJoinPresenter mPresenter;
    /**
     * The request that is filled slot by slot and then submitted; it is never null after
     * initIntent, which creates an empty one when the extra is missing.
     */
    private ApplyJoinReq req;
    /**
     * Previously saved upload info passed in by the caller; it may be null, and its status code
     * steers initIntent, initView and the next-step branch.
     */
    private ApplyUpLoadInfoBean applyUpLoadInfoBean;
    /**
     * (0-正面， 1-反面， 2-手持)
     */
    private int currentPhoto = 0;
    /**
     * 是否可点击
     */
    private boolean clickPositive = false, clickNegative = false, clickHold = false;
    @BindView(R.id.iv_positive_card_tag)
    ImageView ivPositiveTag;
    @BindView(R.id.iv_negative_card_tag)
    ImageView ivNegativeTag;
    @BindView(R.id.iv_hold_card_tag)
    ImageView ivHoldTag;
    private TitleSureCancelDialog coverUpLoadInfoDialog;
    private Ks3Client client;
    private Ks3ClientConfiguration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, and has to happen before any photo is taken so
        // that upload events reach onHeadSuccess.
        EventBus.getDefault().register(this);
        ServiceManager.initialize(this);
        setContentView(R.layout.activity_join_step_two, true);
        // initIntent already writes to bound views such as tvNextStep, so it has to follow
        // setContentView, and initView relies on the req and bean that initIntent sets up.
        initIntent();
        initInstance();
        initView();

    }

    private void initInstance() {
        mPresenter = new ApplyJoinPresenterImpl(this);
    }

    private void initIntent() {
        req = (ApplyJoinReq) getIntent().getSerializableExtra("applyJoin");
        applyUpLoadInfoBean = (ApplyUpLoadInfoBean) getIntent().getSerializableExtra("apply_join_upload_info");
        if (req == null) {
            req = new ApplyJoinReq();
        }
        // With no saved info, or with any status other than 0, the request starts as new (id 0)
        // and only the front slot is open, with the front tag shown as the next thing to do.
        if (applyUpLoadInfoBean == null || applyUpLoadInfoBean.getStatus() != 0) {
            req.setId(0);
            tvNextStep.setClickable(false);
            tvNextStep.setEnabled(false);
            ivPositiveTag.setVisibility(View.VISIBLE);
            ivNegativeTag.setVisibility(View.GONE);
            ivHoldTag.setVisibility(View.GONE);
            clickPositive = true;
            clickNegative = false;
            clickHold = false;
        } else {
            // Status 0 reuses the saved photos and id, so the request already passes checkData
            // without retaking anything.
            req.setFullFace(applyUpLoadInfoBean.getFullFace());
            req.setBackPhoto(applyUpLoadInfoBean.getBackPhoto());
            req.setPeopleAndPhoto(applyUpLoadInfoBean.getPeopleAndPhoto());
            req.setId(applyUpLoadInfoBean.getId());

        }
    }


    private void initView() {
        setMyTitle(getString(R.string.apply_to_join));
        // Shows any saved photos; with a null bean the state chosen in initIntent stays as it is.
        if (applyUpLoadInfoBean != null) {
            UIUtils.loadNormalPicAsBackground(this, applyUpLoadInfoBean.getFullFace(), ivIdCardPositive);
            UIUtils.loadNormalPicAsBackground(this, applyUpLoadInfoBean.getBackPhoto(), ivIdCardNegative);
            UIUtils.loadNormalPicAsBackground(this, applyUpLoadInfoBean.getPeopleAndPhoto(), ivIdCardHold);
            // Status 0 or 2 opens all three slots and hides every tag; for status 2 this overrides
            // the front-only state from initIntent. In that case req gets no photo URLs from the
            // bean, so checkData passes only if the applyJoin extra already carried them or new
            // photos are uploaded.
            if (applyUpLoadInfoBean.getStatus() == 0 || applyUpLoadInfoBean.getStatus() == 2) {
                tvNextStep.setEnabled(true);
                tvNextStep.setClickable(true);
                ivPositiveTag.setVisibility(View.GONE);
                ivNegativeTag.setVisibility(View.GONE);
                ivHoldTag.setVisibility(View.GONE);
                clickPositive = true;
                clickNegative = true;
                clickHold = true;
            } else {
                tvNextStep.setEnabled(false);
                tvNextStep.setClickable(false);
                clickPositive = true;
                clickNegative = false;
                clickHold = false;
            }


        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @OnClick({R.id.iv_back_my_title, R.id.tv_next_step, R.id.cl_id_card_positive, R.id.cl_id_card_negative, R.id.cl_id_card_hold})
    @Override
    public void onClick(View v) {
        // A slot is ignored while its click flag is false, which enforces the front, back, hold
        // order.
        switch (v.getId()) {
            case R.id.cl_id_card_positive:
                if (!clickPositive) {
                    return;
                }
                // currentPhoto has to be set before the camera opens, because onHeadSuccess uses
                // it to decide which slot the returned URL fills.
                currentPhoto = 0;
                // The file name is the current user's id plus a slot suffix, so user 42 gives
                // 42_positive.jpg under release/id_photo/.
                setCamera(svStepTwo, PaperUtils.readUserData().getId() + "_positive.jpg", "release/id_photo/");
                break;
            case R.id.cl_id_card_negative:
                if (!clickNegative) {
                    return;
                }
                currentPhoto = 1;
                setCamera(svStepTwo, PaperUtils.readUserData().getId() + "_negative.jpg", "release/id_photo/");
                break;
            case R.id.cl_id_card_hold:
                if (!clickHold) {
                    return;
                }
                currentPhoto = 2;
                setCamera(svStepTwo, PaperUtils.readUserData().getId() + "_hold.jpg", "release/id_photo/");
                break;
            case R.id.tv_next_step:
                // With no saved info, or with status 1 or 4, the request is submitted once
                // checkData passes; any other status first asks through showCoverDialog whether to
                // overwrite the saved info.
                if (applyUpLoadInfoBean == null || (applyUpLoadInfoBean.getStatus() == 1 || applyUpLoadInfoBean.getStatus() == 4)) {
                    if (checkData()) {
                        mPresenter.applyForUpload(req);
                    }
                }else {
                    showCoverDialog();
                }

                break;
            case R.id.iv_back_my_title:
                // The back arrow goes to ApplyToJoinActivity through
                // AppManagerUtil.returnToActivity instead of calling finish here.
                AppManagerUtil.getAppManager().returnToActivity(ApplyToJoinActivity.class);
                break;
        }
    }

    /**
     * The dialog is built once and reused, but setData runs on every show, so both listeners are
     * attached again each time; the first listener dismisses and then submits if checkData passes,
     * and the second only dismisses.
     */
    private void showCoverDialog() {
        if (coverUpLoadInfoDialog == null) {
            coverUpLoadInfoDialog = new TitleSureCancelDialog(this);
        }
        coverUpLoadInfoDialog.setData(getString(R.string.tips), getString(R.string.cover_up_info), getString(R.string.cancle_btn), getString(R.string.sure_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverUpLoadInfoDialog != null) {
                    coverUpLoadInfoDialog.dismiss();
                }
                if (checkData()) {
                    mPresenter.applyForUpload(req);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverUpLoadInfoDialog != null) {
                    coverUpLoadInfoDialog.dismiss();
                }
            }
        }, false);
        coverUpLoadInfoDialog.show();
    }

    /**
     * Checks the front, back and held photos in that order and shows a toast only for the first
     * one missing; an empty string counts as missing.
     */
    private boolean checkData() {
        if (req.getFullFace() == null || req.getFullFace().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.upload_id_positive));
            return false;
        }
        if (req.getBackPhoto() == null || req.getBackPhoto().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.upload_id_negative));
            return false;
        }
        if (req.getPeopleAndPhoto() == null || req.getPeopleAndPhoto().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.upload_id_hold));
            return false;
        }
        return true;
    }

    /**
     * currentPhoto picks the slot that the uploaded URL fills and decides which slot unlocks next.
     * After the front upload, the back becomes tappable and its tag shows; after the back upload,
     * the held slot opens too. Retaking the front later sets clickHold back to false and shows the
     * back tag again.
     */
    @Subscribe
    public void onHeadSuccess(EventUploadImageSuccess event) {
        switch (currentPhoto) {
            case 0:
                UIUtils.loadNormalPicAsBackground(this, event.getUrl(), ivIdCardPositive);
                req.setFullFace(event.getUrl());
                ivPositiveTag.setVisibility(View.GONE);
                ivNegativeTag.setVisibility(View.VISIBLE);
                ivHoldTag.setVisibility(View.GONE);
                clickPositive = true;
                clickNegative = true;
                clickHold = false;
                break;
            case 1:
                UIUtils.loadNormalPicAsBackground(this, event.getUrl(), ivIdCardNegative);
                req.setBackPhoto(event.getUrl());
                ivPositiveTag.setVisibility(View.GONE);
                ivNegativeTag.setVisibility(View.GONE);
                ivHoldTag.setVisibility(View.VISIBLE);
                clickPositive = true;
                clickNegative = true;
                clickHold = true;
                break;
            case 2:
                UIUtils.loadNormalPicAsBackground(this, event.getUrl(), ivIdCardHold);
                req.setPeopleAndPhoto(event.getUrl());
                ivPositiveTag.setVisibility(View.GONE);
                ivNegativeTag.setVisibility(View.GONE);
                ivHoldTag.setVisibility(View.GONE);
                clickPositive = true;
                clickNegative = true;
                clickHold = true;
                break;
        }
        // The button follows req, not the click flags: it is enabled only once all three URLs are
        // non-empty, including any carried over from saved info.
        if (req.getFullFace() == null || req.getFullFace().isEmpty() || req.getBackPhoto() == null || req.getBackPhoto().isEmpty() || req.getPeopleAndPhoto() == null || req.getPeopleAndPhoto().isEmpty()) {
            tvNextStep.setEnabled(false);
            tvNextStep.setClickable(false);
        } else {
            tvNextStep.setEnabled(true);
            tvNextStep.setClickable(true);

        }
    }

    /**
     * A failed upload only shows a toast; req, the flags and currentPhoto stay unchanged, so the
     * same slot can be tapped again.
     */
    @Subscribe
    public void onHeadFail(EventUpdateHeadFail event) {
        ToastUtil.showShortTimeMsg(getString(R.string.head_update_fail));

    }

    @Override
    public void onUploadFail() {
    }

    /**
     * The presenter calls this after a successful submit; this screen is finished so it leaves the
     * back stack.
     */
    @Override
    public void onUploadSuccess() {
        startActivity(JoinStepThreeActivity.class);
        finish();
    }

    /**
     * After the default back handling, AppManagerUtil.returnToActivity is also asked to go to
     * ApplyToJoinActivity, the same target as the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManagerUtil.getAppManager().returnToActivity(ApplyToJoinActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in onCreate, so events no longer reach this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
