/*
 * Checks the two creator incentive pages reached from the home tab's ranking card: creation
 * welfare and collect-praise. openFromRanking launches the app past its first run, polls the home
 * fragment's children until a ranking fragment has a view, and taps its VIP card. The tests read
 * pool totals and list rows from the seeded backend. Between taps they edit the user's row in the
 * store (adding the user to uploaders, setting eyevip) to see what the join button leads to.
 * joinAndAnswer returns the tip text of the dialog the join tap shows.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.fragment.CollectPraiseSendGiftFragment;
import com.ixnerel.videos.view.fragment.CreateVideoWelfareFragment;
import com.ixnerel.videos.view.fragment.RankListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The creator incentive pages, creation welfare and collect-praise, opened from the home tab's ranking. */
@RunWith(RobolectricTestRunner.class)
public class VipOverbalanceWelfareTest {

    private BackendServer backend;
    /**
     * The live store row for the signed-in user; fields added to it are seen by the app's later
     * requests.
     */
    private JsonObject user;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Session.signIn();
        user = backend.store.find("users", "phone", Session.PHONE);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    private static VipOverbalanceWelfareActivity openFromRanking() {
        // Launches as a fresh start and steps past the first-run screens to the main activity.
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // A one-element array lets the polling lambda record the fragment it finds.
        RankListFragment[] rank = new RankListFragment[1];
        Ui.until(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The fragment also needs a view, because the card tapped next lives in it.
                if (f instanceof RankListFragment && f.getView() != null) {
                    rank[0] = (RankListFragment) f;
                }
            }
            return rank[0] != null;
        });
        Driver.tap(rank[0].getView().findViewById(R.id.layout_vip));
        return Driver.next(VipOverbalanceWelfareActivity.class);
    }

    /** Taps the join button and answers the tip dialog it opens with its left button. */
    private static String joinAndAnswer(View page) {
        Driver.tap(page.findViewById(R.id.iv_join));
        Driver.settle();
        // The join tap opens a dialog, not a screen, and Lists.dialog finds it by the tip view it
        // contains.
        Dialog tip = Lists.dialog(R.id.tv_tip);
        // The text is read before the cancel tap, after which callers expect the next screen to
        // have started.
        String shown = text(tip.getWindow().getDecorView(), R.id.tv_tip);
        Driver.tap(tip.findViewById(R.id.tv_cancel));
        return shown;
    }

    @Test
    public void creationWelfareShowsThePoolAndRankingAndItsJoinFollowsTheUsersState() {
        VipOverbalanceWelfareActivity welfare = openFromRanking();
        View page = Screens.fragment(welfare, CreateVideoWelfareFragment.class).getView();
        RecyclerView ranks = page.findViewById(R.id.rv_rank_content);
        // Waits for both seeded ranking rows before reading the page's totals.
        Ui.until(() -> Lists.count(ranks) == 2);
        assertTrue(text(page, R.id.tv_total_diamond).contains("20000"));
        assertTrue(text(page, R.id.tv_join_count).contains("2"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_profit_nobody).getVisibility());
        assertEquals("立体视界", text(Lists.row(ranks, 0), R.id.tv_create_profit_name));
        assertEquals("+540", text(Lists.row(ranks, 1), R.id.tv_create_profit_rank_diamonds));

        // no creator yet: the application; a creator without VIP: the VIP offer; a VIP creator uploads
        assertEquals(welfare.getString(R.string.no_video_author_tip), joinAndAnswer(page));
        Lists.started(ApplyToJoinActivity.class);
        // Adding user 1001 to uploaders makes the same tap give the VIP tip, without reopening the
        // page.
        backend.store.array("uploaders").add("1001");
        assertEquals(welfare.getString(R.string.user_vip_tip), joinAndAnswer(page));
        Lists.started(VipActivity.class);
        // With eyevip also set, the tap goes straight to choosing a video and shows no dialog.
        user.addProperty("eyevip", "1");
        Driver.tap(page.findViewById(R.id.iv_join));
        Lists.started(ChooseVideoActivity.class);
    }

    @Test
    public void collectPraiseSearchesPraisesOnceAndTakesAVipAsJoiner() {
        VipOverbalanceWelfareActivity welfare = openFromRanking();
        // The tab layout's first child holds the tab views, and index 1 is collect-praise.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) welfare.findViewById(R.id.tab_overbalance)).getChildAt(0);
        Driver.tap(tabs.getChildAt(1));
        View page = Screens.fragment(welfare, CollectPraiseSendGiftFragment.class).getView();
        RecyclerView joiners = page.findViewById(R.id.rv_collect_praise_list);
        Ui.until(() -> Lists.count(joiners) == 2);
        assertTrue(text(page, R.id.tv_total_diamond).contains("5000"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_praise_not_join).getVisibility());

        EditText search = page.findViewById(R.id.et_search);
        search.setText("光影");
        Driver.tap(page.findViewById(R.id.iv_search));
        // The search cuts the two joiners down to the one whose name matches.
        Ui.until(() -> Lists.count(joiners) == 1);
        assertEquals("光影小鹿", text(Lists.row(joiners, 0), R.id.tv_praise_name));

        Lists.tap(joiners, 0, R.id.iv_collection_praise);
        Ui.until(() -> welfare.getString(R.string.praise_suc).equals(ShadowToast.getTextOfLatestToast()));
        // The praise goes to joiner 1002, whose stored likeNums must read 37.
        JsonObject praised = backend.store.find("praiseJoiners", "userId", "1002");
        assertEquals("37", praised.get("likeNums").getAsString());
        // The list reloads to both joiners, with row 0 showing the new count.
        Ui.until(() -> Lists.count(joiners) == 2);
        assertEquals(String.format(welfare.getString(R.string.collect_praise_count), "37"), text(Lists.row(joiners, 0), R.id.tv_collection_number));
        // one praise per joiner: the second is refused
        Lists.tap(joiners, 0, R.id.iv_collection_praise);
        // The refusal is checked at once, and the stored count stays 37.
        assertEquals(welfare.getString(R.string.error_collect_praise), ShadowToast.getTextOfLatestToast());
        assertEquals("37", praised.get("likeNums").getAsString());

        // only a VIP joins
        assertEquals(welfare.getString(R.string.user_vip_tip), joinAndAnswer(page));
        Lists.started(VipActivity.class);
        // Once the user is VIP, the same button joins and adds a praiseJoiners entry for user
        // 1001.
        user.addProperty("eyevip", "1");
        Driver.tap(page.findViewById(R.id.iv_join));
        Ui.until(() -> welfare.getString(R.string.join_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(backend.store.find("praiseJoiners", "userId", "1001"));
        Ui.until(() -> page.findViewById(R.id.layout_item_collection_praise).getVisibility() == View.VISIBLE);
        // the user's own entry, in its own block beside (not in) the list
        View name = page.findViewById(R.id.layout_item_collection_praise).findViewById(R.id.tv_praise_name);
        assertEquals("演示用户", ((TextView) name).getText().toString());
        // The list also grows to three.
        Ui.until(() -> Lists.count(joiners) == 3);
        // A second join gets the already-joined toast.
        Driver.tap(page.findViewById(R.id.iv_join));
        Ui.until(() -> welfare.getString(R.string.has_join_suc).equals(ShadowToast.getTextOfLatestToast()));
    }
}
