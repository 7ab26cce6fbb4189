/*
 * Covers the bottom bar's VIP tab against a local backend: today's picks, the VIP tags and a tag's
 * movie list, and the VIP movies by tab. Helpers derive the expected names and counts from the
 * store's movies, so most assertions follow the seed data rather than fixed numbers. Tapping a
 * movie shows the VIP offer until makeVip sets the signed-in user's eyevip to "1" in the store;
 * after that, the same tap opens the detail, through the calibration notice when none is stored. A
 * guest tapping a pick is sent to the code login.
 */
package com.ixnerel.videos.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.VipFlagActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP tab — curated picks, banners, VIP tags and their lists, VIP movies by tab; the server's VIP check. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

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
     * Bottom tab 1 must put a VipFragment in fl_content; the assertion fails at once if it holds
     * another fragment.
     */
    private View vipTab(MainActivity main) {
        Driver.tapBottomTab(main, 1);
        Fragment vip = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(vip instanceof VipFragment);
        return vip.getView();
    }

    /**
     * Collects row names from tv_video_name in list order, for an exact comparison with
     * serverMovies.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Lists.count(list); i++) {
            names.add(((TextView) Lists.row(list, i).findViewById(R.id.tv_video_name)).getText().toString());
        }
        return names;
    }

    /** Names of the server's movies whose field (a value or a list of them) holds the value. */
    private List<String> serverMovies(String key, String value) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : backend.store.array("movies")) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (field != null && (field.isJsonArray() ? field.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(Integer.parseInt(value)))
                    : field.getAsString().equals(value))) {
                names.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Counts movies that carry _vipClassify with any value; the picks list must have this many
     * rows.
     */
    private int serverVipMovies() {
        int count = 0;
        for (JsonElement e : backend.store.array("movies")) {
            count += e.getAsJsonObject().has("_vipClassify") ? 1 : 0;
        }
        return count;
    }

    /**
     * Needs a stored user: readUserData supplies the id, and that users record gets eyevip "1",
     * which the server's VIP check sees on the next tap.
     */
    private void makeVip() {
        backend.store.find("users", "userid", PaperUtils.readUserData().getUserid()).addProperty("eyevip", "1");
    }

    @Test
    public void picksAndTagsFromTheServerAndATagsListOpensAMovieOnlyOnceTheServerHoldsTheUserVip() {
        // a user the code login made (the server holds no such phone yet)
        Session.signUp();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        View page = vipTab(main);

        List<String> texts = Driver.texts(page);
        assertTrue(texts.contains("VIP专享"));
        // The page shows the username held in local storage.
        assertTrue(texts.contains(PaperUtils.readUserData().getUsername()));
        RecyclerView picks = page.findViewById(R.id.rv_today_recommend);
        Ui.until(() -> Lists.count(picks) > 0);
        assertEquals(serverVipMovies(), Lists.count(picks));
        RecyclerView tags = page.findViewById(R.id.rv_vip_flag);
        assertEquals(backend.store.array("vipFlags").size(), Lists.count(tags));

        Lists.tap(tags, 0);
        VipFlagActivity tag = Driver.next(VipFlagActivity.class);
        RecyclerView movies = tag.findViewById(R.id.rv_movie);
        Ui.until(() -> Lists.count(movies) > 0);
        // The first tag's screen lists exactly the movies whose _vipFlags hold 61, in store order.
        assertEquals(serverMovies("_vipFlags", "61"), names(movies));

        Lists.tap(movies, 0);
        // Not yet VIP: accepting the offer opens VipActivity, then tv_think is tapped on the same
        // dialog.
        Dialog openVip = Lists.dialog(R.id.tv_think);
        Driver.tap(openVip.findViewById(R.id.tv_pay_confirm));
        Lists.started(VipActivity.class);
        Driver.tap(openVip.findViewById(R.id.tv_think));

        // No relaunch is needed: the same tap now opens the detail of movie 2001.
        makeVip();
        Lists.tap(movies, 0);
        Intent detail = Lists.started(MovieDetailActivity.class);
        assertEquals("2001", ((MovieBeanDTO) detail.getSerializableExtra("moviePlayerBean")).getId());
    }

    @Test
    public void vipMoviesByTabAreCollectedAndUncollectedOnTheServerAndOpenBehindTheVipCheckAndTheCalibrationGate() {
        Session.signIn();
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        View page = vipTab(main);
        // tv_vip_movie switches the page to the VIP movies by tab.
        Driver.tap(page.findViewById(R.id.tv_vip_movie));
        Driver.settle();

        TabLayout tabs = page.findViewById(R.id.tab_layout_vip_flag);
        // There is one tab per vipClassifies entry, and the first tab's title is checked
        // literally.
        assertEquals(backend.store.array("vipClassifies").size(), tabs.getTabCount());
        assertEquals("电影", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_type)).getText().toString());
        RecyclerView movies = page.findViewById(R.id.rv_movie_vip);
        Ui.until(() -> Lists.count(movies) > 0);
        // The row count equals the number of movies whose _vipClassify is 51.
        assertEquals(serverMovies("_vipClassify", "51").size(), Lists.count(movies));
        assertEquals("星际远航", ((TextView) Lists.row(movies, 0).findViewById(R.id.tv_movie_name)).getText().toString());

        // Collect, then uncollect: collections in the store goes from 0 to 1 to 0. Between the
        // taps, the adapter's first item must report collection "1", read from its data rather
        // than from its view.
        Lists.tap(movies, 0, R.id.ll_collect);
        Ui.until(() -> backend.store.array("collections").size() == 1);
        JsonObject collection = backend.store.array("collections").get(0).getAsJsonObject();
        assertEquals("2001", collection.get("videoId").getAsString());
        Ui.until(() -> "1".equals(((MovieBeanDTO) ((BaseQuickAdapter<?, ?>) movies.getAdapter()).getData().get(0)).getCollection()));
        Lists.tap(movies, 0, R.id.ll_collect);
        Ui.until(() -> backend.store.array("collections").size() == 0);

        Lists.tap(movies, 0);
        // Still not VIP: the offer shows and is declined.
        Dialog openVip = Lists.dialog(R.id.tv_think);
        Driver.tap(openVip.findViewById(R.id.tv_think));

        makeVip();
        Lists.tap(movies, 0);
        // Now VIP, but no calibration is stored, so the notice comes first; the detail then gets
        // enterDetailType 0 and movie 2001.
        Dialog calibration = Lists.dialog(R.id.notice_yesbtn);
        Driver.tap(calibration.findViewById(R.id.notice_yesbtn));
        Intent detail = Lists.started(MovieDetailActivity.class);
        assertEquals(0, detail.getIntExtra("enterDetailType", -1));
        assertEquals("2001", ((MovieBeanDTO) detail.getSerializableExtra("moviePlayerBean")).getId());
    }

    @Test
    public void aGuestTappingAVipPickIsSentToTheCodeLogin() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        RecyclerView picks = vipTab(main).findViewById(R.id.rv_today_recommend);

        Lists.tap(picks, 0);

        Lists.started(VerifyCodeLoginActivity.class);
    }
}
