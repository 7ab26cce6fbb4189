package com.ixnerel.videos.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.Constants;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.view.fragment.MineFragment;
import com.ixnerel.videos.view.fragment.VipFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start — splash, privacy consent, guide, start ad — and the main tabs filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    @Test
    public void firstRunPassesConsentAndGuideAndShowsTheServersCategoriesOnTheHomeTab() {
        // Driver.launch starts the splash, and passFirstRun goes through consent and the guide and
        // returns the MainActivity that follows.
        Activity splash = Driver.launch();
        MainActivity main = Driver.passFirstRun(splash);

        assertTrue(splash.isFinishing());
        TabLayout tabs = main.findViewById(R.id.tab_layout_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's title sits in its custom view's tv_type; the check below only needs each
            // category's parentsName to be among these titles, so other tabs may be there too.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_type)).getText().toString());
        }
        for (JsonElement category : backend.store.array("categories")) {
            assertTrue(titles.contains(category.getAsJsonObject().get("parentsName").getAsString()));
        }
        RecyclerView movies = main.findViewById(R.id.rv_movie);
        assertTrue(movies.getAdapter().getItemCount() > 0);
    }

    @Test
    public void consentNeedsBothTermsOpenedFirst() {
        Activity splash = Driver.launch();
        // On a first run the privacy consent is the newest dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();

        // Confirm is pressed without either term having been opened; idling runs whatever the
        // click posted.
        privacy.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refusal leaves the dialog up, stores no consent, shows the reminder toast and starts no
        // screen.
        assertTrue(privacy.isShowing());
        assertFalse(PaperUtils.isAgressPrivacy());
        assertEquals(splash.getString(R.string.please_earnest_read_complete_privacy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterRunShowsTheServersStartAdWithASkippableCountdown() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);

        Activity splash = Driver.launch();

        // The ad block is shown because the store's startAdvertisement holds an ad.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.cl_ads).getVisibility());
        TextView countdown = splash.findViewById(R.id.tv_ads_time);
        assertTrue(countdown.getText().toString().contains("5"));
        // Two seconds of clock time take the countdown from 5 to 3, one step per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(countdown.getText().toString().contains("3"));
        // Tapping the countdown skips the ad, and Driver.next expects MainActivity to be the
        // screen that starts.
        countdown.performClick();
        Driver.next(MainActivity.class);
    }

    @Test
    public void withoutAStartAdTheSplashGoesOnToTheMainTabsAfterAMoment() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        // An empty object takes the place of the ad, so the splash has none to show.
        backend.store.set("startAdvertisement", new JsonObject());

        Activity splash = Driver.launch();
        assertEquals(View.GONE, splash.findViewById(R.id.cl_ads).getVisibility());
        // 1100 ms is just past the one-second wait before the splash moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Driver.next(MainActivity.class);
    }

    @Test
    public void theVipTabShowsTheServersVipLabelsAndTheMineTabTheLoggedOutState() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);

        // Bottom tab 1 holds the VIP fragment, and tab 3 further down holds Mine; each replaces
        // the fragment in fl_content.
        Driver.tapBottomTab(main, 1);
        Fragment vip = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(vip instanceof VipFragment);
        List<String> vipTexts = Driver.texts(vip.getView());
        // Every VIP flag's vipHotLabel in the store must appear among the texts of the fragment's
        // views.
        for (JsonElement flag : backend.store.array("vipFlags")) {
            assertTrue(vipTexts.contains(flag.getAsJsonObject().get("vipHotLabel").getAsString()));
        }

        Driver.tapBottomTab(main, 3);
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(mine instanceof MineFragment);
        // With no login, the name field shows the on_trial string.
        assertEquals(main.getString(R.string.on_trial), ((TextView) mine.getView().findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void grantingStorageOnThePermissionNoteStartsTheSdksThatWaitedForIt() {
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        MainActivity main = Driver.start(MainActivity.class);
        // Keeps the last dialog still showing that holds notice_yesbtn; the click below fails if
        // none does.
        Dialog note = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.notice_yesbtn) != null) {
                note = dialog;
            }
        }

        note.findViewById(R.id.notice_yesbtn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(Constants.PERMISSIONS_STORAGE)));
        // The analytics SDK waits for storage to be granted, so it is not yet initialised here.
        assertFalse(UMConfigure.getInitStatus());
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission asked for comes back granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result goes straight into the activity's callback, as the system would deliver it
        // after the user answers.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        assertTrue(UMConfigure.getInitStatus());
    }
}
