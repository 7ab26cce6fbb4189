/*
 * Checks the fire ranking under the home tab against a local backend seeded with 11 movies and a
 * set of banners. Helpers wait until a RankListFragment under the home fragment has a view, count
 * the rank banners in the store and test whether a view is visible within its row. The main test
 * loads the movies in two pages by flinging the refresh layout, then checks the medals, the rank
 * numbers, the banner count and the task button's path to the welfare centre. The other tests
 * check that switching to the index after the last page repeats no row, and that a signed-out tap
 * on a movie with an empty report brings up the dialog with tv_think.
 */
package com.ixnerel.videos.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.personal_model.WelfareCenterActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's fire ranking and its ads; the welfare centre's second entry, from the ranking. */
@RunWith(RobolectricTestRunner.class)
public class RankListTest {

    /**
     * Replaced before every test; its store holds the movies and banners that the assertions
     * count.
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
     * Counts banners whose _place is "rank"; the && skips banners with no _place before get()
     * could return null. The ranking's banner pager must hold exactly this many pages.
     */
    private int rankBanners() {
        int count = 0;
        for (JsonElement e : backend.store.array("banners")) {
            count += e.getAsJsonObject().has("_place") && "rank".equals(e.getAsJsonObject().get("_place").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /** Whether the view is shown in its row: it and every parent up to the row are visible. */
    private static boolean shown(View view, View row) {
        // Walks up the parents from view to row, stopping before row itself; view must lie inside
        // row, or the walk leaves the hierarchy and fails with an exception instead of returning.
        for (View v = view; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        // Every view on the way was visible; the row's own visibility is not checked.
        return true;
    }

    @Test
    public void theRankingShowsTheServersVideosAndAdsAndItsTaskButtonOpensTheWelfareCentre() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        RankListFragment[] rank = new RankListFragment[1];
        // Polls until a child fragment of the home fragment is a RankListFragment with a view; if
        // there are several, the last one in the list wins.
        Ui.until(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof RankListFragment && f.getView() != null) {
                    rank[0] = (RankListFragment) f;
                }
            }
            return rank[0] != null;
        });
        View page = rank[0].getView();
        RecyclerView videos = page.findViewById(R.id.rv_rank_list);
        Ui.until(() -> Lists.count(videos) > 0);
        // the server's 11 movies: a first page of 10, the 11th on loading more, each row once
        assertEquals(11, backend.store.array("movies").size());
        // Settling first makes sure no second page has arrived unasked before the count is taken.
        Driver.settle();
        assertEquals(10, Lists.count(videos));
        // the user scrolls the page to its end and pulls up: the next page
        Touch.fling(page.findViewById(R.id.smart_refresh_layout), 0, -20000);
        Touch.fling(page.findViewById(R.id.smart_refresh_layout), 0, -200);
        Ui.until(() -> Lists.count(videos) == 11);
        // A set of titles: 11 distinct names show that no row was added twice across the two
        // pages.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            names.add(Screens.text(Lists.row(videos, i), R.id.tv_video_title));
        }
        assertEquals(11, names.size());
        // the first three rows show a medal and no word, the later ones their number
        for (int i = 0; i < 3; i++) {
            View row = Lists.row(videos, i);
            assertTrue(shown(row.findViewById(R.id.iv_rank), row));
            assertFalse(shown(row.findViewById(R.id.tv_rank), row));
        }
        for (int i = 3; i < 11; i++) {
            View row = Lists.row(videos, i);
            assertFalse(shown(row.findViewById(R.id.iv_rank), row));
            assertTrue(shown(row.findViewById(R.id.tv_rank), row));
            // Row i shows rank i + 1 as the only text in layout_default; for example, the fourth
            // row (i = 3) shows "4".
            assertEquals(List.of(String.valueOf(i + 1)), Driver.texts(row.findViewById(R.id.layout_default)));
        }
        ViewGroup banner = page.findViewById(R.id.banner_rank);
        // The banner's ViewPager2 is looked for among its direct children; if several match, the
        // loop keeps the last one.
        ViewPager2[] pager = new ViewPager2[1];
        for (int i = 0; i < banner.getChildCount(); i++) {
            pager[0] = banner.getChildAt(i) instanceof ViewPager2 ? (ViewPager2) banner.getChildAt(i) : pager[0];
        }
        Ui.until(() -> pager[0].getAdapter().getItemCount() > 0);
        assertEquals(rankBanners(), pager[0].getAdapter().getItemCount());

        Driver.tap(page.findViewById(R.id.tv_task));
        Intent welfare = Lists.started(WelfareCenterActivity.class);
        // welfareCenter must be false; the default of true makes a missing extra fail.
        assertFalse(welfare.getBooleanExtra("welfareCenter", true));
        // The intent is only recorded, so the test starts the welfare centre itself with it.
        WelfareCenterActivity screen = Driver.start(WelfareCenterActivity.class, welfare);
        Ui.until(() -> screen.findViewById(R.id.tv_most_look_button).getVisibility() == View.VISIBLE);
        Driver.tap(screen.findViewById(R.id.tv_most_look_button));
        // With welfareCenter false, the most-look button finishes the welfare screen.
        assertTrue(screen.isFinishing());
    }

    /** The ranking's page (RankListFragment under the home tab), once shown. */
    private static View rankPage(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        View[] page = new View[1];
        Ui.until(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                page[0] = f instanceof RankListFragment && f.getView() != null ? f.getView() : page[0];
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void backToTheIndexAfterTheLastPageShowsEachVideoOnce() {
        View page = rankPage(Driver.passFirstRun(Driver.launch()));
        RecyclerView videos = page.findViewById(R.id.rv_rank_list);
        Ui.until(() -> Lists.count(videos) == 10);
        Touch.fling(page.findViewById(R.id.smart_refresh_layout), 0, -20000);
        Touch.fling(page.findViewById(R.id.smart_refresh_layout), 0, -200);
        Ui.until(() -> Lists.count(videos) == 11);

        Driver.tap(page.findViewById(R.id.layout_rank));
        Driver.tap(page.findViewById(R.id.layout_index));
        Driver.settle();

        Set<String> names = new HashSet<>();
        for (int i = 0; i < Lists.count(videos); i++) {
            names.add(Screens.text(Lists.row(videos, i), R.id.tv_video_title));
        }
        assertEquals(Lists.count(videos), names.size());
    }

    @Test
    public void aSignedOutTapOnAVideoWithoutAFreeFlagAsksTheServer() {
        // With report empty on movie 2001 and no session, the app has no free flag to go by and
        // must ask the server.
        backend.store.find("movies", "id", "2001").addProperty("report", "");
        View page = rankPage(Driver.passFirstRun(Driver.launch()));
        RecyclerView videos = page.findViewById(R.id.rv_rank_list);
        Ui.until(() -> Lists.count(videos) > 0);

        Driver.tap(Screens.rowWith(videos, "星际远航"));
        Driver.settle();

        // The dialog with tv_think, the same button the VIP offer has, must be showing.
        assertTrue(Lists.dialog(R.id.tv_think).isShowing());
    }
}
