/*
 * Runs the detail page for one video: an inline player, header text, an episode strip,
 * recommendations, and actions for collecting, sharing, reporting, full-screen play and adding
 * heat with diamonds. onCreate sets up the presenters, adapters and the TinyPlayerActivity object.
 * initIntent then reads playerBean, refreshUI starts playback, and initData sends the presenter
 * requests whose results return through the view callbacks. playerBean is the shared current
 * video, and the detail callbacks replace it and call refreshUI again. mHandler runs delayed UI
 * work by message code. The playback callbacks keep isPlaying, haveFinished and the seek bar in
 * step with the player.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.PlaybackException;
import com.selrino.net.NetType;
import com.selrino.net.NetworkManager;
import com.selrino.net.annotation.NetWork;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.StringFormatUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.SequelVideoBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.AdvertisementPresenter;
import com.ixnerel.videos.presenter.MovieDetailPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.AdvertisementPresenterImpl;
import com.ixnerel.videos.presenter.impl.MovieDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.fire_model.MyFireActivity;
import com.ixnerel.videos.view.activity.other_model.AccusationActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.DiamondPayPwdManageActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.BaseAdvertisementView;
import com.ixnerel.videos.view.activity.view.BaseFireView;
import com.ixnerel.videos.view.activity.view.MovieDetailView;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;
import com.ixnerel.videos.view.adapter.RecommendAdapter;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;
import com.ixnerel.videos.view.dialog.BottomShareDialog;
import com.ixnerel.videos.view.dialog.FireBottomDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.dialog.PayDiamondConfirmDialog;
import com.ixnerel.videos.view.dialog.PhoneModelAlertDialog;
import com.ixnerel.videos.view.dialog.SequelBottomDialog;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;
import com.ixnerel.videos.view.widget.MovieLinearLayoutManager;
import com.ixnerel.videos.view.widget.OrientationListener;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.ASConstants;
import com.ixlavio.qas.ASDetectionListener;
import com.ixlavio.qas.ASPlaybackView;
import com.ixlavio.qas.FaceDetectorBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.LineChartData;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view interfaces of both presenters plus the surface, playback, face detection and
 * view offset listeners, so every asynchronous result shown here is delivered back to this
 * activity.
 */
public class MovieDetailActivity extends BaseActivity implements MovieDetailView, BaseAdvertisementView, FaceDetectorBase.ViewOffsetListener,
        ASDetectionListener, BaseFireView, ASPlaybackView.IOnSurfaceReadyCallback, TinyPlayerActivity.PlaybackListener {


    @BindView(R.id.asv_detail)
    ASPlaybackView asvPlayer;
    @BindView(R.id.iv_play)
    ImageView ivPlayer;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_total_time1)
    TextView tvTotalTime1;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.hrv_sequel)
    HorizontalRecycleView hrvSequel;
    @BindView(R.id.sb_movie)
    SeekBar seekBar;
    @BindView(R.id.ll_bottom_progress)
    LinearLayout llBottomProgress;
    @BindView(R.id.ll_choose_sequel)
    LinearLayout llChooseSequel;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.ll_close_adv)
    LinearLayout llCloseAdv;
    @BindView(R.id.rl_pause_adv)
    RelativeLayout rlPauseAdv;
    @BindView(R.id.iv_pause_adv)
    ImageView ivPauseAdv;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_know_detail)
    TextView tvKnowDetail;
    @BindView(R.id.tv_full_screen_tip)
    TextView tvFullScreenTips;
    @BindView(R.id.cl_sequel)
    ConstraintLayout clSequel;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.layout_author)
    RelativeLayout layoutAuthor;
    @BindView(R.id.iv_header_img)
    RoundImageView ivHeaderImg;
    @BindView(R.id.tv_video_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_video_release_time)
    TextView tvReleaseTime;
    /**
     * Horizontal layout manager for the episode strip, kept so the detail callbacks can
     * smooth-scroll the strip to oldPosition after a new episode loads.
     */
    private MovieLinearLayoutManager movieLinearLayoutManager;
    @BindView(R.id.rl_hot_index)
    RelativeLayout rlHotIndex;
    @BindView(R.id.tv_hot_index)
    TextView tvHotIndex;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.tv_sample_desc)
    TextView tvIntroduction;
    @BindView(R.id.v_title)
    View vTitle;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.nsv_video_detail)
    NestedScrollView nsvVideoDetail;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * Grid adapter over recommendVideoBeans; onDetailRecommendSuccess refills that same list in
     * place and then notifies the adapter.
     */
    private RecommendAdapter mAdapter;
    private List<MovieBeanDTO> recommendVideoBeans = new ArrayList<>();

    /**
     * The video currently shown. It is set from the intent and replaced by onNewIntent and both
     * detail callbacks. Many methods dereference it without a null check, so it must be set before
     * initView and initData run.
     */
    private MovieBeanDTO playerBean;
    /**
     * Mirrors the collection flag, where "1" means collected; collectMovie reads it to choose
     * between collecting and cancelling, and the collect callbacks flip it.
     */
    private boolean hasCollectVideo = false;
    /**
     * Playback state as this activity last set it; it picks the play or pause icon in
     * showPlayStatus and decides whether the pause advert is shown.
     */
    private boolean isPlaying = true;
    /**
     * Set by onFinished and cleared by onPrepared; while true, a play request reloads the video
     * with setVideo instead of resuming it.
     */
    private boolean haveFinished = false;
    /**
     * Cleared when the server reports no parameters for this device model on a status "1" video;
     * startPlay passes it to the full-screen player as haveParams.
     */
    private boolean mHaveParams = true;
    /**
     * True only after a pause advert has loaded; pausing shows rlPauseAdv only when it is set.
     */
    private boolean hasAdvertise = false;
    /**
     * Set once an episode tap passes the permission check, so the next onVideoDetailSuccess
     * refreshes without the VIP test; cleared on each new episode tap and on a permission failure.
     */
    private boolean checkPlay = false;
    /**
     * The episode the user tapped, held until onRequestPermissionSuc swaps it into sequelBeans and
     * loads its detail.
     */
    private MovieBeanDTO clickSequelBean;
    /**
     * Also the scroll target of the strip after each detail load; onRequestPermissionSuc copies
     * newPlayPosition into it.
     */
    private int oldPosition = 0;//保存变换前的集数位置
    /**
     * Index in sequelBeans of the entry flagged as current; it must stay inside the list because
     * onRequestPermissionSuc removes and re-inserts at it.
     */
    private int curPlayPosition = 0;//保存当前位置
    private int newPlayPosition = 0;//保存点击的集数位置
    /**
     * Cached episode dialog; its dismiss listener sets this field to null, so the next open builds
     * a new dialog.
     */
    private SequelBottomDialog sequelDialog;
    private BottomShareDialog bottomShareDialog;
    private OrientationListener mOrientationListener;
    private SensorManager mSensorManager;
    /**
     * Number of ACTION_DOWN events in the current tap window; message 121 and a completed double
     * tap reset it to 0.
     */
    public int count = 0;
    /**
     * Tap times in milliseconds; the touch handler compares secondClick minus firstClick with 400
     * to detect a double tap.
     */
    private long firstClick = 0;
    private long secondClick = 0;
    private final int totalTime;
    private PhoneModelAlertDialog phoneModelAlertDialog;
    private SequelAdapter sequelAdapter;
    /**
     * Episode list that backs sequelAdapter and is handed to SequelBottomDialog;
     * onSequelVideoSuccess and onRequestPermissionSuc change it in place rather than replacing it.
     */
    private List<MovieBeanDTO> sequelBeans = new ArrayList<>();
    private AdvertisementBean mAdvertisementBean;
    private FireBottomDialog fireBottomDialog;
    /**
     * Heat dialog data: the fire pool result, the raw trend chart response and the line chart the
     * presenter builds from that response.
     */
    private FirePoolBean mFireChartBean;
    private ChartViewDataResp mChartResp;
    private LineChartData mLineChartData;

    private MovieDetailPresenter mPresenter;
    private AdvertisementPresenter mAdvertisementPresenter;
    private PayDiamondConfirmDialog diamondConfirmDialog;
    /**
     * mDiamondsCount is the amount entered in the heat dialog; residueDiamonds and freezeDiamonds
     * come from onRequestNoteCaseInfoSuc and are shown on the payment confirmation.
     */
    private String mDiamondsCount;
    private String residueDiamonds;
    private String freezeDiamonds;
    /**
     * Read from the intent. When true, the heat dialog opens by itself once both heat results have
     * arrived, which the two flags below record.
     */
    private boolean showFireDialog = false;
    private boolean totalFireSuccess = false;
    private boolean lineChartDataSuccess = false;

    public MovieDetailActivity() {
        totalTime = 400;
    }

    /**
     * Counts prepare and playback errors together; at 5 the error layout replaces any further
     * retry. Nothing resets it, so the count covers the activity's whole lifetime.
     */
    private int loadTime = 0;

    /**
     * Main thread handler keyed by message code. 2 hides the full-screen tip, 3 hides the
     * controls, 4 and 5 switch to the landscape and portrait layouts, 6 opens the no-network
     * dialog and 121 handles a single tap. Callers remove a pending code before posting it again
     * so its timer restarts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    tvFullScreenTips.setVisibility(View.GONE);
                    break;
                case 3:
                    setShareAndBottomVisible(View.INVISIBLE);
                    break;
                case 4:
                    initSecondPlayer();
                    break;
                case 5:
                    initFirstPlayer();
                    break;
                // Posted 5 s after the network drops; network() removes it if connectivity returns
                // first.
                case 6:
                    showNetNoneDialog();
                    break;
                // Runs only when no second tap arrived within 400 ms, because a double tap removes
                // this message. It acts as the single-tap action: it resets the tap counter and
                // flips the controls.
                case 121:
                    count = 0;
                    if (llBottomProgress.getVisibility() == View.INVISIBLE) {
                        setShareAndBottomVisible(View.VISIBLE);
                    } else {
                        setShareAndBottomVisible(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Player object that decodes the video onto mSurface; this activity drives it directly. Many
     * calls to it are guarded by asvPlayer != null, and the exit paths set asvPlayer to null after
     * release, so that check means the player has not been released yet.
     */
    private TinyPlayerActivity tinyPlayerActivity;
    /**
     * Null until onSurfaceReady runs; setVideo receives whatever value this field holds at the
     * time of the call.
     */
    private Surface mSurface;
    private TitleSureCancelDialog netNoneDialog;
    /**
     * Recommendation tapped while enterType is 0, held until the permission check returns.
     */
    private MovieBeanDTO recommendClickBean;
    private OpenVipDialog openVipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        // Keeps the screen on for as long as this window is shown, so the display does not time
        // out during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPresenter = new MovieDetailPresenterImpl(this);
        mAdvertisementPresenter = new AdvertisementPresenterImpl<>(this);
        ServiceManager.initialize(this);
        if (mAdapter == null) {
            mAdapter = new RecommendAdapter(this, recommendVideoBeans);
        }
        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecommend.setAdapter(mAdapter);
        sequelAdapter = new SequelAdapter(sequelBeans);
        hrvSequel.setAdapter(sequelAdapter);
        movieLinearLayoutManager = new MovieLinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        hrvSequel.setLayoutManager(movieLinearLayoutManager);
        hrvSequel.setHasFixedSize(true);
        hrvSequel.setAdapter(sequelAdapter);
        hrvSequel.setNestedScrollingEnabled(false);
        // Built directly as a plain object rather than launched. It has to exist before
        // initIntent, because refreshUI starts playback through it.
        tinyPlayerActivity = new TinyPlayerActivity(getBaseContext());
        int spacingPix = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvRecommend.addItemDecoration(new SpaceItemDecoration(this, 2, spacingPix));
        // Routes prepared, progress, finish and error events to this activity, and asvPlayer
        // reports its surface here through onSurfaceReady.
        tinyPlayerActivity.setPlaybackListener(this);
        asvPlayer.setASPlaybackListener(this);
        // Face detection stays off in the inline view; only initSecondPlayer turns it on, for
        // status "1" videos.
        asvPlayer.useFaceDetection(false);
        // Order matters: initIntent sets playerBean and enterType, which initView and initData
        // read.
        initDialog();
        initIntent();
        initView();
        initData();
        // Hides the full-screen tip and the controls three seconds after the page opens.
        mHandler.sendEmptyMessageDelayed(2, 3000);
        mHandler.sendEmptyMessageDelayed(3, 3000);
    }

    /**
     * Creates the diamond confirmation dialog once; judgeFrontFireSuccess builds it again if a
     * close or confirm has cleared the field.
     */
    private void initDialog() {
        if (diamondConfirmDialog == null)
            diamondConfirmDialog = new PayDiamondConfirmDialog(this);

    }

    /**
     * Requests recommendations for the enterType 1 variant, keyed by the current video id; the
     * result is delivered through the presenter's callback for that request.
     */
    private void getSquareRecommendVideo() {
        mPresenter.getSquareRecommend(playerBean.getId());
    }

    /**
     * Listens to the accelerometer through OrientationListener. Landscape and reverse landscape
     * readings both lock the activity to SCREEN_ORIENTATION_LANDSCAPE and post message 4 after 500
     * ms. A portrait reading locks portrait and posts message 5 after 500 ms.
     */
    private void init() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mOrientationListener = new OrientationListener(orientation -> {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mHandler.sendEmptyMessageDelayed(4, 500);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mHandler.sendEmptyMessageDelayed(5, 500);
            }
        });
        mSensorManager.registerListener(mOrientationListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Restores the inline layout: the detail scroll view is visible and the player is 210 dp tall.
     * Status "1" selects side-by-side input and "2" plain input, with 3D rendering off in both
     * cases.
     */
    private void initFirstPlayer() {
        nsvVideoDetail.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayer.getLayoutParams();
        layoutParams.height = UIUtils.dip2px(this, 210);
        rlPlayer.setLayoutParams(layoutParams);
        if (asvPlayer == null)
            return;
        asvPlayer.set3DMode(false);
        // Any other status leaves the input format as it was.
        if ("1".equals(playerBean.getStatus())) {
            asvPlayer.setInputFormat(ASConstants.InputFormat.SBS);
        } else if ("2".equals(playerBean.getStatus())) {
            asvPlayer.setInputFormat(ASConstants.InputFormat.None);
        }
        asvPlayer.useFaceDetection(false);
    }

    /**
     * Full-screen layout: hides the title spacer and the details and stretches the player to its
     * parent. Status "1" videos get side-by-side 3D with face-tracked offsets; every other status
     * gets plain 2D with detection off.
     */
    private void initSecondPlayer() {
        vTitle.setVisibility(View.GONE);
        nsvVideoDetail.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlPlayer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlPlayer.setLayoutParams(layoutParams);
        if ("1".equals(playerBean.getStatus())) {
            asvPlayer.setInputFormat(ASConstants.InputFormat.SBS);
            asvPlayer.set3DMode(true);
            asvPlayer.useFaceDetection(true);
            // Detection results return through onViewOffset, onFaceFound and onFaceLost on this
            // activity.
            asvPlayer.setOffsetListener(this);
            asvPlayer.setFaceDetectionListener(this);
        } else {
            asvPlayer.setInputFormat(ASConstants.InputFormat.None);
            asvPlayer.set3DMode(false);
            asvPlayer.useFaceDetection(false);
        }
    }

    /**
     * The progress row, share row and full-screen tip always change together. Hiding uses
     * View.INVISIBLE, and the tap logic tests llBottomProgress for INVISIBLE to learn which state
     * the controls are in.
     */
    private void setShareAndBottomVisible(int visible) {
        llBottomProgress.setVisibility(visible);
        llShare.setVisibility(visible);
        tvFullScreenTips.setVisibility(visible);
    }

    /**
     * Pausing leaves the controls visible and cancels the pending auto-hide (code 3), so they are
     * still shown on return. The network observer is dropped here and re-registered in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (asvPlayer != null) {
            tinyPlayerActivity.pause();
            setShareAndBottomVisible(View.VISIBLE);
            if (mHandler != null) {
                mHandler.removeMessages(3);
            }
        }
        NetworkManager.getInstance().unRegisterObserver(this);
        isPlaying = false;
        showPlayStatus();
        // Dismissed and set to null so that showNetNoneDialog builds a fresh dialog next time.
        if (netNoneDialog != null) {
            netNoneDialog.dismiss();
            netNoneDialog = null;
        }
    }


    /**
     * Shown when a permission check fails. The positive action opens VipActivity and the other
     * action only dismisses. The listener is set again on the cached dialog at every call.
     */
    private void showOpenVipDia() {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(this);
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null)
                    openVipDialog.dismiss();
            }
        });
        openVipDialog.show();
    }

    /**
     * Alerts about a device without parameters; onPhoneParamsSuccess calls it only while the
     * stored no-params flag is unset, and sets that flag first.
     */
    private void showAlertDialog() {
        if (phoneModelAlertDialog == null) {
            phoneModelAlertDialog = new PhoneModelAlertDialog(this);
        }
        phoneModelAlertDialog.show();
    }

    /**
     * Request 107 is the full-screen player that startPlay launches; it returns the position it
     * reached under "movieCurrentTime", and inline playback resumes from there. A missing extra
     * gives 0, so playback restarts from the beginning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107 && data != null) {
            int currentTime = data.getIntExtra("movieCurrentTime", 0);
            if (asvPlayer != null) {
                tinyPlayerActivity.seekTo(currentTime);
                tinyPlayerActivity.startPlay();
                isPlaying = true;
                showPlayStatus();
            }
        }
    }

    /**
     * With 0 the episode section is shown and the author row hidden; any other value does the
     * reverse. initData, recommendItemClick and the detail calls branch on it, and 1 is the value
     * passed for the author variant.
     */
    private int enterType = 0;

    private void initView() {
        // Draws the exit text underlined and anti-aliased.
        tvExit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvExit.getPaint().setAntiAlias(true);
        clSequel.setVisibility(enterType == 0 ? View.VISIBLE : View.GONE);
        layoutAuthor.setVisibility(enterType == 0 ? View.GONE : View.VISIBLE);
        ivHeaderImg.setType(0);
        // The author header is filled only for enterType 1. The avatar gets a circular crop, and
        // the default head image serves as both placeholder and error image.
        if (enterType == 1) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.head_default).placeholder(R.drawable.head_default).transform(new CircleCrop());
            Glide.with(this).load(playerBean.getUserImg()).apply(requestOptions).into(ivHeaderImg);
            tvAuthorName.setText(playerBean.getUserName());
            tvReleaseTime.setText(DateUtils.convertToString(playerBean.getUploadTime()));
        }
        // A video that is not a series hides the episode section whatever the enterType.
        if (!"1".equals(playerBean.getIsTeleplay())) {
            clSequel.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress uses the same units as the max set from getDuration in onPrepared. The
                // label updates on every change, including the programmatic ones from onProgress
                // and onFinished.
                tvCurrentTime.setText(DateUtils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, and only when it is short of the max;
                // releasing it at the very end leaves the position alone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seekBar.getMax() > seekBar.getProgress() && asvPlayer != null) {
                            tinyPlayerActivity.seekTo(seekBar.getProgress());
                        }
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                recommendItemClick(position);
            }
        });

        // An episode tap needs a login, a non-empty report value and stored user data. It then
        // records the target and asks for permission with play type 1, so onRequestPermissionSuc
        // takes the episode branch.
        sequelAdapter.setOnItemClickListener((view, position) -> {
            MovieBeanDTO movieBeanDTO = sequelBeans.get(position);
            if (!App.isLogin) {
                startActivity(VerifyCodeLoginActivity.class);
                return;
            }
            if (movieBeanDTO == null) return;
            if (TextUtils.isEmpty(movieBeanDTO.getReport()))
                return;
            if (PaperUtils.readUserData() == null)
                return;
            clickSequelBean = movieBeanDTO;
            checkPlay = false;
            // On this path newPlayPosition is the adapter index, whereas the dialog path derives
            // it from the episode number.
            newPlayPosition = position;
            mPresenter.checkVideoLookPermission(movieBeanDTO.getId(), position, enterType, 1);
        });
        if (asvPlayer != null) {
            // Tap detection on the player. The first ACTION_DOWN posts message 121 for 400 ms
            // later. Example: taps at 1000 and 1300 ms give a gap of 300, less than 400, so 121 is
            // removed and playback toggles. A single tap lets 121 fire at 1400, which resets count
            // and flips the controls, so a slower second tap usually starts a new window.
            asvPlayer.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (1 == count) {
                        firstClick = System.currentTimeMillis();
                        mHandler.sendEmptyMessageDelayed(121, 400);
                    } else if (2 == count) {
                        secondClick = System.currentTimeMillis();
                        Log.d("tyson", "totalTime ==" + (secondClick - firstClick));
                        if (secondClick - firstClick < 400) {
                            mHandler.removeMessages(121);
                            // Returns true, consuming the touch, only in this case where the
                            // player has been released.
                            if (asvPlayer == null)
                                return true;
                            // Pause path, matching the iv_play button: the controls stay visible
                            // with no auto-hide, the pause advert shows if one has loaded, and an
                            // advert count is reported, with id 0 when no advert loaded.
                            if (isPlaying) {
                                tinyPlayerActivity.pause();
                                if (mHandler != null) {
                                    mHandler.removeMessages(3);
                                }
                                setShareAndBottomVisible(View.VISIBLE);
                                isPlaying = false;
                                if (hasAdvertise) {
                                    rlPauseAdv.setVisibility(View.VISIBLE);
                                } else {
                                    rlPauseAdv.setVisibility(View.GONE);
                                }
                                mAdvertisementPresenter.uploadAdvertisementCount(mAdvertisementBean == null ? 0 : mAdvertisementBean.getAdverid());
                            } else {
                                // Resume path: hides the advert, shows the controls if they are
                                // hidden and restarts the three-second auto-hide.
                                tinyPlayerActivity.startPlay();
                                isPlaying = true;
                                rlPauseAdv.setVisibility(View.GONE);
                                if (llBottomProgress.getVisibility() == View.INVISIBLE) {
                                    setShareAndBottomVisible(View.VISIBLE);
                                }
                                mHandler.removeMessages(3);
                                mHandler.sendEmptyMessageDelayed(3, 3000);
                            }
                            // After the video has ended, the tap also reloads the same URL onto
                            // the current surface.
                            if (haveFinished) {
                                tinyPlayerActivity.setVideo(Uri.parse(playerBean.getUploadUrl()), mSurface);
                            }
                            ivPlayer.setImageResource(isPlaying ? R.drawable.icon_pause : R.drawable.icon_play);
                            count = 0;
                            firstClick = 0;
                        } else {
                            //如果第二次点击 距离第一次点击时间过长 那么将第二次点击看为第一次点击
                            firstClick = secondClick;
                            // In this branch a playing video restarts the auto-hide when it
                            // reveals the controls, while a paused video toggles the controls with
                            // no auto-hide.
                            if (tinyPlayerActivity.isPlaying()) {
                                if (llBottomProgress.getVisibility() == View.INVISIBLE) {
                                    setShareAndBottomVisible(View.VISIBLE);
                                    mHandler.removeMessages(3);
                                    mHandler.sendEmptyMessageDelayed(3, 3000);
                                } else {
                                    setShareAndBottomVisible(View.INVISIBLE);
                                }
                            } else {
                                if (mHandler != null) {
                                    mHandler.removeMessages(3);
                                }
                                if (llBottomProgress.getVisibility() == View.INVISIBLE) {
                                    setShareAndBottomVisible(View.VISIBLE);
                                } else {
                                    setShareAndBottomVisible(View.INVISIBLE);
                                }

                            }
                        }

                        secondClick = 0;
                    }
                }
                // Returning false leaves the touch unconsumed, so the view's other touch handling
                // still runs.
                return false;
            });
        }
    }

    /**
     * Ignores fast repeat taps and a tap on the video already playing. Advert items open as web
     * pages. Other items either go through the permission check (enterType 0, play type 0) or load
     * their detail directly (any other enterType).
     */
    private void recommendItemClick(int position) {
        if (BtnClickUtil.isFastClick()) {
            Toast.makeText(this, getString(R.string.click_fast), Toast.LENGTH_SHORT).show();
            return;
        }
        MovieBeanDTO movieBeanDTO = mAdapter.getData().get(position);
        if (playerBean == null) return;
        if (movieBeanDTO == null) return;
        if (!TextUtils.isEmpty(movieBeanDTO.getId()) && !TextUtils.isEmpty(playerBean.getId())) {
            if (movieBeanDTO.getId().equals(playerBean.getId())) {
                ToastUtil.showShortTimeMsg(getString(R.string.playing));
                return;
            }
        }
        // Items with isAdvertisement 1 never play. They open their link in H5ManagerActivity, and
        // an advert with no link does nothing.
        if (1 == movieBeanDTO.getIsAdvertisement()) {
            if (movieBeanDTO.getAdvertisement() != null && movieBeanDTO.getAdvertisement().getLinkContent() != null) {
                H5Bean h5Bean = new H5Bean();
                h5Bean.setUrl(movieBeanDTO.getAdvertisement() == null ? "" : movieBeanDTO.getAdvertisement().getLinkContent());
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
            }
            return;
        }
        recommendClickBean = movieBeanDTO;
        if (enterType == 0) {
            mPresenter.checkVideoLookPermission(movieBeanDTO.getId(), position, enterType, 0);
            // For a series, the episode list is requested alongside the permission check, with the
            // same 1 and 50 arguments used in initData.
            if ("1".equals(movieBeanDTO.getIsTeleplay())) {
                mPresenter.getSequelVideo(movieBeanDTO.getId(), 1, 50);
            }
        } else {
            mPresenter.getVideoDetail(movieBeanDTO.getId(), enterType);
        }
    }

    /**
     * The intent must carry a MovieBeanDTO under "moviePlayerBean", because it is dereferenced at
     * once. The fire dialog flag is read from the extras with false as the default.
     */
    private void initIntent() {
        playerBean = (MovieBeanDTO) getIntent().getSerializableExtra("moviePlayerBean");
        enterType = getIntent().getIntExtra("enterDetailType", 0);
        hasCollectVideo = "1".equals(playerBean.getCollection());
        showFireDialog = getIntent().getExtras().getBoolean("show_fire_index_dialog", false);

        refreshUI();
    }

    /**
     * Pushes playerBean into the header views and starts looping playback of its URL. It is called
     * at start, on a new intent and after successful detail loads, and does nothing when
     * playerBean is null.
     */
    private void refreshUI() {
        if (playerBean == null) return;
        // The label name wins. Without it, the status gives the type: "1" shows 3D and any other
        // non-null status shows 2D.
        if (!TextUtils.isEmpty(playerBean.getLabelName())) {
            tvVideoType.setText(playerBean.getLabelName());
        } else if (playerBean != null && playerBean.getStatus() != null) {
            tvVideoType.setText(playerBean.getStatus().equals("1") ? "3D" : "2D");
        }
        // timeLong is either a numeric stamp, converted to minutes and seconds, or text that is
        // shown as it is.
        if (!TextUtils.isEmpty(playerBean.getTimeLong())) {
            if (DataUtils.isNormalNumeric(playerBean.getTimeLong())) {
                tvTotalTime1.setText(DateUtils.stampToMinAndSce(Long.parseLong(playerBean.getTimeLong())));
            } else {
                tvTotalTime1.setText(playerBean.getTimeLong());
            }
        }
        tvHot.setText(getString(R.string.heat_focus) + playerBean.getNum());
        tvVideoTitle.setText(playerBean.getName());
        ivCollect.setImageResource("1".equals(playerBean.getCollection()) ? R.drawable.icon_collect_white : R.drawable.icon_collect_white_trans);
        // Playback starts only with a non-empty URL, and setVideo gets whatever surface has
        // arrived so far.
        if (!TextUtils.isEmpty(playerBean.getUploadUrl())) {
            Uri uri = Uri.parse(playerBean.getUploadUrl());
            tinyPlayerActivity.setVideo(uri, mSurface);
            tinyPlayerActivity.startPlay();
            tinyPlayerActivity.setLooping(true);
        }
        // The inline view always renders 2D; the input format follows the status as in
        // initFirstPlayer.
        asvPlayer.set3DMode(false);
        if ("1".equals(playerBean.getStatus())) {
            asvPlayer.setInputFormat(ASConstants.InputFormat.SBS);

        } else if ("2".equals(playerBean.getStatus())) {
            asvPlayer.setInputFormat(ASConstants.InputFormat.None);
        }
        if (!TextUtils.isEmpty(playerBean.getIntroduction())) {
            tvIntroduction.setText(playerBean.getIntroduction());
            tvDesc.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading progress, which a detail or recommendation callback dismisses, then sends
     * the requests for the enterType. Series episodes, the advert request with argument 2 and the
     * device parameters are requested in every case. Heat data, account balances and the
     * five-minute timer are requested only when logged in.
     */
    private void initData() {
        getLoadingProgress().show();
        if (enterType == 0) {
            mPresenter.getDetailRecommend(playerBean.getId());
            mPresenter.getVideoDetail(playerBean.getId(), 0);
        } else {
            mPresenter.getVideoDetail(playerBean.getId(), 1);
            getSquareRecommendVideo();
        }
        if ("1".equals(playerBean.getIsTeleplay())) {
            mPresenter.getSequelVideo(playerBean.getId(), 1, 50);
        }
        mAdvertisementPresenter.getAdvertisement(2);
        String deviceModel = Build.MODEL;
        mPresenter.getPhoneParams(deviceModel);
        if (App.isLogin) {
            mPresenter.getFirePoolAndTotalHot(playerBean.getId());
            mPresenter.requestUserNoteCaseInfo();
            mPresenter.getHotIndicatorTendencyChart(playerBean.getId());
            // onDestroy stops this timer through stopTimeTask.
            mPresenter.startTimeTask(5, TimeUnit.MINUTES);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title spacer is sized to the status bar height and shown again on each resume,
        // because initSecondPlayer hides it.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) vTitle.getLayoutParams();
        layoutParams1.height = statusBarHeight;
        vTitle.setLayoutParams(layoutParams1);
        vTitle.setVisibility(View.VISIBLE);
        // Re-registers the observer that onPause removed and restarts the control auto-hide.
        NetworkManager.getInstance().registerObserver(this);
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(3, 3000);
        }
        asvPlayer.onResume();
    }

    /**
     * Reuses this instance for another video. Only playerBean is replaced before refreshUI
     * restarts playback, so enterType, episodes and recommendations keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            playerBean = (MovieBeanDTO) intent.getExtras().getSerializable("moviePlayerBean");//保存播放视频数据
        }
        if (playerBean != null) {
            refreshUI();
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_exit, R.id.iv_collect, R.id.iv_play, R.id.rl_pause_adv, R.id.iv_share,
            R.id.tv_more, R.id.iv_add_fire, R.id.iv_full_screen, R.id.iv_close, R.id.iv_header_img})
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            //收藏视频
            case R.id.iv_collect:
                // The progress is shown before the login check. Without a login the player is
                // released and this page finishes in favour of the login screen; otherwise the
                // progress stays until a collect callback dismisses it.
                getLoadingProgress().show();
                if (!App.isLogin) {
                    tinyPlayerActivity.release();
                    startActivity(VerifyCodeLoginActivity.class);
                    finish();
                } else {
                    collectMovie();
                }
                break;
            case R.id.iv_finish:
            case R.id.tv_exit:
                // Releases the player and sets asvPlayer to null, so the guarded player calls that
                // follow skip the released object.
                if (asvPlayer != null) {
                    tinyPlayerActivity.release();
                    asvPlayer = null;
                }
                finish();
                break;
            case R.id.tv_more:
                showSequelDialog();
                break;
            case R.id.iv_play:
                if (!isPlaying) {
                    // After the video has ended, play restarts it from 0 by reloading rather than
                    // resuming, and returns early. isPlaying stays false until onPrepared sets it.
                    if (haveFinished) {
                        seekBar.setProgress(0);
                        tinyPlayerActivity.setVideo(Uri.parse(playerBean.getUploadUrl()), mSurface);
                        return;
                    }
                    tinyPlayerActivity.startPlay();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(3, 3000);
                    }
                    isPlaying = true;
                    rlPauseAdv.setVisibility(View.GONE);
                } else {
                    // Pausing keeps the controls visible and cancels their auto-hide.
                    tinyPlayerActivity.pause();
                    setShareAndBottomVisible(View.VISIBLE);
                    if (mHandler != null) {
                        mHandler.removeMessages(3);
                    }
                    isPlaying = false;
                    if (hasAdvertise) {
                        rlPauseAdv.setVisibility(View.VISIBLE);
                    } else {
                        rlPauseAdv.setVisibility(View.GONE);
                    }
                    mAdvertisementPresenter.uploadAdvertisementCount(mAdvertisementBean == null ? 0 : mAdvertisementBean.getAdverid());
                }
                showPlayStatus();
                break;
            case R.id.iv_add_fire:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                showFireBottomDialog();
                break;
            case R.id.iv_full_screen:
                // Full-screen play needs the camera permission. If it is not held, RxPermissions
                // asks for it; a grant starts play and a refusal only shows a hint.
                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    startPlay();
                } else {
                    new RxPermissions(this).request(perms)
                            .subscribe(granted -> {
                                if (granted) {
                                    startPlay();
                                } else {
                                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                                }
                            });
                }
                break;
            case R.id.iv_close:
                // Only hides the advert container; hasAdvertise stays set, so the next pause shows
                // it again.
                rlPauseAdv.setVisibility(View.GONE);
                break;
            case R.id.rl_pause_adv:
                if (mAdvertisementBean == null) return;
                if (mAdvertisementBean.getLinkContent() != null) {
                    H5Bean h5Bean = new H5Bean();
                    h5Bean.setUrl(mAdvertisementBean.getLinkContent());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", h5Bean);
                    startActivity(H5ManagerActivity.class, bundle);
                }
                break;
            // Opens the author page for the video's user id. FLAG_ACTIVITY_CLEAR_TOP reuses an
            // existing AuthorDetailActivity in the task and closes the activities above it.
            case R.id.iv_header_img:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, AuthorDetailActivity.class);
                bundle.putString("jump_author_id", playerBean.getUserId());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Hands the full-screen player everything it needs in extras, including the inline position
     * under "movieCurrentTime". type2dor3d is 1 for status "1" and 0 otherwise. Starting for
     * result 107 lets onActivityResult resume from where full screen stopped.
     */
    private void startPlay() {
        Intent intent = new Intent(this, MovieASPPlayActivity.class);
        intent.putExtra("playType", "online");
        if ("1".equals(playerBean.getStatus())) {
            intent.putExtra("type2dor3d", 1);
        } else {
            intent.putExtra("type2dor3d", 0);
        }
        intent.putExtra("haveParams", mHaveParams);
        intent.putExtra("urlOrPath", playerBean.getUploadUrl());
        intent.putExtra("playName", playerBean.getName());
        intent.putExtra("report", playerBean.getReport());
        intent.putExtra("authorId", playerBean.getUserId());
        intent.putExtra("movie_video_type", enterType);
        intent.putExtra("movie_video_id", playerBean.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("advertisementBean", mAdvertisementBean);
        intent.putExtras(bundle);
        intent.putExtra("movieCurrentTime", tinyPlayerActivity.getCurrentPos());
        startActivityForResult(intent, 107);
    }


    /**
     * Builds the heat dialog once, at the height left below the player, and feeds it the latest
     * fire pool and chart data on every show. Adding heat stores the entered amount and first
     * checks whether a diamond password exists, which is answered in onCheckUserDiamondInfoSuc.
     */
    private void showFireBottomDialog() {
        int dialogHeight = calculateBottomDialogHeight();
        if (fireBottomDialog == null) {
            fireBottomDialog = new FireBottomDialog(this, dialogHeight, new FireBottomDialog.OnFireBottomClick() {
                @Override
                public void onAddFireClick(String diamondsStr) {
                    mPresenter.checkOwnDiamondPwd();
                    mDiamondsCount = diamondsStr;
                }

                @Override
                public void onDetailClick() {
                    startActivity(MyFireActivity.class);
                }
            });
        }
        fireBottomDialog.setStaticData(mFireChartBean);
        fireBottomDialog.setLineChartData(mLineChartData);
        fireBottomDialog.show();
    }

    /**
     * Screen height minus the player's layout height. Example: a 2340 px screen with the inline
     * player at 210 dp, which is 630 px at density 3, gives 1710 px. In the full-screen layout the
     * height is MATCH_PARENT, which is -1, so the result is the screen height plus one.
     */
    private int calculateBottomDialogHeight() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int allScreenHeight = outMetrics.heightPixels;
        int videoPlayHeight = ((LinearLayout.LayoutParams) rlPlayer.getLayoutParams()).height;
        return allScreenHeight - videoPlayHeight;
    }

    /**
     * The dialog is built with the current height and the shared sequelBeans, and its dismiss
     * listener clears the field. Its episode click makes the same checks as the strip, but takes
     * newPlayPosition from teleplayNumber: episode 3 gives index 2, and 0 or less gives 0.
     */
    private void showSequelDialog() {
        int dialogHeight = calculateBottomDialogHeight();
        if (sequelDialog == null) {
            sequelDialog = new SequelBottomDialog(dialogHeight, sequelBeans);
        }
        sequelDialog.show(getSupportFragmentManager(), "tag");
        sequelDialog.setEveryClickListener((position, movieBeanDTO) -> {
            if (!App.isLogin) {
                startActivity(VerifyCodeLoginActivity.class);
                return;
            }
            if (movieBeanDTO == null) return;
            if (TextUtils.isEmpty(movieBeanDTO.getReport()))
                return;
            if (PaperUtils.readUserData() == null)
                return;
            clickSequelBean = movieBeanDTO;
            checkPlay = false;
            mPresenter.checkVideoLookPermission(movieBeanDTO.getId(), position, enterType, 1);
            newPlayPosition = movieBeanDTO.getTeleplayNumber() > 0 ? movieBeanDTO.getTeleplayNumber() - 1 : 0;
        });
        sequelDialog.setDisMissListener(() -> {
            if (sequelDialog != null) {
                sequelDialog = null;
            }
        });
    }

    private void showPlayStatus() {
        if (isPlaying) {
            ivPlayer.setImageResource(R.drawable.icon_pause);
        } else {
            ivPlayer.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * Share types 1 and 2 go to the Wechat and WechatMoments ShareSDK platforms when the app is
     * available, otherwise a toast asks to install it. Type 3 toggles collection and type 4 opens
     * the report page, and both of those need a login.
     */
    private void showShareDialog() {
        if (playerBean == null) return;
        if (bottomShareDialog == null) {
            bottomShareDialog = new BottomShareDialog(this);
        }
        bottomShareDialog.setCollectedImage(hasCollectVideo);
        bottomShareDialog.setOnShareBtnClickListener(new BottomShareDialog.OnShareBtnClickListener() {
            @Override
            public void onClickShareBtn(int type) {
                switch (type) {
                    case 1:
                        if (PlatformUtil.isWeChatAvailable(MovieDetailActivity.this)) {
                            MobShareUtil.shareVideoToWeChatContent("http://www.share-site.example/",
                                    playerBean.getUploadImg(),
                                    playerBean.getName(),
                                    App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        } else {
                            Toast.makeText(MovieDetailActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }

                        break;
                    case 2:
                        if (PlatformUtil.isWeChatAvailable(MovieDetailActivity.this)) {
                            MobShareUtil.shareVideoToWeChatContent("http://www.share-site.example/",
                                    playerBean.getUploadImg(),
                                    playerBean.getName(),
                                    App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        } else {
                            Toast.makeText(MovieDetailActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }

                        break;
                    case 3:
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                            return;
                        }
                        collectMovie();
                        break;
                    case 4:
                        //举报
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("moviePlayerBean", playerBean);
                        startActivity(AccusationActivity.class, bundle);
                        break;
                }
            }
        });
        bottomShareDialog.show();

    }

    /**
     * Cancelling sends the collector id that onCollectSuccess stored on playerBean, and collecting
     * sends the video id; the callbacks then flip hasCollectVideo and the icon.
     */
    private void collectMovie() {
        if (hasCollectVideo) {
            mPresenter.cancelCollectVideo(playerBean.getCollectorId());
        } else {
            mPresenter.collectVideo(playerBean.getId());
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the network observer, the presenter timer, the player and the sensor
        // listener, then removes every pending handler message before dropping the handler.
        super.onDestroy();
        NetworkManager.getInstance().unRegisterObserver(this);
        mPresenter.stopTimeTask();
        if (asvPlayer != null) {
            asvPlayer.onPause();
            tinyPlayerActivity.release();
            asvPlayer = null;
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mOrientationListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * s is the new collector id, stored so that a later cancel can refer to it.
     */
    @Override
    public void onCollectSuccess(String s) {
        hasCollectVideo = true;
        if (playerBean != null) {
            playerBean.setCollectorId(s);
        }
        getLoadingProgress().dismiss();
        ivCollect.setImageResource(R.drawable.icon_collect_white);

        ToastUtil.showShortTimeMsg(getString(R.string.collect_success));
    }

    @Override
    public void onCollectFail() {
        getLoadingProgress().dismiss();
    }

    @Override
    public void cancelCollectionSuccess(String msg) {
        getLoadingProgress().dismiss();
        hasCollectVideo = false;
        ivCollect.setImageResource(R.drawable.icon_collect_white_trans);
        ToastUtil.showShortTimeMsg(getString(R.string.cancel_collect_success));
    }

    @Override
    public void cancelCollectionFail() {
        getLoadingProgress().dismiss();
    }

    /**
     * Refills the shared list in place and sets the adapter's play position to 0 when there is at
     * least one item.
     */
    @Override
    public void onDetailRecommendSuccess(List<MovieBeanDTO> movieBeanDTOS) {
        getLoadingProgress().dismiss();
        recommendVideoBeans.clear();
        recommendVideoBeans.addAll(movieBeanDTOS);
        if (recommendVideoBeans.size() > 0) {
            mAdapter.setPlayPosition(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailRecommendFail() {
        getLoadingProgress().dismiss();
    }

    /**
     * teleplayNumber is 1-based. Example: with five episodes, episode 3 maps to index 2, which is
     * flagged current, scrolled to and stored as curPlayPosition. A number of 0 or less shows an
     * error toast and flags index 0. A number of 7 is past the list, so nothing is flagged and
     * index 0 is used.
     */
    @Override
    public void onSequelVideoSuccess(SequelVideoBean sequelVideoBean) {
        sequelBeans.clear();
        List<MovieBeanDTO> teleplayVideosList = sequelVideoBean.getTeleplayVideosList();
        if (teleplayVideosList == null || teleplayVideosList.isEmpty()) {
            sequelAdapter.notifyDataSetChanged();
            return;
        }
        int teleplayNumber = sequelVideoBean.getTeleplayNumber();
        int position = 0;
        if (teleplayNumber > 0)
            position = teleplayNumber - 1;
        else
            ToastUtil.showShortTimeMsg(getString(R.string.current_play_sequel_error));
        if (position < teleplayVideosList.size()) {
            MovieBeanDTO movieBeanDTO = teleplayVideosList.get(position);
            movieBeanDTO.setCurrentVideo(true);
            // Removing and re-adding the same object keeps the order; only the current flag
            // changes.
            teleplayVideosList.remove(position);
            teleplayVideosList.add(position, movieBeanDTO);
        } else {
            position = 0;
        }
        sequelBeans.addAll(teleplayVideosList);
        sequelAdapter.notifyDataSetChanged();
        // Must match the flagged entry, because onRequestPermissionSuc clears the flag at this
        // index.
        curPlayPosition = position;
        hrvSequel.scrollToPosition(position);
    }

    @Override
    public void onSequelVideoFail() {
        getLoadingProgress().dismiss();
    }

    /**
     * Replaces playerBean and updates the hot index row. With a collection value present, a free
     * video (report "FREE" or null) refreshes at once. A paid one needs a login, and then either
     * checkPlay or a user whose getEyevip is "1". Without a login it opens the login screen and
     * leaves the header as it was.
     */
    @Override
    public void onVideoDetailSuccess(MovieBeanDTO movieBeanDTO) {
        getLoadingProgress().dismiss();
        playerBean = movieBeanDTO;
        rlHotIndex.setVisibility("1".equals(movieBeanDTO.getFireButton()) ? View.VISIBLE : View.GONE);
        tvHotIndex.setText(getString(R.string.hot_index) + movieBeanDTO.getHotValue());
        if (playerBean != null && playerBean.getCollection() != null) {
            hasCollectVideo = "1".equals(playerBean.getCollection());
            // Recommendations are requested again for each newly loaded video.
            mPresenter.getDetailRecommend(playerBean.getId());
            if (playerBean.getReport() != null && !playerBean.getReport().equals("FREE")) {
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (checkPlay) {
                    refreshUI();
                    sequelAdapter.notifyDataSetChanged();
                    movieLinearLayoutManager.smoothScrollToPosition(hrvSequel, new RecyclerView.State(), oldPosition);
                } else {
                    if ("1".equals(PaperUtils.readUserData().getEyevip())) {
                        refreshUI();
                        sequelAdapter.notifyDataSetChanged();
                        movieLinearLayoutManager.smoothScrollToPosition(hrvSequel, new RecyclerView.State(), oldPosition);
                    }
                }
            } else {
                refreshUI();
                sequelAdapter.notifyDataSetChanged();
                movieLinearLayoutManager.smoothScrollToPosition(hrvSequel, new RecyclerView.State(), oldPosition);
            }
        }
    }

    /**
     * Author variant detail: the DynamicBean is converted through
     * MovieSearchActivity.generateMovieBean and the author header is filled. With a collection
     * value the page refreshes and recommendations are requested again; without one only
     * hasCollectVideo is cleared.
     */
    @Override
    public void onSquareVideoDetailSuccess(DynamicBean movieBeanDTO) {
        getLoadingProgress().dismiss();
        playerBean = MovieSearchActivity.generateMovieBean(movieBeanDTO);
        rlHotIndex.setVisibility("1".equals(movieBeanDTO.getSquareButton()) ? View.VISIBLE : View.GONE);
        tvHotIndex.setText(getString(R.string.hot_index) + movieBeanDTO.getHotIndex());
        ImageLoaderUtils.loadImage(this, ivHeaderImg, playerBean.getUserImg(), R.drawable.head_default);
        tvAuthorName.setText(playerBean.getUserName());
        tvReleaseTime.setText(DateUtils.convertToString(playerBean.getUploadTime()));
        if (playerBean != null && playerBean.getCollection() != null) {
            hasCollectVideo = "1".equals(playerBean.getCollection());
            refreshUI();
            sequelAdapter.notifyDataSetChanged();
            movieLinearLayoutManager.smoothScrollToPosition(hrvSequel, new RecyclerView.State(), oldPosition);
            getSquareRecommendVideo();
        } else {
            hasCollectVideo = false;
        }
    }

    /**
     * Play type 1 moves the current flag from curPlayPosition to newPlayPosition, then loads the
     * clicked episode with checkPlay set. Example: current 0 and tapped 2 clear entry 0, put the
     * flagged clickSequelBean at 2, and set oldPosition and curPlayPosition to 2. Any other play
     * type loads the held recommendation's detail.
     */
    @Override
    public void onRequestPermissionSuc(Boolean generateId, int clickPosition, int enterType, int playType) {
        if (playType == 1) {
            if (clickSequelBean == null)
                return;
            MovieBeanDTO movieBeanDTO = sequelBeans.get(curPlayPosition);
            sequelBeans.remove(curPlayPosition);
            movieBeanDTO.setCurrentVideo(false);
            sequelBeans.add(curPlayPosition, movieBeanDTO);
            // The entry at newPlayPosition is replaced by clickSequelBean, so that index must
            // belong to the same episode.
            sequelBeans.remove(newPlayPosition);
            clickSequelBean.setCurrentVideo(true);
            sequelBeans.add(newPlayPosition, clickSequelBean);
            getLoadingProgress().show();
            oldPosition = newPlayPosition;
            checkPlay = true;
            mPresenter.getVideoDetail(clickSequelBean.getId(), this.enterType);
            curPlayPosition = newPlayPosition;

        } else {
            if (recommendClickBean == null) return;
            mPresenter.getVideoDetail(recommendClickBean.getId(), this.enterType);
        }
    }

    /**
     * Any permission failure offers the VIP dialog, and clearing checkPlay makes a later detail
     * load apply the VIP test again.
     */
    @Override
    public void onRequestPermissionFail(String msg, int clickPosition) {
        checkPlay = false;
        showOpenVipDia();
    }

    /**
     * "0" means no parameters exist for this model. For a status "1" video, full screen then gets
     * haveParams false, and the alert shows only while the stored flag is still unset.
     */
    @Override
    public void onPhoneParamsSuccess(String haveParams) {
        if ("0".equals(haveParams) && "1".equals(playerBean.getStatus())) {
            if (!PaperUtils.readNoParams()) {
                PaperUtils.writeNoParams(true);
                showAlertDialog();
            }
            mHaveParams = false;
        }
    }

    @Override
    public void onVideoDetailFail() {
        getLoadingProgress().dismiss();
    }

    /**
     * Loads the pause advert image and shows its container straight away only when playback is
     * paused.
     */
    @Override
    public void onAdvertisementSuccess(AdvertisementBean advertisementBean) {
        Glide.with(this).load(advertisementBean.getAdvertisUrl()).into(ivPauseAdv);
        rlPauseAdv.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        mAdvertisementBean = advertisementBean;

        hasAdvertise = true;
    }


    @Override
    public void onAdvertisementFail() {
        hasAdvertise = false;
    }

    /**
     * The player is ready: clears the finished flag, sizes the seek bar to the duration and
     * restores the normal controls. The duration is 0 if asvPlayer is gone, and it is cast to int
     * for the seek bar's range.
     */
    @Override
    public void onPrepared() {
        haveFinished = false;
        isPlaying = true;
        showPlayStatus();
        long duration = 0;
        if (asvPlayer != null) {
            duration = tinyPlayerActivity.getDuration();
        }
        seekBar.setMax((int) duration);
        tvTotalTime.setText(DateUtils.formatTime(duration));
        rlPauseAdv.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        tvFullScreenTips.setVisibility(View.VISIBLE);
        loadNormalView();
        showPlayStatus();
    }

    /**
     * Retries by reloading the same URL until there have been five errors; the fifth shows the
     * error layout. The counter is shared with onPlayerError, so three prepare errors and two
     * playback errors also reach 5.
     */
    @Override
    public void onPrepareError(Exception e) {
        loadTime++;
        if (loadTime >= 5) {
            loadErrorView();
        } else {
            if (asvPlayer != null) {
                if (playerBean != null && playerBean.getUploadUrl() != null) {
                    tinyPlayerActivity.setVideo(Uri.parse(playerBean.getUploadUrl()), mSurface);
                    tinyPlayerActivity.startPlay();
                    loadNormalView();
                }
            }
        }

    }


    /**
     * Restores the controls after a successful prepare or a retry, hiding the error layout.
     */
    private void loadNormalView() {
        layoutError.setVisibility(View.GONE);
        llShare.setVisibility(View.VISIBLE);
        llBottomProgress.setVisibility(View.VISIBLE);
        tvFullScreenTips.setVisibility(View.VISIBLE);
    }

    /**
     * Final failure state: only the error layout stays visible, with the controls, advert, spinner
     * and tip hidden.
     */
    private void loadErrorView() {
        layoutError.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.GONE);
        llBottomProgress.setVisibility(View.GONE);
        tvKnowDetail.setVisibility(View.GONE);
        rlPauseAdv.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        tvFullScreenTips.setVisibility(View.GONE);
    }

    /**
     * Same retry policy and shared counter as onPrepareError.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        loadTime++;
        if (loadTime >= 5) {
            loadErrorView();
        } else {
            if (asvPlayer != null) {
                if (playerBean != null && playerBean.getUploadUrl() != null) {
                    tinyPlayerActivity.setVideo(Uri.parse(playerBean.getUploadUrl()), mSurface);
                    tinyPlayerActivity.startPlay();
                    loadNormalView();
                }
            }
        }
    }

    /**
     * Moving the seek bar also updates tvCurrentTime through its change listener.
     */
    @Override
    public void onProgress(long currentTime, long totalTime) {
        seekBar.setProgress((int) currentTime);
    }

    /**
     * Marks playback as ended, so the next play request reloads the video, and returns the seek
     * bar to 0.
     */
    @Override
    public void onFinished() {
        isPlaying = false;
        haveFinished = true;
        seekBar.setProgress(0);
        showPlayStatus();
    }

    /**
     * Adapter for the episode strip; each row is inflated from item_sequel and shown by a
     * SequelHolder.
     */
    protected class SequelAdapter extends BaseAdapter<MovieBeanDTO> {

        public SequelAdapter(List<MovieBeanDTO> t) {
            super(t);
        }

        @Override
        protected BaseHolder<MovieBeanDTO> newHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(MovieDetailActivity.this).inflate(R.layout.item_sequel, viewGroup, false);
            return new SequelHolder(view);
        }
    }

    /**
     * Row for one episode. mData and mPosition come from BaseHolder, and the current episode is
     * coloured money_type_color while the others use text_333333.
     */
    protected class SequelHolder extends BaseHolder<MovieBeanDTO> {
        @BindView(R.id.tv_sequel_num)
        TextView tvSequelNum;

        public SequelHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            tvSequelNum.setTextColor(mData.isCurrentVideo() ? getResources().getColor(R.color.money_type_color) : getResources().getColor(R.color.text_333333));
            // Numbering follows the list position, not teleplayNumber, so index 0 shows "1".
            tvSequelNum.setText((mPosition + 1) + "");
        }
    }

    /**
     * Forwards face-tracking offsets to the renderer while asvPlayer is still set.
     */
    @Override
    public void onViewOffset(float yawOffset, float pitchOffset) {
        if (asvPlayer != null) {
            asvPlayer.onViewOffset(yawOffset, pitchOffset);
        }
    }

    @Override
    public void onFaceFound() {

    }

    @Override
    public void onFaceLost() {

    }

    /**
     * Stores the chart response, marks it as arrived and asks the presenter to build the line
     * chart, which returns through calculatorChartData.
     */
    @Override
    public void getHotChartDataSuccess(ChartViewDataResp resp) {
        mChartResp = resp;
        lineChartDataSuccess = true;
        mPresenter.calculatorChartData(resp);
    }

    @Override
    public void getHotChartDataFail() {

    }

    /**
     * Either heat result can arrive first. This one opens the dialog only when the chart data is
     * already in, the chart's showButton is 1 and the intent asked for the dialog.
     */
    @Override
    public void firePoolAndTotalHotSuccess(FirePoolBean fireChartBean) {
        mFireChartBean = fireChartBean;
        totalFireSuccess = true;
        // mChartResp is non-null whenever lineChartDataSuccess is true, because
        // getHotChartDataSuccess sets both together.
        if (lineChartDataSuccess && mChartResp.getShowButton() == 1 && showFireDialog) {
            showFireBottomDialog();
        }
    }

    @Override
    public void firePoolAndTotalHotFail() {

    }

    /**
     * Updates the chart of an open dialog, for example after onTimeTaskStart requests a fresh
     * chart. Otherwise it is the second half of the auto-open check and needs both results.
     */
    @Override
    public void calculatorChartData(LineChartData lineChartData) {
        mLineChartData = lineChartData;
        if (fireBottomDialog != null && fireBottomDialog.isShow()) {
            fireBottomDialog.setLineChartData(mLineChartData);
        } else {
            if (lineChartDataSuccess && totalFireSuccess && mChartResp.getShowButton() == 1 && showFireDialog) {
                showFireBottomDialog();
            }
        }
    }

    /**
     * The heat amount was accepted, so the confirmation shows the amount, video name and balances.
     * On confirm, the password is hashed with StringUtil.makeMd5 and sent as JSON with the video
     * id, name and amount. The dialog is then dropped so the next attempt builds a fresh one.
     */
    @Override
    public void judgeFrontFireSuccess() {
        if (playerBean == null) return;
        // The amount is coloured with the given colour, then placed with the video name into the
        // pay_diamonds_desc format.
        String positiveDesc = StringFormatUtil.formatContent(mDiamondsCount + "钻石", "#FF5500");
        String dialogDesc = String.format(getString(R.string.pay_diamonds_desc), positiveDesc, playerBean.getName());

        if (diamondConfirmDialog == null) {
            diamondConfirmDialog = new PayDiamondConfirmDialog(this);

        }
        diamondConfirmDialog.setDialogViewValue(getString(R.string.add_fire), dialogDesc, residueDiamonds, freezeDiamonds, payPassWord -> {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("videoId", playerBean.getId());
            jsonObject.put("inputHotValue", mDiamondsCount);
            jsonObject.put("payPassword", StringUtil.makeMd5(payPassWord));
            jsonObject.put("videoName", playerBean.getName());
            mPresenter.addDiamond(jsonObject.toJSONString());
            diamondConfirmDialog.dismiss();
            diamondConfirmDialog = null;
        });
        diamondConfirmDialog.setDialogCloseClickListener(new PayDiamondConfirmDialog.DialogCloseClickListener() {
            @Override
            public void dialogClose() {
                diamondConfirmDialog = null;
            }
        });
        diamondConfirmDialog.show();
    }

    @Override
    public void judgeFrontFireFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void addDiamondSuccess() {
        ToastUtil.showShortTimeMsg(getString(R.string.add_fire_success));
    }

    @Override
    public void addDiamondFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    /**
     * Only stores the surface; setVideo calls made later pass it on to the player.
     */
    @Override
    public void onSurfaceReady(Surface surface) {
        mSurface = surface;
    }

    /**
     * Observer method that NetworkManager calls on network changes; the view updates are wrapped
     * in UIUtils.runOnUiThread. Losing the network pauses playback and schedules the no-network
     * dialog for 5 s later. A returning connection cancels that message and hides the dialog and
     * spinner, but does not resume playback.
     */
    @NetWork(netType = NetType.AUTO)
    public void network(NetType netType) {
        switch (netType) {
            case AUTO:
            case WIFI:
                mHandler.removeMessages(6);
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (netNoneDialog != null) {
                            netNoneDialog.dismiss();
                        }
                        pbLoading.setVisibility(View.GONE);
                    }
                });
                break;
            case NONE:
                // isPlaying is cleared here and the play icon is set directly below, not through
                // showPlayStatus.
                isPlaying = false;
                mHandler.sendEmptyMessageDelayed(6, 5000);
                if (asvPlayer != null) {
                    tinyPlayerActivity.pause();
                }
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivPlayer.setImageResource(R.drawable.icon_play);
                        pbLoading.setVisibility(View.VISIBLE);
                        tvFullScreenTips.setVisibility(View.GONE);
                    }
                });

                break;
        }
    }

    /**
     * The first button only dismisses. The second dismisses, drops the dialog and posts message 6
     * again, so the dialog comes back after 5 s until the network returns or the handler is
     * cleared.
     */
    private void showNetNoneDialog() {
        if (netNoneDialog == null) {
            netNoneDialog = new TitleSureCancelDialog(this);
        }
        netNoneDialog.setData(getString(R.string.tips), getString(R.string.no_net_tip),
                getString(R.string.refresh_reset), getString(R.string.close_video), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (netNoneDialog != null) {
                            netNoneDialog.dismiss();
                        }
                        mHandler.removeMessages(6);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (netNoneDialog != null) {
                            netNoneDialog.dismiss();
                            netNoneDialog = null;
                        }
                        mHandler.removeMessages(6);
                        mHandler.sendEmptyMessageDelayed(6, 5000);
                    }
                }, false);
        netNoneDialog.show();
    }

    /**
     * Tick from the presenter's timer; it requests a fresh heat chart for the current video, which
     * arrives through getHotChartDataSuccess.
     */
    @Override
    public void onTimeTaskStart() {
        mPresenter.getHotIndicatorTendencyChart(playerBean.getId());
    }

    /**
     * Balances kept for the payment confirmation dialog.
     */
    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean bean) {
        residueDiamonds = bean.getCoupon();
        freezeDiamonds = bean.getFreezeCoupon();
    }

    @Override
    public void onRequestNoteCaseInfoFail(String msg) {

    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean bean) {
        // whetherHave 1 means a diamond password exists, so the amount goes to judgeFrontFire for
        // checking. Any other value sends the user to set a password, with pay_diamonds_password 1
        // in the extras.
        if (bean.getWhetherHave() == 1) {
            mPresenter.judgeFrontFire(playerBean.getId(), mDiamondsCount, enterType);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pay_diamonds_password", 1);
            startActivity(DiamondPayPwdManageActivity.class, bundle);  // 去设置钻石密码
        }
    }

    @Override
    public void onCheckUserDiamondInfoFail(String msg) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
