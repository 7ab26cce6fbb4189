/*
 * Tests the game screens reached from the discovery tab, with PhoneActivityManager as a shadow and
 * sounds made playable in setup. The started and stopped helpers drain the application's shadow
 * queues of service intents, so calling one before an action resets its count. The play tests
 * choose answers against the store's gamePictures and then check the last entry of gameLogs and
 * the result screen. The number-wheel test also creates ScreenService and BackgroundMusicService
 * by hand and advances the main looper through three timed levels. The static App fields GAME_TYPE
 * and isGamePlay are read as state the screens share.
 */
package com.ixnerel.videos.view.activity.game_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.service.BackgroundMusicService;
import com.ixnerel.videos.service.ScreenService;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.PhoneActivityManager;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Sounds;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.fragment.DevelopFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The eye-training games from the discovery tab's game section: the game list, "only both
 * eyes see it" (explain, setting, skill, play) and the number wheel (setting, play, pause), each
 * ending in its result from the server; the game music and the screen's off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneActivityManager.class)
public class GameTest {

    /**
     * Started fresh in every setup.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Written before any activity starts, since MainActivity is started directly.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Sounds.playable();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** The discovery tab's game section, its "more": the game list from the server. */
    private static GameListActivity gameList() {
        // Signs in, then takes the same path as gameListAsIs.
        Session.signIn();
        return gameListAsIs();
    }

    /**
     * Reaches the game list without touching the session, so a signed-out user stays signed out.
     */
    private static GameListActivity gameListAsIs() {
        MainActivity main = Driver.start(MainActivity.class);
        // Tab 2 holds DevelopFragment; its third section, at index 2, holds the game section's
        // more link, and the test waits for it to exist.
        Driver.tapBottomTab(main, 2);
        ViewGroup sections = Screens.fragment(main, DevelopFragment.class).getView().findViewById(R.id.ll_content);
        Ui.until(() -> sections.getChildCount() > 2);
        Driver.tap(sections.getChildAt(2).findViewById(R.id.tv_video_more));
        return Driver.next(GameListActivity.class);
    }

    /** The started services of this class since the last look. */
    private static int started(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        int count = 0;
        Intent intent;
        // Each getNextStartedService call takes one intent off the queue; intents for other
        // classes are taken off too, but not counted.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            count += cls.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Same as started, for the queue of stopped services.
     */
    private static int stopped(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            count += cls.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        return count;
    }

    /** An option of the question-th question (the server's order): its right picture or another. */
    private TextView option(OnlyICanSeeGamePlayActivity play, int question, boolean right) {
        // substring(1) drops the first character of correctUrl before it is joined to
        // backend.url(); an option matches when its text equals the whole joined string.
        String correct = backend.store.array("gamePictures").get(question).getAsJsonObject().get("correctUrl").getAsString();
        for (int id : new int[]{R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4}) {
            TextView item = play.findViewById(id);
            // With right set to true, returns the first of the four options equal to the joined
            // URL; with false, the first one that differs.
            if (item.getText().toString().equals(backend.url() + correct.substring(1)) == right) {
                return item;
            }
        }
        // None of the four options is of the wanted kind.
        throw new AssertionError("no such option");
    }

    private JsonObject lastLog() {
        JsonArray logs = backend.store.array("gameLogs");
        // The last entry of gameLogs; this fails when the array is empty.
        return logs.get(logs.size() - 1).getAsJsonObject();
    }

    @Test
    public void onlyBothEyesSeeItPlaysTheServersPicturesAndItsResultFollowsTheAnswers() {
        GameListActivity list = gameList();
        RecyclerView games = list.findViewById(R.id.rv_game_list);
        // Three games are listed; tapping the first name checked only shows the developing toast.
        assertEquals(3, games.getAdapter().getItemCount());
        Driver.tap(Screens.rowWith(games, "立体迷宫"));
        assertEquals(list.getString(R.string.developing), ShadowToast.getTextOfLatestToast());
        Driver.tap(Screens.rowWith(games, "仅双眼可见"));
        OnlyICanSeeGameActivity home = Driver.next(OnlyICanSeeGameActivity.class);
        // Opening this game sets App.GAME_TYPE to "1".
        assertEquals("1", App.GAME_TYPE);
        assertEquals("小明", text(home, R.id.tv_name));
        // Child 3001 is stored locally as the current player.
        assertEquals(3001, PaperUtils.readCurrentTrainingChildren().getId());
        // the game's music is on (Paper's flag): the music service starts, with the screen watcher
        assertEquals(1, started(BackgroundMusicService.class));

        // the player, chosen among the server's children
        Driver.tap(home.findViewById(R.id.ll_choose_children));
        ChangeTrainingPersonActivity person = Driver.next(ChangeTrainingPersonActivity.class);
        RecyclerView people = person.findViewById(R.id.rv_training_person);
        assertEquals(1, Lists.count(people));
        Lists.tap(people, 0);
        // The picker's result is handed to the home screen by hand before Driver.back returns to
        // it.
        shadowOf(home).receiveResult(person.getIntent(), shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        Driver.back(person, home);
        assertEquals("小明", text(home, R.id.tv_name));

        Driver.tap(home.findViewById(R.id.tv_game_desc));
        OnlyICanSeeGameExplainActivity explain = Driver.next(OnlyICanSeeGameExplainActivity.class);
        // the explanation shows how a round plays: ten answers, at most three skips
        String explanation = explain.getString(R.string.only_i_can_see_game_explain_content);
        assertTrue(Driver.shownTexts(explain.getWindow().getDecorView()).contains(explanation));
        assertTrue(explanation.contains("答满10题") && explanation.contains("最多跳过3次"));
        Driver.tap(explain.findViewById(R.id.iv_back));
        Driver.back(explain, home);

        // the setting turns the music off, and the game screen keeps it off
        Driver.tap(home.findViewById(R.id.tv_setting));
        OnlyICanSeeGameSettingActivity setting = Driver.next(OnlyICanSeeGameSettingActivity.class);
        // Both queues are drained so that only the toggle's effect is counted.
        started(BackgroundMusicService.class);
        stopped(BackgroundMusicService.class);
        Driver.tap(setting.findViewById(R.id.iv_bgm));
        assertFalse(PaperUtils.readBgm());
        // Music off clears readBgm and stops the service once.
        assertEquals(1, stopped(BackgroundMusicService.class));
        Driver.tap(setting.findViewById(R.id.iv_back));
        Driver.back(setting, home);
        // Back on the home screen nothing is started again: the off flag holds.
        assertEquals(0, started(BackgroundMusicService.class));

        Driver.tap(home.findViewById(R.id.iv_start_play));
        OnlyICanSeeGameSkillActivity skill = Driver.next(OnlyICanSeeGameSkillActivity.class);
        // Picking the second circle shows its panel and hides the first.
        Driver.tap(skill.findViewById(R.id.iv_small_circle2));
        assertEquals(View.VISIBLE, skill.findViewById(R.id.ll_circle2).getVisibility());
        assertEquals(View.GONE, skill.findViewById(R.id.ll_circle1).getVisibility());
        Driver.tap(skill.findViewById(R.id.tv_start_change));
        OnlyICanSeeGamePlayActivity play = Driver.next(OnlyICanSeeGamePlayActivity.class);

        // three questions: right (a finger on its picture, which the option lies over), wrong, right
        TextView first = option(play, 0, true);
        // The tap lands on the picture, child 0 of the option's parent, rather than on the option
        // view.
        Touch.tap(play.getWindow().getDecorView(), ((ViewGroup) first.getParent()).getChildAt(0));
        // The label is the score string followed by 10 points per right answer.
        assertEquals(play.getString(R.string.score) + 10, text(play, R.id.tv_score));
        Driver.tap(option(play, 1, false));
        assertEquals(play.getString(R.string.score) + 10, text(play, R.id.tv_score));
        Driver.tap(option(play, 2, true));
        Driver.settle();
        JsonObject log = lastLog();
        assertEquals("1", log.get("gameType").getAsString());
        // After the third answer the log shows 2 right at 10 each, 20 points and correctNumber 2,
        // for child 3001.
        assertEquals("20", log.get("score").getAsString());
        assertEquals("2", log.get("correctNumber").getAsString());
        assertEquals("3001", log.get("childrenId").getAsString());
        assertTrue(play.isFinishing());

        GameResultActivity result = Driver.next(GameResultActivity.class);
        assertEquals("不错，继续加油", text(result, R.id.tv_game_result));
        // 2 right of 3 gives 66.67%.
        assertTrue(text(result, R.id.tv_game_correct).endsWith("66.67%"));
        List<SliceValue> slices = ((PieChartView) result.findViewById(R.id.pie_chart)).getPieChartData().getValues();
        // Slice 0 holds the right answers (2) and slice 1 the wrong one (1).
        assertEquals(2, (int) slices.get(0).getValue());
        assertEquals(1, (int) slices.get(1).getValue());

        // again from the game's screen: all right this time, and the result says so
        Driver.tap(result.findViewById(R.id.tv_game_training_finish));
        // The finish button closes the result screen and opens the game's home screen again.
        assertTrue(result.isFinishing());
        OnlyICanSeeGameActivity again = Driver.next(OnlyICanSeeGameActivity.class);
        Driver.tap(again.findViewById(R.id.iv_start_play));
        Driver.tap(Driver.next(OnlyICanSeeGameSkillActivity.class).findViewById(R.id.tv_start_change));
        OnlyICanSeeGamePlayActivity play2 = Driver.next(OnlyICanSeeGamePlayActivity.class);
        for (int i = 0; i < 3; i++) {
            Driver.tap(option(play2, i, true));
        }
        Driver.settle();
        // Three right at 10 each gives 30; the result shows 100.0% for 3 of 3.
        assertEquals("30", lastLog().get("score").getAsString());
        GameResultActivity result2 = Driver.next(GameResultActivity.class);
        assertEquals("火眼金睛，全部答对！", text(result2, R.id.tv_game_result));
        assertTrue(text(result2, R.id.tv_game_correct).endsWith("100.0%"));
    }

    @Test
    public void thePlayerChosenForOnlyBothEyesSeeItStaysWhenTheChildrenComeBack() {
        // A deep copy, so the added child is a separate object from child 3001; it gets id 3002
        // and status 0.
        JsonObject other = backend.store.find("children", "id", "3001").deepCopy();
        other.addProperty("id", 3002);
        other.addProperty("nickName", "小红");
        other.addProperty("status", "0");
        backend.store.array("children").add(other);
        GameListActivity list = gameList();
        Driver.tap(Screens.rowWith(list.findViewById(R.id.rv_game_list), "仅双眼可见"));
        OnlyICanSeeGameActivity home = Driver.next(OnlyICanSeeGameActivity.class);
        Driver.tap(home.findViewById(R.id.ll_choose_children));
        ChangeTrainingPersonActivity person = Driver.next(ChangeTrainingPersonActivity.class);
        // Row 1 is the added child.
        Lists.tap(person.findViewById(R.id.rv_training_person), 1);
        shadowOf(home).receiveResult(person.getIntent(), shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        // the screen comes back and fetches the children again: the pick stays
        Driver.back(person, home);
        assertEquals("小红", text(home, R.id.tv_name));
        // Both the name on screen and the locally stored id follow the pick.
        assertEquals(3002, PaperUtils.readCurrentTrainingChildren().getId());
    }

    @Test
    public void theNumberWheelCountsTheSmallestNumberTappedOverItsThreeLevels() {
        GameListActivity list = gameList();
        Driver.tap(Screens.rowWith(list.findViewById(R.id.rv_game_list), "数字转盘"));
        DigitalTurntableHomeActivity home = Driver.next(DigitalTurntableHomeActivity.class);
        // Opening the number wheel sets App.GAME_TYPE to "0".
        assertEquals("0", App.GAME_TYPE);
        assertEquals("小明", text(home, R.id.tv_name));
        assertEquals(1, started(BackgroundMusicService.class));

        // the wheel's music and the screen: off stops it, the user's return starts it while a game plays
        ServiceController<ScreenService> screen = Robolectric.buildService(ScreenService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        stopped(BackgroundMusicService.class);
        // Idling the main looper after each broadcast delivers it: screen off stops the music
        // once, and user present starts it once.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stopped(BackgroundMusicService.class));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started(BackgroundMusicService.class));
        // Destroyed so it does not handle the test's later broadcasts.
        screen.destroy();

        // Started directly to check the player in its mediaPlayer field: looping, sourced from
        // R.raw.turn, and playing after a wait.
        ServiceController<BackgroundMusicService> music = Robolectric.buildService(BackgroundMusicService.class).create().startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getField(music.get(), "mediaPlayer");
        assertNotNull(player);
        assertTrue(player.isLooping());
        assertEquals(R.raw.turn, shadowOf(player).getSourceResId());
        Ui.until(player::isPlaying);
        music.destroy();

        // the setting: the wheel's music off
        Driver.tap(home.findViewById(R.id.setting_iv));
        DigitalTurntableSettingActivity setting = Driver.next(DigitalTurntableSettingActivity.class);
        Driver.tap(setting.findViewById(R.id.blue_music_iv));
        // This toggle clears readTwoBgm.
        assertFalse(PaperUtils.readTwoBgm());
        Driver.tap(setting.findViewById(R.id.finish_iv));
        Driver.back(setting, home);

        Driver.tap(home.findViewById(R.id.iorange_iv));
        GamePlayActivity mode = Driver.next(GamePlayActivity.class);
        // The mode screen offers two-digit and three-digit numbers.
        assertEquals(mode.getString(R.string.two_digit_numbers), text(mode, R.id.two_game_iv));
        assertEquals(mode.getString(R.string.three_digit_numbers), text(mode, R.id.three_number_iv));
        Driver.tap(mode.findViewById(R.id.two_game_iv));
        GameRecycleViewActivity wheel = Driver.next(GameRecycleViewActivity.class);
        assertEquals(wheel.getString(R.string.level_str1), text(wheel, R.id.game_checkpoint_tv));
        GridLayout grid = wheel.findViewById(R.id.grid_layout);
        List<TextView> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (!cell.getText().toString().isEmpty()) {
                numbers.add(cell);
            }
        }
        // Blank cells are skipped, which leaves 15 numbers.
        assertEquals(15, numbers.size());
        // Sorted by numeric value, so index 0 holds the smallest number.
        numbers.sort((a, b) -> Integer.parseInt(a.getText().toString()) - Integer.parseInt(b.getText().toString()));
        // classic mode: 15 numbers in a row from 10
        assertEquals("10", numbers.get(0).getText().toString());
        // Tapping the smallest, 10, scores 1 point.
        Driver.tap(numbers.get(0));
        assertEquals("1分", text(wheel, R.id.score_number_tv));
        // a hit deals the board anew: the largest number on it now is a wrong tap
        TextView largest = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (!cell.getText().toString().isEmpty() && (largest == null
                    || Integer.parseInt(cell.getText().toString()) > Integer.parseInt(largest.getText().toString()))) {
                largest = cell;
            }
        }
        // Tapping the largest number on the new board shows the error toast, and the score stays
        // at 1.
        Driver.tap(largest);
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1分", text(wheel, R.id.score_number_tv));

        // the home key: the music stops and the countdown holds until the user is back
        stopped(BackgroundMusicService.class);
        // The home key is reported as ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey; the
        // broadcast clears App.isGamePlay and stops the music once.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.isGamePlay);
        assertEquals(1, stopped(BackgroundMusicService.class));
        String left = text(wheel, R.id.countdown_time_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds later the countdown text is unchanged.
        assertEquals(left, text(wheel, R.id.countdown_time_tv));
        Driver.back(wheel);
        // Returning to the wheel sets App.isGamePlay again.
        assertTrue(App.isGamePlay);

        // paused and going on, then the three levels of a minute each run out
        Driver.tap(wheel.findViewById(R.id.pause_btn));
        DigitalTurntableSettingActivity pause = Driver.next(DigitalTurntableSettingActivity.class);
        Driver.tap(pause.findViewById(R.id.goto_btn));
        // The pause screen's result code is delivered with no data.
        shadowOf(wheel).receiveResult(pause.getIntent(), shadowOf(pause).getResultCode(), null);
        Driver.back(pause, wheel);
        for (int level = 0; level < 3; level++) {
            // Three runs of 61 seconds, one level a minute with a second to spare each time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        Driver.settle();
        JsonObject log = lastLog();
        assertEquals("0", log.get("gameType").getAsString());
        assertEquals("1", log.get("correctNumber").getAsString());
        // The logged values fit two taps with one right: 1 of 2 is 50.0% and 180 / 2 is 90.0.
        assertEquals("180", log.get("elapsedTime").getAsString());
        assertEquals("90.0", log.get("meanTime").getAsString());
        GameResultActivity result = Driver.next(GameResultActivity.class);
        assertEquals("继续练习，眼睛会更灵活", text(result, R.id.tv_game_result));
        assertTrue(text(result, R.id.tv_game_correct).endsWith("50.0%"));
        assertTrue(text(result, R.id.tv_system_game_average_time).contains("52.5"));
        Driver.tap(result.findViewById(R.id.tv_game_training_finish));
        Intent back = Screens.started(DigitalTurntableHomeActivity.class);
        // The home screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aRestartFromThePauseScreenCountsOnlyTheNewRound() {
        GameListActivity list = gameList();
        Driver.tap(Screens.rowWith(list.findViewById(R.id.rv_game_list), "数字转盘"));
        Driver.tap(Driver.next(DigitalTurntableHomeActivity.class).findViewById(R.id.iorange_iv));
        Driver.tap(Driver.next(GamePlayActivity.class).findViewById(R.id.two_game_iv));
        GameRecycleViewActivity wheel = Driver.next(GameRecycleViewActivity.class);
        GridLayout grid = wheel.findViewById(R.id.grid_layout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // contentEquals compares the cell's CharSequence; the cell holding 10 is tapped once
            // and the loop stops.
            if ("10".contentEquals(((TextView) grid.getChildAt(i)).getText())) {
                Driver.tap(grid.getChildAt(i));
                break;
            }
        }
        assertEquals("1分", text(wheel, R.id.score_number_tv));

        Driver.tap(wheel.findViewById(R.id.pause_btn));
        DigitalTurntableSettingActivity pause = Driver.next(DigitalTurntableSettingActivity.class);
        // The restart button sends the game back, and the score reads 0 once the wheel resumes.
        Driver.tap(pause.findViewById(R.id.reset_game_btn));
        shadowOf(wheel).receiveResult(pause.getIntent(), shadowOf(pause).getResultCode(), null);
        Driver.back(pause, wheel);
        assertEquals("0分", text(wheel, R.id.score_number_tv));
        for (int level = 0; level < 3; level++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        Driver.settle();
        // The logged round counts 0 correct: the hit before the restart is not included.
        assertEquals("0", lastLog().get("correctNumber").getAsString());
    }

    @Test
    public void theGamesAskASignedOutUserToSignInFirst() {
        GameListActivity list = gameListAsIs();
        // GAME_TYPE is blanked so that the test can see whether the tap sets it; it stays blank
        // when a signed-out user is sent to sign in.
        App.GAME_TYPE = "";
        Driver.tap(Screens.rowWith(list.findViewById(R.id.rv_game_list), "数字转盘"));
        // A signed-out tap starts the verify-code login screen.
        Screens.started(com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity.class);
        assertEquals("", App.GAME_TYPE);
    }
}
