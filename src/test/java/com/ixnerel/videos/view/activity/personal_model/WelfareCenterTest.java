/*
 * A Robolectric test walks the welfare centre as a signed-in user whose stored diamonds are set to
 * 0 and who has a sign-in record dated today. It claims the first task's reward, opens the first
 * treasure box, is refused by the second box, and then follows the buttons to other screens. After
 * each reward it checks both the labels and the user's diamonds in the backend store. The steps
 * share one activity and one stored user object, so they must run in this order.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The welfare centre's daily tasks, their rewards, the treasure box and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCenterTest {

    /**
     * Fresh server per test; its store is seeded before launch and read after each reward.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Each daily-task row in ll_daily_task holds its own button; index 0 is the first row.
     */
    private static TextView taskButton(WelfareCenterActivity welfare, int index) {
        ViewGroup tasks = welfare.findViewById(R.id.ll_daily_task);
        return tasks.getChildAt(index).findViewById(R.id.tv_watch_video_button);
    }

    @Test
    public void aDoneTasksRewardAndTheBoxAreTakenOnceAndTheButtonsLeadOn() {
        Session.signIn();
        // The test keeps this store entry and reads its diamonds after each reward, relying on the
        // server updating the same object.
        JsonObject user = backend.store.find("users", "phone", Session.PHONE);
        user.addProperty("diamonds", 0);
        JsonObject signIn = new JsonObject();
        signIn.addProperty("userId", "1001");
        // The sign-in for user 1001 is dated today, so the task list opens with its first task
        // ready to claim, as asserted below.
        signIn.addProperty("day", LocalDate.now().toString());
        backend.store.array("signIns").add(signIn);

        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_welfare_center));
        WelfareCenterActivity welfare = Driver.next(WelfareCenterActivity.class);
        // Waits for all four task rows, which arrive from the server after the screen opens.
        Ui.until(() -> ((ViewGroup) welfare.findViewById(R.id.ll_daily_task)).getChildCount() == 4);
        assertEquals("立即领取", taskButton(welfare, 0).getText().toString());
        assertEquals("去完成", taskButton(welfare, 1).getText().toString());
        assertEquals("0", ((TextView) welfare.findViewById(R.id.tv_earn_count)).getText().toString());
        // the boxes and the rob task read real words, and the rob task's row holds what it shows
        assertEquals(List.of(welfare.getString(R.string.welfare_open_box)), Driver.texts(welfare.findViewById(R.id.layout_one_box)));
        assertEquals(List.of(welfare.getString(R.string.welfare_open_box)), Driver.texts(welfare.findViewById(R.id.layout_two_box)));
        assertTrue(Driver.texts(welfare.findViewById(R.id.layout_rob_task_one)).containsAll(List.of("每天10点开抢", "+100钻石")));
        // None of these strings may appear anywhere on the screen.
        assertTrue(Collections.disjoint(Driver.texts(welfare.getWindow().getDecorView()), List.of("天观看", "一宝箱", "抢任务一", "抢任务简介", "二宝箱")));

        Driver.tap(taskButton(welfare, 0));
        Ui.until(() -> "已领取".equals(taskButton(welfare, 0).getText().toString()));
        // Claiming adds 5: both the shown earnings and the stored diamonds go from 0 to 5.
        assertEquals("5", ((TextView) welfare.findViewById(R.id.tv_earn_count)).getText().toString());
        assertEquals(5, user.get("diamonds").getAsInt());

        Driver.tap(welfare.findViewById(R.id.layout_one_box));
        // The box's dialog is waited for by a view it contains.
        Dialog box = Lists.dialog(R.id.tv_diamond_count);
        // The first box adds 8 more, so 5 + 8 = 13.
        assertEquals(13, user.get("diamonds").getAsInt());
        Driver.tap(box.findViewById(R.id.tv_know));
        Driver.tap(welfare.findViewById(R.id.layout_two_box));
        Ui.until(() -> "今日奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        // The second box is refused with a toast and the total stays at 13.
        assertEquals(13, user.get("diamonds").getAsInt());

        Driver.tap(taskButton(welfare, 3));
        // While user 1001 is not an uploader, the fourth task's button opens the join application;
        // once 1001 is added to the uploaders, the upload button opens video selection instead.
        Lists.started(ApplyToJoinActivity.class);
        backend.store.array("uploaders").add("1001");
        Driver.tap(welfare.findViewById(R.id.tv_up_video_button));
        Lists.started(ChooseVideoActivity.class);

        Driver.tap(welfare.findViewById(R.id.riv_rob_user));
        // The rob task's avatar opens the author page with author id 1002 as an extra.
        assertEquals("1002", Lists.started(AuthorDetailActivity.class).getStringExtra("jump_author_id"));
        Driver.tap(welfare.findViewById(R.id.tv_most_look_button));
        Lists.started(MainActivity.class);
    }
}
