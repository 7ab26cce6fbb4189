/*
 * Drives a child's detail screen and the doctors' list against a local test backend. The backend
 * is started before each test and stopped after it, and all screens are closed before it stops.
 * Each test first arranges records in the backend's store. It then opens a screen with a signed-in
 * session and checks the views, or reads the store back to see what the screen saved.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixnerel.videos.testing.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import backend.BackendServer;

import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * A child's detail (no screen of the app opens it: started as the app would, with the
 * child's id) and the doctors' list (no opener either).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildrenDetailTest {

    /**
     * Shared by setup, teardown and the tests. Tests write its store to arrange data and read it
     * back to check what a save sent to the server.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        // Screens are closed while the backend is still running.
        Driver.closeAll();
        backend.stop();
    }

    /** The signed-in user's child's detail, started as the app would, with the child's id. */
    private static ChildrenDetailActivity open(int childId) {
        Session.signIn();
        // The child id travels as an int extra under "children_data", which is how this test
        // starts the screen in place of a screen that would open it.
        ChildrenDetailActivity detail = Driver.start(ChildrenDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChildrenDetailActivity.class).putExtra("children_data", childId));
        // Lets the screen's pending work run, so the assertions see the loaded child.
        Driver.settle();
        return detail;
    }

    @Test
    public void aChildsDetailShowsItsRecordsChartAndMedicalRecordAndIsEdited() {
        // Gives child 3001 a school class id of 12 before the screen loads, so the end of the test
        // can check the edit's save left it at 12.
        backend.store.find("children", "id", "3001").addProperty("schoolClassId", 12);
        ChildrenDetailActivity detail = open(3001);

        // the child's data, the chart of its vision records (a line per eye), its medical record
        assertEquals("小明", text(detail, R.id.tv_name));
        assertEquals("当前视力：右眼：4.9  左眼：5.0", text(detail, R.id.eye_left_right_info_tv));
        assertEquals("最近测试：2026-01-05", text(detail, R.id.last_test_time_tv));
        LineChartView chart = detail.findViewById(R.id.line_chart);
        // One line per eye.
        assertEquals(2, chart.getLineChartData().getLines().size());
        assertTrue(Driver.texts(detail.getWindow().getDecorView()).contains("每年复查一次"));
        // by month: the records' monthly means
        Driver.tap(detail.findViewById(R.id.month_tv));
        Driver.settle();
        assertEquals(2, chart.getLineChartData().getLines().size());

        // edited: the archive form with the child's data, a new name saved on the server
        Driver.tap(detail.findViewById(R.id.edit_tv));
        AddChildrenActivity edit = Driver.next(AddChildrenActivity.class);
        assertEquals(edit.getString(R.string.edit_file), text(edit, R.id.tv_login_title));
        assertEquals("小明", text(edit, R.id.tv_nick_name));
        // Reuses the name-typing helper of VisionTestHomeTest on the archive form.
        com.ixnerel.videos.view.activity.other_model.VisionTestHomeTest.name(edit, "明明");
        Driver.tap(edit.findViewById(R.id.tv_register));
        Driver.settle();
        assertTrue(edit.isFinishing());
        assertEquals("明明", backend.store.find("children", "id", "3001").get("nickName").getAsString());
        // The left-eye value stays 5.0, as the detail showed, so the save keeps the fields that
        // were not edited.
        assertEquals(5.0, backend.store.find("children", "id", "3001").get("leftVisionData").getAsDouble(), 0);
        assertEquals(12, backend.store.find("children", "id", "3001").get("schoolClassId").getAsLong());
        // Back on the detail screen, the new name must show, so the screen picks up the edit when
        // it returns.
        Driver.back(edit, detail);
        assertEquals("明明", text(detail, R.id.tv_name));
    }

    @Test
    public void aChoiceFilledInOnAReloadLosesItsNotFilledMark() {
        // An axischeck of -1 is what makes the first instrument box use the choice_no drawable.
        backend.store.find("cash", "childrenid", "3001").addProperty("axischeck", -1);
        ChildrenDetailActivity detail = open(3001);
        CheckBox box = detail.findViewById(R.id.measuring_instruments_cb1);
        assertEquals(R.drawable.choice_no, shadowOf(box.getButtonDrawable()).getCreatedFromResId());

        // The store changes while the screen is showing, so only a reload can bring the 0 in.
        backend.store.find("cash", "childrenid", "3001").addProperty("axischeck", 0);
        // the user comes back to the screen, which reloads the record
        Driver.back(detail);
        // With 0 the box is checked and uses checkbox_style again.
        assertTrue(box.isChecked());
        assertEquals(R.drawable.checkbox_style, shadowOf(box.getButtonDrawable()).getCreatedFromResId());
    }

    @Test
    public void aReportTappedBeforeTheChildsDetailCameDoesNothing() {
        // The test takes 9999 as a child whose detail never arrives. Tapping the report row then
        // must start no activity.
        ChildrenDetailActivity detail = open(9999);
        Driver.tap(detail.findViewById(R.id.astigmatism_report_rl));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChildWithoutScoresShowsItsRadarWithoutNames() {
        // Runs in native graphics mode so the radar's drawing code really executes.
        ChildrenDetailActivity detail = open(3001);
        View radar = detail.findViewById(R.id.radar_rv);
        // Drawing into a bitmap of the view's own size is the whole check: the test passes if
        // drawing a child without scores throws nothing.
        radar.draw(new Canvas(Bitmap.createBitmap(radar.getWidth(), radar.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theDoctorsAreListed() {
        Session.signIn();
        FriendsActivity friends = Driver.start(FriendsActivity.class);
        Driver.settle();
        // containsAll ignores both the order of the rows and any other rows.
        assertTrue(Driver.texts(friends.findViewById(R.id.recycle_view)).containsAll(java.util.List.of("王医生", "李医生")));
    }
}
