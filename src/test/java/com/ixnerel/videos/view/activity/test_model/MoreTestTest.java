/*
 * Covers the four extra eye tests reached from the vision-test home's more screen, against a local
 * backend with sounds made playable. open drives a test's ready screen, start button and 50 cm
 * distance screen through to the test itself. result reads the verdict title from the result
 * screen and brings the more screen back; lastResult reads the newest result the server stored.
 * The first test makes the user a VIP and picks a forest month task. It then runs stereo, fusion
 * and three-light for the first child, switches to a second child, runs colour, and checks each
 * stored result. The second test checks that a user who is not a VIP is stopped at the stereo and
 * fusion buttons, with nothing opened or stored.
 */
package com.ixnerel.videos.view.activity.test_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Sounds;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestHomeActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;
import com.ixnerel.videos.view.activity.other_model.VisionTestHomeActivity;
import com.ixnerel.videos.view.activity.other_model.VisionTestHomeTest;
import com.ixnerel.videos.view.activity.protection_model.ChooseChildrenActivity;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;
import com.ixnerel.videos.view.fragment.MonthTaskFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The more tests (stereo, fusion, three-light, colour) from the vision-test home's "more":
 * each one's ready screen, the distance, the test answered, its result graded by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTestTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Set before each test so that the screens' sounds can play under the test runner.
        Sounds.playable();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** One of the more tests from its button: the ready screen, start, the distance spoken (50 cm): the test's screen. */
    private static <T extends Activity> T open(MoreTestActivity more, int button, int readyText, Class<T> test) {
        // button opens the test's ready screen, and readyText is the description that screen must
        // show.
        Driver.tap(more.findViewById(button));
        ReadyActivity ready = Driver.next(ReadyActivity.class);
        assertEquals(more.getString(readyText), text(ready, R.id.tv_desc_custom1));
        Driver.tap(ready.findViewById(R.id.tv_start_test));
        DistanceConfirmActivity confirm = Driver.next(DistanceConfirmActivity.class);
        // Every more test runs at 50 cm; settling lets the distance screen move on to the test by
        // itself.
        assertEquals("50cm", text(confirm, R.id.tv_current_distance));
        Driver.settle();
        return Driver.next(test);
    }

    /** The result screen: the server's verdict in the title; back to the more tests. */
    private static String result(MoreTestActivity more) {
        // Waits for the result screen, and settles so its data has arrived before it is read.
        NormalResultActivity result = Driver.next(NormalResultActivity.class);
        Driver.settle();
        return result(more, result);
    }

    /**
     * Shared by both result paths; the stereo path opens its result screen itself so that it can
     * visit the report first.
     */
    private static String result(MoreTestActivity more, NormalResultActivity result) {
        String shown = text(result, R.id.tv_result_title);
        // Finishing the result screen and then bringing the more screen to the front leaves the
        // more screen ready for the next open call.
        result.finish();
        Driver.back(result, more);
        return shown;
    }

    private JsonObject lastResult() {
        // An empty array throws here, so this is read only after a result has been posted.
        JsonArray results = backend.store.array("otherTestResults");
        return results.get(results.size() - 1).getAsJsonObject();
    }

    @Test
    public void aVipUserTakesTheFourTestsAndTheServerKeepsTheirResults() {
        // the user is a VIP on the server
        backend.store.find("users", "userid", "1001").addProperty("eyevip", "1");
        Session.signIn();
        // the forest's month task (a stereo test) picked first
        MainActivity main = Driver.passFirstRun(Driver.launch());
        RecyclerView classify = Screens.fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.rv_classification);
        Driver.tap(Screens.rowWith(classify, "魔法森林"));
        Driver.tap(Driver.next(ForestHomeActivity.class).findViewById(R.id.iv_task));
        ForestTaskActivity tasks = Driver.next(ForestTaskActivity.class);
        ((ViewPager) tasks.findViewById(R.id.vp_task)).setCurrentItem(2);
        Driver.settle();
        Driver.tap(Screens.row(Screens.fragment(tasks, MonthTaskFragment.class).getView().findViewById(R.id.rv_forest_task), 0));
        assertEquals("313", PaperUtils.readCurrentTask().getId());
        // Returns to the home tab's list on the same main screen instead of launching again.
        VisionTestHomeActivity home = VisionTestTest.visionHome(main);
        Driver.tap(home.findViewById(R.id.tv_test_more));
        MoreTestActivity more = Driver.next(MoreTestActivity.class);
        assertEquals("小明", text(more, R.id.tv_name));
        // The left-eye label is followed by the child's stored vision, 5.0.
        assertEquals(more.getString(R.string.left_eye1) + "5.0", text(more, R.id.tv_left_vision));

        // stereo: the raised shape seen through the 3D glasses is picked
        LiTiActivity liti = open(more, R.id.iv_liti_test, R.string.text_start_liti1, LiTiActivity.class);
        // The drawn shape is read from the renderer's bitmap, and its source resource picks the
        // answer: diamond is the first button, triangle the second, anything else the third, so
        // the pick always matches the shape.
        Object renderer = ReflectionHelpers.getField(liti.findViewById(R.id.as_liti), "renderer");
        int shape = shadowOf((Bitmap) ReflectionHelpers.getField(renderer, "bitmap")).getCreatedFromResId();
        Driver.tap(liti.findViewById(shape == R.drawable.diamond ? R.id.iv_answer1 : shape == R.drawable.triangle ? R.id.iv_answer2 : R.id.iv_answer3));
        Driver.settle();
        // its report: the server's
        NormalResultActivity stereo = Driver.next(NormalResultActivity.class);
        Driver.settle();
        // The report text comes from the server for this result.
        Driver.tap(stereo.findViewById(R.id.tv_check_report));
        ReportActivity report = Driver.next(ReportActivity.class);
        assertEquals("检测结果正常：双眼视功能良好。", text(report, R.id.tv_report));
        report.finish();
        Driver.back(report, stereo);
        assertEquals("正常，请继续保持", result(more, stereo));
        // type 2 marks the stereo result; it is stored with isNormal 0 for the first child, and
        // task 313's state turns to 1.
        assertEquals("2", lastResult().get("type").getAsString());
        assertEquals("0", lastResult().get("isNormal").getAsString());
        assertEquals("3001", lastResult().get("childrenId").getAsString());
        assertEquals(more.getString(R.string.normal), backend.store.find("children", "id", "3001").get("liti").getAsString());
        assertEquals("1", backend.store.find("taskStates", "taskId", "313").get("status").getAsString());

        // fusion: the left eye's picture is the one missing
        RongHeActivity ronghe = open(more, R.id.iv_ronghe_test, R.string.text_start_ronghe, RongHeActivity.class);
        // The first answer says the left eye's picture is missing, which the server grades
        // abnormal.
        Driver.tap(ronghe.findViewById(R.id.tv_answer1));
        Driver.settle();
        assertEquals("异常，建议到医院做进一步检查", result(more));
        assertEquals("1", lastResult().get("type").getAsString());
        // The stored fusion result carries a count of 2, and the child's fusion field gets the
        // left-eye abnormal text.
        assertEquals(2, lastResult().get("count").getAsInt());
        assertEquals(more.getString(R.string.abnormal_ronghe_left), backend.store.find("children", "id", "3001").get("ronghe").getAsString());

        // three-light: the left eye sees the lines alike, the right eye does not
        SanguangActivity sanguang = open(more, R.id.iv_sanguang_test, R.string.text_start_sanguang, SanguangActivity.class);
        // The title moves from the left eye to the right after the first answer; a match and then
        // a mismatch gives the abnormal verdict.
        assertEquals(more.getString(R.string.test_sanguang_left), text(sanguang, R.id.tv_sanguang_title));
        Driver.tap(sanguang.findViewById(R.id.tv_match));
        assertEquals(more.getString(R.string.test_sanguang_right), text(sanguang, R.id.tv_sanguang_title));
        Driver.tap(sanguang.findViewById(R.id.tv_mismatch));
        Driver.settle();
        assertEquals("异常，建议到医院做进一步检查", result(more));
        // type 0 marks the three-light result.
        assertEquals("0", lastResult().get("type").getAsString());

        // a second child picked for the more tests: kept when the screen comes back, the next result hers
        JsonObject red = backend.store.find("children", "id", "3001").deepCopy();
        red.addProperty("id", 3002);
        red.addProperty("nickName", "小红");
        red.addProperty("status", "0");
        backend.store.array("children").add(red);
        Driver.tap(more.findViewById(R.id.tv_change_user));
        ChooseChildrenActivity choose = Driver.next(ChooseChildrenActivity.class);
        // Row 1 is the added child; returnResult hands the choice back to the more screen as an
        // activity result.
        Lists.tap(choose.findViewById(R.id.rv_children), 1);
        VisionTestHomeTest.returnResult(more, choose);
        // When the more screen comes back to the front it must keep the chosen child rather than
        // the first.
        Driver.back(more);
        assertEquals("小红", text(more, R.id.tv_name));

        // colour: both plates read right
        SejueActivity sejue = open(more, R.id.iv_sejue_test, R.string.text_start_sejue, SejueActivity.class);
        // the plate is no answer: a finger on it leaves the question as it is
        String firstPlate = text(sejue, R.id.tv_answer2);
        // Tapping the plate image leaves the answer button's text unchanged.
        Driver.tap(sejue.findViewById(R.id.iv_color_test_resource));
        assertEquals(firstPlate, text(sejue, R.id.tv_answer2));
        // A right answer moves on to the second plate, whose right answer shows 38 on the same
        // button; a second tap answers it.
        Driver.tap(sejue.findViewById(R.id.tv_answer2));
        assertEquals("38", text(sejue, R.id.tv_answer2));
        Driver.tap(sejue.findViewById(R.id.tv_answer2));
        Driver.settle();
        assertEquals("正常，请继续保持", result(more));
        assertEquals("3", lastResult().get("type").getAsString());
        // The colour result is stored for the second child, 3002, and written into her record.
        assertEquals("3002", lastResult().get("childrenId").getAsString());
        assertEquals("红色色觉正常/绿色色觉正常", backend.store.find("children", "id", "3002").get("sejue").getAsString());
    }

    @Test
    public void aUserWhoIsNoVipIsToldSoAtTheStereoAndFusionTests() {
        // Signed in without the VIP flag, which only the first test sets.
        Session.signIn();
        VisionTestHomeActivity home = VisionTestTest.visionHome();
        Driver.tap(home.findViewById(R.id.tv_test_more));
        MoreTestActivity more = Driver.next(MoreTestActivity.class);
        // Clears the record of started activities, so the check below sees only what the two
        // buttons start.
        Screens.forgetStarted();
        Driver.tap(more.findViewById(R.id.iv_liti_test));
        assertEquals(more.getString(R.string.open_vip1), ShadowToast.getTextOfLatestToast());
        Driver.tap(more.findViewById(R.id.iv_ronghe_test));
        assertEquals(more.getString(R.string.open_vip1), ShadowToast.getTextOfLatestToast());
        // Neither button started a screen, and no result reached the server.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(backend.store.array("otherTestResults").isEmpty());
    }
}
