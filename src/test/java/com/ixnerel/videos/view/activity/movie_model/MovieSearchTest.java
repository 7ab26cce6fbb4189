/*
 * Drives the search screen through the app's own entry points (the home tab's search bar on a
 * chosen tab, a category item, the VIP tab's search bar, or a hand-built intent) against a backend
 * started before each test and stopped after it. Each search types words and fires the keyboard's
 * search action, then the tests check the result lists against the backend's store and the saved
 * history read back through PaperUtils. The movie test also writes a current task before opening
 * the screen and checks that a collect marks it done on the server and clears it locally. Static
 * helpers turn tag flows and history beans into plain string lists so they compare with
 * assertEquals.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.SearchHistoryBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.fragment.HomeContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search from the home tab's search bar — hot searches, movie, creator and dynamic results, history, the forest task. */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        // A new backend is started before every test and stopped in stopBackend, so each test
        // asserts on the store it started with.
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        // The launched screens are closed before the backend they were talking to is stopped.
        Driver.closeAll();
        backend.stop();
    }

    /** The search screen as the home tab's search bar opens it, on the tab at this position. */
    private static MovieSearchActivity openFromHome(int tab) {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ((TabLayout) main.findViewById(R.id.tab_layout_home)).getTabAt(tab).select();
        Driver.settle();
        Driver.tap(main.findViewById(R.id.ll_search));
        return Driver.next(MovieSearchActivity.class);
    }

    /**
     * Fires IME_ACTION_SEARCH on the field as the keyboard's search key would, then settles so the
     * server's results are on screen before any assertion.
     */
    private static void search(MovieSearchActivity search, String words) {
        EditText input = search.findViewById(R.id.et_input_video_name);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.settle();
    }

    /**
     * Texts are gathered child by child in layout order, so the list can be compared in order with
     * a store array or the expected history.
     */
    private static List<String> tags(ViewGroup flow) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.addAll(Driver.texts(flow.getChildAt(i)));
        }
        return tags;
    }

    /** Each name is shown in a row of the list, as the user scrolls to it (the rows past the screen are laid out only then). */
    private static void showsRows(RecyclerView list, String... names) {
        for (String name : names) {
            Screens.rowWith(list, name);
        }
    }

    /**
     * Reads the stored history straight from PaperUtils in its stored order; after searching "深海"
     * and then the first hot word, the tests expect exactly those two words in that order.
     */
    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (SearchHistoryBean bean : PaperUtils.readSearchHistory()) {
            words.add(bean.getSearchContent());
        }
        return words;
    }

    @Test
    public void aMovieSearchShowsTheServersMoviesKeepsTheWordsAndACollectCompletesTheForestTask() {
        // the forest task screen made "collect a movie from a search" the current task
        TaskBean task = new TaskBean();
        // Id "301" is the taskId later looked up in taskStates; the task is written before the
        // screen opens so the search screen finds it as the current task.
        task.setId("301");
        task.setTaskType("10");
        task.setTaskCycle("1");
        PaperUtils.writeCurrentTask(task);
        MovieSearchActivity search = openFromHome(0);

        List<String> hot = new ArrayList<>();
        // The expected hot words come from the store in its own order, so the check holds whatever
        // words the backend serves.
        for (JsonElement word : backend.store.array("hotSearches")) {
            hot.add(word.getAsString());
        }
        assertEquals(hot, tags(search.findViewById(R.id.tag_hot_search)));

        search(search, "深海");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        showsRows(results, "深海奇境", "深海奇境 第二集");
        assertEquals(List.of("深海"), history());

        // a hot search tag searches its word
        Driver.tap(((ViewGroup) search.findViewById(R.id.tag_hot_search)).getChildAt(0));
        Driver.settle();
        assertTrue(Driver.texts(results).contains(hot.get(0)));
        assertEquals(List.of("深海", hot.get(0)), history());
        // the first row showed a free movie without a badge; now a VIP one, with its badge
        assertEquals(View.VISIBLE, Screens.row(results, 0).findViewById(R.id.iv_movie_vip).getVisibility());

        // collect the first result: the server keeps it and the forest task is done
        Driver.tap(Screens.row(results, 0).findViewById(R.id.ll_collect));
        Driver.settle();
        // videoId "2001" is the first row of the hot-word results, the VIP movie just collected;
        // the task state turning to "1" and the local current task being cleared both follow from
        // that single collect.
        assertEquals("1001", backend.store.find("collections", "videoId", "2001").get("userId").getAsString());
        assertEquals("1", backend.store.find("taskStates", "taskId", "301").get("status").getAsString());
        assertNull(PaperUtils.readCurrentTask());

        // a VIP result is refused with the VIP offer; a free one opens its detail
        Driver.tap(Screens.row(results, 0));
        // The first row is the VIP movie, so the tap brings the pay dialog, whose confirm opens
        // the VIP screen instead of the detail.
        Driver.settle();
        Driver.tap(Screens.dialogWith(R.id.tv_pay_confirm).findViewById(R.id.tv_pay_confirm));
        Screens.started(VipActivity.class);
        // With jiaozhun set true, a free result's tap opens its detail at once; MyCollectTest
        // leaves it unset and sees a notice first.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        // Searching again brings the free movie back, since the list last showed the hot word's
        // results.
        search(search, "深海");
        Driver.tap(Screens.rowWith(results, "深海奇境"));
        // The detail receives the whole movie bean under "moviePlayerBean"; id "2002" is the free
        // movie's.
        assertEquals("2002", ((MovieBeanDTO) Screens.started(MovieDetailActivity.class).getSerializableExtra("moviePlayerBean")).getId());

        // the history is there next time, newest first
        MovieSearchActivity again = Driver.start(MovieSearchActivity.class);
        assertEquals(List.of("深海", hot.get(0)), tags(again.findViewById(R.id.tag_search_history)));
    }

    @Test
    public void aDynamicSearchShowsTheServersVideosAndCreators() {
        MovieSearchActivity search = openFromHome(2);

        List<String> hot = new ArrayList<>();
        for (JsonElement word : backend.store.array("dynamicHotSearches")) {
            hot.add(word.getAsString());
        }
        assertEquals(hot, tags(search.findViewById(R.id.tag_hot_search)));
        // "日落" matches a video, shown in the author-video block; "光影" below matches a creator,
        // shown in the authors block.
        search(search, "日落");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_author_video).getVisibility());
        assertTrue(Driver.texts(search.findViewById(R.id.rv_dynamic)).contains("海边日落延时"));

        search(search, "光影");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_authors).getVisibility());
        assertTrue(Driver.texts(search.findViewById(R.id.hrv_authors)).contains("光影小鹿"));
    }

    @Test
    public void theCategoryAndVipSearchBarsSearchMoviesAndABlankSearchThereIsIgnored() {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        // a category's classify item searches its name at once
        HomeContentFragment category = Screens.fragment(main, HomeContentFragment.class);
        // A classify item opens the search screen already searched with its name, which is also
        // saved as the only history word.
        Driver.tap(Screens.rowWith(category.getView().findViewById(R.id.rv_classification), "科幻"));
        MovieSearchActivity byCategory = Driver.next(MovieSearchActivity.class);
        showsRows(byCategory.findViewById(R.id.rv_search_result), "星际远航", "机甲守护者");
        assertEquals(List.of("科幻"), history());
        // The category search is finished and the main screen brought back before its VIP tab is
        // used.
        byCategory.finish();
        Driver.back(byCategory, main);

        // the VIP tab's search bar
        Driver.tapBottomTab(main, 1);
        Driver.tap(main.findViewById(R.id.iv_vip_search));
        MovieSearchActivity fromVip = Driver.next(MovieSearchActivity.class);
        // Three spaces leave the history at the single category word, so a blank search from this
        // bar is not saved.
        search(fromVip, "   ");
        assertEquals(List.of("科幻"), history());
        search(fromVip, "冰雪");
        showsRows(fromVip.findViewById(R.id.rv_search_result), "冰雪奇旅");
    }

    @Test
    public void anEmptySearchIsIgnoredOnTheDynamicTabAndSearchesTheHintElsewhere() {
        MovieSearchActivity dynamic = openFromHome(2);
        // On the dynamic tab two spaces save nothing and the history panel stays gone.
        search(dynamic, "  ");
        assertTrue(history().isEmpty());
        assertEquals(View.GONE, dynamic.findViewById(R.id.cl_search_history).getVisibility());

        // Built as a hint-carrying entry: "home_search_content" holds the hint and "searchInType"
        // is 3.
        Intent fromRecommend = new Intent(RuntimeEnvironment.getApplication(), MovieSearchActivity.class)
                .putExtra("home_search_content", "恐龙王国").putExtra("searchInType", 3);
        MovieSearchActivity movies = Driver.start(MovieSearchActivity.class, fromRecommend);
        // An empty search here searches the hint instead, so the hint is saved as history and its
        // movie shows in the results.
        search(movies, "");
        assertEquals(List.of("恐龙王国"), history());
        assertTrue(Driver.texts(movies.findViewById(R.id.rv_search_result)).contains("恐龙王国"));
    }
}
