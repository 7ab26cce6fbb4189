/*
 * Exercises the square on the home tab's index-2 tab, the author page and the Mine tab's fan and
 * follow lists, against a local backend. The store's follows array records who follows whom, as
 * userId and focusedUserId pairs. Helpers select the square pager and one of its pages, read
 * follow state straight from the store, and poll feed rows until an author's follow label matches.
 * Each test taps follow controls, then checks both the store and every label that should change.
 * Guest tests check that the follow tab asks for a login and that a follow tap opens the code
 * login.
 */
package com.ixnerel.videos.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.TabScrollPagerAdapter;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.FansActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The square — its tabs and feed, follow and unfollow, the follow feed, the author page, fans and follows, the Mine tab's counts. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    /**
     * Store ids of the signed-in user and two feed authors, in the form the follows array records
     * them.
     */
    private static final String ME = "1001";
    private static final String DEER = "1002";
    private static final String VISION = "1003";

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

    /** The home tab's square: its pager, its tabs built from the server's classifies (and the follow tab). */
    private static ViewPager square(MainActivity main) {
        // Selecting tab 2 and settling creates the square's views, so that vp_dynamic can be
        // found.
        TabLayout homeTabs = main.findViewById(R.id.tab_layout_home);
        homeTabs.getTabAt(2).select();
        Driver.settle();
        return main.findViewById(R.id.vp_dynamic);
    }

    private static View page(ViewPager pager, int position) {
        // The page is switched without animation and settled, then its view is read from the
        // adapter's fragment for that position; that view is null if the fragment has not been
        // created.
        pager.setCurrentItem(position, false);
        Driver.settle();
        return ((TabScrollPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * A follow exists when a follows record carries both ids as strings; the argument order
     * matters: the follower comes first.
     */
    private boolean follows(String userId, String focusedUserId) {
        for (JsonElement e : backend.store.array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsString().equals(userId) && f.get("focusedUserId").getAsString().equals(focusedUserId)) {
                return true;
            }
        }
        return false;
    }

    /** Waits until each row of the feed by this author shows this follow state. */
    private static void assertFollowShown(RecyclerView feed, String author, String shown) {
        // Returns true only once the feed has rows and none of this author's rows shows another
        // label; an empty feed keeps it waiting, but a loaded feed with no row by the author
        // passes.
        Ui.until(() -> {
            for (int i = 0; i < Lists.count(feed); i++) {
                View row = Lists.row(feed, i);
                if (text(row, R.id.ty_user_name).equals(author) && !shown.equals(text(row, R.id.tv_follow))) {
                    return false;
                }
            }
            return Lists.count(feed) > 0;
        });
    }

    /** Waits until the view shows this text. */
    private static void assertShown(View root, int id, String shown) {
        Ui.until(() -> shown.equals(text(root, id)));
    }

    /**
     * Returns the index of the first row by this author among the rows Lists.count reports, or
     * fails the test.
     */
    private static int rowBy(RecyclerView feed, String author) {
        for (int i = 0; i < Lists.count(feed); i++) {
            if (text(Lists.row(feed, i), R.id.ty_user_name).equals(author)) {
                return i;
            }
        }
        throw new AssertionError("no video by " + author);
    }

    /** The app's double-tap guard lets the next tap through a second later. */
    private static void later() {
        // Advances the main looper by 1100 ms of simulated time, 100 ms past the guard's second,
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void theFeedFollowsAndUnfollowsOnTheServerTheFollowTabShowsTheFollowedAndTheAuthorPageHisCountsAndRights() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ViewPager square = square(main);
        List<String> tabs = new ArrayList<>();
        // Expected tabs are each squareClassifies parentsName in store order, then the follow tab
        // last.
        for (JsonElement classify : backend.store.array("squareClassifies")) {
            tabs.add(classify.getAsJsonObject().get("parentsName").getAsString());
        }
        tabs.add(main.getString(R.string.follow));
        List<String> shown = Driver.texts(main.findViewById(R.id.tab_layout_dynamic));
        // Blank texts are dropped, so only titled views are compared with the expected list.
        shown.removeIf(String::isEmpty);
        assertEquals(tabs, shown);

        RecyclerView feed = page(square, 0).findViewById(R.id.rv_dynamic);
        // The first page shows every squareVideos entry; in the seed data one author starts
        // unfollowed and the other followed.
        Ui.until(() -> Lists.count(feed) == backend.store.array("squareVideos").size());
        assertFollowShown(feed, "光影小鹿", main.getString(R.string.follow));
        assertFollowShown(feed, "立体视界", main.getString(R.string.followed));

        // Follow, then unfollow the same author: each tap must change the store and the label on
        // every row by that author.
        Lists.tap(feed, rowBy(feed, "光影小鹿"), R.id.ll_follow);
        Ui.until(() -> follows(ME, DEER));
        assertFollowShown(feed, "光影小鹿", main.getString(R.string.followed));
        // Without this pause, the second tap would fall inside the guard and be dropped.
        later();
        Lists.tap(feed, rowBy(feed, "光影小鹿"), R.id.ll_follow);
        Ui.until(() -> !follows(ME, DEER));
        assertFollowShown(feed, "光影小鹿", main.getString(R.string.follow));

        // a finger on the author's name opens his page, not the video
        View deer = Lists.row(feed, rowBy(feed, "光影小鹿"));
        // Touch.tap sends a touch on the name inside the row, so the row's own click could
        // compete; the next screen must be the author page.
        Touch.tap(deer, deer.findViewById(R.id.ty_user_name));
        AuthorDetailActivity deerPage = Driver.next(AuthorDetailActivity.class);
        assertShown(deerPage.getWindow().getDecorView(), R.id.tv_author_name, "光影小鹿");
        deerPage.finish();
        Driver.back(deerPage, main);

        // The follow tab is the pager's last page; the rows by the still-followed author must show
        // the followed label.
        RecyclerView followed = page(square, square.getAdapter().getCount() - 1).findViewById(R.id.rv_dynamic_follow);
        Ui.until(() -> Lists.count(followed) == 2);
        assertFollowShown(followed, "立体视界", main.getString(R.string.followed));

        Lists.tap(followed, 0, R.id.iv_dynamic_head);
        AuthorDetailActivity author = Driver.next(AuthorDetailActivity.class);
        View page = author.getWindow().getDecorView();
        assertShown(page, R.id.tv_author_name, "立体视界");
        // The followed author's page shows one fan, two videos and two equity items, all loaded
        // from the server.
        assertShown(page, R.id.tv_fans_count, "1");
        Ui.until(() -> Lists.count(author.findViewById(R.id.rv_author_video)) == 2);
        Ui.until(() -> ((ViewGroup) author.findViewById(R.id.layout_equity_pack)).getChildCount() == 2);
        assertShown(page, R.id.tv_follow, main.getString(R.string.followed));

        // Unfollowing from the author page must remove the store record and drop the same page's
        // fan count from 1 to 0.
        Driver.tap(author.findViewById(R.id.ll_follow));
        Driver.settle();
        Ui.until(() -> !follows(ME, VISION));
        assertShown(page, R.id.tv_fans_count, "0");
        assertShown(page, R.id.tv_follow, main.getString(R.string.follow));
    }

    @Test
    public void aVideoOpenedFromTheFeedAndTheFeedReloadedShorterLeaveTheSquareWorking() {
        // Signed out, but with calibration stored, so tapping the fifth row opens the detail with
        // no notice first.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ViewPager square = square(main);
        RecyclerView feed = page(square, 0).findViewById(R.id.rv_dynamic);
        Ui.until(() -> Lists.count(feed) == 5);
        Lists.tap(feed, 4);
        Lists.started(MovieDetailActivity.class);
        Driver.back(main);

        // two videos gone from the server; the feed's tab shown again reloads it
        backend.store.array("squareVideos").remove(4);
        backend.store.array("squareVideos").remove(3);
        // Leaving for page 1 and coming back to page 0 makes the feed reload.
        page(square, 1);
        page(square, 0);
        Ui.until(() -> Lists.count(feed) == 3);
        // The back press must leave the shortened feed at 3 rows.
        Driver.back(main);
        assertEquals(3, Lists.count(feed));
    }

    @Test
    public void theMineTabCountsFansAndFollowsAndAFanFollowedBackShowsInBothLists() {
        Session.signIn();
        // With privacy agreed and the splash turned off, MainActivity starts directly, with no
        // first-run pass.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        // Bottom tab 3 holds the fan and follow counts; in the seed data both are 1.
        Driver.tapBottomTab(main, 3);
        View mine = main.findViewById(R.id.ll_fans).getRootView();
        assertShown(mine, R.id.tv_fans_count, "1");
        assertEquals("1", text(mine, R.id.tv_follow_count));

        Driver.tap(main.findViewById(R.id.ll_fans));
        FansActivity fans = Driver.next(FansActivity.class);
        List<String> texts = Driver.texts(fans.getWindow().getDecorView());
        assertTrue(texts.contains(main.getString(R.string.my_fans)));
        RecyclerView list = fans.findViewById(R.id.rv_fans);
        Ui.until(() -> Lists.count(list) == 1);
        assertEquals("光影小鹿", text(Lists.row(list, 0), R.id.tv_fans_name));
        assertEquals(main.getString(R.string.follow), text(Lists.row(list, 0), R.id.tv_follow));

        // Following the fan back writes the follow and relabels the row, and back on Mine the
        // follow count rises from 1 to 2.
        Lists.tap(list, 0, R.id.ll_follow);
        Ui.until(() -> follows(ME, DEER));
        Ui.until(() -> text(Lists.row(list, 0), R.id.tv_follow).equals(main.getString(R.string.followed)));
        fans.finish();
        Driver.back(fans, main);
        assertShown(mine, R.id.tv_follow_count, "2");

        // The guard's second is let pass before the next tap on a follow control.
        later();
        Driver.tap(main.findViewById(R.id.ll_follow));
        FansActivity focus = Driver.next(FansActivity.class);
        assertTrue(Driver.texts(focus.getWindow().getDecorView()).contains(main.getString(R.string.my_focus)));
        RecyclerView followed = focus.findViewById(R.id.rv_fans);
        Ui.until(() -> Lists.count(followed) == 2);
        // The order of the two rows is not assumed: the author followed both ways shows
        // mutual_followed, the other shows followed.
        for (int i = 0; i < 2; i++) {
            boolean deer = text(Lists.row(followed, i), R.id.tv_fans_name).equals("光影小鹿");
            assertEquals(main.getString(deer ? R.string.mutual_followed : R.string.followed), text(Lists.row(followed, i), R.id.tv_follow));
        }
    }

    @Test
    public void aGuestIsAskedToLogInByTheFollowTabAndSentToTheCodeLoginToFollow() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        ViewPager square = square(main);

        View followTab = page(square, square.getAdapter().getCount() - 1);
        Ui.until(() -> followTab.findViewById(R.id.tv_login_tips).getVisibility() == View.VISIBLE);

        RecyclerView feed = page(square, 0).findViewById(R.id.rv_dynamic);
        Lists.tap(feed, 0, R.id.ll_follow);
        Lists.started(VerifyCodeLoginActivity.class);
        assertFalse(follows(ME, DEER));
    }
}
