/*
 * Tests the daily sign-in and the lucky draw against a local backend. Before each test the backend
 * starts and the session signs in. The signed-in user's store record is then seeded with 30
 * diamonds and a pay password. `openFromMineTab` launches `MainActivity` once per test and reuses
 * it for later openings. `mySignIns` and `myPrizeOrders` count that user's records in the store.
 * `startDraw` walks from the draw button to the pay password dialog, which the tests fill with the
 * right or the wrong password.
 */
package com.ixnerel.videos.view.activity.other_model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in and the lucky draw, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer backend;
    /**
     * This is the store's record for the signed-in user; the tests read `diamonds` from it after
     * actions, which relies on the server updating this same object.
     */
    private JsonObject user;

    @Before
    public void startBackend() {
        backend = Backend.start();
        Session.signIn();
        user = backend.store.find("users", "phone", Session.PHONE);
        // With 30 seeded diamonds, sign-in gives 35 and one draw leaves 25, as the assertions
        // trace.
        user.addProperty("diamonds", 30);
        // The password is stored as the MD5 of "123456"; the first test types that value, and the
        // second types "654321" to be refused.
        user.addProperty("payPassword", StringUtil.makeMd5("123456"));
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Null at the start of each test, since JUnit builds a new instance per test; set on the first
     * opening so the second test can go back to the same `MainActivity`.
     */
    private MainActivity main;

    private SignInActivity openFromMineTab() {
        if (main == null) {
            main = Driver.passFirstRun(Driver.launch());
            Driver.tapBottomTab(main, 3);
        }
        Driver.tap(main.findViewById(R.id.iv_mine_sign));
        SignInActivity signIn = Driver.next(SignInActivity.class);
        // Settling lets the screen's server load finish before its texts are read.
        Driver.settle();
        return signIn;
    }

    private int mySignIns() {
        int count = 0;
        for (JsonElement e : backend.store.array("signIns")) {
            // Records are matched by comparing the store's `userId` with the user's `userid`
            // property, both as strings.
            count += e.getAsJsonObject().get("userId").getAsString().equals(user.get("userid").getAsString()) ? 1 : 0;
        }
        return count;
    }

    private int myPrizeOrders() {
        int count = 0;
        for (JsonElement e : backend.store.array("prizeOrders")) {
            count += e.getAsJsonObject().get("userId").getAsString().equals(user.get("userid").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /** Opens the wheel and taps its middle cell; the pay password dialog comes up. */
    private Dialog startDraw(SignInActivity signIn) {
        // The draw button opens a dialog holding the wheel grid; the grid must have 9 cells, and
        // index 4 is the middle of a 3×3 layout.
        Driver.tap(signIn.findViewById(R.id.tv_luck_draw));
        Dialog wheel = Lists.dialog(R.id.rv_luck_draw);
        RecyclerView cells = wheel.findViewById(R.id.rv_luck_draw);
        assertEquals(9, Lists.count(cells));
        Lists.tap(cells, 4, R.id.iv_default);
        // The pay password dialog is found by the view it holds.
        return Lists.dialog(R.id.password_set_view);
    }

    @Test
    public void signingInOnceADayAndDrawingAPrizeWithThePayPassword() {
        SignInActivity signIn = openFromMineTab();
        assertEquals("立即签到", text(signIn, R.id.tv_sign_in));
        assertEquals("每日签到领钻石", text(signIn, R.id.tv_sign_desc));
        // "30" is the seeded diamond count shown on the screen.
        assertEquals("30", text(signIn, R.id.tv_diamonds_count));

        Driver.tap(signIn.findViewById(R.id.tv_sign_in));
        Dialog done = Lists.dialog(R.id.tv_tip);
        assertEquals("签到成功，获得5钻石", ((TextView) done.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("已签到", text(signIn, R.id.tv_sign_in));
        // One tap stores one sign-in and adds 5 diamonds: 30 + 5 = 35.
        assertEquals(1, mySignIns());
        assertEquals(35, user.get("diamonds").getAsInt());
        Driver.tap(done.findViewById(R.id.tv_sure));

        Dialog password = startDraw(signIn);
        ((EditText) password.findViewById(R.id.password_set_view)).setText("123456");
        Driver.settle();
        // the wheel spins at least 3 s before it may land on the server's prize
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The draw may end in a prize toast starting "恭喜获得" or in "谢谢参与"; either outcome passes,
        // since only one order and the cost are checked.
        Ui.until(() -> ShadowToast.getTextOfLatestToast() != null
                && (ShadowToast.getTextOfLatestToast().startsWith("恭喜获得") || ShadowToast.getTextOfLatestToast().equals("谢谢参与")));
        assertEquals(1, myPrizeOrders());
        RecyclerView myPrizes = Lists.dialog(R.id.rv_my_prize).findViewById(R.id.rv_my_prize);
        assertEquals(1, Lists.count(myPrizes));
        // The draw costs 10 diamonds: 35 − 10 = 25, both in the store and on the screen.
        assertEquals(25, user.get("diamonds").getAsInt());
        assertEquals("25", text(signIn, R.id.tv_diamonds_count));

        // sharing the draw: WeChat is needed on the phone; the ShareSDK stand-in shares nowhere
        Driver.tap(signIn.findViewById(R.id.iv_sign_in_share));
        Driver.tap(Lists.dialog(R.id.rl_share_wx).findViewById(R.id.rl_share_wx));
        // Without the messaging app installed, the share is refused with this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with that name into the shadow package manager lets the second
        // share get past the install check.
        shadowOf(signIn.getPackageManager()).installPackage(weChat);
        Driver.tap(signIn.findViewById(R.id.iv_sign_in_share));
        Driver.tap(Lists.dialog(R.id.rl_share_pyq).findViewById(R.id.rl_share_pyq));
        // Past that check, the share ends with the "分享失败" toast.
        Ui.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSecondSignInOnADayAndADrawWithAWrongPayPasswordAreRefused() {
        SignInActivity signIn = openFromMineTab();
        Driver.tap(signIn.findViewById(R.id.tv_sign_in));
        Driver.tap(Lists.dialog(R.id.tv_tip).findViewById(R.id.tv_sure));
        // A second sign-in on the same day brings up the `tv_know` dialog instead of the success
        // tip.
        Driver.tap(signIn.findViewById(R.id.tv_sign_in));
        Lists.dialog(R.id.tv_know);
        assertEquals(1, mySignIns());
        // The refused sign-in adds no record and no diamonds; the total stays at 35.
        assertEquals(35, user.get("diamonds").getAsInt());

        Driver.tap(Lists.dialog(R.id.tv_know).findViewById(R.id.tv_know));
        Driver.tap(signIn.findViewById(R.id.iv_finish));
        // Going back lands on the `main` kept by `openFromMineTab`, so the next opening reuses it.
        Driver.back(signIn, main);
        // 1100 ms of main-looper time passes before the sign-in entry is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        signIn = openFromMineTab();
        // Reopened, the screen still shows the day's sign-in as done.
        assertEquals("已签到", text(signIn, R.id.tv_sign_in));

        Dialog password = startDraw(signIn);
        ((EditText) password.findViewById(R.id.password_set_view)).setText("654321");
        Driver.settle();
        // A wrong password gives this toast and places no order; diamonds stay at 35.
        Ui.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, myPrizeOrders());
        assertEquals(35, user.get("diamonds").getAsInt());
    }
}
