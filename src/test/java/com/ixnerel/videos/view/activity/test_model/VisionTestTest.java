package com.ixnerel.videos.view.activity.test_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Sounds;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestHomeActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;
import com.ixnerel.videos.view.activity.other_model.VisionTestHomeActivity;
import com.ixnerel.videos.view.activity.other_model.VisionTestHomeTest;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.fragment.DayTaskFragment;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The eye-chart test, from the home tab's vision-test item: the model, the distance, the
 * guide's three Es, each eye's chart answered by fling or "unclear", the result and the report.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionTestTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Sounds.playable();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** From the start to the vision-test home (the home tab's classify item). */
    public static VisionTestHomeActivity visionHome() {
        return visionHome(Driver.passFirstRun(Driver.launch()));
    }

    static VisionTestHomeActivity visionHome(MainActivity main) {
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        RecyclerView classify = recommend.getView().findViewById(R.id.rv_classification);
        Screens.forgetStarted();
        Driver.tap(Screens.rowWith(classify, "视力检测"));
        return Driver.next(VisionTestHomeActivity.class);
    }

    /** The way the E opens, as the screen shows it. */
    static String shownE(Activity screen) {
        int res = Shadows.shadowOf(screen.findViewById(R.id.iv_e_icon).getBackground()).getCreatedFromResId();
        return res == R.drawable.e_left1 ? "left" : res == R.drawable.e_right1 ? "right" : res == R.drawable.e_up1 ? "up" : "down";
    }

    static String opposite(String way) {
        return way.equals("left") ? "right" : way.equals("right") ? "left" : way.equals("up") ? "down" : "up";
    }

    static void flingTo(Activity screen, String way) {
        int dx = way.equals("left") ? -400 : way.equals("right") ? 400 : 0;
        int dy = way.equals("up") ? -400 : way.equals("down") ? 400 : 0;
        Touch.fling(screen, dx, dy);
    }

    /** The test home's "vision test", 5 m, no glasses, the distance spoken; the guide's three Es: the chart. */
    static VisionTestActivity toTheChart(VisionTestHomeActivity home) {
        Driver.tap(home.findViewById(R.id.tv_test_vision));
        return toTheChart(Driver.next(ChooseModelActivity.class));
    }

    public static VisionTestActivity toTheChart(ChooseModelActivity choose) {
        Driver.tap(choose.findViewById(R.id.cb_5_metre));
        Driver.tap(choose.findViewById(R.id.iv_no_wear_glasses));
        Driver.tap(choose.findViewById(R.id.tv_next_step));
        DistanceConfirmActivity confirm = Driver.next(DistanceConfirmActivity.class);
        assertEquals("500cm", text(confirm, R.id.tv_current_distance));
        // the distance is spoken (the speech stand-in ends at once): the guide, on a first test
        Driver.settle();
        TestGuideActivity guide = Driver.next(TestGuideActivity.class);
        for (int i = 0; i < 3; i++) {
            // the arrow shown points the way to swipe
            String way = guide.findViewById(R.id.iv_slide_left).isShown() ? "left"
                    : guide.findViewById(R.id.iv_slide_right).isShown() ? "right"
                    : guide.findViewById(R.id.iv_slide_up).isShown() ? "up" : "down";
            assertEquals(way, shownE(guide));
            flingTo(guide, way);
        }
        assertFalse(PaperUtils.readFirstTest());
        VisionTestActivity chart = Driver.next(VisionTestActivity.class);
        Driver.settle();
        assertEquals("500cm", text(chart, R.id.tv_current_distance));
        return chart;
    }

    /** Answers the E shown, this many times, on the chart of this eye. */
    static void answerRight(VisionTestActivity chart, String eye, int answers) {
        for (int i = 0; i < answers; i++) {
            assertTrue(text(chart, R.id.tv_left_eye).endsWith(eye));
            flingTo(chart, shownE(chart));
            Driver.settle();
        }
    }

    @Test
    public void allAnsweredRightReachesTheTopLevelAndTheServerHoldsTheResult() {
        Session.signIn();
        // the forest's day task "vision test" picked first
        MainActivity main = Driver.passFirstRun(Driver.launch());
        RecyclerView classify = Screens.fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.rv_classification);
        Driver.tap(Screens.rowWith(classify, "魔法森林"));
        Driver.tap(Driver.next(ForestHomeActivity.class).findViewById(R.id.iv_task));
        ForestTaskActivity tasks = Driver.next(ForestTaskActivity.class);
        Driver.tap(Screens.row(Screens.fragment(tasks, DayTaskFragment.class).getView().findViewById(R.id.rv_forest_task), 0));
        assertEquals("311", PaperUtils.readCurrentTask().getId());
        VisionTestHomeActivity home = visionHome(main);
        assertEquals("小明", text(home, R.id.tv_vision_name));
        VisionTestActivity chart = toTheChart(home);

        // the right eye first: from 4.5, three right answers a level, up to 5.0
        assertEquals("4.5", text(chart, R.id.tv_eyes_current_data));
        answerRight(chart, chart.getString(R.string.right_eye), 15);
        assertEquals("5.0", text(chart, R.id.tv_eyes_current_data));
        answerRight(chart, chart.getString(R.string.right_eye), 3);
        // then the left eye, from 4.5 again
        assertEquals("4.5", text(chart, R.id.tv_eyes_current_data));
        answerRight(chart, chart.getString(R.string.left_eye), 18);
        assertTrue(chart.isFinishing());

        // the result went to the child's record on the server
        JsonObject child = backend.store.find("children", "id", "3001");
        assertEquals(5.0, child.get("leftVisionData").getAsDouble(), 0);
        assertEquals(5.0, child.get("rightVisionData").getAsDouble(), 0);
        JsonArray records = backend.store.array("visionRecords");
        JsonObject last = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(5.0, last.get("rightVision").getAsDouble(), 0);
        assertEquals("3001", last.get("childrenId").getAsString());

        // the result: both eyes 5.0, graded by the server for the child's age
        TestDoneActivity done = Driver.next(TestDoneActivity.class);
        Driver.settle();
        // its window takes the focus once shown (the screen fills its views then)
        done.onWindowFocusChanged(true);
        assertEquals("5.0", text(done, R.id.tv_left_eye_vision));
        assertEquals("5.0", text(done, R.id.tv_right_eye_vision));
        assertTrue(text(done, R.id.tv_warning_color).startsWith("绿色预警"));
        assertTrue(text(done, R.id.tv_beat_explain).startsWith("超过了("));
        assertEquals(View.GONE, done.findViewById(R.id.tv_add_children).getVisibility());

        // shared: WeChat is a host that isn't here
        Driver.tap(done.findViewById(R.id.tv_share));
        Driver.tap(Screens.dialogWith(R.id.ll_share_weixin).findViewById(R.id.ll_share_weixin));
        Driver.settle();
        assertEquals(done.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());

        // the report: the server's reading of the result, the VIP fees asked for
        Driver.tap(done.findViewById(R.id.tv_check_report));
        ReportActivity report = Driver.next(ReportActivity.class);
        Driver.settle();
        assertEquals("左眼5.0，右眼5.0。视力正常，请保持良好的用眼习惯。", text(report, R.id.tv_report));
        report.finish();
        Driver.back(report, done);
        done.finish();
        Driver.back(done, home);
        assertEquals("5.0", text(home, R.id.iv_left_vision_number));
        assertEquals("5.0", text(home, R.id.iv_right_vision_number));

        // the forest task is done: ready to collect
        assertEquals("1", backend.store.find("taskStates", "taskId", "311").get("status").getAsString());
        Driver.tap(Screens.rowWith(classify, "魔法森林"));
        Driver.tap(Driver.next(ForestHomeActivity.class).findViewById(R.id.iv_task));
        tasks = Driver.next(ForestTaskActivity.class);
        assertEquals(java.util.List.of("任务1", "领取", "任务2", "领取"), Driver.texts(Screens.fragment(tasks, DayTaskFragment.class).getView().findViewById(R.id.rv_forest_task)));
    }

    @Test
    public void wrongAnswersEndLowerAndAGuestsResultStaysOnThePhone() {
        int records = backend.store.array("visionRecords").size();
        VisionTestHomeActivity home = visionHome();
        assertEquals(home.getString(R.string.no_file), text(home, R.id.tv_vision_name));
        VisionTestActivity chart = toTheChart(home);

        // right eye: a level up (4.6), then two wrong answers end it one level below: 4.5
        answerRight(chart, chart.getString(R.string.right_eye), 3);
        assertEquals("4.6", text(chart, R.id.tv_eyes_current_data));
        flingTo(chart, opposite(shownE(chart)));
        flingTo(chart, opposite(shownE(chart)));
        Driver.settle();
        // left eye: "unclear" five times takes it down to the lowest level, 4.0
        assertTrue(text(chart, R.id.tv_left_eye).endsWith(chart.getString(R.string.left_eye)));
        for (int i = 0; i < 5; i++) {
            Driver.tap(chart.findViewById(R.id.tv_unclear));
        }
        assertTrue(chart.isFinishing());

        // kept on the phone only
        assertEquals(4.5, PaperUtils.readVisionData().getRightVision(), 0);
        assertEquals(4.0, PaperUtils.readVisionData().getLeftVision(), 0);
        assertTrue(PaperUtils.readTestTime() != null);
        assertEquals(records, backend.store.array("visionRecords").size());

        TestDoneActivity done = Driver.next(TestDoneActivity.class);
        Driver.settle();
        // its window takes the focus once shown (the screen fills its views then)
        done.onWindowFocusChanged(true);
        assertEquals("4.0", text(done, R.id.tv_left_eye_vision));
        assertEquals("4.5", text(done, R.id.tv_right_eye_vision));
        assertEquals(done.getString(R.string.result_no_login), text(done, R.id.tv_warning_desc1));
        // a guest is asked to log in for the child's archive and the report
        Screens.forgetStarted();
        Driver.tap(done.findViewById(R.id.tv_add_children));
        Screens.started(VerifyCodeLoginActivity.class);
        Driver.tap(done.findViewById(R.id.tv_check_report));
        Screens.started(VerifyCodeLoginActivity.class);
        assertNull(PaperUtils.readCurrentChildren());
        assertFalse(App.isLogin);
    }

    @Test
    public void theAnswerThatEndsTheTestIsCountedInItsTotals() {
        VisionTestActivity chart = toTheChart(visionHome());
        // right eye: a level up, then two wrong answers end it
        answerRight(chart, chart.getString(R.string.right_eye), 3);
        flingTo(chart, opposite(shownE(chart)));
        flingTo(chart, opposite(shownE(chart)));
        Driver.settle();
        // left eye: two wrong answers take it a level down, three right ones end it there
        flingTo(chart, opposite(shownE(chart)));
        flingTo(chart, opposite(shownE(chart)));
        answerRight(chart, chart.getString(R.string.left_eye), 3);
        assertTrue(chart.isFinishing());
        assertEquals(6, PaperUtils.readTestTime().getCorrectCount(), 0);
        assertEquals(4, PaperUtils.readTestTime().getErrorCount(), 0);
    }

    private static void unclear(VisionTestActivity chart, int times) {
        for (int i = 0; i < times; i++) {
            Driver.tap(chart.findViewById(R.id.tv_unclear));
        }
    }

    @Test
    public void withoutCalibrationDataTheTestRunsAtThreeMetresThenAtOne() {
        Session.signIn();
        int records = backend.store.array("visionRecords").size();
        VisionTestActivity first = toTheChart(visionHome());

        // calibration, no data at hand: the test at 3 m
        Driver.tap(first.findViewById(R.id.tv_calibration));
        CalibrationActivity calibration = Driver.next(CalibrationActivity.class);
        Driver.tap(calibration.findViewById(R.id.tv_no_data_jump));
        VisionTestActivity atThree = Driver.next(VisionTestActivity.class);
        Driver.settle();
        assertEquals("300cm", text(atThree, R.id.tv_current_distance));
        unclear(atThree, 10);
        assertTrue(atThree.isFinishing());
        // not sent: a calibration run
        assertEquals(records, backend.store.array("visionRecords").size());

        // then at 1 m, the result kept as a test's
        CalibrationExcessiveActivity excessive = Driver.next(CalibrationExcessiveActivity.class);
        assertEquals(excessive.getString(R.string.start_one_meter_calibration), text(excessive, R.id.tv_excessive_content));
        Driver.settle();
        VisionTestActivity atOne = Driver.next(VisionTestActivity.class);
        Driver.settle();
        assertEquals("100cm", text(atOne, R.id.tv_current_distance));
        unclear(atOne, 5);
        answerRight(atOne, atOne.getString(R.string.left_eye), 3);
        flingTo(atOne, opposite(shownE(atOne)));
        flingTo(atOne, opposite(shownE(atOne)));
        Driver.settle();
        assertTrue(atOne.isFinishing());
        assertEquals(records + 1, backend.store.array("visionRecords").size());
        JsonObject child = backend.store.find("children", "id", "3001");
        assertEquals(4.0, child.get("rightVisionData").getAsDouble(), 0);
        assertEquals(4.5, child.get("leftVisionData").getAsDouble(), 0);
        Driver.next(TestDoneActivity.class);
    }

    @Test
    public void aUserWithNoArchiveKeepsTheResultByAddingAChild() {
        backend.store.array("children").remove(0);
        Session.signIn();
        VisionTestActivity chart = toTheChart(visionHome());
        unclear(chart, 10);
        TestDoneActivity done = Driver.next(TestDoneActivity.class);
        Driver.settle();
        done.onWindowFocusChanged(true);
        assertEquals("4.0", text(done, R.id.tv_left_eye_vision));
        // no archive to send it for
        assertEquals(2, backend.store.array("visionRecords").size());

        // the child added from the result: the result is sent for it
        Driver.tap(done.findViewById(R.id.tv_add_children));
        AddChildrenActivity add = Driver.next(AddChildrenActivity.class);
        VisionTestHomeTest.name(add, "小刚");
        Driver.tap(add.findViewById(R.id.user_age_rl));
        VisionTestHomeTest.pickDate(2018, 3, 15);
        Driver.tap(add.findViewById(R.id.user_sex_rl));
        Driver.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_man));
        Driver.tap(add.findViewById(R.id.tv_register));
        Driver.settle();
        VisionTestHomeTest.returnResult(done, add);
        Driver.settle();
        JsonObject child = backend.store.find("children", "nickName", "小刚");
        JsonObject record = backend.store.find("visionRecords", "childrenId", child.get("id").getAsString());
        assertEquals(4.0, record.get("leftVision").getAsDouble(), 0);
        assertEquals(4.0, record.get("rightVision").getAsDouble(), 0);
        assertEquals(4.0, child.get("leftVisionData").getAsDouble(), 0);
    }

    /** A swipe 400 px the E's way that drifts 200 px across it. */
    private static void driftTo(Activity screen, String way) {
        int dx = way.equals("left") ? -400 : way.equals("right") ? 400 : 200;
        int dy = way.equals("up") ? -400 : way.equals("down") ? 400 : 200;
        Touch.fling(screen, dx, dy);
    }

    @Test
    public void swipesThatDriftAcrossCountForTheWayTheyMostlyGo() {
        Driver.tap(visionHome().findViewById(R.id.tv_test_vision));
        ChooseModelActivity choose = Driver.next(ChooseModelActivity.class);
        Driver.tap(choose.findViewById(R.id.cb_5_metre));
        Driver.tap(choose.findViewById(R.id.tv_next_step));
        Driver.next(DistanceConfirmActivity.class);
        Driver.settle();
        TestGuideActivity guide = Driver.next(TestGuideActivity.class);
        for (int i = 0; i < 3; i++) {
            driftTo(guide, shownE(guide));
        }
        VisionTestActivity chart = Driver.next(VisionTestActivity.class);
        Driver.settle();

        // six right answers from 4.5: two levels up
        for (int i = 0; i < 6; i++) {
            driftTo(chart, shownE(chart));
            Driver.settle();
        }
        assertEquals("4.7", text(chart, R.id.tv_eyes_current_data));
    }
}
