/*
 * Tests the discovery tab against a local BackendServer under Robolectric. discoveryTab switches
 * to bottom tab 2 and returns the DevelopFragment's ll_content container, which holds one view per
 * section of the server's "protectionMenu". detailMovie reads back the most recent
 * MovieDetailActivity intent. The first test changes calibration and VIP state between taps of the
 * same gallery card and checks which dialog or screen follows. The second follows the gallery's
 * "more" link into LarvaActivity's series lists. Each test starts the server; teardown closes
 * activities before stopping it.
 */
package com.ixnerel.videos.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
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
import com.ixnerel.videos.view.activity.protection_model.LarvaActivity;
import com.ixnerel.videos.view.widget.protect.ProtectionEducationView;
import com.ixnerel.videos.view.widget.protect.ProtectionGameView;
import com.ixnerel.videos.view.widget.protect.ProtectionRecommendView;
import com.ixnerel.videos.view.widget.protect.ProtectionVideoGalleryView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery tab — a view per menu section, a gallery card behind the VIP check and the calibration gate; the series lists. */
@RunWith(RobolectricTestRunner.class)
public class DevelopTest {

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
     * Asserting the fragment type makes a wrong tab fail here instead of as a null view further
     * on.
     */
    private static ViewGroup discoveryTab(MainActivity main) {
        Driver.tapBottomTab(main, 2);
        Fragment develop = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(develop instanceof DevelopFragment);
        return develop.getView().findViewById(R.id.ll_content);
    }

    /**
     * The -1 default exposes a missing enterDetailType extra as a mismatch with the expected 0.
     */
    private static MovieBeanDTO detailMovie() {
        Intent detail = Lists.started(MovieDetailActivity.class);
        assertEquals(0, detail.getIntExtra("enterDetailType", -1));
        return (MovieBeanDTO) detail.getSerializableExtra("moviePlayerBean");
    }

    @Test
    public void theServersMenuBuildsAViewPerSectionAndAGalleryCardOpensItsMovieOnceTheServerLetsTheUserPlayIt() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ViewGroup sections = discoveryTab(main);
        // The sections appear only after the menu loads, so the test waits for the first child.
        Ui.until(() -> sections.getChildCount() > 0);

        // One child per menu entry, in menu order: recommend, gallery, game, education.
        assertEquals(backend.store.array("protectionMenu").size(), sections.getChildCount());
        assertTrue(sections.getChildAt(0) instanceof ProtectionRecommendView);
        assertTrue(sections.getChildAt(1) instanceof ProtectionVideoGalleryView);
        assertTrue(sections.getChildAt(2) instanceof ProtectionGameView);
        assertTrue(sections.getChildAt(3) instanceof ProtectionEducationView);
        List<String> texts = Driver.texts(sections);
        assertTrue(texts.containsAll(List.of("护眼推荐", "视力训练影片", "护眼小游戏", "护眼知识")));
        View gallery = sections.getChildAt(1);
        RecyclerView cards = gallery.findViewById(R.id.banner_gallery);
        assertEquals(3, Lists.count(cards));

        // a VIP movie, and the user is not VIP on the server
        Lists.tap(cards, 0);
        // The VIP dialog is found by its tv_think button, and tapping that button closes it; the
        // assertNull checks that no dialog is left showing.
        Dialog openVip = Lists.dialog(R.id.tv_think);
        Driver.tap(openVip.findViewById(R.id.tv_think));
        assertNull(Lists.showing(R.id.tv_think));

        // a free movie: the server lets it play; not calibrated yet, the user chooses to go on
        Lists.tap(cards, 1);
        // Confirming the calibration notice is expected to open movie 2002's detail.
        Dialog calibration = Lists.dialog(R.id.notice_yesbtn);
        Driver.tap(calibration.findViewById(R.id.notice_yesbtn));
        assertEquals("2002", detailMovie().getId());

        // calibrated, and now VIP on the server: the VIP movie opens at once
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        // Changes the user record in the store, so the server's next answer sees the user as VIP.
        backend.store.find("users", "phone", Session.PHONE).addProperty("eyevip", "1");
        Lists.tap(cards, 0);
        assertEquals("星际远航", detailMovie().getName());
    }

    @Test
    public void theGallerysMoreLeadsToTheServersSeriesWhoseMoviesOpenTheirDetail() {
        // Marks privacy as agreed and the splash as done, so MainActivity starts directly; no
        // sign-in happens in this test.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        ViewGroup sections = discoveryTab(main);
        // Waits for more than one child because the gallery section is child 1.
        Ui.until(() -> sections.getChildCount() > 1);
        View gallery = sections.getChildAt(1);

        Driver.tap(gallery.findViewById(R.id.tv_video_more));
        LarvaActivity series = Driver.next(LarvaActivity.class);

        ViewGroup lists = series.findViewById(R.id.ll_video_content);
        Ui.until(() -> lists.getChildCount() > 0);
        // Two series are expected: the first has three movies, and the second shows its iv_wait
        // view.
        assertEquals(2, lists.getChildCount());
        RecyclerView first = lists.getChildAt(0).findViewById(R.id.hrv_sequel);
        assertEquals(3, first.getAdapter().getItemCount());
        assertTrue(Driver.texts(first).contains("深海奇境"));
        assertEquals(View.VISIBLE, lists.getChildAt(1).findViewById(R.id.iv_wait).getVisibility());

        // Row 1 of the first series is expected to open movie 2005.
        Lists.tap(first, 1);
        assertEquals("2005", detailMovie().getId());
    }
}
