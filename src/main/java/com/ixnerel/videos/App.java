package com.ixnerel.videos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.ixlavio.qas.Qas3DEngineManage;
import com.ixnerel.videos.common.constanst.ActivityKey;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.utitls.LogUtil;
import com.ixnerel.videos.view.widget.CustomClassicCommonHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrino.net.NetworkManager;
import com.umeng.commonsdk.UMConfigure;

import io.paperdb.Paper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets up storage, the login state, network observing and the 3D engine's licence,
 * and holds the state that screens share.
 */
public class App extends Application {

    private static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_CHANNEL = "official";

    private static App instance;
    private static Handler mainThreadHandler;
    private static OSS ossClient;
    private static String ossClientEndpoint;

    public static boolean isLogin;

    /**
     * Screens opened from a server entry by key; each key of ActivityKey is the simple name of an
     * activity of this app.
     */
    public static Map<String, Class<?>> jumpActivity = new HashMap<>();

    public static boolean showYouthModelDialog = true;
    public static String CURRENT_TEST = "";
    public static String DEFAULT_TEST_ENTRY_TYPE = "-1";
    public static boolean COMPREHENSIVE;
    public static boolean CALIBRATION;
    public static boolean CALIBRATION_THREE;
    public static double calibrationLeftEye;
    public static double calibrationRightEye;
    public static boolean isListening;
    public static String GAME_TYPE = "";
    public static boolean isGamePlay;
    public static int LINE_TYPE;
    public static boolean showLeftLine = true;
    public static boolean showRightLine = true;
    public static int ADVERTISEMENT_COUNT;
    public static Integer ADVERTISEMENT_SHOW_COUNT;
    public static int ORIGINAL_PAY_OPEN;
    public static int PAY_CHANNEL;
    public static boolean NEED_MEMBRANE;
    /** Whether a watering while the grass grows asks first (until the user ticks "not today"). */
    public static boolean NEED_REMAIN = true;
    public static boolean NEED_SUBSCRIBE;

    private static int currentDistance;
    private static int voiceDistance;
    private static boolean isSelectedhyq;
    private static final Map<String, Activity> destroyActivities = new HashMap<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainThreadHandler = new Handler(Looper.getMainLooper());
        Paper.init(this);
        // Every pull-to-refresh list takes the app's header; a refresh can only finish with one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomClassicCommonHeader(context));
        isLogin = PaperUtils.readUserData() != null;
        initJumpActivity();
        NetworkManager.getInstance().init(this);
        //3D引擎授权
        Qas3DEngineManage.init(this, data -> LogUtil.e("3D SDK licence: " + data));
    }

    /**
     * Maps each ActivityKey to the activity of that simple name declared in the manifest.
     */
    private void initJumpActivity() {
        Map<String, String> declared = new HashMap<>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    declared.put(activity.name.substring(activity.name.lastIndexOf('.') + 1), activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        for (Field field : ActivityKey.class.getFields()) {
            try {
                String key = (String) field.get(null);
                String className = declared.get(key);
                if (className != null) {
                    jumpActivity.put(key, Class.forName(className));
                }
            } catch (IllegalAccessException | ClassNotFoundException e) {
                LogUtil.e("no activity for " + field.getName());
            }
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * The main thread's handler. (Not named getMainThreadHandler: a static method can't take the
     * name of Context's own instance method, which the platform jar this builds against declares.)
     */
    public static Handler getMainHandler() {
        return mainThreadHandler;
    }

    /**
     * The object storage's endpoint: the system property "videos.oss.url" sets it; by default the
     * server stand-in's address on this machine.
     */
    public static String ossEndpoint() {
        return System.getProperty("videos.oss.url", "http://127.0.0.1:8686");
    }

    /**
     * The uploads' object storage client, made on first use (and again when the endpoint changes).
     */
    public static synchronized OSS getOssClient() {
        if (ossClient == null || !ossEndpoint().equals(ossClientEndpoint)) {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
            ossClientEndpoint = ossEndpoint();
            ossClient = new OSSClient(instance, ossClientEndpoint, credentialProvider);
        }
        return ossClient;
    }

    /**
     * Starts the SDKs that wait for the user's storage permission.
     */
    public static void initSDKExternal() {
        UMConfigure.init(instance, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static int getCurrentDistance() {
        return currentDistance;
    }

    public static void setCurrentDistance(int distance) {
        currentDistance = distance;
    }

    public static int getVoiceDistance() {
        return voiceDistance;
    }

    public static void setVoiceDistance(int distance) {
        voiceDistance = distance;
    }

    public static void setIsSelectedhyq(boolean selected) {
        isSelectedhyq = selected;
    }

    public static void setNeedMembrane(boolean needMembrane) {
        NEED_MEMBRANE = needMembrane;
    }

    /**
     * Keeps an activity under a key so that a later step (e.g. the pay result) can close it.
     */
    public static void addDestroyActivity(Activity activity, String key) {
        destroyActivities.put(key, activity);
    }

    public static void destroyActivity(String key) {
        Activity activity = destroyActivities.remove(key);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
