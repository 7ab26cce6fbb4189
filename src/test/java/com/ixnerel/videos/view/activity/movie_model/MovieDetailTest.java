package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixlavio.qas.PlaybackRenderer;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Touch;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.other_model.AccusationActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.DiamondPayPwdManageActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The movie detail, opened from the home tab — sequels, recommendations, collect, fire, ad, preview, share, report, play. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    private BackendServer backend;

    private static final String PAY_PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e";

    @Before
    public void startBackend() {
        backend = Backend.start();
        Session.signIn();
        // the pay password "123456", as its MD5 (the pay password screen sets it)
        backend.store.find("users", "userid", "1001").addProperty("payPassword", PAY_PASSWORD_MD5);
        // calibrated (the mirror or manual calibration sets this): a movie tap goes straight on to the detail
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** The detail of this home-tab movie, opened as its user does. */
    private MovieDetailActivity open(String name) {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        HomeRecommendFragment recommend = Screens.fragment(main, HomeRecommendFragment.class);
        Driver.tap(Screens.rowWith(recommend.getView().findViewById(R.id.rv_movie), name));
        Driver.settle();
        return Driver.next(MovieDetailActivity.class);
    }

    @Test
    public void theDetailShowsTheServersMovieAndItsActionsChangeTheServersState() {
        MovieDetailActivity detail = open("深海奇境");

        // the detail, its sequels and recommendations
        assertEquals("深海奇境", text(detail, R.id.tv_video_title));
        RecyclerView sequels = detail.findViewById(R.id.hrv_sequel);
        assertEquals(2, sequels.getAdapter().getItemCount());
        RecyclerView recommendations = detail.findViewById(R.id.rv_recommend);
        assertTrue(Driver.texts(Screens.row(recommendations, 0)).contains("雨林秘境"));
        // this phone has no 3D parameters on the server: the note shows once
        Dialog note = Screens.dialogWith(R.id.tv_confirm);
        Driver.tap(note.findViewById(R.id.tv_confirm));

        // collect, then uncollect
        Driver.tap(detail.findViewById(R.id.iv_collect));
        Driver.settle();
        JsonObject collected = backend.store.find("collections", "videoId", "2002");
        assertEquals("1001", collected.get("userId").getAsString());
        Driver.tap(detail.findViewById(R.id.iv_collect));
        Driver.settle();
        assertNull(backend.store.find("collections", "videoId", "2002"));

        // the fire panel with the pool and the chart, then a boost of 100 diamonds with the pay password
        Driver.tap(detail.findViewById(R.id.iv_add_fire));
        Dialog fire = Screens.dialogWith(R.id.line_chart);
        assertTrue(Driver.texts(fire.getWindow().getDecorView()).toString().contains("10" + detail.getString(R.string.diamond)));
        ((EditText) fire.findViewById(R.id.et_input_diamonds)).setText("100");
        Driver.tap(fire.findViewById(R.id.iv_add_fire));
        Driver.settle();
        Dialog pay = Screens.dialogWith(R.id.password_set_view);
        ((EditText) pay.findViewById(R.id.password_set_view)).setText("123456");
        Driver.settle();
        assertEquals(detail.getString(R.string.add_fire_success), ShadowToast.getTextOfLatestToast());
        assertEquals(400, backend.store.find("users", "userid", "1001").get("diamonds").getAsLong());
        assertEquals("76400", backend.store.find("movies", "id", "2002").get("hotValue").getAsString());

        // share: without WeChat the app says so; with it, ShareSDK (which can't reach WeChat here) fails
        Driver.tap(detail.findViewById(R.id.iv_share));
        Driver.tap(Screens.dialogWith(R.id.rl_share_wx).findViewById(R.id.rl_share_wx));
        assertEquals(detail.getString(R.string.install_wechat), ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = PlatformUtil.PACKAGE_WECHAT;
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        Driver.tap(detail.findViewById(R.id.iv_share));
        Driver.tap(Screens.dialogWith(R.id.rl_share_pyq).findViewById(R.id.rl_share_pyq));
        Driver.settle();
        assertEquals(detail.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());

        // report: the server's report types, one ticked (the finger on its check box), sent
        Driver.tap(detail.findViewById(R.id.iv_share));
        Driver.tap(Screens.dialogWith(R.id.ll_report).findViewById(R.id.ll_report));
        AccusationActivity report = Driver.next(AccusationActivity.class);
        RecyclerView types = report.findViewById(R.id.rv_accusation_type);
        assertEquals(4, types.getAdapter().getItemCount());
        View reason = Screens.rowWith(types, "侵权盗版");
        Touch.tap(reason, reason.findViewById(R.id.cb_accusation_type));
        Driver.tap(report.findViewById(R.id.tv_accusation_commit));
        Driver.settle();
        assertTrue(report.isFinishing());
        JsonObject sent = backend.store.array("reports").get(0).getAsJsonObject();
        assertEquals("2002", sent.get("videoId").getAsString());
        assertEquals("2,", sent.get("reportId").getAsString());
        Driver.back(report, detail);

        // the preview: once the GL thread (a phone's, not run here) has made the player's surface,
        // the next episode plays in it from the served video file, one second long
        PlaybackRenderer renderer = ReflectionHelpers.getField(detail.findViewById(R.id.asv_detail), "renderer");
        renderer.onSurfaceCreated(null, null);
        Screens.aMomentLater();
        Driver.tap(Screens.row(sequels, 1));
        Driver.settle();
        assertEquals("深海奇境 第二集", text(detail, R.id.tv_video_title));
        for (int i = 0; i < 300 && !"00:02".equals(text(detail, R.id.tv_total_time)); i++) {
            // the player loads on threads of its own, in real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("00:02", text(detail, R.id.tv_total_time));

        // the detail ad, shown when the preview is paused (now, while the two seconds play): its click opens its page
        Driver.tap(detail.findViewById(R.id.iv_play));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_pause_adv).getVisibility());
        Driver.tap(detail.findViewById(R.id.rl_pause_adv));
        Screens.started(H5ManagerActivity.class);

        // play: the full player, with what the detail knows
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Driver.tap(detail.findViewById(R.id.iv_full_screen));
        Intent play = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MovieASPPlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("urlOrPath").endsWith("files/video/2002.mp4"));
        assertEquals("深海奇境 第二集", play.getStringExtra("playName"));
        assertEquals(1, play.getIntExtra("type2dor3d", 0));
        assertFalse(play.getBooleanExtra("haveParams", true));
    }

    @Test
    public void aVipRecommendationIsRefusedWithTheVipOffer() {
        MovieDetailActivity detail = open("深海奇境");
        RecyclerView recommendations = detail.findViewById(R.id.rv_recommend);

        Screens.aMomentLater();
        Driver.tap(Screens.rowWith(recommendations, "星际远航"));
        Driver.settle();
        Driver.tap(Screens.dialogWith(R.id.tv_pay_confirm).findViewById(R.id.tv_pay_confirm));
        Screens.started(VipActivity.class);
        assertEquals("深海奇境", text(detail, R.id.tv_video_title));
    }

    @Test
    public void aBoostWithoutAPayPasswordLeadsToSettingOneAndAWrongOneIsRefused() {
        MovieDetailActivity detail = open("深海奇境");
        JsonObject user = backend.store.find("users", "userid", "1001");
        user.remove("payPassword");

        Driver.tap(detail.findViewById(R.id.iv_add_fire));
        Dialog fire = Screens.dialogWith(R.id.line_chart);
        ((EditText) fire.findViewById(R.id.et_input_diamonds)).setText("50");
        Driver.tap(fire.findViewById(R.id.iv_add_fire));
        Driver.settle();
        assertEquals(1, Screens.started(DiamondPayPwdManageActivity.class).getIntExtra("pay_diamonds_password", 0));

        user.addProperty("payPassword", PAY_PASSWORD_MD5);
        Driver.tap(fire.findViewById(R.id.iv_add_fire));
        Driver.settle();
        ((EditText) Screens.dialogWith(R.id.password_set_view).findViewById(R.id.password_set_view)).setText("654321");
        Driver.settle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.get("diamonds").getAsLong());
    }
}
