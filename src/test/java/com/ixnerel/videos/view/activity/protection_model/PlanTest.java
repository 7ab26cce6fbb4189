/*
 * Robolectric tests run the eye-training plans against a local backend. In setup the backend
 * starts, PaperUtils flags are written and Phone.mediaServices is called. plans() opens the plan
 * list from the home classify item. row() and open() find a plan's row by its text and click it,
 * tab() switches between all plans and the user's plans, and last() reads the newest record in a
 * backend collection. The tests cover a VIP user who chooses the child, starts a plan and trains
 * its video and vision-test projects, and a VIP user who customizes a plan. A user without VIP is
 * sent to buy, a new user is sent to pay and a signed-out user is sent to sign in. Most checks
 * compare what a screen shows with what the server stored.
 */
package com.ixnerel.videos.view.activity.protection_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.PayApps;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Sounds;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.testing.Wheels;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.game_model.OnlyICanSeeGameActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.ChoosePayChannelActivity;
import com.ixnerel.videos.view.activity.personal_model.PaySuccessActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.test_model.ChooseModelActivity;
import com.ixnerel.videos.view.activity.test_model.VisionTestActivity;
import com.ixnerel.videos.view.activity.test_model.VisionTestTest;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The training plans from the home tab's classify item: all plans and the user's, a plan's
 * detail, the child, starting the plan and training it (a video in the plan's player, signed in on
 * return), a plan customized anew; a user who is not VIP is sent to buy it (the order stays unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Written before any activity starts, because plans() launches MainActivity directly
        // instead of going through a first-run pass.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
    }

    @After
    public void stopBackend() {
        // The third test calls Backend.servePages partway through; the property is cleared here
        // whatever a test did.
        System.clearProperty("videos.pages.url");
        Driver.closeAll();
        backend.stop();
    }

    private static TrainPlanActivity plans() {
        MainActivity main = Driver.start(MainActivity.class);
        RecyclerView classify = Screens.fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.rv_classification);
        // The classify list fills from the server, so the tap waits until the adapter exists and
        // has rows.
        Ui.until(() -> classify.getAdapter() != null && classify.getAdapter().getItemCount() > 0);
        Driver.tap(Screens.rowWith(classify, "护眼训练"));
        return Driver.next(TrainPlanActivity.class);
    }

    /** The list's row (past its two headers) that shows this text. */
    private static View row(TrainPlanActivity plans, String text) {
        ListView list = plans.findViewById(R.id.lv_plan);
        ListAdapter adapter = list.getAdapter();
        // Starts at getHeaderViewsCount so header views are never matched. Each row is built fresh
        // from the adapter with no recycled view, so the returned view is not the one on screen.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (Driver.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static TrainPlanDetailActivity open(TrainPlanActivity plans, String name) {
        ListView list = plans.findViewById(R.id.lv_plan);
        View row = row(plans, name);
        // performItemClick needs the adapter position, headers included, so the position is taken
        // from the item whose plan name matches. The row found above is passed only as the clicked
        // view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TrainingPlanBean && name.equals(((TrainingPlanBean) list.getAdapter().getItem(i)).getPlanName())) {
                list.performItemClick(row, i, i);
            }
        }
        return Driver.next(TrainPlanDetailActivity.class);
    }

    private static void tab(TrainPlanActivity plans, int index) {
        // The tabs are the children of the strip's first child; the tests use index 0 for all
        // plans and 1 for the user's plans.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) plans.findViewById(R.id.snh_top)).getChildAt(0);
        Driver.tap(tabs.getChildAt(index));
        Driver.settle();
    }

    private JsonObject last(String collection) {
        JsonArray all = backend.store.array(collection);
        // The newest record is the array's last element; on an empty collection get(-1) throws.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void aVipUserStartsAPlanForTheChildAndTrainsItsVideo() {
        // The stored user becomes VIP before sign-in, so the detail hides the VIP packages and
        // shows the child picker.
        backend.store.find("users", "phone", Session.PHONE).addProperty("eyevip", "1");
        Session.signIn();
        TrainPlanActivity plans = plans();
        assertEquals("护眼基础训练", ((TextView) row(plans, "护眼基础训练").findViewById(R.id.tv_plan_name_attribute)).getText().toString());
        TrainPlanDetailActivity detail = open(plans, "弱视强化训练");
        assertEquals("弱视强化训练", text(detail, R.id.title_plan_tv));
        assertEquals("针对弱视的双眼视觉训练，按视力检测结果安排强度。", text(detail, R.id.tv_plan_detail_title));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.plan_preview_ll)).getChildCount());
        assertEquals("小明", text(detail, R.id.chile_name_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_choose_children).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vip_package_one_rl).getVisibility());

        // the child, chosen from the server's list
        Driver.tap(detail.findViewById(R.id.ll_choose_children));
        ChooseChildrenActivity choose = Driver.next(ChooseChildrenActivity.class);
        RecyclerView children = choose.findViewById(R.id.rv_children);
        assertEquals(1, Lists.count(children));
        Lists.tap(children, 0);
        assertTrue(choose.isFinishing());
        // Robolectric does not deliver the chooser's result by itself, so the finished chooser's
        // result code and intent are handed to the detail activity by hand.
        shadowOf(detail).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Driver.back(choose, detail);
        // The chosen child is written locally, and 3001 is the only child the server lists.
        assertEquals(3001, PaperUtils.readCurrentTrainingChildren().getId());

        // the plan starts: its time reported, the child put on it, then the training screen
        Driver.tap(detail.findViewById(R.id.pay_vip_plan_tv));
        Driver.settle();
        // Starting the plan stores a training time and a user plan for plan 502 and child 3001
        // before the training screen opens.
        assertEquals("502", last("trainingTimes").get("planId").getAsString());
        JsonObject joined = last("userPlans");
        assertEquals("3001", joined.get("childrenId").getAsString());
        assertEquals("502", joined.get("trainingPlanId").getAsString());
        TrainingActivity training = Driver.next(TrainingActivity.class);
        assertEquals("第1天", text(training, R.id.tv_day_count));
        assertEquals("周期：28天", text(training, R.id.tv_total_day));
        assertEquals("已练习0天", text(training, R.id.tv_training_count));
        RecyclerView calendar = training.findViewById(R.id.rv_calendar);
        // The calendar has seven day cells and the project list holds the plan's two projects.
        assertEquals(7, Lists.count(calendar));
        RecyclerView projects = training.findViewById(R.id.rv_project);
        assertEquals(2, Lists.count(projects));

        // the video project plays in the plan's player; back from it, the project is signed in
        Lists.tap(projects, 0);
        MovieASPPlayActivity player = Driver.next(MovieASPPlayActivity.class);
        assertTrue(player.getIntent().getBooleanExtra("plan", false));
        // The player's GL surface is readied by hand, and the test runs until the loading image
        // hides before it presses back.
        Phone.glSurfaceReady(player.findViewById(R.id.player));
        Phone.runUntil(() -> player.findViewById(R.id.movie_loding_iv).getVisibility() == View.GONE);
        Driver.tap(player.findViewById(R.id.rl_back));
        Ui.until(player::isFinishing);
        // Leaving the player records a training time for project 5021 and the chosen child.
        JsonObject watched = last("trainingTimes");
        assertEquals("5021", watched.get("projectId").getAsString());
        assertEquals("3001", watched.get("childrenId").getAsString());
        Driver.back(player, training);
        Driver.settle();
        assertEquals("5021", last("planSigns").get("projectId").getAsString());
        assertEquals("已练习1天", text(training, R.id.tv_training_count));
        // getDayOfWeek numbers Monday as 1, so subtracting 1 gives the calendar row. For example,
        // a Wednesday is 3 − 1 = row 2.
        int today = java.time.LocalDate.now().getDayOfWeek().getValue() - 1;
        assertTrue(Driver.texts(Lists.row(calendar, today)).contains(training.getString(R.string.training_signed)));
        // the start button runs the projects in turn: the next one is the vision test
        Driver.tap(training.findViewById(R.id.tv_start_training));
        Sounds.playable();
        // The start button leads on to the vision test's model chooser, which
        // VisionTestTest.toTheChart carries through to the chart.
        VisionTestActivity chart = VisionTestTest.toTheChart(Driver.next(ChooseModelActivity.class));
        // Ten unclear answers are tapped, after which the test's time is expected on the server.
        for (int i = 0; i < 10; i++) {
            Driver.tap(chart.findViewById(R.id.tv_unclear));
        }
        Driver.settle();
        // the test done: its time reported for the plan's vision-test project
        JsonObject tested = last("trainingTimes");
        // The vision-test record carries project 5022, plan 502, child 3001 and status 2.
        assertEquals("5022", tested.get("projectId").getAsString());
        assertEquals("502", tested.get("planId").getAsString());
        assertEquals("3001", tested.get("childrenId").getAsString());
        assertEquals("2", tested.get("status").getAsString());
        Driver.back(chart, training);
        Driver.settle();
        // Back on the training screen, the newest plan sign is for the vision-test project.
        assertEquals("5022", last("planSigns").get("projectId").getAsString());

        // the user's plans: the child's card holds the plan, and its tile opens the training again
        training.finish();
        Driver.back(training, detail);
        detail.finish();
        Driver.back(detail, plans);
        tab(plans, 1);
        View card = row(plans, "小明");
        ViewGroup tiles = card.findViewById(R.id.ll_my_plan);
        // The newly joined plan is expected as the last tile on the child's card.
        View tile = tiles.getChildAt(tiles.getChildCount() - 1);
        assertEquals("弱视强化训练", ((TextView) tile.findViewById(R.id.tv_plan_name_attribute)).getText().toString());
        Driver.tap(tile);
        Intent again = Screens.started(TrainingActivity.class);
        // Reopening passes the same child and plan to TrainingActivity as extras.
        assertEquals(3001, ((Children) again.getSerializableExtra("children_data")).getId());
        assertEquals("弱视强化训练", ((TrainingPlanBean) again.getSerializableExtra("trainBeanKey")).getPlanName());
    }

    @Test
    public void aVipUserCustomizesThePlanAnewFromTheChildsProfileAndTests() {
        backend.store.find("users", "phone", Session.PHONE).addProperty("eyevip", "1");
        Session.signIn();
        TrainPlanDetailActivity detail = open(plans(), "护眼基础训练");
        Driver.tap(detail.findViewById(R.id.reset_plan_btn));
        ResetPlanActivity reset = Driver.next(ResetPlanActivity.class);
        // The form opens with the child's profile filled in from the server.
        assertEquals("男", text(reset, R.id.personinfo_sextv));

        // not all filled in: refused on the phone
        Driver.tap(reset.findViewById(R.id.reset_plan_btn));
        // Submitting before the form is complete shows the toast and stores no customization.
        assertEquals("请填写完整资料和完成测试才可以为您重新定制训练计划哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.array("planCustomizations").size());

        Driver.tap(reset.findViewById(R.id.user_father_rl));
        // The two wheels pick the left and then the right value; the stored child shows them as
        // fatherLeftGlass and fatherRightGlass.
        Wheels.pick("0-300度", "300-600度");
        Driver.tap(reset.findViewById(R.id.user_mother_rl));
        Wheels.pick("无近视", "无近视");
        // The normal checkbox is ticked in each of the four eye-test rows, which completes the
        // form.
        for (int row : new int[]{R.id.liti_re, R.id.ronghe_re, R.id.sanguang_re, R.id.semang_re}) {
            Driver.tap(reset.findViewById(row).findViewById(R.id.cb_eye_normal));
        }
        Driver.tap(reset.findViewById(R.id.reset_plan_btn));
        Driver.settle();
        assertEquals(reset.getString(R.string.reset_ok_str), ShadowToast.getTextOfLatestToast());
        JsonObject custom = last("planCustomizations");
        // The customization is for plan 501, the plan that was opened, and child 3001.
        assertEquals("501", custom.get("trainingPlanId").getAsString());
        assertEquals(3001, custom.get("childrenId").getAsInt());
        assertEquals(0, custom.get("glasses").getAsInt());
        JsonObject child = backend.store.find("children", "id", "3001");
        assertEquals("0-300度", child.get("fatherLeftGlass").getAsString());
        assertEquals("300-600度", child.get("fatherRightGlass").getAsString());
        // The mother's left value is stored with a 左眼 prefix in front of the picked text.
        assertEquals("左眼无近视", child.get("motherLeftGlass").getAsString());
    }

    @Test
    public void aUserWhoIsNotVipIsSentToBuyItAndTheServerKeepsTheVipPlanFromThem() {
        Session.signIn();
        // Only Alipay is marked installed, which is the channel used further down.
        PayApps.install(PayApps.ALIPAY);
        TrainPlanActivity plans = plans();
        tab(plans, 1);
        // The user's tab shows the empty text because no plan has been joined yet; row() fails if
        // that text is absent.
        row(plans, "暂无训练计划，去计划广场看看吧");
        tab(plans, 0);

        // a free plan is the child's at once
        TrainPlanDetailActivity free = open(plans, "护眼基础训练");
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_choose_children).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.vip_package_one_rl).getVisibility());
        // A free plan needs no VIP: starting it joins plan 501 at once.
        Driver.tap(free.findViewById(R.id.pay_vip_plan_tv));
        Driver.settle();
        assertEquals("501", last("userPlans").get("trainingPlanId").getAsString());
        TrainingActivity training = Driver.next(TrainingActivity.class);
        // a game project opens its game with the plan's project, which the game's result carries
        Lists.tap(training.findViewById(R.id.rv_project), 2);
        // The project at index 2 opens the game, and the project it carries holds its own id, the
        // plan's id and the child's id.
        TrainingPlanProjectBean project = (TrainingPlanProjectBean) Screens.started(OnlyICanSeeGameActivity.class).getSerializableExtra("projectKey");
        assertEquals(5013L, (long) project.getId());
        assertEquals(501L, (long) project.getTrainingPlanId());
        assertEquals(3001L, (long) project.getChildrenId());
        training.finish();
        free.finish();
        Driver.back(free, plans);

        TrainPlanDetailActivity detail = open(plans, "弱视强化训练");
        // A user without VIP sees the package prices and no child picker on this plan.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_choose_children).getVisibility());
        assertEquals("¥ 25.00", text(detail, R.id.tv_vip_fee_one_month));
        assertEquals("¥ 68.00", text(detail, R.id.tv_vip_fee_one_year));
        // Page serving starts only here, just before the agreement page that must load from the
        // backend's files route.
        Backend.servePages(backend);
        Driver.tap(detail.findViewById(R.id.service_agreement_tv));
        H5ManagerActivity agreement = Driver.next(H5ManagerActivity.class);
        assertEquals(backend.url() + "files/static.example/html/service_agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        agreement.finish();
        Driver.back(agreement, detail);
        Driver.tap(detail.findViewById(R.id.reset_plan_btn));
        // Customizing without VIP shows the tip and starts VipActivity.
        assertEquals(detail.getString(R.string.no_vip_reset_plan_tip), ShadowToast.getTextOfLatestToast());
        Screens.started(VipActivity.class);

        // the chosen package is paid for: the order stays unpaid
        Driver.tap(detail.findViewById(R.id.pay_vip_plan_tv));
        ChoosePayChannelActivity channel = Driver.next(ChoosePayChannelActivity.class);
        // The pay screen shows 68.00, the same amount as the detail's yearly fee.
        assertEquals("68.00", text(channel, R.id.pay_money_tv));
        Driver.tap(channel.findViewById(R.id.rl_ali_pay));
        Driver.settle();
        Ui.until(() -> channel.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = last("payOrders");
        // The order records its commodity and channel and stays unpaid.
        assertEquals("2", order.get("commodity").getAsString());
        assertEquals("ZFB", order.get("payType").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());

        // test code alone: Alipay's answer set to paid; the app thinks itself VIP and opens the
        // pay success, but the server, where nothing was paid, keeps the VIP plan from the child
        Handler alipay = ReflectionHelpers.getField(channel, "mHandler");
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        alipay.sendMessage(Message.obtain(null, 1, paid));
        Driver.settle();
        Screens.started(PaySuccessActivity.class);
        // The locally stored user is now VIP, while the server's user is unchanged.
        assertEquals("1", PaperUtils.readUserData().getEyevip());
        channel.finish();
        Driver.back(channel, detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_choose_children).getVisibility());
        Driver.tap(detail.findViewById(R.id.pay_vip_plan_tv));
        Driver.settle();
        // userPlans still holds one record, the free plan joined earlier in this test, and the
        // detail does not finish.
        assertEquals(1, backend.store.array("userPlans").size());
        assertFalse(detail.isFinishing());

    }

    @Test
    public void aNewUserIsSentToPayForAVipPlan() {
        // A newly signed-up user has no VIP, so the VIP plan's button leads straight to the pay
        // channel screen.
        Session.signUp();
        Driver.tap(open(plans(), "弱视强化训练").findViewById(R.id.pay_vip_plan_tv));
        Driver.next(ChoosePayChannelActivity.class);
    }

    @Test
    public void aSignedOutUserSeesThePlansAndIsAskedToSignInForOne() {
        TrainPlanActivity plans = plans();
        ListView list = plans.findViewById(R.id.lv_plan);
        // Position 2 is the first row past the list's two headers.
        list.performItemClick(row(plans, "护眼基础训练"), 2, 2);
        // Without a session, choosing a plan starts the verify-code login.
        Screens.started(com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity.class);
        tab(plans, 1);
        row(plans, "暂无训练计划，去计划广场看看吧");
    }
}
