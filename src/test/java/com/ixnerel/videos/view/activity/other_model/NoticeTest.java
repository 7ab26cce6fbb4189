/*
 * Drives the notice centre end to end under Robolectric against a local backend. Each test starts
 * the backend, signs in, then reaches the screens from the Mine tab. Assertions check both the
 * views and the records in `backend.store`. The helper `mineTab` opens the app on bottom tab 3.
 * `status` reads a notice's stored status, and `read` opens one list row and closes its detail
 * again. The third test checks the manifest wiring for push: which service answers the push
 * action, and which receiver takes a push message.
 */
package com.ixnerel.videos.view.activity.other_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixnerel.videos.R;
import com.ixnerel.videos.broadcast.MyPushMessageReceiver;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.service.PushMessageService;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice centre from the Mine tab — notices, their detail and read marks, video messages, push. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Backend for the current test; tests read its `store` directly to see what the app sent.
     */
    private BackendServer backend;

    @Before
    public void signIn() {
        // The backend is started before `Session.signIn()`, so each test begins signed in with a
        // server already running.
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        // Open screens are closed before the server stops, so no activity is left talking to a
        // stopped backend.
        Driver.closeAll();
        backend.stop();
    }

    private MainActivity mineTab() {
        // `passFirstRun` takes the freshly launched `MainActivity` past its first-run screens; tab
        // index 3 is the Mine tab this class opens from.
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tapBottomTab(main, 3);
        return main;
    }

    private String status(int messageId) {
        // Finds the `notices` record whose `messageId` equals the number as a string and returns
        // its `status` as a string; if no record matches, `find` gives nothing to call `get` on
        // and the test fails here.
        return backend.store.find("notices", "messageId", String.valueOf(messageId)).get("status").getAsString();
    }

    /** Opens the notice at this row of the list, then goes back to the list. */
    private void read(NoticeActivity notices, int row) {
        // `row` is a child index of the RecyclerView, so it counts visible rows rather than
        // adapter positions.
        Driver.tap(((RecyclerView) notices.findViewById(R.id.rv_notice)).getChildAt(row));
        PlatformNoticeMessageDetailActivity detail = Driver.next(PlatformNoticeMessageDetailActivity.class);
        // The detail is finished and then closed, so the list is the top screen again when the
        // caller continues.
        detail.finish();
        Driver.close(detail);
    }

    @Test
    public void noticesOpenInFullAndAVideoMessageOpensItsVideo() {
        MainActivity main = mineTab();
        Driver.tap(main.findViewById(R.id.rl_notice));
        NoticeActivity notices = Driver.next(NoticeActivity.class);

        RecyclerView list = notices.findViewById(R.id.rv_notice);
        // The list is expected to hold exactly two notices from the seeded store.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View newest = list.getChildAt(0);
        assertEquals("活动通知", text(newest, R.id.tv_notice_title));
        // An unread notice shows its red dot.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_red_notice).getVisibility());

        Driver.tap(newest);
        PlatformNoticeMessageDetailActivity detail = Driver.next(PlatformNoticeMessageDetailActivity.class);
        assertEquals("活动通知", text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        // Once the newest notice is open, the stored status of message 2 must read "0" and that of
        // message 1 must read "1".
        assertEquals("0", status(2));
        assertEquals("1", status(1));
        detail.finish();
        // Returning to the same `NoticeActivity` lets the row's dot be checked after the list
        // refreshes.
        Driver.back(detail, notices);
        // back on the list, the notice read has lost its dot
        assertEquals(View.INVISIBLE, Screens.rowWith(list, "活动通知").findViewById(R.id.iv_red_notice).getVisibility());

        // Switching to the messages tab loads its list asynchronously, so `Ui.until` polls until
        // the adapter holds the one message.
        Driver.tap(notices.findViewById(R.id.tv_notice_tab_message));
        Driver.settle();
        RecyclerView messages = notices.findViewById(R.id.rv_message);
        Ui.until(() -> ((BaseQuickAdapter<?, ?>) messages.getAdapter()).getData().size() == 1);
        assertEquals("你关注的作者发布了新视频：猫咪的午后", text(messages.getChildAt(0), R.id.tv_notice_title));

        Driver.tap(messages.getChildAt(0));
        Driver.settle();
        // The tap goes out as an intent, so the next activity started on the application shadow
        // shows where the message leads.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video travels as a serialized `MovieBeanDTO` under the extra key "moviePlayerBean".
        assertEquals("猫咪的午后", ((MovieBeanDTO) video.getSerializableExtra("moviePlayerBean")).getName());
    }

    @Test
    public void theBadgeStaysWhileANoticeIsUnreadAndFallsOnceAllAreRead() {
        MainActivity main = mineTab();
        // `iv_red_dot` on the Mine tab is the unread badge this test follows.
        View badge = main.findViewById(R.id.iv_red_dot);
        assertEquals(View.VISIBLE, badge.getVisibility());

        Driver.tap(main.findViewById(R.id.rl_notice));
        NoticeActivity notices = Driver.next(NoticeActivity.class);
        read(notices, 0);
        notices.finish();
        Driver.back(notices, main);
        // With one of the two notices still unread, the badge stays visible.
        assertEquals(View.VISIBLE, badge.getVisibility());

        // One second of main-looper time passes before the notice entry is tapped a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Driver.tap(main.findViewById(R.id.rl_notice));
        notices = Driver.next(NoticeActivity.class);
        read(notices, 1);
        notices.finish();
        Driver.back(notices, main);
        // After both rows have been read, the badge is `GONE`, not just invisible.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPushMessageHandedToTheReceiverGetsJPushsDefaultHandlingOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // The push service is resolved through the manifest by its action, limited to the app's
        // own package.
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveService(service, 0);
        assertEquals(PushMessageService.class.getName(), found.serviceInfo.name);

        // The broadcast matches the push library's receive-message action, with the app package as
        // its category and a text payload.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "新片上线");
        // At least one receiver registered for this intent must be a `MyPushMessageReceiver`.
        assertTrue(shadowOf(app).getReceiversForIntent(message).stream().anyMatch(r -> r instanceof MyPushMessageReceiver));
        app.sendBroadcast(message);
        Driver.settle();

        // Handling the message starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
