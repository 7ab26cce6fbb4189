/*
 * Wraps Paper's default book as typed, key-based storage for app flags and saved objects such as
 * the user, children, current task, test time, vision data, search history and login key. Each
 * setting pairs a private key constant with write, read and often delete methods. Most reads pass
 * a default, which is returned when the key was never written or has been deleted; reads without
 * one return null. Every call goes straight to Paper, and the class keeps no cache of its own.
 */
package com.ixnerel.videos.common.utils;

import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.SearchHistoryBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.bean.TestTimeBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VisionData;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class PaperUtils {


    private static final String YOUTH_MODEL = "youthModel";
    private static final String YOUTH_MODEL_PASSWORD = "youth_model_password";
    /**
     * Key for the privacy-agreement flag. Unlike the other keys, it is read and written only at
     * the end of the class.
     */
    private static final String is_agree_privacy = "is_agree_privacy";


    /**
     * 是否开启青少年模式
     */
    public static void writeYouthModel(boolean isOpen) {
        Paper.book().write(YOUTH_MODEL, isOpen);
    }

    public static boolean readYouthModel() {
        // Defaults to false, so youth mode counts as off until true is written.
        return Paper.book().read(YOUTH_MODEL, false);
    }

    private static final String FIRST_TEST = "first_test";

    public static void writeFirstTest(boolean firstTest) {
        Paper.book().write(FIRST_TEST, firstTest);
    }

    public static boolean readFirstTest() {
        // Defaults to true until writeFirstTest(false) has been stored.
        return Paper.book().read(FIRST_TEST, true);
    }


    private static final String NO_PARAMS_ALERT = "noParams";

    public static void writeNoParams(boolean onRemind) {
        Paper.book().write(NO_PARAMS_ALERT, onRemind);
    }

    public static boolean readNoParams() {
        // Defaults to false when writeNoParams has never been called.
        return Paper.book().read(NO_PARAMS_ALERT, false);
    }


    /**
     * 视力数据
     */
    private final static String VISION_DATA = "vision_data";

    public static void writeVisionData(VisionData data) {
        Paper.book().write(VISION_DATA, data);
    }

    public static VisionData readVisionData() {
        // A missing entry yields a new, empty VisionData rather than null, so callers can use the
        // result directly. That object is built on every call, even when a stored value exists.
        // After deleteVisionData, reads fall back to it.
        return Paper.book().read(VISION_DATA, new VisionData());
    }

    public static void deleteVisionData() {
        Paper.book().delete(VISION_DATA);
    }

    /**
     * 是否第一次登录本app
     */
    private final static String FIRST_APP = "is_first_app";

    public static void writeIsFirstApp(boolean isFirstTime) {
        Paper.book().write(FIRST_APP, isFirstTime);
    }

    public static boolean readFirstApp() {
        // Defaults to true, so a fresh install reads as first use until writeIsFirstApp(false) is
        // stored.
        return Paper.book().read(FIRST_APP, true);
    }

    /**
     * 是否第一次进入app
     */
    private final static String SPLASH = "splash";

    public static void writeIsSplash(boolean isFirstTime) {
        Paper.book().write(SPLASH, isFirstTime);
    }

    public static boolean readSplash() {
        // Defaults to true independently of readFirstApp; the two keys are set separately.
        return Paper.book().read(SPLASH, true);
    }


    /**
     * 用户信息存储
     */
    private final static String USER_DATA = "user_data";

    public static User readUserData() {
        // Returns null when no user has been written, or after deleteUserData.
        return Paper.book().read(USER_DATA, null);
    }

    public static void writeUserData(User user) {
        // The delete-then-write order leaves only the new user under the key.
        deleteUserData();
        Paper.book().write(USER_DATA, user);
    }

    public static void deleteUserData() {
        Paper.book().delete(USER_DATA);
    }


    /**
     * 孩子列表数据
     */
    private final static String CHILDREN_LIST = "children_list";

    public static <T extends Children> void writeChildrenList(List<T> t) {
        // Stored as a plain List. The type parameter is erased, so the T that readChildrenList
        // returns is whatever the caller assigns, and a mismatch fails only when an element is
        // used.
        Paper.book().write(CHILDREN_LIST, t);
    }

    public static <T extends Children> List<T> readChildrenList() {
        // No default is given, so this returns null, not an empty list, when nothing has been
        // written.
        return Paper.book().read(CHILDREN_LIST);
    }

    public static void deleteChildrenList() {
        Paper.book().delete(CHILDREN_LIST);
    }

    /**
     * 是否完成新用户校准
     */
    private final static String IS_JIAOZHUN = "jiao_zhun";

    public static void writeJiaoZhun(boolean jiaozhun) {
        Paper.book().write(IS_JIAOZHUN, jiaozhun);
    }

    public static boolean getIsJiaoZhun() {
        // Defaults to false until writeJiaoZhun(true) has been stored.
        return Paper.book().read(IS_JIAOZHUN, false);
    }

    /**
     * 是否是小孩开启训练提醒
     */
    private final static String IS_REMIND = "is_remind";

    public static void writeRemind(boolean remind) {
        Paper.book().write(IS_REMIND, remind);
    }

    public static boolean readRemind() {
        // Defaults to true, so reminders read as on unless they have been written false.
        return Paper.book().read(IS_REMIND, true);
    }

    /**
     * 微信数据
     */
    private final static String WE_CHAT = "we_chat";

    public static void writeWeChat(String weChat) {
        // This class has no read or delete method for this key.
        Paper.book().write(WE_CHAT, weChat);
    }

    /**
     * 默认测量距离
     */
    private final static String DEFAULT_TEST_DISTANCE = "default_test_distance";

    public static void writeDefaultDistance(int defaultDistance) {
        Paper.book().write(DEFAULT_TEST_DISTANCE, defaultDistance);
    }

    public static int readDefaultDistance() {
        // Falls back to 3000 when no distance has been written.
        return Paper.book().read(DEFAULT_TEST_DISTANCE, 3000);
    }

    /**
     * 是否佩戴眼镜
     */
    private final static String GLASSES = "glasses";

    public static void writeGlasses(boolean isOn) {
        Paper.book().write(GLASSES, isOn);
    }

    public static boolean readGlasses() {
        return Paper.book().read(GLASSES, false);
    }

    private final static String TEST_TIME = "testTime";

    public static void writeTestTime(TestTimeBean testTimeBean) {
        Paper.book().write(TEST_TIME, testTimeBean);
    }

    public static void deleteTestTime() {
        Paper.book().delete(TEST_TIME);
    }

    public static TestTimeBean readTestTime() {
        // No default is given: returns null when nothing is stored, or after deleteTestTime.
        return Paper.book().read(TEST_TIME);
    }


    /**
     * 背景音乐是否开启
     */
    private final static String BGM = "bgm";
    private final static String BTN_BGM = "btn_bgm";
    private final static String TWO_BGM = "TWO_BGM";

    public static void writeBgm(boolean isOn) {
        Paper.book().write(BGM, isOn);
    }

    public static void writeBtnBgm(boolean isOn) {
        Paper.book().write(BTN_BGM, isOn);
    }

    public static void writeTwoBgm(boolean isOn) {
        Paper.book().write(TWO_BGM, isOn);
    }

    /**
     * The three music flags are stored under separate keys and each defaults to true, so a fresh
     * install has all three on.
     */
    public static boolean readBgm() {
        return Paper.book().read(BGM, true);
    }

    public static boolean readBtnBgm() {
        return Paper.book().read(BTN_BGM, true);
    }

    public static boolean readTwoBgm() {
        return Paper.book().read(TWO_BGM, true);
    }

    /**
     * 当前正在训练的孩子
     */
    private final static String CURRENT_TRAINING_CHILDREN = "currentTrainingChildren";

    public static void writeCurrentTrainingChildren(Children children) {
        Paper.book().delete(CURRENT_TRAINING_CHILDREN);
        // Delete-then-write leaves only the new child. This key is separate from CURRENT_CHILDREN,
        // so the training child and the current child can differ and must be cleared separately.
        Paper.book().write(CURRENT_TRAINING_CHILDREN, children);
    }

    public static Children readCurrentTrainingChildren() {
        // Returns null when no training child is stored.
        return Paper.book().read(CURRENT_TRAINING_CHILDREN, null);
    }

    public static void deleteCurrentTrainingChildren() {
        Paper.book().delete(CURRENT_TRAINING_CHILDREN);
    }

    /**
     * 登陆key
     */
    private final static String LOGIN_KEY = "loginKey";

    public static void writeLoginKey(String loginKey) {
        Paper.book().delete(LOGIN_KEY);
        // Same delete-then-write order as the other single-object writers.
        Paper.book().write(LOGIN_KEY, loginKey);
    }

    public static void deleteLoginKey() {
        Paper.book().delete(LOGIN_KEY);
    }

    public static String readLoginKey() {
        // Returns null when no key has been written, or after deleteLoginKey.
        return Paper.book().read(LOGIN_KEY);
    }

    /**
     * 当前孩子
     */
    private final static String CURRENT_CHILDREN = "currentChildren";

    public static void writeCurrentChildren(Children children) {
        Paper.book().delete(CURRENT_CHILDREN);
        Paper.book().write(CURRENT_CHILDREN, children);
    }

    public static Children readCurrentChildren() {
        // No default is given, so this returns null when no current child is stored.
        return Paper.book().read(CURRENT_CHILDREN);
    }

    public static void deleteCurrentChildren() {
        Paper.book().delete(CURRENT_CHILDREN);
    }

    /**
     * 当前正在执行的任务
     */
    private final static String CURRENT_TASK = "currentTask";

    public static void writeCurrentTask(TaskBean taskBean) {
        Paper.book().delete(CURRENT_TASK);
        Paper.book().write(CURRENT_TASK, taskBean);
    }

    public static TaskBean readCurrentTask() {
        // Returns null when no task is stored, or after deleteCurrentTask.
        return Paper.book().read(CURRENT_TASK);
    }

    public static void deleteCurrentTask() {
        Paper.book().delete(CURRENT_TASK);
    }

    /**
     * 搜索历史记录
     */
    private static final String SEARCH_HISTORY = "searchHistory";

    public static void writeSearchHistory(List<SearchHistoryBean> searchHistoryList) {
        // The whole list is stored under one key, so each change to the history means rewriting
        // the full list.
        Paper.book().write(SEARCH_HISTORY, searchHistoryList);
    }

    public static List<SearchHistoryBean> readSearchHistory() {
        // A missing history yields a new, empty ArrayList. Callers can add to it and pass it back
        // to writeSearchHistory.
        return Paper.book().read(SEARCH_HISTORY, new ArrayList<>());
    }

    public static void deleteSearchHistory() {
        Paper.book().delete(SEARCH_HISTORY);
    }

    /**
     * 青少年密碼
     */
    public static String readYouthModelPassword() {
        // Null means no youth-mode password has been written.
        return Paper.book().read(YOUTH_MODEL_PASSWORD, null);
    }

    public static void writeYouthModelPassword(String password) {
        Paper.book().delete(YOUTH_MODEL_PASSWORD);
        Paper.book().write(YOUTH_MODEL_PASSWORD, password);
    }

    /**
     * 是否同意隐私协议
     */
    public static boolean isAgressPrivacy() {
        // Defaults to false, so the privacy agreement counts as not accepted until
        // setIsAgressPrivacy(true) has been written.
        return Paper.book().read(is_agree_privacy, false);
    }

    public static void setIsAgressPrivacy(boolean isAgressPrivacy) {
        Paper.book().delete(is_agree_privacy);
        Paper.book().write(is_agree_privacy, isAgressPrivacy);
    }
}
