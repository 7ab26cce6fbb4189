/*
 * Runs a full-screen movie player built on an ASPlaybackView, which draws the picture and tracks
 * faces, and a TinyPlayerActivity, which decodes the video. Both are driven by intent extras and
 * by one main-thread handler. onCreate finds the views, wires listeners and reads the source URL,
 * and initPlay creates the decoder. Once the surface exists, startPlay loads the video, and
 * onPrepared then runs preparedInit, which sets the duration, the seek position, the 3D format and
 * the view size. A 500 ms updateThread loop keeps the seek bar in step and stops playback past a
 * preview limit for some content kinds. An 800 ms SRT_FLAG loop shows subtitles, and a 5 s
 * CDN_PLAYER message retries on a backup host if preparing stalls. Touch gestures change volume,
 * brightness and position, and a presenter handles the diamond reward countdown and sign-in. On
 * exit the activity uploads watch, task or training data and returns the position through
 * setResult.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.PlaybackException;
import com.selrino.net.NetType;
import com.selrino.net.NetworkManager;
import com.selrino.net.annotation.NetWork;
import com.ixnerel.util.Constants;
import com.ixnerel.util.DensityUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.RxTimerUtil;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.SubtitlesCodingUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.SubtitlesModel;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.VideoHistory;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadTrainingTimeSuccess;
import com.ixnerel.videos.model.bean.req.UploadTaskReq;
import com.ixnerel.videos.model.bean.req.UploadTrainingTimeReq;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.model.bean.resp.VideoRewardAmountBean;
import com.ixnerel.videos.model.bean.resp.VideoWatchResp;
import com.ixnerel.videos.presenter.AdvertisementPresenter;
import com.ixnerel.videos.presenter.VideoWatchPresenter;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.MoviePlayerService;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.AdvertisementPresenterImpl;
import com.ixnerel.videos.presenter.impl.VideoWatchPresenterImpl;
import com.ixnerel.videos.utitls.Enhanced3DModeUtils;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.UserDiamondsActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.view.BaseAdvertisementView;
import com.ixnerel.videos.view.activity.view.VideoWatchView;
import com.ixnerel.videos.view.dialog.PhoneModelAlertDialog;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.widget.CircleTextProgressbar;
import com.ixlavio.qas.ASConstants;
import com.ixlavio.qas.ASDetectionListener;
import com.ixlavio.qas.ASPlaybackView;
import com.ixlavio.qas.FaceDetectorBase;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 电影播放页面
 */
public class MovieASPPlayActivity extends BaseActivity implements CancelAdapt, View.OnClickListener, ASPlaybackView.IOnSurfaceReadyCallback, ASDetectionListener, FaceDetectorBase.ViewOffsetListener, BaseAdvertisementView, VideoWatchView, TinyPlayerActivity.PlaybackListener {

    /**
     * Message id for the stalled-load fallback. It is sent 5000 ms after a source is set up and
     * removed by onPrepared, so it fires only when preparing takes longer than 5 s.
     */
    private static final int CDN_PLAYER = 18;
    private static final String TAG = MovieASPPlayActivity.class.getSimpleName();
    private final static String TAG_DEBUG = MovieASPPlayActivity.class.getName();

    /**
     * Takes the frame at depth 3 of the current thread's stack trace and returns its method name.
     * Which method that is depends on how many runtime frames come first; the result only labels
     * log lines.
     */
    static String getMethodName() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        return stackTraceElements[3].getMethodName();
    }

    // 3D播放引擎
    private TinyPlayerActivity tinyPlayerActivity;
    /**
     * Size and rotation of the current video, read from the decoder's format in preparedInit. A
     * rotation of 90 swaps width and height before sizing.
     */
    int videoWidth;
    int videoHeight;
    private int rotation;

    /**
     * Runs once per preparation, from onPrepared, and only while onresume is 1. The order matters:
     * filmDuration must be set before the seek bar range, and the seek to currentTime restores the
     * resume point before the progress loop starts reading positions.
     */
    private void preparedInit() {

        // The parser gets the handler, whose SUBTITLE_UPDATE case takes a parsed list. An empty
        // subtitle string skips parsing, and the SRT_FLAG loop then finds an empty list and shows
        // nothing.
        if (!TextUtils.isEmpty(subtitle)) {
            SubtitlesCodingUtils subtitlesCodingUtils = new SubtitlesCodingUtils(handler, subtitle);
            new Thread(subtitlesCodingUtils).start();
        }

        // Durations and positions are in milliseconds throughout. The seek bar range is
        // 0..filmDuration, so its progress can be passed straight to seekTo.
        if (playbackView != null) {
            // 获取视频总时常
            filmDuration = (int) tinyPlayerActivity.getDuration();
        }
        totaltimetv.setText(DateUtils.formatTime(filmDuration));
        seekBar.setMax(filmDuration);
        seekBar.setProgress(currentTime);

        // 定位视频节点
        tinyPlayerActivity.seekTo(currentTime);

        // Starts the 500 ms updateThread loop that moves the seek bar and applies the preview
        // limit.
        handler.post(updateThread);

        //获取本地和网络视频
        if ("online".equals(playType)) {
            modeltv.setText("3D");
            // With type2dor3d equal to 1, frames are fed as side-by-side (SBS). 3D output and face
            // tracking turn on only when the haveParams extra is true or absent, since it defaults
            // to true. Any other type2dor3d value plays flat input and hides the 3D switch.
            if (type2dor3d == 1) {
                //3d开关打开
                if (getIntent().getBooleanExtra("haveParams", true)) {
                    playbackView.set3DMode(true);
                    playbackView.useFaceDetection(true);
                } else {
                    playbackView.set3DMode(false);
                    playbackView.useFaceDetection(false);
                }

                playbackView.setInputFormat(ASConstants.InputFormat.SBS);

            } else {
                playbackView.setInputFormat(ASConstants.InputFormat.None);
                playbackView.set3DMode(false);
                playbackView.useFaceDetection(false);
                btnSwitchbutton.setVisibility(View.INVISIBLE);
            }

            playbackView.setBackground(null);

            animationDrawable.stop();

            // Example: a format of 1920×1080 with rotation 90 calls changeVideoSizeVer(1080,
            // 1920), so a portrait clip is sized as 1080 wide by 1920 tall.
            videoWidth = tinyPlayerActivity.getVideoFormat().width;
            videoHeight = tinyPlayerActivity.getVideoFormat().height;
            rotation = tinyPlayerActivity.getVideoFormat().rotationDegrees;
            Log.e(TAG_DEBUG, " preparedInit  videoHeight: " + videoHeight);
            Log.e(TAG_DEBUG, " preparedInit  videoWidth: " + videoWidth);
            Log.e(TAG_DEBUG, " preparedInit  rotation: " + rotation);
            if (rotation == 90) {
                isxuanzhuan = false;
                changeVideoSizeVer(videoHeight, videoWidth);
            } else {
                changeVideoSize(videoWidth, videoHeight);
            }
            handler.sendEmptyMessageDelayed(SUBTITLE_UPDATE, 500);
            Log.e(TAG_DEBUG, "Exiting " + getMethodName());
        }

        // firstIn is also set to 1 while the screen is locked. With 1, taps only reschedule the
        // hide timer, and horizontal swipes do not seek.
        if (firstIn == 1) {
            titleView(true);
        }

        firstIn = 0;
        // Runs last, so the view ends up filling its parent whatever size changeVideoSize or
        // changeVideoSizeVer just set.
        fullScreenSurfacePlayer();
    }

    /**
     * Created on the main thread without an explicit Looper, so all cases run on the UI thread and
     * may touch views. The ids used are 0 (hide controls), 6 (loading text), SUBTITLE_UPDATE,
     * SRT_FLAG, DELAY_RESOLUTION, NET_NONE and CDN_PLAYER. onDestroy removes them all.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent 8000 ms (oneMinute × 8) after titleView(true). titleView removes any
                // pending copy first, so every show restarts the 8 s countdown.
                case 0:
                    titleView(false);
                    unlockIv.setVisibility(View.GONE);
                    break;

                // Sent 1500 ms after initView to change the loading caption while the source is
                // being fetched.
                case 6:
                    movieIniTv.setText("获取视频地址...");
                    handler.sendEmptyMessageDelayed(7, 1500);
                    break;

                case SUBTITLE_UPDATE:
                    try {
                        // SUBTITLE_UPDATE carries a parsed list in obj. A null or empty obj, as
                        // from the bare delayed message in preparedInit, keeps the current list.
                        // Every SUBTITLE_UPDATE also starts an 800 ms subtitle polling chain.
                        ArrayList<SubtitlesModel> models = (ArrayList<SubtitlesModel>) msg.obj;
                        if (models != null && !models.isEmpty()) {
                            list = models;
                        }
                    } catch (ConcurrentModificationException e) {
                        Log.i(TAG, "e " + e.getMessage());
                    }
                    handler.sendEmptyMessageDelayed(SRT_FLAG, 800);
                    break;

                // The case re-posts itself every 800 ms whether or not subtitles exist, so polling
                // continues until onPause, onStop or onDestroy removes SRT_FLAG.
                case SRT_FLAG:
                    if (list != null && !list.isEmpty() && playbackView != null) {
                        subtitlesM = searchSub(tinyPlayerActivity.getCurrentPos());
                        if (null != subtitlesM) {
                            subtv.setText(subtitlesM.getContextC());
                        } else {
                            subtv.setText("");
                        }
                    }
                    handler.sendEmptyMessageDelayed(SRT_FLAG, 800);
                    break;

                // Sent 200 ms after a resize, so the 3D configuration is applied again after the
                // layout change. It follows the same type2dor3d and haveParams rules as
                // preparedInit, and with no params it also shows the switch as off.
                case DELAY_RESOLUTION:
                    Log.e(TAG_DEBUG, "Entering DELAY_RESOLUTION of " + getMethodName());
                    if (playType.equals("online")) {
                        if (type2dor3d == 1) {
                            //3d开关打开
                            if (getIntent().getBooleanExtra("haveParams", true)) {
                                playbackView.set3DMode(true);
                                playbackView.useFaceDetection(true);
                            } else {
                                playbackView.set3DMode(false);
                                playbackView.useFaceDetection(false);
                                btnSwitchbutton.setImageResource(R.mipmap.movie_threed_close);
                            }
                            playbackView.setInputFormat(ASConstants.InputFormat.SBS);

                        } else {
                            playbackView.setInputFormat(ASConstants.InputFormat.None);
                            playbackView.set3DMode(false);
                        }
                    }
                    break;
                // Sent 5 s after the network drops. showNetNoneDialog opens the dialog only if
                // netConnectType is still 1, so a reconnect within those 5 s shows nothing.
                case NET_NONE:
                    showNetNoneDialog();
                    break;
                // Swaps the first matching known host prefix for the backup prefix and reloads.
                // The rewritten URL contains none of the four prefixes, so a second timeout
                // matches no branch and the retries end after one host switch.
                case CDN_PLAYER:

                    if (urlOrPath.contains("http://m3u8.video-cdn.example/")) {
                        urlOrPath = urlOrPath.replace("http://m3u8.video-cdn.example/", "http://app.video-backup.example/");
                        reSetPla();
                    } else if (urlOrPath.contains("http://videos.video-cdn.example/")) {
                        urlOrPath = urlOrPath.replace("http://videos.video-cdn.example/", "http://app.video-backup.example/");
                        reSetPla();
                    } else if (urlOrPath.contains("http://video.video-cdn.example/")) {
                        urlOrPath = urlOrPath.replace("http://video.video-cdn.example/", "http://app.video-backup.example/");
                        reSetPla();
                    } else if (urlOrPath.contains("https://ks3-cn-beijing.ksyun.com/phantom/")) {
                        urlOrPath = urlOrPath.replace("https://ks3-cn-beijing.ksyun.com/phantom/", "http://app.video-backup.example/");
                        reSetPla();
                    }
                    break;
            }
        }
    };

    /**
     * Reloads the current urlOrPath on the same surface. It stops the progress loop and releases
     * the old source, then re-arms the 5 s fallback. It sets onresume to 1 so the next onPrepared
     * runs preparedInit again, which re-reads the duration, seeks to currentTime and resizes.
     */
    public void reSetPla() {
        String methodName = getMethodName();
        Log.e(TAG_DEBUG, "Entering " + methodName);
        handler.removeCallbacks(updateThread);
        Log.e("cdn_player", "urlOrPath....." + urlOrPath);
        if (playbackView != null) {
            Log.e("info", "mediaPlayer......");
            tinyPlayerActivity.release();
        }
        mUri = Uri.parse(urlOrPath);
        if (playbackView != null) {
            tinyPlayerActivity.setVideo(mUri, mSurface);
        }

        handler.sendEmptyMessageDelayed(CDN_PLAYER, 5000);

        onresume = 1;
        handler.post(updateThread);
        playiv.setImageResource(R.mipmap.whitepausebtn1);
        String methodName1 = getMethodName();
        Log.e(TAG_DEBUG, "Exiting " + methodName1);

    }

    /**
     * Id of the handler message that receives the parsed subtitle list.
     */
    private static final int SUBTITLE_UPDATE = 12;

    /**
     * Values of moveType. ACTION_DOWN sets 1 (brightness) for a touch left of the midpoint and 0
     * (volume) for one right of it.
     */
    static final int Voice_Type = 0;
    static final int Light_Type = 1;
    // 窗口灯光设置参数
    private WindowManager.LayoutParams lp;
    /**
     * Reused by changeVideoSize and changeVideoSizeVer to read the real display size before
     * computing the player area.
     */
    private DisplayMetrics dm;
    View backbtn;
    /**
     * Touch point of the last ACTION_DOWN; swipe distances in ACTION_MOVE are measured from here.
     */
    float startX;
    float startY;
    private ImageView playEyeIv;
    // 定义AudioManager对象
    AudioManager am;
    // 定义当前音量
    int mCurrentAudio;
    //当前亮度
    int mCurrentLight;

    // 定义最大音量
    int maxAudio;
    // 滑动方向
    int moveType;
    //单位屏幕高度
    private int screenHeight;
    // 电影播放路径
    private Uri mUri;

    //修改分辨率
    private Button resolutionIv;
    /**
     * Content kind that decides the preview limit in updateThread: "FREE" or empty has no limit,
     * "NOT_FREE" and "VIP_FREE" have conditional limits. It is forced to "IUU" when isiuu is set.
     */
    String report;
    String playName;
    private TextView tvDistanceAlert, tvAddDiamond;
    /**
     * Set to 1 by onPause and never cleared, so every later onResume restores currentTime.
     */
    int onpause;
    RelativeLayout titlerela;
    RelativeLayout bottomrela;
    SeekBar seekBar;
    TextView movieNametv;
    TextView currenttimetv;
    TextView totaltimetv;
    private ImageView unlockIv;
    ImageView playiv;
    String phoneNum;
    // 设置3D模式按钮
    TextView formattv;
    TextView modeltv;

    /**
     * Source currently played. The CDN_PLAYER case may rewrite its host before reSetPla parses it
     * again.
     */
    String urlOrPath;
    /**
     * "online" turns on the 3D configuration, video-proportioned sizing and resolution choices.
     * Any other value hides the resolution and eye controls.
     */
    String playType;
    /**
     * Subtitle source handed to the parser in preparedInit; empty means no subtitles.
     */
    String subtitle;
    VideoHistory videoHistory;
    /**
     * Resume position in ms. It comes from the movieCurrentTime extra, and onPause overwrites it
     * so onResume and preparedInit can seek back.
     */
    private int currentTime;
    /**
     * Total length in ms from the decoder, compared against Five_Minutes to decide whether the
     * preview limit applies.
     */
    int filmDuration;

    PopupWindow formatpop;
    PopupWindow modelpop;
    /**
     * Labels for the three input formats: flat, left-right and top-bottom.
     */
    List<String> formatpoplist = new ArrayList<String>();
    TextView subtv;
    ImageView voiceimg;
    TextView voicenametv;
    TextView voicevaluetv;
    RelativeLayout voicerela;

    private TextView txtPlayerParam;
    // 3D播放视图
    ASPlaybackView playbackView;
    // 适应画面播放
    private ImageView movieBg;
    private LinearLayout eyeLlBg;
    private ImageView movieLodingIv;
    private TextView movieIniTv;

    /**
     * Parsed subtitles searched by searchSub. The binary search needs entries in ascending,
     * non-overlapping star..end order.
     */
    private ArrayList<SubtitlesModel> list = new ArrayList<SubtitlesModel>();
    /**
     * True exempts "NOT_FREE" content from the preview limit.
     */
    private boolean buytype;
    private boolean isiuu;
    private AnimationDrawable animationDrawable; //动画

    private ImageView movieSettings;
    private RelativeLayout settingRl;
    private LinearLayout resolutionType;
    /**
     * Per-resolution URLs from the intent (cq shows as 1080P, gq as 720P, bq as 480P). Each
     * non-empty one becomes a button in resolutionType.
     */
    private String uploadurlcq;
    private String uploadurlgq;
    private String uploadurlbq;
    private SeekBar brightnessSeekbar;
    private SeekBar soundSeekbar;
    private ImageView allMovieIv;
    private ImageView btnSwitchbutton;

    private Window window;
    Context context;
    /**
     * From the onLine2To3 extra. It is passed to setFromFull2dMode, and in 2D mode it picks flat
     * instead of SBS input.
     */
    private boolean isOnLine2To3;
    // 网络状态 0: 有网 1: 无网络 -1: 未知
    private int netConnectType = -1;
    /**
     * From the uploadWatchTimeFlag extra, default true. When false, onDestroy skips sending the
     * watch position.
     */
    private boolean needUploadWatchTime = true;

    /**
     * Optional pause advertisement. When it has an image URL, the ad panel appears whenever
     * playback is paused.
     */
    private AdvertisementBean advertisementBean;
    private AdvertisementPresenter advertisementPresenter;
    RelativeLayout rlAdvertisement;
    private ImageView ivAdvertisementPhoto;
    private ImageView ivClose;
    private VideoWatchPresenter videoWatchPresenter;
    /**
     * videoId and videoType identify the video for reward and play-count calls. videoType defaults
     * to -1, which uploadWatchCount treats like any non-zero type.
     */
    private String videoId;
    private int videoType;
    private String authorId;

    private CircleTextProgressbar circleTextProgressbar;
    private FrameLayout layoutProgressReward;
    private RelativeLayout layoutReward;
    private View bottomeView;
    private ImageView ivDiamond;
    /**
     * Position saved before switching resolution. onPrepared seeks to it and clears it; 0 means no
     * restore is pending.
     */
    private int oldPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for the whole activity; onSurfaceReady adds the flag again
        // together with full-screen flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registration lets the training-upload events reach onUploadSuccess and onUploadFail;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        context = this;
        isiuu = getIntent().getBooleanExtra("isiuu", false);
        needUploadWatchTime = getIntent().getBooleanExtra("uploadWatchTimeFlag", true);
        authorId = getIntent().getStringExtra("authorId");
        isOnLine2To3 = getIntent().getBooleanExtra("onLine2To3", false);
        dm = new DisplayMetrics();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_main);
        //手动设置屏幕亮度
        setScreenBrightness(127);
        // Starting brightness on the 0-255 scale, matching setScreenBrightness(127), about 0.498
        // of full.
        lightint = 127;
        isPlan = getIntent().getBooleanExtra("plan", false);
        // With lightint 127 the branch computes (127 − 4) / 25 = 4.92, rounded half-up to 5, the
        // same value the next line assigns.
        if (lightint <= 4) {
            mCurrentLight = 0;
        } else {
            lightint = lightint - 4;
            float v = lightint / 25f;
            mCurrentLight = Integer.valueOf(new BigDecimal(String.valueOf(v)).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        }
        mCurrentLight = 5;
        playType = getIntent().getStringExtra("playType");

        window = getWindow();
        lp = window.getAttributes();
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());

        // 获取屏幕宽高
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stored in a shared static. The touch listener divides swipe distances by it, so a
        // swipe's effect is measured relative to screen width.
        Constants.screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight = manager.getDefaultDisplay().getHeight();

        advertisementPresenter = new AdvertisementPresenterImpl<>(this);
        videoWatchPresenter = new VideoWatchPresenterImpl(this);
        // init must come first because initView reads the volume through am. initView must come
        // before initEvent and initPlay, which use the views it finds, including playbackView.
        init();
        initView();
        initEvent();

        titleView(true);
        // Fires the brightness listener registered in initEvent, so the window brightness becomes
        // 70 / 100 = 0.70, replacing the 127/255 set above.
        brightnessSeekbar.setProgress(70);
        // Must run before any ServiceManager.get lookup in the upload methods.
        ServiceManager.initialize(this);

        initData();

        initMplay();

    }

    /**
     * Only logged-in users ask for reward status. The answer arrives in onRequestVideoRewardSuc or
     * onRequestVideoRewardFail, which start the countdown or check sign-in.
     */
    private void initData() {
        if (App.isLogin) {
            videoWatchPresenter.requestWatchVideoReward(videoId, videoType);
        }
    }

    /**
     * 全屏幕显示播放器
     */
    private void fullScreenSurfacePlayer() {
        // New params with no rules, so the view fills its parent and any centering rule set by the
        // full-screen toggle is dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (playbackView != null) {
            playbackView.setLayoutParams(layoutParams);
        }
    }

    /**
     * False while the screen lock is on. Touches then only toggle the lock icon and controls, and
     * the back key does not call super.onBackPressed.
     */
    boolean isUnlock = true;
    /**
     * Tracks the full-screen toggle; each all_movie_iv click flips it before choosing the layout.
     */
    private boolean isOpenAllMovie = true;

    public void init() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 获取最大音量
        maxAudio = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    boolean isxuanzhuan = true;
    /**
     * Lets startPlay start playback automatically only the first time it runs; later surface
     * callbacks load and seek without playing.
     */
    boolean isAutoPlay = true;
    /**
     * Current 3D switch state. The switch flips it, and the full-screen toggle reads it to choose
     * SBS or flat output.
     */
    boolean is3dMovie = false;
    private final int totalTime = 400;
    /**
     * Surface from onSurfaceReady. Every setVideo call needs it, so loading cannot start before
     * that callback.
     */
    private Surface mSurface;
    /**
     * Set in onResume when the stored vip flag is "1" and its expiry lies in the future. True
     * lifts the "VIP_FREE" preview limit.
     */
    boolean isUserVIP = false;
    private String vip;
    private String freetime;
    private String viptime;
    /**
     * Period of the updateThread loop in ms.
     */
    int PostHandler = 500;

    /**
     * Reads the playback extras and then builds the player. The playType extra is read again here,
     * with the same value onCreate already stored.
     */
    private void initMplay() {
        // 获取播放的视频路径和名称
        playType = getIntent().getStringExtra("playType");

        urlOrPath = getIntent().getStringExtra("urlOrPath");
        playName = getIntent().getStringExtra("playName");
        movieNametv.setText(playName);
        buytype = getIntent().getBooleanExtra("buytype", false);
        videoId = getIntent().getStringExtra("movie_video_id");
        videoType = getIntent().getExtras().getInt("movie_video_type", -1);
        advertisementBean = (AdvertisementBean) getIntent().getSerializableExtra("advertisementBean");
        currentTime = getIntent().getIntExtra("movieCurrentTime", 0);

        //获取本地和网络视频
        if ("online".equals(playType)) {
            // type2dor3d defaults to 1 (side-by-side 3D) when the extra is missing.
            type2dor3d = getIntent().getIntExtra("type2dor3d", 1);
            subtitle = getIntent().getStringExtra("subtitle");
            videoHistory = (VideoHistory) getIntent().getSerializableExtra("videoHistory");
            report = getIntent().getStringExtra("report");
            // "IUU" matches none of the report strings updateThread tests, so for such content
            // only the isiuu branch applies the limit.
            if (isiuu == true) {
                report = "IUU";

            }
            freetime = getIntent().getStringExtra("freetime");
            // freetime is a whole number of minutes; Integer.valueOf throws for anything else.
            // Example: "3" gives 3 × 60 × 1000 = 180000 ms. Five_Minutes is static, so the new
            // value stays in effect for later instances of this activity too.
            if (!TextUtils.isEmpty(freetime)) {
                Five_Minutes = Integer.valueOf(freetime) * 60 * 1000;
            }


        }

        // finish() only requests closing. Execution goes on into initPlay and initAdvertisement
        // with mUri null, and startPlay then skips setVideo.
        if (urlOrPath != null) {
            mUri = Uri.parse(urlOrPath);
        } else {
            finish();
        }

        initPlay();
        initAdvertisement();
    }

    /**
     * The placeholder and error image apply while the ad picture loads or if it fails. With no ad
     * bean nothing is loaded and the panel never gets a picture.
     */
    private void initAdvertisement() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.moive_default).error(R.mipmap.moive_default);
        if (advertisementBean == null) {
            return;
        }
        Glide.with(this).load(advertisementBean.getAdvertisUrl()).apply(requestOptions).into(ivAdvertisementPhoto);
    }

    /**
     * 初始化播放器和视频图像显示器
     */
    private void initPlay() {
        // Needs initView to have found playbackView. If it is missing, tinyPlayerActivity stays
        // null and the player is never created.
        if (playbackView == null) {
            return;
        }
        tinyPlayerActivity = new TinyPlayerActivity(getBaseContext());
        // This activity receives onPrepared, onFinished and the error callbacks.
        tinyPlayerActivity.setPlaybackListener(this);

        // Started with a 1000 ms interval here and whenever play resumes. Every pause path cancels
        // it and sets its pause flag.
        RxTimerUtil.interval(1000);

        playbackView.setASPlaybackListener(this);
        playbackView.setFaceDetectionListener(this);
        playbackView.useFaceDetection(true);
        playbackView.setOffsetListener(this);

        // Both branches turn on 3D output with SBS input; they differ only in the flag passed to
        // setFromFull2dMode.
        if (isOnLine2To3) {
            playbackView.setFromFull2dMode(true);
            playbackView.set3DMode(true);
            playbackView.setInputFormat(ASConstants.InputFormat.SBS);
        } else {
            playbackView.setFromFull2dMode(false);
            playbackView.set3DMode(true);
            playbackView.setInputFormat(ASConstants.InputFormat.SBS);
        }

        // 按设置决定是否打开增强3D模式
        if (Enhanced3DModeUtils.isOpenEnhanced3DMode()) {
            playbackView.setEnhanced3DMode(true);
        }

        // Arms the stalled-load fallback for the first source; onPrepared cancels it.
        handler.sendEmptyMessageDelayed(CDN_PLAYER, 5000);

        // 测试控制接口
        txtPlayerParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag starts at 0 in initView, so the cast is valid. Each click steps it 0 → 1
                // → 2 → 0 through s %= 3.
                int s = (Integer) v.getTag();
                s++; // 0,1,2
                s %= 3;
                v.setTag(s);
            }
        });
    }

    /**
     * Called on the UI thread from onSurfaceReady. The source is set only when both the URI and
     * the surface exist. Looping is on, and the seek restores currentTime before any start.
     */
    public void startPlay() {
        movieIniTv.setText("初始化3D播放引擎...");

        movieLodingIv.setVisibility(View.VISIBLE);
        movieIniTv.setVisibility(View.VISIBLE);

        if (playbackView != null) {
            if (mUri != null && mSurface != null) {
                tinyPlayerActivity.setVideo(mUri, mSurface);
            }
        }

        tinyPlayerActivity.setLooping(true);

        tinyPlayerActivity.seekTo(currentTime);

        if (isAutoPlay) {
            // 如果第一次进入播放页面立即播放。否则不播放
            isAutoPlay = false;
            tinyPlayerActivity.startPlay();
        }
    }

    SubtitlesModel subtitlesM;
    /**
     * Preview limit in ms, 5 min = 300000 by default. initMplay overrides it from freetime, and
     * updateThread compares positions and filmDuration against it.
     */
    static int Five_Minutes = 5 * 60 * 1000; //视频限制时间
    static int TEN_MINUTES = 10 * 60 * 1000;
    public final static boolean isOpenEye = true;
    /**
     * Brightness on the 0-255 scale; swipes update it as step × 25.
     */
    int lightint;

    /**
     * 1 after a user pause or a preview cut-off, 0 after playback resumes.
     */
    int ownPause;

    /**
     * Binds views, sets the loading animation and builds the resolution buttons. The last step
     * checks whether the no-params warning must be shown.
     */
    public void initView() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        formatpoplist.clear();
        formatpoplist.add("2D视频");
        formatpoplist.add(getString(R.string.left_right_video));
        formatpoplist.add(getString(R.string.top_bottom_video));

        iv_eyes_tacking = (ImageView) findViewById(R.id.iv_eyes_tacking);
        titlerela = (RelativeLayout) findViewById(R.id.movie_titlerela);
        bottomrela = (RelativeLayout) findViewById(R.id.movie_bottomrela);

        seekBar = (SeekBar) findViewById(R.id.movie_seekbar);
        movieNametv = (TextView) findViewById(R.id.movie_nametv);

        currenttimetv = (TextView) findViewById(R.id.movie_currenttimetv);
        totaltimetv = (TextView) findViewById(R.id.movie_totaltimetv);
        playiv = (ImageView) findViewById(R.id.movie_playbtn);

        backbtn = findViewById(R.id.rl_back);
        formattv = (TextView) findViewById(R.id.movie_formattv);
        modeltv = (TextView) findViewById(R.id.movie_modeltv);
        subtv = (TextView) findViewById(R.id.movie_subtv);

        btnSwitchbutton = (ImageView) findViewById(R.id.btn_switchbutton);

        voicerela = (RelativeLayout) findViewById(R.id.voicedia_rela);
        voiceimg = (ImageView) findViewById(R.id.voicedia_imgiv);
        voicenametv = (TextView) findViewById(R.id.voicedia_nametv);
        voicevaluetv = (TextView) findViewById(R.id.voicedia_valuetv);
        playEyeIv = (ImageView) findViewById(R.id.play_eye_iv);

        unlockIv = (ImageView) findViewById(R.id.unlock_iv);

        eyeLlBg = (LinearLayout) findViewById(R.id.eye_ll_bg);
        movieLodingIv = (ImageView) findViewById(R.id.movie_loding_iv);
        movieIniTv = (TextView) findViewById(R.id.movie_ini_tv);
        movieSettings = (ImageView) findViewById(R.id.movie_settings);
        // 分辨率切换
        resolutionIv = (Button) findViewById(R.id.resolution_iv);
        // 分辨率按钮
        resolutionType = (LinearLayout) findViewById(R.id.resolution_type);
        // 适应画面播放
        movieBg = (ImageView) findViewById(R.id.movie_bg);

        // Eye-tracking state: 1 means on and 2 means off. onPrepared reads it to decide
        // useFaceDetection.
        playEyeIv.setTag(1);

        // The loading image's drawable must be an AnimationDrawable for this cast; preparedInit
        // stops it.
        animationDrawable = (AnimationDrawable) movieLodingIv.getDrawable();
        animationDrawable.start();

        handler.sendEmptyMessageDelayed(6, 1500);

        settingRl = (RelativeLayout) findViewById(R.id.setting_rl);

        // 亮度
        brightnessSeekbar = (SeekBar) findViewById(R.id.brightness_seekbar);
        // 声音
        soundSeekbar = (SeekBar) findViewById(R.id.sound_seekbar);
        // 切换全画面3D播放
        allMovieIv = (ImageView) findViewById(R.id.all_movie_iv);

        // Animates the settings panel's children when their visibility changes.
        LayoutTransition transition = new LayoutTransition();
        settingRl.setLayoutTransition(transition);

        movieIniTv.setText("初始化3D播放引擎...");

        bottomeView = findViewById(R.id.view_bottom);
        circleTextProgressbar = (CircleTextProgressbar) findViewById(R.id.circle_diamond_progressbar);
        layoutReward = (RelativeLayout) findViewById(R.id.layout_reward_watch);
        ivDiamond = (ImageView) findViewById(R.id.iv_diamond);

        // 初始化单元
        playbackView = (ASPlaybackView) findViewById(R.id.player);
        txtPlayerParam = (TextView) findViewById(R.id.playerParam);
        rlAdvertisement = (RelativeLayout) findViewById(R.id.rl_pause_adv);
        ivAdvertisementPhoto = (ImageView) findViewById(R.id.iv_pause_adv);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        rlAdvertisement.setOnClickListener(this);
        txtPlayerParam.setTag(0);
        tvDistanceAlert = (TextView) findViewById(R.id.tv_distance_alert);
        tvAddDiamond = (TextView) findViewById(R.id.tv_add_diamond);
        ivSignIn = (ImageView) findViewById(R.id.iv_sign_in);
        layoutProgressReward = (FrameLayout) findViewById(R.id.layout_progress_reward);
        initCircleProgressbar();

        // 追踪隐藏
        iv_eyes_tacking.setVisibility(View.GONE);

        playbackView.setASPlaybackListener(this);

        // 切换到3D播放
        btnSwitchbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean hasParams = getIntent().getBooleanExtra("haveParams", true);
                if (!hasParams) {
                    showAlertDialog();
                    return;
                }
                is3dMovie = !is3dMovie;
                if (is3dMovie) {
                    checkThreeMovie();
                } else {
                    checkTwoMovie();
                }

            }
        });


        // Online playback starts with the 3D switch shown as on; other play types hide the
        // resolution button and the eye panel.
        if (playType.equals("online")) {
            is3dMovie = true;
            btnSwitchbutton.setImageResource(R.mipmap.movie_threed_open);

        } else {
            resolutionIv.setVisibility(View.GONE);
            eyeLlBg.setVisibility(View.GONE);
        }


        // 清晰切换

        uploadurlbq = getIntent().getStringExtra("uploadurlbq");
        uploadurlcq = getIntent().getStringExtra("uploadurlcq");
        uploadurlgq = getIntent().getStringExtra("uploadurlgq");

        // 1080P
        if (!TextUtils.isEmpty(uploadurlcq)) {
            Button textView = new Button(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 90), DensityUtil.dip2px(this, 60));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.resolu_type);
            textView.setTag(uploadurlcq);
            textView.setText("1080P");
            textView.setTextColor(getResources().getColor(R.color.gray_6a7178));
            resolutionType.addView(textView);
        }

        // 720P.
        if (!TextUtils.isEmpty(uploadurlgq)) {
            Button textView = new Button(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 90), DensityUtil.dip2px(this, 60));
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 15), 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.resolu_type);
            textView.setText("720P");
            textView.setTag(uploadurlgq);
            textView.setTextColor(getResources().getColor(R.color.white));
            resolutionType.addView(textView);
        }

        // 480p.
        if (!TextUtils.isEmpty(uploadurlbq)) {
            Button textView = new Button(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 90), DensityUtil.dip2px(this, 60));
            layoutParams.setMargins(0, DensityUtil.dip2px(this, 15), 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(R.drawable.resolu_type);
            textView.setText("480P");
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTag(uploadurlbq);
            resolutionType.addView(textView);
        }

        // Each button's listener makes all buttons white, marks its own button gray, saves the
        // current position and loads its tagged URL on the same surface. onPrepared seeks back to
        // the saved position.
        for (int i = 0; i < resolutionType.getChildCount(); i++) {
            Button textView = (Button) resolutionType.getChildAt(i);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG_DEBUG, "Entering " + getMethodName());
                    for (int j = 0; j < resolutionType.getChildCount(); j++) {
                        ((Button) resolutionType.getChildAt(j)).setTextColor(getResources().getColor(R.color.white));
                    }
                    textView.setTextColor(getResources().getColor(R.color.gray_6a7178));
                    String s = (String) textView.getTag();
                    if (playbackView != null) {
                        oldPosition = tinyPlayerActivity.getCurrentPos();
                        tinyPlayerActivity.setVideo(Uri.parse(s), mSurface);
                    }

                    if ("1080P".contentEquals(textView.getText())) {
                        resolutionIv.setText("1080P");
                    } else if ("720P".contentEquals(textView.getText())) {
                        resolutionIv.setText("720P");
                    } else {
                        resolutionIv.setText("480P");
                    }


                    Log.e(TAG_DEBUG, "Exiting " + getMethodName());
                }
            });
        }

        // Labels are set from lowest to highest, so the best available resolution wins. Example:
        // only the 480P and 720P URLs present gives "720P" with count 2, and the button stays
        // enabled.
        int count = 0;
        if (!TextUtils.isEmpty(uploadurlbq)) {
            resolutionIv.setText("480P");
            count++;
        }

        if (!TextUtils.isEmpty(uploadurlgq)) {
            resolutionIv.setText("720P");
            count++;
        }

        if (!TextUtils.isEmpty(uploadurlcq)) {
            resolutionIv.setText("1080P");
            count++;
        }

        // With zero or one resolution there is nothing to switch to, so the button is disabled.
        if (count <= 1) {
            resolutionIv.setEnabled(false);
        }

        // With no resolution URLs the label falls back to "1080P" in dark text.
        if (count == 0) {
            resolutionIv.setText("1080P");
            resolutionIv.setTextColor(getResources().getColor(R.color.text_333333));
        }
        // 声音和亮度滚动条
        mCurrentAudio = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Maps stream volume onto the 0..100 seek bar, 15 steps reaching 100. Example: volume 9
        // gives (int) 59.99 = 59.
        soundSeekbar.setProgress((int) (mCurrentAudio * 6.666666666));

        Log.e(TAG_DEBUG, "Exiting " + getMethodName());

        boolean hasParams = getIntent().getBooleanExtra("haveParams", true);
        // The warning appears when parameters are missing and PaperUtils has no record of the
        // no-params notice.
        if (!hasParams && !PaperUtils.readNoParams()) {
            showAlertDialog();
        }
    }

    /**
     * Sets up the reward ring as a counting progress. When it reaches 100 it requests the reward.
     * A 1.5 s animation then runs, and at its end the ring and the "+N" text are hidden and
     * sign-in status is checked.
     */
    private void initCircleProgressbar() {
        circleTextProgressbar.setProgressColor(getResources().getColor(R.color.progress_line_color));  //已经转过后的颜色
        circleTextProgressbar.setInCircleColor(getResources().getColor(R.color.progress_circle_color));
        circleTextProgressbar.setOutLineWidth(0); //圆环宽度
        circleTextProgressbar.setOutLineColor(getResources().getColor(R.color.progress_circle_color));
        circleTextProgressbar.setProgressLineWidth(DisplayUtils.dp2px(this, 2));
        circleTextProgressbar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        circleTextProgressbar.setCountdownProgressListener(10, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                if (progress == 100) {
                    if (videoWatchPresenter != null) {
                        videoWatchPresenter.requestGetVideoReward(videoId, videoType);
                    }
                    AnimationSet set = new AnimationSet(true);
                    // Alpha from 1 to 1 changes nothing visible; the 1500 ms animation serves only
                    // as a delay before onAnimationEnd.
                    AlphaAnimation a1 = new AlphaAnimation(1f, 1f);
                    a1.setDuration(1500);
                    set.addAnimation(a1);

                    layoutReward.startAnimation(set);

                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layoutProgressReward.setVisibility(View.GONE);
                            tvAddDiamond.setVisibility(View.GONE);
                            videoWatchPresenter.canSignIn();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Applies 3D. With type2dor3d 1 it uses SBS input and face tracking. Non-online 2D sources
     * also use SBS, but without tracking. Online 2D sources stay flat. In each case 3D output
     * needs haveParams.
     */
    private void checkThreeMovie() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        if (playbackView == null) {
            return;
        }
        Log.e(TAG_DEBUG, " check 3D: " + type2dor3d + ", type: " + playType);
        if (type2dor3d == 1) {
            if (playbackView != null) {
                playbackView.useFaceDetection(true);
                playbackView.setInputFormat(ASConstants.InputFormat.SBS);
                if (getIntent().getBooleanExtra("haveParams", true)) {
                    playbackView.set3DMode(true);
                } else {
                    playbackView.set3DMode(false);
                }
            }
        } else {
            if (!playType.equals("online")) {
                if (playbackView != null) {
                    playbackView.setInputFormat(ASConstants.InputFormat.SBS);
                    if (getIntent().getBooleanExtra("haveParams", true)) {
                        playbackView.set3DMode(true);
                    } else {
                        playbackView.set3DMode(false);
                    }
                    playbackView.useFaceDetection(false);
                }

            } else {
                if (playbackView != null) {
                    playbackView.useFaceDetection(false);
                    playbackView.setInputFormat(ASConstants.InputFormat.None);
                    playbackView.set3DMode(false);
                }
            }
        }
        btnSwitchbutton.setImageResource(R.mipmap.movie_threed_open);
        eyeLlBg.setVisibility(View.VISIBLE);
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());
    }

    /**
     * Applies 2D. It hides the background, the eye panel and the distance alert and turns off 3D
     * and tracking. A 3D source keeps SBS input unless isOnLine2To3 is set.
     */
    private void checkTwoMovie() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        movieBg.setVisibility(View.GONE);
        if (playbackView == null) {
            return;
        }
        eyeLlBg.setVisibility(View.GONE);
        iv_eyes_tacking.setVisibility(View.GONE);

        playbackView.set3DMode(false);
        playbackView.useFaceDetection(false);
        btnSwitchbutton.setImageResource(R.mipmap.movie_threed_close);

        if (type2dor3d == 1) {
            if (isOnLine2To3) {
                playbackView.setInputFormat(ASConstants.InputFormat.None);
            } else {
                playbackView.setInputFormat(ASConstants.InputFormat.SBS);
            }
        } else {
            playbackView.setInputFormat(ASConstants.InputFormat.None);
        }

        tvDistanceAlert.setVisibility(View.GONE);
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());
    }


    private PhoneModelAlertDialog phoneModelAlertDialog;
    private TitleSureCancelDialog netNoneDialog;

    /**
     * The dialog is created once and reused on later calls.
     */
    private void showAlertDialog() {
        if (phoneModelAlertDialog == null) {
            phoneModelAlertDialog = new PhoneModelAlertDialog(this);
        }
        phoneModelAlertDialog.show();
    }

    private ImageView iv_eyes_tacking;


    /**
     * Registers click handlers, the three seek bars and the touch gestures. It runs after initView
     * because every view it touches must already be bound.
     */
    public void initEvent() {
        String methodName = getMethodName();
        Log.e(TAG_DEBUG, "Entering " + methodName);

        if (iv_eyes_tacking.getVisibility() == View.VISIBLE) {
            iv_eyes_tacking.setVisibility(View.GONE);
        }
        unlockIv.setOnClickListener(this);

        formattv.setOnClickListener(this);

        modeltv.setOnClickListener(this);

        playiv.setOnClickListener(this);

        backbtn.setOnClickListener(this);
        playEyeIv.setOnClickListener(this);

        eyeLlBg.setOnClickListener(this);

        playbackView.setOnClickListener(this);
        movieSettings.setOnClickListener(this);
        allMovieIv.setOnClickListener(this);
        resolutionIv.setOnClickListener(this);
        ivSignIn.setOnClickListener(this);
        ivDiamond.setOnClickListener(this);
        // 拖动点事件

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 滚动开始时
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress loop while dragging, so updateThread does not move the thumb
                // under the user's finger.
                handler.removeCallbacks(updateThread);
                circleTextProgressbar.pauseProgress(true);

            }

            // 滚动停止时
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleTextProgressbar.pauseProgress(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "max: " + seekBar.getMax() + "  progress: " + seekBar.getProgress());
                        // Seeks only when the thumb is released before the end. Example: max
                        // 600000 and progress 600000 gives no seek.
                        if (seekBar.getMax() > seekBar.getProgress()) {
                            if (playbackView != null) {
                                tinyPlayerActivity.seekTo(seekBar.getProgress());
                            }
                        }
                    }
                });

                handler.post(updateThread);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and updateThread's setProgress, so the elapsed-time
                // label follows playback too.
                currenttimetv.setText(DateUtils.formatTime(progress));
            }
        });


        // 亮度
        brightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                voicerela.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                voicenametv.setText(R.string.word_light);
                voiceimg.setImageResource(R.mipmap.lighticon);
                voicevaluetv.setVisibility(View.VISIBLE);
                voicerela.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                //设置屏幕亮度
                int value = progress / 100;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                //构造方法的字符格式这里如果小数不足1位,会以0补足.
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
                decimalFormatSymbols.setDecimalSeparator('.');
                decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                // Formats progress / 100 with a '.' separator, so Float.valueOf can parse it in
                // locales that use a comma. Example: 70 gives "0.70", window brightness 0.7 and
                // displayed value 7.
                float v = Float.valueOf(decimalFormat.format(progress / 100.0f));//format 返回的是字符串
                lp.screenBrightness = v;
                window.setAttributes(lp);
                voicevaluetv.setText(progress / 10 + "");
            }
        });


        // 声音点事件
        soundSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                voicerela.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                voicenametv.setText(R.string.word_voice);
                voiceimg.setImageResource(R.mipmap.voiceicon);
                voicerela.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Maps 0..100 onto stream volume with integer arithmetic. Example: 100 gives 15
                // and 50 gives 7.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress * 3 / 20, 0);
                voicevaluetv.setText(progress * 3 / 20 + "");
            }


        });

        // 播放区域触摸事件
        if (playbackView != null) {
            // Handles all taps and swipes on the picture. A tap toggles the controls and lock
            // icon, a double tap toggles play and pause, a vertical swipe changes volume or
            // brightness, and a horizontal swipe seeks on release.
            playbackView.setOnTouchListener(new View.OnTouchListener() {

                private float offset;
                private float offsetX;


                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (unlockIv.getVisibility() == View.VISIBLE) {
                                unlockIv.setVisibility(View.GONE);
                            } else {
                                unlockIv.setVisibility(View.VISIBLE);
                            }
                            // 是否显示title和标题
                            if (titlerela.getVisibility() == View.VISIBLE) {
                                titleView(false);
                            } else {
                                if (firstIn == 0) {
                                    titleView(true);
                                } else {
                                    handler.removeMessages(0);
                                    handler.sendEmptyMessageDelayed(0, oneMinute * 8);
                                }
                            }
                            if (settingRl.getVisibility() == View.VISIBLE) {
                                settingRl.setVisibility(View.GONE);
                            }
                            if (resolutionType.getVisibility() == View.VISIBLE) {
                                resolutionType.setVisibility(View.GONE);
                            }
                            // The side is chosen by comparing startX with half of screenHeight; a
                            // touch exactly at that value keeps the previous moveType.
                            startX = event.getX();
                            startY = event.getY();
                            // 获取当前音量值
                            mCurrentAudio = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                            // 获取当前滑动方向
                            if (startX < screenHeight / 2) {
                                // 亮度滑动
                                moveType = 1;
                            } else if (startX > screenHeight / 2) {
                                // 声音滑动
                                moveType = 0;
                            }

                            // When locked, the gesture stops after toggling the icons, so double
                            // taps, volume, brightness and seeking are ignored.
                            if (!isUnlock) {
                                return true;
                            }
                            // Double tap: the first down stores its time, and a second down within
                            // 400 ms toggles playback and resets both. Example: downs at 1000 and
                            // 1300 ms toggle; downs at 1000 and 1500 ms make the second one the
                            // new first.
                            count++;
                            if (1 == count) {
                                firstClick = System.currentTimeMillis();// 第一次点击
                            } else if (2 == count) {
                                secondClick = System.currentTimeMillis();// 第二次点击
                                if (secondClick - firstClick < 400) {
                                    // 双击事件
                                    if (tinyPlayerActivity.isPlaying()) {
                                        tinyPlayerActivity.pause();
                                        circleTextProgressbar.pauseProgress(true);
                                        RxTimerUtil.cancel();
                                        RxTimerUtil.setIsPause(true);
                                        playiv.setImageResource(R.mipmap.play_stop);

                                        // The pause ad appears only when the bean has an image
                                        // URL; the view count is reported for any bean.
                                        if (advertisementBean != null && advertisementBean.getAdvertisUrl() != null) {
                                            rlAdvertisement.setVisibility(View.VISIBLE);
                                        } else {
                                            rlAdvertisement.setVisibility(View.GONE);
                                        }
                                        handler.removeCallbacks(updateThread);

                                        if (advertisementBean != null) {
                                            advertisementPresenter.uploadAdvertisementCount(advertisementBean.getAdverid());
                                        }
                                        ownPause = 1;
                                    } else {
                                        tinyPlayerActivity.startPlay();
                                        circleTextProgressbar.pauseProgress(false);
                                        RxTimerUtil.interval(1000);

                                        rlAdvertisement.setVisibility(View.GONE);
                                        playiv.setImageResource(R.mipmap.whitepausebtn1);
                                        handler.post(updateThread);
                                        ownPause = 0;
                                    }
                                    count = 0;
                                    firstClick = 0;
                                } else {
                                    firstClick = secondClick;
                                    count = 1;
                                }
                                secondClick = 0;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (!isUnlock) {
                                return true;
                            }
                            // One finger drives the gestures. A full-width horizontal swipe gives
                            // offset 30, meaning 30 s of seek. The vertical distance is also
                            // measured against screen width and scaled by maxAudio. Example: width
                            // 1080 and maxAudio 15 with a 216 px upward drag gives yoffset −3, so
                            // volume rises 3 steps.
                            if (event.getPointerCount() == 1) {
                                float currentY = event.getY();
                                float movey = currentY - startY;
                                float currentX = event.getX();
                                float movex = currentX - startX;
                                offset = movex / Constants.screenWidth * 30;
                                float yoffset = movey / Constants.screenWidth * maxAudio;
                                // A negative yoffset means the finger moved up, which raises the
                                // level. Results are clamped to 0..maxAudio for volume and 0..10
                                // for brightness.
                                if (yoffset < 0) {

                                    if ((moveType == Voice_Type) && Math.abs(yoffset) >= 1) {
                                        int newvoice = mCurrentAudio + (int) Math.abs(yoffset);
                                        if (newvoice >= maxAudio) {
                                            updateVoice(maxAudio, false);
                                        } else if (newvoice <= 0) {
                                            updateVoice(0, false);
                                        } else {
                                            updateVoice(newvoice, false);
                                        }

                                    } else if ((moveType == Light_Type) && Math.abs(yoffset) >= 1) {
                                        // 亮度加
                                        newlight = mCurrentLight + (int) Math.abs(yoffset);
                                        if (newlight >= 10) {
                                            setLight(10);
                                        } else if (newlight < 10 && newlight > 0) {
                                            lightint = newlight * 25;
                                            setLight(newlight);
                                        } else if (newlight == 0) {
                                            setLight(0);
                                        }
                                    }

                                } else if (yoffset > 0) {
                                    if ((moveType == Voice_Type) && Math.abs(yoffset) >= 1) {

                                        int newvoice = mCurrentAudio - (int) Math.abs(yoffset);
                                        if (newvoice >= maxAudio) {
                                            updateVoice(maxAudio, false);
                                        } else if (newvoice <= 0) {
                                            updateVoice(0, false);
                                        } else {
                                            updateVoice(newvoice, false);
                                        }

                                    } else if ((moveType == Light_Type) && Math.abs(yoffset) >= 1) {
                                        // 亮度减
                                        newlight = mCurrentLight - (int) Math.abs(yoffset);
                                        if (newlight <= 10 && newlight > 0) {
                                            lightint = newlight * 25;
                                            setLight(newlight);
                                        } else if (newlight <= 0) {
                                            lightint = 4;
                                            newlight = 0;
                                            setLight(newlight);
                                        }
                                    }
                                }
                                //判断前进或者后退
                                if (offset > 0) {
                                    titleView(true);


                                } else if (offset < 0) {
                                    titleView(true);
                                }

                            } else {
                                //多指控制
                                voicerela.setVisibility(View.GONE);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            voicerela.setVisibility(View.GONE);
                            // Reads the brightness step back from the seek bar, so the next swipe
                            // starts from the current level; volume is re-read on ACTION_DOWN.
                            mCurrentLight = brightnessSeekbar.getProgress() / 10;
                            // Seeks only when the swipe is more than a tenth of the width
                            // (|offset| > 3), moving offset × 1000 ms and clamping to 0..duration.
                            // Example: +10 from 50000 ms goes to 60000 ms. Nothing happens while
                            // firstIn is 1.
                            if (offset > 3 || offset < -3) {
                                int duration = (int) tinyPlayerActivity.getDuration();
                                position = tinyPlayerActivity.getCurrentPos();
                                position = (int) (position + offset * 1000);
                                Log.v("position:", "" + position);
                                if (position > duration) {
                                    position = duration;
                                }
                                if (position < 0) {
                                    position = 0;
                                }
                                if (firstIn == 0) {
                                    tinyPlayerActivity.seekTo(position);
                                    seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                                }
                                offset = 0;
                            }
                            break;
                    }
                    // Consumes every action so the view keeps receiving the rest of each gesture.
                    return true;
                }
            });
        }


        String methodName1 = getMethodName();
        Log.e(TAG_DEBUG, "Exiting " + methodName1);

    }

    int newlight;

    /**
     * 设置窗口亮度
     *
     * @param progress
     */
    private void setLight(int progress) {
        voicenametv.setText(R.string.word_light);
        brightnessSeekbar.setProgress(progress * 10);
        voicerela.setVisibility(View.VISIBLE);
        voiceimg.setImageResource(R.mipmap.lighticon);
        voicevaluetv.setText(progress + "");
    }

    /**
     * 获取系统亮度：
     *
     * @return 亮度0-255
     */
    private int getScreenBrightness() {
        int value = 255;
        try {
            value = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 设置窗口声音比率
     *
     * @param progress
     */
    private void updateVoice(int progress, boolean isMute) {
        voicerela.setVisibility(View.VISIBLE);
        voiceimg.setImageResource(R.mipmap.voiceicon);
        voicenametv.setText(R.string.word_voice);
        if (isMute) {
            soundSeekbar.setProgress(100);
        } else {
            soundSeekbar.setProgress((int) (progress * 6.666666666));
        }
    }

    /**
     * Timestamps and down count for double-tap detection in the touch listener.
     */
    private long firstClick = 0;
    private long secondClick = 0;
    public int count = 0;

    public static final int DELAY_RESOLUTION = 999;
    /**
     * Id of the subtitle polling message in handler. Removing SRT_FLAG is what stops subtitle
     * polling.
     */
    public static final int SRT_FLAG = 666666;
    /**
     * Used as a one-second multiplier in ms, so oneMinute × 8 is an 8000 ms hide delay.
     */
    public int oneMinute = 1000;

    /**
     * 1 before the first preparation and while locked, 0 otherwise. It decides whether a tap shows
     * the controls and whether a swipe seeks.
     */
    int firstIn = 1; // 判断是第一次初始化连接成功，还是加载成功
    /**
     * Set to 1 by onFinished.
     */
    int finishView = 0;
    public int position;
    /**
     * Gate for preparedInit. onResume and reSetPla set it to 1, and onPrepared runs preparedInit
     * once and clears it.
     */
    int onresume = 0;

    int type2dor3d;

    /**
     * Dispatches clicks from the controls registered in initView and initEvent.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                rlAdvertisement.setVisibility(View.GONE);
                break;
            // Opens the ad's link in the in-app web page. With no ad bean the click does nothing.
            case R.id.rl_pause_adv:
                if (advertisementBean == null) {
                    return;
                }
                H5Bean h5Bean = new H5Bean();
                h5Bean.setUrl(advertisementBean.getLinkContent());
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                break;
            // Locking hides both bars and sets firstIn to 1; unlocking shows the bars again and
            // sets firstIn back to 0.
            case R.id.unlock_iv:
                settingRl.setVisibility(View.GONE);
                if (isUnlock) {
                    firstIn = 1;
                    bottomrela.setVisibility(View.GONE);
                    titlerela.setVisibility(View.GONE);
                    isUnlock = false;
                    unlockIv.setImageResource(R.mipmap.play_lock);
                } else {
                    firstIn = 0;
                    titleView(true);
                    unlockIv.setImageResource(R.mipmap.play_unlock);
                    isUnlock = true;
                }
                break;


            // First applies 3D or flat output to match is3dMovie, then flips between filling the
            // parent and a centered, screen-sized area that changeVideoSize recomputes from the
            // video format.
            case R.id.all_movie_iv:
                // 全画面3D启动
                if (is3dMovie) {
                    // 如果3D模式打开,不用当前是否为全画面均可实现3D输出.
                    if (playbackView != null) {
                        playbackView.set3DMode(true);
                        playbackView.setInputFormat(ASConstants.InputFormat.SBS);
                    }

                } else {
                    // 2D标准播放模式
                    if (playbackView != null) {
                        playbackView.set3DMode(false);
                        playbackView.setInputFormat(ASConstants.InputFormat.None);
                    }
                }
                isOpenAllMovie = !isOpenAllMovie;
                if (isOpenAllMovie) {
                    // 全画面
                    allMovieIv.setImageResource(R.mipmap.full_screen_open);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (playbackView != null) {
                        playbackView.setLayoutParams(layoutParams);
                    }

                } else {
                    // 非全画面 标准视频全屏剧中显示
                    allMovieIv.setImageResource(R.mipmap.full_screen_close);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackView.getLayoutParams();
                    layoutParams.width = Constants.screenWidth;
                    layoutParams.height = screenHeight;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    if (playbackView != null) {
                        playbackView.setLayoutParams(layoutParams);
                        int width = tinyPlayerActivity.getVideoFormat().width;
                        int height = tinyPlayerActivity.getVideoFormat().height;
                        rotation = tinyPlayerActivity.getVideoFormat().rotationDegrees;
                        if (rotation == 90) {
                            changeVideoSizeVer(height, width);
                        } else {
                            changeVideoSize(width, height);
                        }
                    }

                }

                break;

            case R.id.movie_settings:
                if (settingRl.getVisibility() == View.VISIBLE) {
                    settingRl.setVisibility(View.GONE);
                } else {
                    if (resolutionType.getVisibility() == View.VISIBLE) {
                        resolutionType.setVisibility(View.GONE);
                    }
                    settingRl.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.resolution_iv:
                if (resolutionType.getVisibility() == View.VISIBLE) {
                    resolutionType.setVisibility(View.GONE);
                } else {
                    if (settingRl.getVisibility() == View.VISIBLE) {
                        settingRl.setVisibility(View.GONE);
                    }
                    resolutionType.setVisibility(View.VISIBLE);
                }
                break;
            // Reports task progress and then updateMovieLog, which either uploads training time
            // and waits for its event or returns the position and finishes at once.
            case R.id.rl_back:
                if (playbackView != null) {
                    uploadTaskData(tinyPlayerActivity.getCurrentPos());
                    updateMovieLog();
                }
                break;
            // Tag 1 switches tracking off and sets tag 2; any other tag switches it on and sets
            // tag 1.
            case R.id.play_eye_iv:
                if ((Integer) playEyeIv.getTag() == 1) {
                    //关闭
                    playEyeIv.setTag(2);
                    playEyeIv.setImageResource(R.drawable.icon_eye_track_close);
                    iv_eyes_tacking.setVisibility(View.GONE);
                    if (playbackView != null) {
                        playbackView.useFaceDetection(false);
                    }
                    tvDistanceAlert.setVisibility(View.GONE);
                } else {

                    iv_eyes_tacking.setVisibility(View.VISIBLE);
                    playEyeIv.setImageResource(R.drawable.icon_eye_track_open);
                    playEyeIv.setTag(1);
                    if (playbackView != null) {
                        playbackView.useFaceDetection(true);
                    }

                }

                break;

            case R.id.movie_formattv:
                // 电影格式
                formatpop.showAsDropDown(formattv);
                break;

            case R.id.movie_modeltv:
                // 电影模式
                modelpop.showAsDropDown(modeltv);
                break;

            case R.id.movie_playbtn:
                // 播放暂停按钮
                playMethod();
                break;

            // Viewing diamonds needs a login; otherwise the login page opens instead.
            case R.id.iv_diamond:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                startActivity(UserDiamondsActivity.class);
                break;

            // The current time in ms is sent as the sign-in value; the answer arrives in
            // signSuccess or signFail.
            case R.id.iv_sign_in:
                videoWatchPresenter.signIn(String.valueOf(System.currentTimeMillis()));
                break;
        }
    }

    /**
     * From the plan extra. When true, leaving uploads training time instead of returning straight
     * to the caller.
     */
    private boolean isPlan = false;
    /**
     * Status sent with training time: "1" until onFinished sets it to "2".
     */
    public String PLAIN_TYPE = "1";

    /**
     * Returns the current position in ms under result code 107 and closes. The decoder must still
     * be alive, since getCurrentPos is read here.
     */
    private void setResultForMovieDetail() {
        Intent intent = new Intent();
        intent.putExtra("movieCurrentTime", tinyPlayerActivity.getCurrentPos());
        setResult(107, intent);
        finish();
    }

    /**
     * updateMovieLog runs before release, so setResultForMovieDetail can still read the position.
     * super.onBackPressed is called only when unlocked.
     */
    @Override
    public void onBackPressed() {

        if (playbackView != null) {
            uploadTaskData(tinyPlayerActivity.getCurrentPos());
        }
        updateMovieLog();

        if (playbackView != null) {
            tinyPlayerActivity.release();
        }
        if (isUnlock) {
            super.onBackPressed();
        }
    }

    /**
     * In plan mode it sends the training record through TrainPlanService and leaves closing to the
     * EventBus success or failure handlers. The time is the seek bar position in ms. Otherwise it
     * finishes at once with the position as the result.
     */
    public void updateMovieLog() {
        if (isPlan) {
            long plan_id = getIntent().getLongExtra("plan_id", 0);
            long projectId = getIntent().getLongExtra("projectId", 0);
            int childrenId = getIntent().getIntExtra("childrenId", 0);
            JSONObject params = new JSONObject();
            UploadTrainingTimeReq req = new UploadTrainingTimeReq();
            req.setChildrenId("" + childrenId);
            req.setPlanId(plan_id);
            req.setProjectId(projectId);
            req.setStatus(PLAIN_TYPE);
            req.setTime("" + seekBar.getProgress());
            req.setUnit("0");
            params.put("uploadTrainingTime", JSONObject.toJSONString(req));

            ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("uploadTrainingTime", params, null);
        } else {
            setResultForMovieDetail();
        }
    }

    /**
     * Success and failure both finish with the position, so leaving never depends on the upload's
     * outcome.
     */
    @Subscribe
    public void onUploadSuccess(EventUploadTrainingTimeSuccess success) {
        setResultForMovieDetail();
    }

    @Subscribe
    public void onUploadFail(EventUploadTrainingTimeFail fail) {
        setResultForMovieDetail();
    }


    /**
     * 切换是否显示title和标题
     *
     * @param isview
     */
    private void titleView(boolean isview) {
        if (isview) {
            // 显示后延时自动隐藏
            titlerela.setVisibility(View.VISIBLE);
            bottomrela.setVisibility(View.VISIBLE);
            handler.removeMessages(0);
            handler.post(updateThread);
            handler.sendEmptyMessageDelayed(0, oneMinute * 8);
        } else {
            titlerela.setVisibility(View.GONE);
            bottomrela.setVisibility(View.GONE);

            settingRl.setVisibility(View.GONE);
            resolutionType.setVisibility(View.GONE);
            if (formatpop != null) {
                formatpop.dismiss();
            }
            if (modelpop != null) {
                modelpop.dismiss();
            }
        }
    }

    /**
     * Each run copies the decoder position to the seek bar and posts itself again after
     * PostHandler ms. It stops only when playbackView is null, as after onDestroy.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            //获得当前播放时间和当前时间
            if (playbackView == null) {
                return;
            }
            if (playbackView != null) {
                // Branch order decides the limit. "FREE" or empty has none. Unbought "NOT_FREE",
                // "VIP_FREE" for non-VIP users, or isiuu content stops at Five_Minutes when the
                // film is longer. Example: a 90-minute "NOT_FREE" film with the default limit is
                // released once the position passes 300000 ms. Bought "NOT_FREE" falls through to
                // the later tests.
                if ("FREE".equals(report) || TextUtils.isEmpty(report)) {
                    seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                } else if ("NOT_FREE".equals(report) && !buytype) {
                    if (filmDuration < Five_Minutes) {
                        seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                    } else {
                        if (tinyPlayerActivity.getCurrentPos() <= Five_Minutes) {
                            seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                        } else {
                            handler.removeCallbacks(updateThread);
                            handler.removeMessages(SUBTITLE_UPDATE);
                            tinyPlayerActivity.release();

                            playiv.setImageResource(R.mipmap.play_stop);

                            handler.removeCallbacks(updateThread);
                            ownPause = 1;
                            unlockIv.setVisibility(View.GONE);
                            titleView(false);
                        }
                    }
                } else if ("VIP_FREE".equals(report) && !isUserVIP) {
                    if (filmDuration < Five_Minutes) {
                        seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                    } else {
                        if (tinyPlayerActivity.getCurrentPos() <= Five_Minutes) {
                            seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                        } else {
                            tinyPlayerActivity.release();
                            playiv.setImageResource(R.mipmap.play_stop);
                            handler.removeCallbacks(updateThread);
                            handler.removeMessages(SUBTITLE_UPDATE);
                            ownPause = 1;
                            unlockIv.setVisibility(View.GONE);
                            titleView(false);
                        }
                    }
                } else if (isiuu) {
                    if (filmDuration < Five_Minutes) {
                        seekBar.setProgress(tinyPlayerActivity.getCurrentPos());

                    } else {
                        if (tinyPlayerActivity.getCurrentPos() <= Five_Minutes) {
                            seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                        } else {
                            tinyPlayerActivity.release();
                            playiv.setImageResource(R.mipmap.play_stop);
                            handler.removeCallbacks(updateThread);
                            handler.removeMessages(SUBTITLE_UPDATE);
                            ownPause = 1;
                            unlockIv.setVisibility(View.GONE);
                            titleView(false);
                        }
                    }
                } else {
                    seekBar.setProgress(tinyPlayerActivity.getCurrentPos());
                }

                // 每隔0.5秒更新
                handler.postDelayed(updateThread, PostHandler);
            }

        }
    };

    /**
     * Toggles between playing and paused. Pausing also freezes the reward ring and cancels the
     * timer, shows the ad, reports the ad view and stops the progress loop; playing undoes each of
     * these.
     */
    private void playMethod() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        if (playbackView == null) {
            return;
        }

        if (tinyPlayerActivity.isPlaying()) {
            tinyPlayerActivity.pause();
            circleTextProgressbar.pauseProgress(true);
            RxTimerUtil.cancel();
            RxTimerUtil.setIsPause(true);

            if (advertisementBean != null && advertisementBean.getAdvertisUrl() != null) {
                rlAdvertisement.setVisibility(View.VISIBLE);
            } else {
                rlAdvertisement.setVisibility(View.GONE);
            }
            if (advertisementBean != null) {
                advertisementPresenter.uploadAdvertisementCount(advertisementBean == null ? 0 : advertisementBean.getAdverid());
            }
            playiv.setImageResource(R.mipmap.play_stop);
            handler.removeCallbacks(updateThread);
            ownPause = 1;
        } else {

            tinyPlayerActivity.startPlay();
            circleTextProgressbar.pauseProgress(false);
            RxTimerUtil.interval(1000);
            rlAdvertisement.setVisibility(View.GONE);

            playiv.setImageResource(R.mipmap.whitepausebtn1);
            handler.post(updateThread);
            ownPause = 0;
        }
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());
    }


    /**
     * Asks for transient audio focus without a listener; onStop gives it up.
     */
    @Override
    public void onStart() {
        Log.e("info", "onStart: ");
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onStart();
    }

    /**
     * Stops the subtitle and progress loops and clears onresume, so a preparation finishing while
     * the activity is stopped skips preparedInit.
     */
    @Override
    protected void onStop() {
        Log.e("info", "onStop: ");
        handler.removeMessages(SRT_FLAG);
        handler.removeCallbacks(updateThread);
        onresume = 0;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        super.onStop();
    }

    /**
     * Stops both loops, pauses the view, decoder, timer and reward ring, shows the ad, and saves
     * the position in currentTime for onResume.
     */
    @Override
    public void onPause() {

        String methodName = getMethodName();
        Log.e(TAG_DEBUG, "Entering " + methodName);
        Log.e("info", "onPause......");
        handler.removeMessages(SRT_FLAG);
        handler.removeCallbacks(updateThread);
        onresume = 0;
        onpause = 1;

        if (playbackView != null && "online".equals(playType) && null != videoHistory && finishView != 1) {
            int currentPosition = (int) tinyPlayerActivity.getDuration() - tinyPlayerActivity.getCurrentPos();

            currentPosition = currentPosition / 1000;
        }

        if (playbackView != null) {
            playbackView.onPause();

            RxTimerUtil.setIsPause(true);
            tinyPlayerActivity.pause();
            circleTextProgressbar.pauseProgress(true);

            RxTimerUtil.cancel();
            playiv.setImageResource(R.mipmap.play_stop);

            if (advertisementBean != null && advertisementBean.getAdvertisUrl() != null) {
                rlAdvertisement.setVisibility(View.VISIBLE);
            } else {
                rlAdvertisement.setVisibility(View.GONE);
            }
            currentTime = tinyPlayerActivity.getCurrentPos();

        }

        super.onPause();
        Log.e(TAG_DEBUG, "Exiting " + methodName);
    }

    /**
     * Sizes the side strip to the status bar height and starts the eye-tracking hint animation,
     * whose drawable must be an AnimationDrawable. It also restores state after a pause, refreshes
     * VIP status and registers for network changes.
     */
    @Override
    protected void onResume() {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        super.onResume();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomeView.getLayoutParams();
        layoutParams.width = StatusBarUtil.getStatusBarHeight(this);
        bottomeView.setLayoutParams(layoutParams);
        bottomeView.setVisibility(View.VISIBLE);
        AnimationDrawable a1 = (AnimationDrawable) iv_eyes_tacking.getDrawable();
        a1.start();

        Log.e("info", "onResume......");


        if (playbackView != null) {
            playbackView.onResume();
            playbackView.reloadParamsFromPref();


            // After a pause it seeks back to the saved position and restarts subtitle polling.
            // Playback itself is not restarted here; the play button or a double tap does that.
            if (onpause == 1) {
                if (seekBar != null) {
                    seekBar.setProgress(currentTime);
                    tinyPlayerActivity.seekTo(currentTime);
                    handler.sendEmptyMessageDelayed(SRT_FLAG, 800);
                }
            }
        }
        // firstIn 0 lets taps and swipes act normally, and onresume 1 lets the next onPrepared run
        // preparedInit.
        firstIn = 0;

        onresume = 1;

        bottomrela.setVisibility(View.GONE);

        // 进入获更改3D效果按钮
        if ("online".equals(playType)) {
            modeltv.setVisibility(View.GONE);
            formattv.setVisibility(View.INVISIBLE);

        } else {
            modeltv.setVisibility(View.GONE);

        }


        vip = SharedPrefsUtil.getValue(getApplicationContext(), "vip", "");
        viptime = SharedPrefsUtil.getValue(getApplicationContext(), "viptime", "");
        // viptime is an expiry in epoch ms and must parse as a long. Example: an expiry 1000 ms
        // ahead of now with vip "1" sets isUserVIP. Nothing here sets it back to false.
        if (!TextUtils.isEmpty(viptime)) {
            long dqtime = System.currentTimeMillis(); //当前毫秒数
            long vipdtime = Long.valueOf(viptime); //vip毫秒数

            long xztime = vipdtime - dqtime;
            if (xztime > 0 && vip.equals("1")) {
                isUserVIP = true;
            }
        }
        // Lets NetworkManager call network(...); onDestroy unregisters.
        NetworkManager.getInstance().registerObserver(this);
        String methodName = getMethodName();
        Log.e(TAG_DEBUG, "Exiting " + methodName);
    }


    /**
     * The uploads come first because uploadWatchTime reads the decoder position, which is gone
     * after release. All pending messages are then removed and playbackView set to null, which
     * also makes updateThread return.
     */
    @Override
    protected void onDestroy() {
        uploadWatchCount();

        if (needUploadWatchTime) {
            uploadWatchTime();
        }

        EventBus.getDefault().unregister(this);
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        isDestroy = true;
        Log.e("info", "onDestroy......");

        // 删除数据
        RxTimerUtil.cancel();
        handler.removeMessages(CDN_PLAYER);
        handler.removeCallbacks(updateThread);

        handler.removeMessages(SUBTITLE_UPDATE);
        handler.removeMessages(0);
        handler.removeMessages(SRT_FLAG);
        handler.removeMessages(SUBTITLE_UPDATE);
        handler.removeMessages(6);
        handler.removeMessages(8);
        handler.removeMessages(DELAY_RESOLUTION);
        handler.removeMessages(NET_NONE);

        if (playbackView != null) {
            playbackView.useFaceDetection(false);
        }
        if (playbackView != null) {
            Log.e("info", "mediaPlayer......");
            playbackView.onPause();
            tinyPlayerActivity.release();
            playbackView = null;
        }

        // 恢复竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NetworkManager.getInstance().unRegisterObserver(this);
        if (circleTextProgressbar != null) {
            circleTextProgressbar.stop();
        }
        super.onDestroy();
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());
    }

    /**
     * Binary search for the subtitle whose star..end range holds key, in ms. Example: with
     * [0,2000], [2500,4000], [5000,7000], key 3000 hits the middle entry. Key 4500 narrows to an
     * empty range and returns null, which blanks the subtitle. An empty list returns null at once.
     */
    public SubtitlesModel searchSub(int key) {
        //二分查找
        int startIndex = 0;
        int endIndex = list.size() - 1;
        int middleIndex;
        SubtitlesModel model = null;
        while (startIndex <= endIndex) {
            middleIndex = (startIndex + endIndex) / 2;
            if (key < list.get(middleIndex).star) {

                if (key > list.get(middleIndex).end) {
                    model = list.get(middleIndex);
                    break;
                }
                endIndex = middleIndex - 1;
            } else if (key > list.get(middleIndex).end) {

                if (key < list.get(middleIndex).star) {
                    model = list.get(middleIndex);
                    break;
                }
                startIndex = middleIndex + 1;
            } else {

                if (key >= list.get(middleIndex).star && key <= list.get(middleIndex).end) {
                    model = list.get(middleIndex);
                    break;
                }
            }
        }
        return model;
    }

    /**
     * Reports progress only when the stored current task has type "11", sending the position as
     * its time with status "1".
     */
    private void uploadTaskData(long currentPos) {
        TaskBean taskBean = PaperUtils.readCurrentTask();
        if (taskBean != null && taskBean.getTaskType().equals("11")) {
            String taskInnerId = taskBean.getId();
            String taskCycle = taskBean.getTaskCycle();
            UploadTaskReq req = new UploadTaskReq();
            req.setTime(currentPos + "");
            req.setTaskId(taskInnerId);
            req.setTaskCycle(taskCycle);
            req.setStatus("1");
            ((ForestService) ServiceManager.get("forest_service_id")).uploadTaskResult(JSONObject.toJSONString(req));
        }
    }

    /**
     * Divides through BigDecimal built from Double.toString and rounds half-up to scale decimals.
     * Example: div(1080, 1920, 2) = 0.5625 → 0.56. A zero divisor makes BigDecimal.divide throw
     * ArithmeticException, so the video dimensions must be non-zero.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 竖屏时按视频比例调整播放区域
     */
    public void changeVideoSizeVer(int videoWidth, int videoHeight) {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        float devicePercent = div(deviceWidth, videoWidth, 2);
        float deviceHeightPercent = div(deviceHeight, videoHeight, 2);
        Log.e(TAG, "changeVideoSize: deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);
        int height = (int) (videoHeight / (devicePercent - deviceHeightPercent > 0
                ? div(videoWidth, deviceWidth, 2)
                : div(videoWidth, deviceWidth, 2)));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackView.getLayoutParams();
        layoutParams.width = deviceWidth;
        layoutParams.height = height;
        if (playbackView != null) {
            playbackView.setLayoutParams(layoutParams);
        }
        // Re-applies the 3D configuration after the layout change through DELAY_RESOLUTION.
        handler.sendEmptyMessageDelayed(DELAY_RESOLUTION, 200);
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
    }

    /**
     * 横屏时按视频比例调整播放区域
     */
    public void changeVideoSize(int videoWidth, int videoHeight) {
        Log.e(TAG_DEBUG, "Entering " + getMethodName());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        float devicePercent = div(deviceWidth, videoWidth, 2);
        float deviceHeightPercent = div(deviceHeight, videoHeight, 2);
        Log.e(TAG, "changeVideoSize: deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);
        if (devicePercent - deviceHeightPercent < 0) {
            deviceHeight = (int) (videoHeight / div(videoWidth, deviceWidth, 2));
        } else {
            deviceWidth = (int) (videoWidth / div(videoHeight, deviceHeight, 2));
        }
        if (playType.equals("online")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playbackView.getLayoutParams();
            layoutParams.width = deviceWidth;
            layoutParams.height = deviceHeight;
            if (playbackView != null) {
                playbackView.setLayoutParams(layoutParams);
            }
        }
        handler.sendEmptyMessageDelayed(DELAY_RESOLUTION, 200);
        Log.e(TAG_DEBUG, "Exiting " + getMethodName());
    }

    /**
     * 设置窗口亮度
     *
     * @param brightness 亮度0-255
     */
    private void setScreenBrightness(int brightness) {
        Window currentWindow = getWindow();
        WindowManager.LayoutParams attributes = currentWindow.getAttributes();
        attributes.screenBrightness = brightness / 255.0f;
        Log.v("screenBrightness", "old:" + attributes.screenBrightness);
        currentWindow.setAttributes(attributes);
    }

    /**
     * The eye-tracking hint is hidden while a face is found and shown again when it is lost.
     */
    @Override
    public void onFaceFound() {
        Log.v("onFaceFound ==", "onFaceFound");
        iv_eyes_tacking.setVisibility(View.GONE);
    }

    @Override
    public void onFaceLost() {
        Log.v("onFaceFound ==", "onFaceLost");
        iv_eyes_tacking.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the stalled-load fallback and restores a position saved by a resolution switch. If
     * the screen is on and onresume is 1, it runs preparedInit. With the screen off it only pauses
     * the timer and shows the ad. Tracking is applied from the eye tag last.
     */
    @Override
    public void onPrepared() {
        movieLodingIv.setVisibility(View.GONE);
        movieIniTv.setVisibility(View.GONE);

        handler.removeMessages(CDN_PLAYER);
        if (oldPosition != 0 && playbackView != null) {
            tinyPlayerActivity.seekTo(oldPosition);
            oldPosition = 0;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();

        if (isScreenOn) {
            Log.e("info", "light ....");

            Log.e("info", "onresume ....==" + onresume);
            if (onresume == 1) {

                preparedInit();
                onresume = 0;
            }
        } else {
            Log.e("info", "dark ....");

            if (playbackView != null) {
                RxTimerUtil.setIsPause(true);
                RxTimerUtil.cancel();

                if (advertisementBean != null && advertisementBean.getAdvertisUrl() != null) {
                    rlAdvertisement.setVisibility(View.VISIBLE);
                } else {
                    rlAdvertisement.setVisibility(View.GONE);
                }
            }
        }

        // 根据 本地设置面部开关状态，控制追踪sdk选择是否打开
        if ((Integer) (playEyeIv.getTag()) == 1) {
            if (playbackView != null) {
                playbackView.useFaceDetection(true);
            }
        } else {
            if (playbackView != null) {
                playbackView.useFaceDetection(false);
            }
        }
    }

    boolean isDestroy = false;

    /**
     * Errors are only logged. The CDN_PLAYER message stays pending, so a source that never
     * prepares still gets the backup-host retry after 5 s.
     */
    @Override
    public void onPrepareError(Exception e) {
        Log.d("player", "onPrepareError");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.d("player", "ExoPlaybackException");
    }

    /**
     * Marks the film as finished and sets PLAIN_TYPE to "2", so a later training upload reports
     * that status.
     */
    @Override
    public void onFinished() {
        Log.e(TAG_DEBUG, "playType: " + playType);

        phoneNum = SharedPrefsUtil.getValue(getApplicationContext(), "phone", "null");
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("phoneNum", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finishView = 1;
        PLAIN_TYPE = "2";
    }


    /**
     * 视差调节回调
     *
     * @param size_w
     * @param Tdistance
     */
    @Override
    public void onViewOffset(final float size_w, final float Tdistance) {
        // Passes the parallax values to the view. The alert shows when Tdistance is 70 or more, or
        // below 32. Example: 50 hides it and 75 shows it.
        if (playbackView == null) return;
        playbackView.onViewOffset(size_w, Tdistance);

        // 距离过近或过远时提示用户
        if (Tdistance >= 70 || Tdistance < 32) {
            tvDistanceAlert.setVisibility(View.VISIBLE);
        } else {
            tvDistanceAlert.setVisibility(View.GONE);
        }
    }


    // 无网络提示消息
    private static final int NET_NONE = 120;

    /**
     * Called by NetworkManager while this observer is registered. WIFI and AUTO count as
     * connected: they cancel the pending dialog and clear the loading UI. NONE pauses playback,
     * shows the reconnecting caption and schedules NET_NONE in 5 s. Any other NetType value
     * changes nothing, and reconnecting does not resume playback.
     */
    @NetWork(netType = NetType.AUTO)
    public void network(NetType netType) {
        switch (netType) {
            case WIFI:
            case AUTO:
                netConnectType = 0;
                handler.removeMessages(NET_NONE);
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        movieLodingIv.setVisibility(View.GONE);
                        movieIniTv.setVisibility(View.GONE);

                        if (netNoneDialog != null) {
                            netNoneDialog.dismiss();
                        }
                    }
                });
                break;
            case NONE:
                netConnectType = 1;
                handler.sendEmptyMessageDelayed(NET_NONE, 5000);
                if (playbackView != null) {
                    RxTimerUtil.setIsPause(true);
                    tinyPlayerActivity.pause();
                    circleTextProgressbar.pauseProgress(true);
                    RxTimerUtil.cancel();
                }
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        movieIniTv.setText("网络断片,努力加载中...");

                        movieLodingIv.setVisibility(View.VISIBLE);
                        movieIniTv.setVisibility(View.VISIBLE);

                        playiv.setImageResource(R.mipmap.play_stop);
                    }
                });
                break;
        }
    }

    /**
     * The dialog is created once and filled again on each call. The first listener closes it,
     * drops the instance and cancels the check. The second closes it and schedules another check
     * in 5 s, so it returns every 5 s while offline.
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
                            netNoneDialog = null;
                        }
                        handler.removeMessages(NET_NONE);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (netNoneDialog != null) {
                            netNoneDialog.dismiss();
                        }
                        if (handler != null) {
                            handler.removeMessages(NET_NONE);
                            handler.sendEmptyMessageDelayed(NET_NONE, 5000);
                        }
                    }
                }, false);
        if (netConnectType == 1) {
            netNoneDialog.show();
        }
    }

    /**
     * Remaining reward time above 0 starts the 15000 ms diamond countdown; otherwise the reward
     * area is hidden and sign-in status is checked.
     */
    @Override
    public void onRequestVideoRewardSuc(VideoWatchResp videoWatchResps) {
        if (videoWatchResps != null) {
            if (videoWatchResps.getRemainRewardTime() > 0) {
                ivDiamond.setVisibility(View.VISIBLE);
                ivSignIn.setVisibility(View.GONE);
                layoutReward.setVisibility(View.VISIBLE);
                circleTextProgressbar.setTimeMillis((15) * 1000L);
                circleTextProgressbar.start();
            } else {
                layoutReward.setVisibility(View.GONE);
                videoWatchPresenter.canSignIn();
            }
        }
    }

    @Override
    public void onRequestVideoRewardFail(String msg) {
        layoutReward.setVisibility(View.GONE);
        videoWatchPresenter.canSignIn();
    }

    /**
     * Replaces the diamond icon with the "+N" amount granted and shows the server's award text.
     */
    @Override
    public void onRequestGetVideoRewardSuc(VideoRewardAmountBean videoRewardAmountBean) {
        if (videoRewardAmountBean != null) {
            this.tvAddDiamond.setText("+" + videoRewardAmountBean.getWatchAward());
            ivDiamond.setVisibility(View.GONE);
            tvAddDiamond.setVisibility(View.VISIBLE);
            ToastUtil.showShortTimeMsg(videoRewardAmountBean.getWatchAwardText());
        }
    }

    @Override
    public void onRequestGetVideoRewardFail(String msg) {

    }

    private ImageView ivSignIn;

    /**
     * Spins the sign-in icon once in 500 ms, switches it to the signed-in image, then hides it 1 s
     * later from a background thread that posts back to the UI thread.
     */
    @Override
    public void signSuccess(String signSuccess) {
        ToastUtil.showLongTimeMsg(signSuccess);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivSignIn, "rotationY", 0f, 360f);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                ivSignIn.setImageResource(R.drawable.icon_has_sign_in);
                ivSignIn.clearAnimation();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        UIUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivSignIn.setVisibility(View.GONE);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void signFail(String signFail) {
        ToastUtil.showShortTimeMsg(signFail);
    }

    /**
     * A null reply or any signIn value other than 0 hides the sign-in icon. 0 shows it in place of
     * the reward area.
     */
    @Override
    public void onRequestUserSignInSuc(UserSignInResp userSignInResp) {
        if (userSignInResp == null || userSignInResp.getSignIn() != 0) {
            ivSignIn.setVisibility(View.GONE);
        } else {
            layoutReward.setVisibility(View.GONE);
            ivSignIn.setImageResource(R.drawable.icon_sign);
            ivSignIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestUserSignInFail(String signFail) {
        ivSignIn.setVisibility(View.GONE);
    }

    /**
     * videoType 0 records a video play with the JSON object; any other type, including the default
     * −1, records a dynamic play with its JSON string.
     */
    private void uploadWatchCount() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(MoviePlayerService.VIDEO_ID, videoId);
        if (videoType == 0) {
            ((MoviePlayerService) ServiceManager.get("movie_service_id")).addVideoPlay(jsonObject);
        } else {
            ((MoviePlayerService) ServiceManager.get("movie_service_id")).addDynamicPlayTimes(jsonObject.toJSONString());
        }
    }

    /**
     * Sends the current position as both position arguments, with the author and video ids.
     */
    private void uploadWatchTime() {
        videoWatchPresenter.requestUpdateWatchVideoTime(tinyPlayerActivity.getCurrentPos(), authorId, tinyPlayerActivity.getCurrentPos(), videoId);
    }


    /**
     * Stores the surface that every setVideo call needs. It then starts loading and switches to
     * sticky immersive full screen on the UI thread.
     */
    @Override
    public void onSurfaceReady(Surface surface) {
        mSurface = surface;
        UIUtils.runOnUiThread(() -> {
            startPlay();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 粘性沉浸模式
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 保持布局稳定
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 布局延伸到导航栏下面
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下面
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏虚拟按键(导航栏)
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
            );
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProgress(long pos, long duration) {
    }
}
