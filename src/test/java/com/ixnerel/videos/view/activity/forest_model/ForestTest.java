/*
 * Tests the forest feature against a local backend with a signed-in user, reached from the
 * classification list of the home recommend fragment. The forest record is looked up again through
 * forest() after each action, so water and grass weight are checked on the server side while
 * screen texts are checked on the client side. The long test plants, signs in, waters twice,
 * claims a day reward, then picks a week task and completes it through collectASearchResult, which
 * leaves and reopens the forest, and finally exchanges grass for goods. Shorter tests cover a new
 * user's tasks, an empty kettle, exchanges beyond the grass weight, and the quantity kept after
 * the address screen is left.
 */
package com.ixnerel.videos.view.activity.forest_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.fragment.DayTaskFragment;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;
import com.ixnerel.videos.view.fragment.WeekTaskFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The forest from the home tab's classify item — planting, the sign-in calendar, watering
 * with its countdown, the tasks (one finished by a search elsewhere) and the grass exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class ForestTest {

    /**
     * Started fresh in every setup.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Looks up the record by _userId on every call instead of holding on to it.
     */
    private JsonObject forest() {
        return backend.store.find("forests", "_userId", "1001");
    }

    /**
     * The classification list inside the view of the recommend fragment.
     */
    private static RecyclerView classify(MainActivity main) {
        return Screens.fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.rv_classification);
    }

    /**
     * Taps the classification row with the matching text and returns the forest screen it started.
     */
    private static ForestHomeActivity openForest(MainActivity main) {
        Driver.tap(Screens.rowWith(classify(main), "魔法森林"));
        return Driver.next(ForestHomeActivity.class);
    }

    /** The list of the tab at this position (day, week), the tab selected. */
    private static RecyclerView tasks(ForestTaskActivity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.vp_task)).setCurrentItem(tab);
        // Settling first lets the pager create that tab's fragment and view before the lookup.
        Driver.settle();
        // Any tab other than 0 maps to the week fragment.
        Class<? extends Fragment> cls = tab == 0 ? DayTaskFragment.class : WeekTaskFragment.class;
        return Screens.fragment(screen, cls).getView().findViewById(R.id.rv_forest_task);
    }

    @Test
    public void signInAndWateringGrowTheGrassTasksGiveWaterAndTheGrassBuysGoods() {
        // Address 903 belongs to user 1001; the confirm screen shows its text later and the order
        // carries its id.
        JsonObject address = new JsonObject();
        address.addProperty("id", "903");
        address.addProperty("userId", "1001");
        address.addProperty("name", "张三");
        address.addProperty("phone", "13900000000");
        address.addProperty("address", "北京市海淀区中关村2号");
        backend.store.array("addresses").add(address);
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ForestHomeActivity forest = openForest(main);
        // Starting weight from the seeded forest record.
        assertEquals("2.0kg", text(forest, R.id.tv_tree_weight));

        // planting: the tree settles and the server knows the user has planted
        Driver.tap(forest.findViewById(R.id.tv_plant_tree));
        // Two seconds of main-looper time pass before the settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Driver.settle();
        assertEquals("1", backend.store.find("users", "userid", "1001").get("isPlanted").getAsString());
        // The user record on the server and the locally stored user data both show planted.
        assertEquals("1", PaperUtils.readUserData().getIsPlanted());
        // then the explanation: its message and one button, which closes it
        Dialog explain = ShadowDialog.getLatestDialog();
        // The dialog must show exactly two texts, in this order: the store's rule explanation and
        // the i_know string.
        assertEquals(Arrays.asList(backend.store.get("forestRule").getAsJsonObject().get("explain").getAsString(), forest.getString(R.string.i_know)),
                Driver.shownTexts(explain.getWindow().getDecorView()));
        Driver.tap(explain.findViewById(R.id.tv_know));
        assertFalse(explain.isShowing());

        // today's sign-in gives water
        Driver.tap(forest.findViewById(R.id.iv_sign_in));
        Dialog calendar = ShadowDialog.getLatestDialog();
        // cl_day4 is the calendar cell the test taps to sign in.
        Driver.tap(calendar.findViewById(R.id.cl_day4));
        Driver.settle();
        assertEquals(forest.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        // The sign-in leaves the forest with 20 water.
        assertEquals(20, forest().get("water").getAsInt());

        // a watering: grass up, water down, the growth counts down
        Driver.tap(forest.findViewById(R.id.iv_kettle));
        Driver.settle();
        // One watering takes the weight from 2.0 to 2.5 kg and the water from 20 to 10, so each
        // costs 10 water and adds 0.5 kg.
        assertEquals("2.5kg", text(forest, R.id.tv_tree_weight));
        assertEquals(10, forest().get("water").getAsInt());
        assertEquals(View.VISIBLE, forest.findViewById(R.id.ll_down).getVisibility());
        // The countdown reads as hh:mm:ss, with an hour of 01 or 02.
        assertTrue(text(forest, R.id.tv_watering_time).matches("0[12]:[0-5]\\d:[0-5]\\d"));
        // watering again while it grows asks first
        Driver.tap(forest.findViewById(R.id.iv_kettle));
        Driver.settle();
        // The second tap only opens the confirm dialog; the water stays at 10 until the dialog's
        // button is tapped.
        assertEquals(10, forest().get("water").getAsInt());
        Driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_watering));
        Driver.settle();
        assertEquals(0, forest().get("water").getAsInt());
        // The confirmed watering repeats the same step: water goes from 10 to 0 and weight from
        // 2.5 to 3.0 kg.
        assertEquals("3.0kg", text(forest, R.id.tv_tree_weight));

        // the day's finished task pays its water; the week's task is chosen...
        Driver.tap(forest.findViewById(R.id.iv_task));
        ForestTaskActivity task = Driver.next(ForestTaskActivity.class);
        RecyclerView day = tasks(task, 0);
        // Each row contributes its name and then its button text; only the second row is
        // claimable.
        assertEquals(java.util.List.of("任务1", "去完成", "任务2", "领取"), Driver.texts(day));
        // On the task screen this title view claims the reward, taking water from 0 to 20.
        Driver.tap(task.findViewById(R.id.tv_finish_my_title));
        Driver.settle();
        assertEquals(task.getString(R.string.reward_success), ShadowToast.getTextOfLatestToast());
        // The second entry of the second row's texts, its button, now reads as claimed.
        assertEquals("已领取", Driver.texts(Screens.row(day, 1)).get(1));
        assertEquals(20, forest().get("water").getAsInt());
        Driver.tap(Screens.row(tasks(task, 1), 0));
        // Tapping the first week task stores it locally as the current task, with id 301.
        assertEquals("301", PaperUtils.readCurrentTask().getId());

        // ...and done by a search's collect, it shows as done and pays too
        forest = collectASearchResult(main, forest, task);
        Driver.tap(forest.findViewById(R.id.iv_task));
        task = Driver.next(ForestTaskActivity.class);
        // The week list now shows the task with a claim button.
        assertEquals(java.util.List.of("任务1", "领取"), Driver.texts(tasks(task, 1)));
        Driver.tap(task.findViewById(R.id.tv_finish_my_title));
        Driver.settle();
        // After the claim, task state 301 has status 2 on the server and water rises by 10, from
        // 20 to 30.
        assertEquals("2", backend.store.find("taskStates", "taskId", "301").get("status").getAsString());
        assertEquals(30, forest().get("water").getAsInt());
        task.finish();
        Driver.back(task, forest);

        // the exchange: 2 kg of the 3 buy a pack of eye patches, sent to the user's address
        Driver.tap(forest.findViewById(R.id.iv_exchange));
        ExchangeCenterActivity center = Driver.next(ExchangeCenterActivity.class);
        // 3.0 kg after the three waterings.
        assertEquals("我的牧草：3.0kg", text(center, R.id.tv_grass_weight));
        Driver.tap(Screens.rowWith(center.findViewById(R.id.rv_goods), "护眼贴"));
        ExchangeOrderConfirmActivity confirm = Driver.next(ExchangeOrderConfirmActivity.class);
        assertTrue(text(confirm, R.id.tv_address).endsWith("北京市海淀区中关村2号"));
        // Removing ".0" lets both 2kg and 2.0kg match.
        assertEquals("2kg", text(confirm, R.id.tv_total_water).replace(".0", ""));
        Driver.tap(confirm.findViewById(R.id.tv_commit_order));
        Driver.settle();
        assertEquals(confirm.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        // 3.0 kg minus the 2 kg spent leaves 1.0.
        assertEquals("1.0", forest().get("grassWeight").getAsString());
        // The first and only order in the store, checked for the goods and address ids.
        JsonObject order = backend.store.array("grassOrders").get(0).getAsJsonObject();
        assertEquals("401", order.get("goodsId").getAsString());
        assertEquals("903", order.get("addressId").getAsString());
        // After the commit the next screen is the exchange center again, showing the reduced
        // weight.
        assertEquals("我的牧草：1.0kg", text(Driver.next(ExchangeCenterActivity.class), R.id.tv_grass_weight));
    }

    /** From the tasks back to the home tab, a search's first result collected, the forest opened anew. */
    private static ForestHomeActivity collectASearchResult(MainActivity main, ForestHomeActivity forest, ForestTaskActivity task) {
        // Each screen is finished and Driver.back moves to the one below it, down to MainActivity.
        task.finish();
        Driver.back(task, forest);
        forest.finish();
        Driver.back(forest, main);
        Driver.tap(main.findViewById(R.id.ll_search));
        MovieSearchActivity search = Driver.next(MovieSearchActivity.class);
        EditText input = search.findViewById(R.id.et_input_video_name);
        input.setText("深海");
        // The search is fired through the editor's search action, as the keyboard's search key
        // would fire it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.settle();
        // Collect on the first result row.
        Driver.tap(Screens.row(search.findViewById(R.id.rv_search_result), 0).findViewById(R.id.ll_collect));
        Driver.settle();
        search.finish();
        Driver.back(search, main);
        // A fresh forest screen opened from the classification row.
        return openForest(main);
    }

    @Test
    public void aNewUserHasThePlatformsTasksAndASearchDoesOneOfThem() {
        // A new account in place of the seeded user's sign-in.
        Session.signUp();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ForestHomeActivity forest = openForest(main);
        Driver.tap(forest.findViewById(R.id.iv_task));
        ForestTaskActivity task = Driver.next(ForestTaskActivity.class);
        // Both day tasks offer to go and do them, and neither is claimable.
        assertEquals(java.util.List.of("任务1", "去完成", "任务2", "去完成"), Driver.texts(tasks(task, 0)));
        Driver.tap(Screens.row(tasks(task, 1), 0));
        // Week task 0 is picked, a search result is collected, and the task button of the reopened
        // forest is tapped.
        Driver.tap(collectASearchResult(main, forest, task).findViewById(R.id.iv_task));
        assertEquals(java.util.List.of("任务1", "领取"), Driver.texts(tasks(Driver.next(ForestTaskActivity.class), 1)));
    }

    @Test
    public void withNoWaterLeftTheKettleSendsTheUserToSignInOrTasks() {
        // Water set to 0 in the store before the launch.
        forest().addProperty("water", 0);
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ForestHomeActivity forest = openForest(main);
        Driver.tap(forest.findViewById(R.id.iv_kettle));
        Dialog noWater = ShadowDialog.getLatestDialog();
        assertTrue(noWater.isShowing());
        // The grass weight is still 2: nothing was watered.
        assertEquals("2", forest().get("grassWeight").getAsString());
        Driver.tap(noWater.findViewById(R.id.tv_tips_status1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The status1 link leads to the sign-in calendar, the latest dialog, which has cl_day4.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cl_day4) != null);
    }

    @Test
    public void anExchangeBeyondTheGrassIsRefused() {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ForestHomeActivity forest = openForest(main);
        Driver.tap(forest.findViewById(R.id.iv_exchange));
        ExchangeCenterActivity center = Driver.next(ExchangeCenterActivity.class);
        RecyclerView goods = center.findViewById(R.id.rv_goods);

        // 5 kg glasses against 2 kg of grass: the dialog, whose link leads to the tasks
        Driver.tap(Screens.rowWith(goods, "3D眼镜"));
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertEquals(center.getString(R.string.weight_is_not_enough), ((TextView) notEnough.findViewById(R.id.tv_tips)).getText().toString());
        // The status2 link closes the dialog and starts the task screen.
        Driver.tap(notEnough.findViewById(R.id.tv_tips_status2));
        assertTrue(!notEnough.isShowing());
        Screens.started(ForestTaskActivity.class);

        // two packs of 2 kg against 2 kg: refused on the confirm screen, nothing ordered
        Driver.tap(Screens.rowWith(goods, "护眼贴"));
        ExchangeOrderConfirmActivity confirm = Driver.next(ExchangeOrderConfirmActivity.class);
        // The add button raises the quantity to 2, which needs 4 kg against the 2 kg held.
        Driver.tap(confirm.findViewById(R.id.iv_add));
        Driver.tap(confirm.findViewById(R.id.tv_commit_order));
        Driver.settle();
        assertEquals(confirm.getString(R.string.weight_is_not_enough), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.array("grassOrders").size());
        // The grass weight in the store is unchanged.
        assertEquals("2", forest().get("grassWeight").getAsString());
    }

    @Test
    public void theQuantityStaysWhenTheUserComesBackFromTheAddressScreen() {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tap(openForest(main).findViewById(R.id.iv_exchange));
        ExchangeCenterActivity center = Driver.next(ExchangeCenterActivity.class);
        Driver.tap(Screens.rowWith(center.findViewById(R.id.rv_goods), "护眼贴"));
        ExchangeOrderConfirmActivity confirm = Driver.next(ExchangeOrderConfirmActivity.class);
        Driver.settle();
        // The quantity goes from 1 to 2 before the address screen is opened.
        Driver.tap(confirm.findViewById(R.id.iv_add));
        // the new-address screen, left with back: no result data
        Driver.tap(confirm.findViewById(R.id.ll_add_address));
        // Delivers RESULT_CANCELED with null data for the activity the confirm screen started.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Driver.settle();
        assertEquals("2", text(confirm, R.id.tv_buy_count));
        // Two packs at 2 kg each make 4 kg.
        assertEquals("4kg", text(confirm, R.id.tv_total_water).replace(".0", ""));
    }
}
