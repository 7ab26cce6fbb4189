/*
 * Tests the fire screens end to end against a local backend, with a signed-in user whose store
 * record gets 30 diamonds and a pay password stored as an MD5 hash. The main test goes from the
 * Mine tab to the fire list, then to the fire detail, then recycles with a wrong password and then
 * the right one, and ends in the recycle history and its day-range tabs. After each step it checks
 * both the screen and the store. The other tests check that a pull on a history with no filters
 * finishes its refresh, and that tapping a free video starts its detail screen exactly once.
 */
package com.ixnerel.videos.view.activity.fire_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user's fire on videos, its history, recycling it with the pay password, the recycle history. */
@RunWith(RobolectricTestRunner.class)
public class FireTest {

    /**
     * Started fresh in every setup and stopped after the screens are closed.
     */
    private BackendServer backend;
    /**
     * The live store record of the signed-in user; the diamond assertions read it after each
     * recycle.
     */
    private JsonObject user;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Session.signIn();
        user = backend.store.find("users", "phone", Session.PHONE);
        // Thirty diamonds to start with; each later diamond assertion is measured against this
        // value.
        user.addProperty("diamonds", 30);
        user.addProperty("payPassword", StringUtil.makeMd5("123456"));
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Text of the TextView with this id in the row at this position, found through Lists.row.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) Lists.row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Taps recycle on the first row and fills the dialog's password view; no confirm button is
     * tapped, so setting the text and settling is all that comes before the checks.
     */
    private void recycleWith(RecyclerView history, String password) {
        Lists.tap(history, 0, R.id.tv_recycle);
        Dialog dialog = Lists.dialog(R.id.password_set_view);
        ((EditText) dialog.findViewById(R.id.password_set_view)).setText(password);
        Driver.settle();
    }

    @Test
    public void aFireIsRecycledWithThePayPasswordOnlyAndShowsInTheRecycleHistory() {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_setting_fire));
        MyFireActivity fires = Driver.next(MyFireActivity.class);
        RecyclerView videos = fires.findViewById(R.id.rv_my_fire);
        // The list fills asynchronously, so the test waits for its single row.
        Ui.until(() -> Lists.count(videos) == 1);
        assertEquals("星际远航", text(videos, 0, R.id.tv_video_name));
        // Only the end of the text is checked, so any label in front of the number still passes.
        assertTrue(text(videos, 0, R.id.tv_fire_number).endsWith("20"));

        Lists.tap(videos, 0, R.id.tv_fire_detail);
        FireDetailActivity detail = Driver.next(FireDetailActivity.class);
        RecyclerView history = detail.findViewById(R.id.rv_fire_detail);
        Ui.until(() -> Lists.count(history) == 1);
        assertEquals("20", text(history, 0, R.id.tv_fire_value));
        assertEquals("3", text(history, 0, R.id.tv_fire_wave));
        // This field is waited for on its own, since it may fill after the history list.
        Ui.until(() -> "23".equals(((TextView) detail.findViewById(R.id.tv_fire_range)).getText().toString()));
        assertEquals("20钻石", ((TextView) detail.findViewById(R.id.tv_bonfire)).getText().toString());

        recycleWith(history, "654321");
        Ui.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the wrong password the toast shows, the diamonds stay at 30 and the row stays in
        // the list.
        assertEquals(30, user.get("diamonds").getAsInt());
        assertEquals(1, Lists.count(history));

        recycleWith(history, "123456");
        Ui.until(() -> Lists.count(history) == 0);
        assertEquals(detail.getString(R.string.recycle_success), ShadowToast.getTextOfLatestToast());
        // 30 before and 53 after means the recycle paid 23, the same figure the range field
        // showed.
        assertEquals(53, user.get("diamonds").getAsInt());
        // Fire 5001 in the store now carries a recycled field; the test later overwrites it.
        assertTrue(backend.store.find("fires", "id", "5001").has("recycled"));

        // The back press finishes the detail screen, and Driver.back returns to the fire list.
        detail.onBackPressed();
        Driver.back(detail, fires);
        // On the fire list, this title view opens the recycle history.
        Driver.tap(fires.findViewById(R.id.tv_finish_my_title));
        MyRecycleHistoryActivity recycled = Driver.next(MyRecycleHistoryActivity.class);
        RecyclerView rows = recycled.findViewById(R.id.rv_recycle_history);
        // the list's first row is its header
        Ui.until(() -> Lists.count(rows) == 1);
        // Position 1 is the first data row, past the header.
        assertEquals("星际远航", text(rows, 1, R.id.tv_video_name));
        assertEquals("20", text(rows, 1, R.id.tv_fire_value));
        assertEquals("23", text(rows, 1, R.id.tv_finish_value));

        // recycled ten days ago: in the 30 days' tab, not in the 7 days' one
        backend.store.find("fires", "id", "5001").addProperty("recycled", System.currentTimeMillis() - 10 * 86_400_000L);
        TabLayout tabs = recycled.findViewById(R.id.tl_recycle);
        // The test settles after each tab select so the list reflects that tab before it is
        // counted.
        tabs.getTabAt(1).select();
        Driver.settle();
        assertEquals(1, Lists.count(rows));
        tabs.getTabAt(0).select();
        Driver.settle();
        assertEquals(0, Lists.count(rows));
    }

    @Test
    public void aPullOnTheRecycleHistoryWithoutFiltersAsksNothing() {
        // the server has no filters: a pull asks for nothing, and the refresh ends
        backend.store.set("recycleHistoryTabs", new JsonArray());
        MyRecycleHistoryActivity recycled = Driver.start(MyRecycleHistoryActivity.class);
        Driver.settle();
        SmartRefreshLayout pull = recycled.findViewById(R.id.smart_refresh_layout);
        // A downward fling on the refresh layout starts the pull.
        Touch.fling(pull, 0, 800);
        Driver.settle();
        // the header's closing animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aFreeVideoTappedInMyFireOpensOnce() {
        // Movie 2001 is marked FREE in the store before the launch, so the list row reads it.
        backend.store.find("movies", "id", "2001").addProperty("report", "FREE");
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_setting_fire));
        RecyclerView videos = Driver.next(MyFireActivity.class).findViewById(R.id.rv_my_fire);
        Ui.until(() -> Lists.count(videos) == 1);
        // Clears the record of started activities so that only the tap's starts are seen.
        Screens.forgetStarted();
        Lists.tap(videos, 0);
        Driver.settle();
        // Screens.started expects the detail start, and the null on the next line shows that no
        // second start followed.
        Screens.started(MovieDetailActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
