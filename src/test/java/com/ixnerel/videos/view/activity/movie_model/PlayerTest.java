/*
 * Drives the movie player activity under Robolectric against a local backend whose store the
 * assertions read back. Each test builds the launch intent as a caller would, with fromMovieDetail
 * copying a stored movie's fields into extras. It opens the player with play, which hands the GL
 * view a surface and waits for the loading image to go. It then acts through taps, seeks, swipes
 * or the main looper's clock. The privacy and splash flags are set before any activity starts, and
 * teardown closes activities before the server stops.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixlavio.qas.ASPlaybackView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The 3D player, started as its callers start it, plays the server's video with ExoPlayer
 * into ASPlaybackView's surface, and reports and earns as it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * A local server started fresh for each test; its store holds the seeded movies and users and
     * keeps what the app posts.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Marks the privacy prompt as accepted and the splash as seen, so launches go straight to
        // the screen under test.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
    }

    @After
    public void stopBackend() {
        // Activities are closed while the server is still up, so requests they send while closing
        // can still be answered.
        Driver.closeAll();
        backend.stop();
    }

    /** The intent MovieDetailActivity's play button builds for a movie of the server. */
    private Intent fromMovieDetail(String movieId) {
        JsonObject movie = backend.store.find("movies", "id", movieId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieASPPlayActivity.class);
        intent.putExtra("playType", "online");
        // A movie whose stored status is "1" is launched as 3D (type2dor3d 1); any other status
        // gives 0.
        intent.putExtra("type2dor3d", "1".equals(movie.get("status").getAsString()) ? 1 : 0);
        intent.putExtra("haveParams", true);
        // uploadUrl starts with a slash and backend.url() ends with one, so the first character is
        // dropped: "/files/video/2002.mp4" is joined as "files/video/2002.mp4" after the base.
        intent.putExtra("urlOrPath", backend.url() + movie.get("uploadUrl").getAsString().substring(1));
        intent.putExtra("playName", movie.get("name").getAsString());
        intent.putExtra("report", movie.get("report").getAsString());
        intent.putExtra("authorId", "1002");
        intent.putExtra("movie_video_type", 0);
        intent.putExtra("movie_video_id", movieId);
        // Play starts from position 0; the player hands its position back on leaving, as the
        // back-key test checks.
        intent.putExtra("movieCurrentTime", 0);
        return intent;
    }

    /** Opens the player and lets the view's GL thread give it the surface; waits until the video is prepared. */
    private static MovieASPPlayActivity play(Intent intent) {
        MovieASPPlayActivity player = Driver.start(MovieASPPlayActivity.class, intent);
        // The GL view gets no surface on its own here; without this call the player never starts
        // and the wait below would not end.
        Phone.glSurfaceReady(player.findViewById(R.id.player));
        // The loading image is hidden once the video is prepared, so its GONE state is used as the
        // sign that playback can be checked.
        Phone.runUntil(() -> player.findViewById(R.id.movie_loding_iv).getVisibility() == View.GONE);
        return player;
    }

    private static boolean isPlaying(MovieASPPlayActivity player) {
        // Reads the private tinyPlayerActivity field by reflection, so renaming that field breaks
        // this helper.
        TinyPlayerActivity tiny = ReflectionHelpers.getField(player, "tinyPlayerActivity");
        return tiny.isPlaying();
    }

    private JsonObject user() {
        // Looked up again on each call, so it reflects the store's latest balance and marks.
        return backend.store.find("users", "phone", Session.PHONE);
    }

    @Test
    public void theMineTabsHelpVideoOpensTheTwoDPlayer() {
        MainActivity main = Driver.start(MainActivity.class);
        // Bottom tab 3 holds the calibration video item, which opens the player.
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_calibration_video));

        // Its address is a fixed one outside this machine: no surface is given, nothing is requested.
        MovieASPPlayActivity player = Driver.next(MovieASPPlayActivity.class);
        assertEquals("online", player.getIntent().getStringExtra("playType"));
        // The default of 1 makes this check fail if the extra is missing; the help video asks for
        // a 2D play.
        assertEquals(0, player.getIntent().getIntExtra("type2dor3d", 1));
        // the title: the video's name
        assertEquals("帮助视频", Screens.text(player, R.id.movie_nametv));
        // With no surface the engine is never started, so its initialising message is still shown.
        assertEquals("初始化3D播放引擎...", ((TextView) player.findViewById(R.id.movie_ini_tv)).getText().toString());
    }

    @Test
    public void aServerMoviePlaysInThreeDAndEarnsTheWatchRewardAndTheSignInOnce() {
        // Signing in lets the watch reward and the sign-in be credited to the user found by
        // Session.PHONE.
        Session.signIn();
        MovieASPPlayActivity player = play(fromMovieDetail("2002"));
        ASPlaybackView view = player.findViewById(R.id.player);
        assertTrue(view.get3DMode());
        // The test video lasts 2000 ms: the total time reads 00:02 and the seek bar's max is the
        // duration in milliseconds.
        assertEquals("00:02", ((TextView) player.findViewById(R.id.movie_totaltimetv)).getText().toString());
        assertEquals(2000, ((SeekBar) player.findViewById(R.id.movie_seekbar)).getMax());
        assertEquals(View.VISIBLE, player.findViewById(R.id.layout_reward_watch).getVisibility());

        // The face detector finds no face; the player goes on and the reward's 15 s run out.
        Phone.runUntil(() -> "+5".contentEquals(((TextView) player.findViewById(R.id.tv_add_diamond)).getText()));
        Ui.until(() -> isPlaying(player)); // on a busy machine it may be buffering a moment
        assertEquals("观看视频奖励5钻石", ShadowToast.getTextOfLatestToast());
        // 505 here and 510 after the sign-in: each reward adds exactly the 5 diamonds its toast
        // names.
        assertEquals(505, user().get("diamonds").getAsInt());
        Driver.tap(player.findViewById(R.id.rl_back));
        // Leaving through the back control sets result code 107 for the caller.
        assertEquals(107, shadowOf(player).getResultCode());
        Driver.close(player);
        // The play count is posted as the player closes, so the store is polled until the movie's
        // num reads 76301.
        Ui.until(() -> "76301".equals(backend.store.find("movies", "id", "2002").get("num").getAsString()));
        // The store marks the user with _watchDay; the second play below relies on that mark to
        // treat the day's reward as spent.
        Ui.until(() -> user().has("_watchDay"));

        // Again: the day's reward is spent, the sign-in is offered instead, and given once.
        MovieASPPlayActivity again = play(fromMovieDetail("2002"));
        View signIn = again.findViewById(R.id.iv_sign_in);
        Ui.until(() -> signIn.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.layout_reward_watch).getVisibility());
        Driver.tap(signIn);
        Ui.until(() -> "签到成功，获得5钻石".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(510, user().get("diamonds").getAsInt());
        // The sign-in button hides itself after success, so it can't be tapped a second time.
        Phone.runUntil(() -> signIn.getVisibility() == View.GONE);
    }

    @Test
    public void aCdnAddressThatDoesNotStartInFiveSecondsIsSwappedForTheBackupHostOnce() {
        Intent intent = fromMovieDetail("2002");
        intent.putExtra("urlOrPath", "http://videos.video-cdn.example/files/video/2002.mp4");
        // Type 1 with id 3001 sends the play count to square video 3001 rather than to movie 2002.
        intent.putExtra("movie_video_type", 1);
        intent.putExtra("movie_video_id", "3001");
        // No surface comes, so the player never starts and no request leaves this machine.
        MovieASPPlayActivity player = Driver.start(MovieASPPlayActivity.class, intent);

        // At 4.8 s the five-second start window has not run out, so the CDN address is still in
        // use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4800));
        assertEquals("http://videos.video-cdn.example/files/video/2002.mp4", player.urlOrPath);
        // 0.4 s more brings the clock to 5.2 s, past the window: the host is replaced by the
        // backup host and the path is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("http://app.video-backup.example/files/video/2002.mp4", player.urlOrPath);
        // Another 6 s, 11.2 s in all, leave the backup address in place: the swap happens once and
        // does not repeat every five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("http://app.video-backup.example/files/video/2002.mp4", player.urlOrPath);

        // A square video entered from its detail page counts as a dynamic play.
        player.finish();
        Driver.close(player);
        // The square video's times field reads 1261 in the store once the closed player has
        // reported.
        Ui.until(() -> "1261".equals(backend.store.find("squareVideos", "videoId", "3001").get("times").getAsString()));
    }

    @Test
    public void theSubtitleFileIsParsedAndItsLineShownAtThePlayPosition() {
        Intent intent = fromMovieDetail("2002");
        // A subtitle file on the local server, fetched and parsed by the player.
        intent.putExtra("subtitle", backend.url() + "files/subtitle/2002.srt");
        MovieASPPlayActivity player = play(intent);
        TextView line = player.findViewById(R.id.movie_subtv);

        // The first cue shows near the start of play.
        Phone.runUntil(() -> "深海奇境".contentEquals(line.getText()));
        SeekBar seek = player.findViewById(R.id.movie_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        // A drag is simulated by calling the listener around setProgress, as a touch would;
        // progress 1500 is 1.5 s into the 2 s video.
        drag.onStartTrackingTouch(seek);
        seek.setProgress(1500);
        drag.onStopTrackingTouch(seek);
        // The line changes to the cue that covers 1.5 s.
        Phone.runUntil(() -> "发光的水母".contentEquals(line.getText()));
    }

    @Test
    public void thePhonesBackKeyGivesTheDetailScreenThePlayPosition() {
        MovieASPPlayActivity player = play(fromMovieDetail("2002"));
        SeekBar seek = player.findViewById(R.id.movie_seekbar);
        // Waits until playback has moved, so the returned position is above zero.
        Phone.runUntil(() -> seek.getProgress() > 0);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(107, shadowOf(player).getResultCode());
        // The result intent carries movieCurrentTime, the position reached, back to the detail
        // screen.
        assertTrue(shadowOf(player).getResultIntent().getIntExtra("movieCurrentTime", 0) > 0);
    }

    @Test
    public void swipesSetBrightnessAndVolumeAndTheSwitchTurnsThreeDOff() {
        MovieASPPlayActivity player = play(fromMovieDetail("2002"));
        ASPlaybackView view = player.findViewById(R.id.player);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int width = player.getWindowManager().getDefaultDisplay().getWidth();
        int height = player.getWindowManager().getDefaultDisplay().getHeight();
        // The player opens with the window brightness at 0.7.
        assertEquals(0.7f, player.getWindow().getAttributes().screenBrightness, 0.001f);

        // An upward swipe by a third of the width at the left edge raises the window brightness
        // above 0.8.
        swipeUp(view, 1, height / 2f, width / 3f);
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0.8f);
        // The same swipe, started half the display height further right, raises the music volume
        // instead of the brightness.
        swipeUp(view, height / 2f + 1, height / 2f, width / 3f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        // After the size change the 3D settings are put again in 0.2 s; the user taps later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Each tap of the switch toggles the view's 3D mode: off, then on again.
        Driver.tap(player.findViewById(R.id.btn_switchbutton));
        assertFalse(view.get3DMode());
        Driver.tap(player.findViewById(R.id.btn_switchbutton));
        assertTrue(view.get3DMode());
    }

    @Test
    public void aTapOnThePictureHidesTheBarsAndWithThemTheControlsAndAnotherShowsThem() {
        MovieASPPlayActivity player = play(fromMovieDetail("2002"));
        ASPlaybackView view = player.findViewById(R.id.player);
        View back = player.findViewById(R.id.rl_back);
        View play = player.findViewById(R.id.movie_playbtn);
        View seek = player.findViewById(R.id.movie_seekbar);
        View title = player.findViewById(R.id.movie_nametv);

        // the player opens with its title bar: the back button and the title
        assertTrue(back.isShown() && title.isShown());
        // a tap hides the bars, and nothing of them is left on the screen
        Touch.tap(view, view);
        assertFalse(back.isShown());
        assertFalse(title.isShown());
        assertFalse(play.isShown());
        assertFalse(seek.isShown());
        assertFalse(player.findViewById(R.id.movie_currenttimetv).isShown());
        assertFalse(player.findViewById(R.id.movie_totaltimetv).isShown());
        // a later tap shows both bars again, with the play button, the seek bar and the times
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Touch.tap(view, view);
        assertTrue(back.isShown() && title.isShown() && play.isShown() && seek.isShown());
        // Once the bars are shown again, the total time still reads the 2 s length.
        assertEquals("00:02", ((TextView) player.findViewById(R.id.movie_totaltimetv)).getText().toString());
    }

    private static void swipeUp(View view, float x, float y, float by) {
        // The three events share one down time and are stamped 0, 50 and 100 ms after it; the
        // looper is then idled, so the posted brightness or volume change runs before the caller
        // checks.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - by, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - by, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inPlanModeTheWatchedTimeAndTheTaskAreReportedBeforeThePlayerCloses() {
        Session.signIn();
        // A current task of type 11 with id 77 is stored, and the player reports it when it closes
        // in plan mode.
        TaskBean task = new TaskBean();
        task.setId("77");
        task.setTaskType("11");
        task.setTaskCycle("1");
        PaperUtils.writeCurrentTask(task);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieASPPlayActivity.class);
        intent.putExtra("playType", "online");
        intent.putExtra("urlOrPath", backend.url() + "files/video/2002.mp4");
        intent.putExtra("playName", "训练视频");
        // Plan mode carries plan, project and child ids, and the watched time is posted with them.
        intent.putExtra("plan", true);
        intent.putExtra("plan_id", 5L);
        intent.putExtra("projectId", 9L);
        intent.putExtra("childrenId", 3);
        MovieASPPlayActivity player = play(intent);

        Driver.tap(player.findViewById(R.id.rl_back));
        Ui.until(player::isFinishing);
        assertEquals(107, shadowOf(player).getResultCode());
        // The first training-time record holds the ids as sent (5, 9 and childrenId as "3") with
        // status "1".
        JsonObject time = backend.store.array("trainingTimes").get(0).getAsJsonObject();
        assertEquals(5, time.get("planId").getAsInt());
        assertEquals(9, time.get("projectId").getAsInt());
        assertEquals("3", time.get("childrenId").getAsString());
        assertEquals("1", time.get("status").getAsString());
        // The task report arrives on its own, so the test waits until there is exactly one.
        Ui.until(() -> backend.store.array("taskReports").size() == 1);
        JsonElement report = backend.store.array("taskReports").get(0);
        assertEquals("77", report.getAsJsonObject().get("taskId").getAsString());
    }
}
