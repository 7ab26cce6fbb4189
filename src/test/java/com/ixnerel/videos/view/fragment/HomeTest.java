/*
 * Drives the app's home tab under Robolectric against a local backend whose JSON store each test
 * both seeds and reads back. A test starts the backend, launches MainActivity past its first-run
 * screens and taps views through the Driver and Screens helpers. It then checks which activity was
 * started, what a dialog shows, or what the store recorded, such as click counters and the
 * uploaders list. The signed-in tests run one long path through ad, hint, tabs, classify tiles,
 * search, sign-in and upload, and through the movie gate. The guest test sends each protected
 * entry to the code login, and another test lets the server choose the default tab.
 */
package com.ixnerel.videos.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.other_model.ServiceOrganizationActivity;
import com.ixnerel.videos.view.activity.other_model.SignInActivity;
import com.ixnerel.videos.view.activity.other_model.VisionTestHomeActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.protection_model.EyeProtectActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.dialog.AdvertisementDialogHome;
import com.ixnerel.videos.view.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home tab — its tabs, pop-up ad, search hint, classify items, upload, sign-in and the play gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Replaced before every test; its store is the server-side data the app loads and the
     * assertions inspect.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        // Started before any test launches the app, because the launch already loads the home tab
        // from this server.
        backend = Backend.start();
        // a new process: the pop-up ad's show counter and countdown start again
        App.ADVERTISEMENT_COUNT = 0;
        // The countdown is a private static field, so it is written by reflection; the ad step
        // below relies on its 5 s window.
        ReflectionHelpers.setStaticField(AdvertisementDialogHome.class, "time", 5);
    }

    @After
    public void stopBackend() {
        // Screens are closed first, then the server they were talking to is stopped.
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Launches MainActivity and passes its first-run screens, returning the activity that holds
     * the home tab.
     */
    private static MainActivity start() {
        return Driver.passFirstRun(Driver.launch());
    }

    /**
     * Reads each tab's title from the tv_type text in its custom view, in tab order; a tab without
     * a custom view would throw a NullPointerException here.
     */
    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_type)).getText().toString());
        }
        return titles;
    }

    /**
     * The recommend tab's movie list; getView() is null until the fragment has a view, so call
     * this only once the fragment is shown.
     */
    private static RecyclerView movies(HomeRecommendFragment recommend) {
        return recommend.getView().findViewById(R.id.rv_movie);
    }

    /**
     * Steps run in a fixed order on one MainActivity, so each detour must end with main back on
     * top before the next tap on the home tab.
     */
    @Test
    public void theHomeTabFillsFromTheServerAndItsItemsLeadWhereTheyName() {
        // The session is set before launch so that the home tab loads as a signed-in user.
        Session.signIn();
        MainActivity main = start();

        // the pop-up ad, and its click counted on the server (it counts down 5 s of real time
        // and closes: on a slow machine it may have closed already)
        Dialog ad = Screens.shownDialogWith(R.id.tv_know_more);
        Driver.tap(ad.findViewById(R.id.tv_know_more));
        Driver.settle();
        // The H5 screen receives its page as a serialized H5Bean under the "url" extra; only the
        // URL's ending is checked.
        H5Bean page = (H5Bean) Screens.started(H5ManagerActivity.class).getSerializableExtra("url");
        assertTrue(page.getUrl().endsWith("files/activity.html"));
        // The store keeps a _clicks counter on the advertisement record with adverid 9002; one tap
        // must count exactly once.
        assertEquals(1, backend.store.find("advertisements", "adverid", "9002").get("_clicks").getAsInt());

        // the rotating hint shows the server's hot searches
        ScrollTextView hint = main.findViewById(R.id.scroll_text);
        // The server's hot searches are collected so the hint can be checked against all of them,
        // whichever term the rotation shows right now.
        List<String> hot = new ArrayList<>();
        for (JsonElement term : backend.store.array("hotSearches")) {
            hot.add(term.getAsString());
        }
        assertTrue(hot.contains(hint.getCurTextContent()));

        // every tab: recommend, rank, dynamic, then the categories, each filled
        List<String> titles = tabTitles(main);
        // Built-in tabs come first in a fixed order, then one tab per server category. With 4
        // categories, for example, titles.size() must be 3 + 4 = 7.
        assertEquals(main.getString(R.string.home_scroll_tab_recommend), titles.get(0));
        assertEquals(main.getString(R.string.home_scroll_tab_rank), titles.get(1));
        assertEquals(main.getString(R.string.home_scroll_tab_dynamic), titles.get(2));
        assertEquals(3 + backend.store.array("categories").size(), titles.size());
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        // The recommend list must show both a movie row and a list-title row, each found among the
        // list's texts.
        assertTrue(Driver.texts(movies(recommend)).contains("星际远航"));
        assertTrue(Driver.texts(movies(recommend)).contains("暑期3D片单"));
        HomeContentFragment category = Screens.fragment(main, HomeContentFragment.class);
        RecyclerView categoryMovies = category.getView().findViewById(R.id.rv_movie);
        assertTrue(categoryMovies.getAdapter().getItemCount() > 1);
        RankListFragment rank = Screens.fragment(main, RankListFragment.class);
        assertTrue(Driver.texts(rank.getView()).contains("恐龙王国"));

        // the classify items: a screen by its key, an H5 page (an ad, counted), a search
        RecyclerView classify = recommend.getView().findViewById(R.id.rv_classification);
        // a tile shows its picture and its name, and no other word
        View tile = Screens.rowWith(classify, "视力检测");
        // The tile's picture must be visible and its name must be the only shown text, not just
        // one of several.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_classification).getVisibility());
        assertEquals(List.of("视力检测"), Driver.shownTexts(tile));
        Driver.tap(tile);
        Screens.started(VisionTestHomeActivity.class);
        Driver.tap(Screens.rowWith(classify, "眼睛保护"));
        EyeProtectActivity eyes = Driver.next(EyeProtectActivity.class);
        assertTrue(Driver.texts(eyes.findViewById(R.id.fl_content)).contains("护眼推荐"));
        // The screen is finished and Driver.back returns to main, so the next rowWith looks in the
        // home tab's classify list again.
        eyes.finish();
        Driver.back(eyes, main);
        Driver.tap(Screens.rowWith(classify, "服务机构"));
        ServiceOrganizationActivity organizations = Driver.next(ServiceOrganizationActivity.class);
        // This is the exact list and order of the server's organization names.
        assertEquals(List.of("市眼科医院", "光明视光中心"), Driver.texts(organizations.findViewById(R.id.rv_service_organization)));
        organizations.finish();
        Driver.back(organizations, main);
        // This tile is an H5 entry: it opens the H5 screen and must raise _clicks on subCategories
        // id 104 to 1.
        Driver.tap(Screens.rowWith(classify, "活动"));
        Driver.settle();
        Screens.started(H5ManagerActivity.class);
        assertEquals(1, backend.store.find("subCategories", "id", "104").get("_clicks").getAsInt());
        Driver.tap(Screens.rowWith(classify, "3D大片"));
        // A search tile passes its own name as searchKey and 1 as searchInType; getIntExtra's
        // default of 0 would show that the extra was missing.
        Intent search = Screens.started(MovieSearchActivity.class);
        assertEquals("3D大片", search.getStringExtra("searchKey"));
        assertEquals(1, search.getIntExtra("searchInType", 0));

        // the search bar hands on what the hint shows
        Driver.tap(main.findViewById(R.id.ll_search));
        // The search screen must receive the same text the hint is showing right after the tap.
        assertEquals(hint.getCurTextContent(), Screens.started(MovieSearchActivity.class).getStringExtra("home_search_content"));

        // the sign-in icon
        Driver.tap(main.findViewById(R.id.iv_sign));
        Screens.started(SignInActivity.class);

        // the upload button (shown on the dynamic tab): no privilege, then one
        ((TabLayout) main.findViewById(R.id.tab_layout_home)).getTabAt(2).select();
        Driver.settle();
        Driver.tap(main.findViewById(R.id.iv_upload));
        Driver.settle();
        Screens.started(ApplyToJoinActivity.class);
        // The id is added on the server without a relaunch, yet the next tap must lead elsewhere,
        // so the upload privilege is checked against the server on each tap.
        backend.store.array("uploaders").add(new JsonPrimitive("1001"));
        Driver.tap(main.findViewById(R.id.iv_upload));
        Driver.settle();
        Screens.started(ChooseVideoActivity.class);
    }

    /**
     * Three taps on the recommend list show the gate's order: the VIP check first, then the
     * calibration notice, then the detail.
     */
    @Test
    public void aMovieTapPassesTheVipCheckAndTheCalibrationGateToTheDetail() {
        Session.signIn();
        MainActivity main = start();
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        Screens.forgetStarted();

        // a VIP movie: the server refuses, the VIP offer leads to the VIP screen
        Driver.tap(Screens.rowWith(movies(recommend), "星际远航"));
        Driver.settle();
        Dialog offer = Screens.dialogWith(R.id.tv_pay_confirm);
        // The offer's window holds exactly these three texts, in this order: the prompt, the
        // decline button and the accept button.
        assertEquals(List.of(main.getString(R.string.please_open_vip), main.getString(R.string.no_open), main.getString(R.string.go_open)),
                Driver.texts(offer.getWindow().getDecorView()));
        Driver.tap(offer.findViewById(R.id.tv_pay_confirm));
        Screens.started(VipActivity.class);
        // Declining with tv_think must close the dialog; the VIP screen was already started by the
        // accept tap.
        Driver.tap(offer.findViewById(R.id.tv_think));
        assertFalse(offer.isShowing());

        // a free movie, not calibrated: the calibration notice, then the detail anyway
        Driver.tap(Screens.rowWith(movies(recommend), "深海奇境"));
        Driver.settle();
        // With no calibration stored, the notice dialog comes before the detail, and its yes
        // button still goes on to the detail.
        Dialog notice = Screens.dialogWith(R.id.notice_yesbtn);
        Driver.tap(notice.findViewById(R.id.notice_yesbtn));
        Intent detail = Screens.started(MovieDetailActivity.class);
        // The detail receives the tapped movie as a MovieBeanDTO under moviePlayerBean; id 2002 is
        // the free movie tapped.
        assertEquals("2002", ((MovieBeanDTO) detail.getSerializableExtra("moviePlayerBean")).getId());

        // calibrated, and the user now a VIP on the server: straight to the detail
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        backend.store.find("users", "userid", "1001").addProperty("eyevip", "1");
        Driver.tap(Screens.rowWith(movies(recommend), "星际远航"));
        Driver.settle();
        assertEquals("2001", ((MovieBeanDTO) Screens.started(MovieDetailActivity.class).getSerializableExtra("moviePlayerBean")).getId());
    }

    @Test
    public void theServerMayMakeTheLastTabTheDefault() {
        // There are 3 + categories tabs, so 2 + categories is the last index; with 4 categories,
        // index 6 of 7 tabs. This is set before start() so the launch reads it.
        backend.store.get("homeScrollTab").getAsJsonObject().addProperty("selectedByDefault", 2 + backend.store.array("categories").size());
        TabLayout tabs = start().findViewById(R.id.tab_layout_home);
        assertEquals(tabs.getTabCount() - 1, tabs.getSelectedTabPosition());
    }

    /**
     * With no session, the sign-in icon, a VIP movie and the upload button must each lead to
     * VerifyCodeLoginActivity instead of their own screens.
     */
    @Test
    public void aGuestIsSentToLoginByTheUploadSignInAndVipMovies() {
        MainActivity main = start();
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        Screens.forgetStarted();

        Driver.tap(main.findViewById(R.id.iv_sign));
        Screens.started(VerifyCodeLoginActivity.class);
        Driver.tap(Screens.rowWith(movies(recommend), "星际远航"));
        Screens.started(VerifyCodeLoginActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout_home)).getTabAt(2).select();
        Driver.settle();
        Driver.tap(main.findViewById(R.id.iv_upload));
        Screens.started(VerifyCodeLoginActivity.class);
    }
}
