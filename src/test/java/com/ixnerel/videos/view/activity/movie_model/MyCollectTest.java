/*
 * Checks the collection screen against a backend started before each test: movies collected with
 * the home tab's collect buttons are stored on the server, listed on the collection screen reached
 * from bottom tab 3, opened by the free or VIP path, and removed from both list and server when
 * uncollected. Only the first test signs in, so the second runs as a guest, and both the collect
 * button and the collection entry must lead to the login screen without storing anything.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My collection, filled from what the user collected on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        // No sign-in here, so each test chooses whether it runs as a user or a guest.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    @Test
    public void whatTheUserCollectedIsListedOpensThroughTheGateAndCanBeUncollected() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        // collect two movies with their collect buttons on the home tab
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        RecyclerView home = recommend.getView().findViewById(R.id.rv_movie);
        Driver.tap(Screens.rowWith(home, "深海奇境").findViewById(R.id.ll_collect));
        Driver.settle();
        Screens.aMomentLater();
        Driver.tap(Screens.rowWith(home, "星际远航").findViewById(R.id.ll_collect));
        Driver.settle();
        // Both collects reached the server before the collection screen is opened.
        assertEquals(2, backend.store.array("collections").size());

        Driver.tapBottomTab(main, 3);
        Screens.aMomentLater();
        Driver.tap(main.findViewById(R.id.ll_my_collect));
        MyCollectActivity collect = Driver.next(MyCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.rv_collect);
        assertTrue(Driver.texts(list).containsAll(java.util.List.of("深海奇境", "星际远航")));

        // a free movie, not calibrated: the calibration notice, then its detail
        Driver.tap(Screens.rowWith(list, "深海奇境"));
        // jiaozhun is not set in this test, so the free movie shows the notice first; confirming
        // it opens the detail with bean id "2002".
        Dialog notice = Screens.dialogWith(R.id.notice_yesbtn);
        Driver.tap(notice.findViewById(R.id.notice_yesbtn));
        assertEquals("2002", ((MovieBeanDTO) Screens.started(MovieDetailActivity.class).getSerializableExtra("moviePlayerBean")).getId());
        // a VIP movie: the server refuses this user
        Driver.tap(Screens.rowWith(list, "星际远航"));
        Driver.settle();
        // Finding the pay dialog is the check that the server refused this user the VIP movie.
        Screens.dialogWith(R.id.tv_pay_confirm);

        // uncollect: gone from the list and from the server
        Driver.tap(Screens.rowWith(list, "星际远航").findViewById(R.id.iv_collect));
        Driver.settle();
        // Uncollecting "星际远航" removes the collection with videoId "2001", and the list drops from
        // 2 rows to 1 without being reopened.
        assertNull(backend.store.find("collections", "videoId", "2001"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining row is "深海奇境"; removing it empties the server's collections and shows the
        // empty image.
        Driver.tap(Screens.row(list, 0).findViewById(R.id.iv_collect));
        Driver.settle();
        assertEquals(0, backend.store.array("collections").size());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void aGuestIsSentToLoginFromTheCollectionEntryAndACollectButton() {
        // Launched without signing in, so this user is a guest.
        MainActivity main = Driver.passFirstRun(Driver.launch());
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        Driver.tap(Screens.rowWith(recommend.getView().findViewById(R.id.rv_movie), "深海奇境").findViewById(R.id.ll_collect));
        Screens.started(VerifyCodeLoginActivity.class);

        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_my_collect));
        Screens.started(VerifyCodeLoginActivity.class);
        // Neither guest attempt stored a collection on the server.
        assertEquals(0, backend.store.array("collections").size());
    }
}
