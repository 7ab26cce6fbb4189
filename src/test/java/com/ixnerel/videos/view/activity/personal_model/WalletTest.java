/*
 * Robolectric tests drive the diamond wallet against a local test backend, with each test starting
 * the backend and signing in first. openWallet reaches the wallet from MainActivity's bottom tab
 * at index 3, and balance reads the header's count. The first test checks the header, the recharge
 * and exchange grids and the banner. It then tries an Alipay and a WeChat recharge that each leave
 * an unpaid order on the server, and reads the bill list before and after filtering by month. The
 * second test switches recharge off in the server's config before opening the wallet. Assertions
 * read both the screens and the backend's JSON store, so each step relies on the screen the
 * previous tap left.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.PayApps;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The diamond wallet — balance, banners, recharge (unpaid), exchange grid, bills. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Per-test server whose JSON store the tests seed and inspect; it is created in signIn and
     * stopped in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void signIn() {
        // The server is started before the sign-in step, so every test begins signed in against a
        // fresh store.
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        // Closes the screens the test opened before the server goes away.
        Driver.closeAll();
        backend.stop();
    }

    /** The balance in the wallet's header (the exchange grid's rows use the same id). */
    static String balance(UserDiamondsActivity wallet) {
        // Only the header's direct children are scanned. The exchange grid's rows reuse
        // tv_diamond_count, so a plain findViewById on the activity could return a row's count
        // instead of the balance.
        android.view.ViewGroup header = wallet.findViewById(R.id.layout_diamond);
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i).getId() == R.id.tv_diamond_count) {
                return ((TextView) header.getChildAt(i)).getText().toString();
            }
        }
        // Fails the test when no direct child of the header carries the count id.
        throw new AssertionError("no balance");
    }

    /**
     * Taps the wallet entry on the bottom tab at index 3 and returns the activity that tap
     * started.
     */
    static UserDiamondsActivity openWallet() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_user_note_case));
        return Driver.next(UserDiamondsActivity.class);
    }

    @Test
    public void theWalletShowsTheServersBalanceAndARechargeStaysUnpaid() {
        // Marks both pay apps as installed so that both recharge channels below can be tried.
        PayApps.install(PayApps.ALIPAY, PayApps.WECHAT);
        UserDiamondsActivity wallet = openWallet();
        // The shown balance must match the server's user, whose stored diamonds are checked later
        // as the same 500.
        assertEquals("500", balance(wallet));
        assertEquals("(冻结20)", text(wallet.getWindow().getDecorView(), R.id.tv_freeze_diamond_count));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_recharge).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_exchange).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.banner_note_case).getVisibility());
        RecyclerView recharge = wallet.findViewById(R.id.rv_diamond_recharge);
        RecyclerView exchange = wallet.findViewById(R.id.rv_diamond_exchange);
        // The counts pin the number of recharge and exchange entries the server serves.
        assertEquals(2, recharge.getAdapter().getItemCount());
        assertEquals(3, exchange.getAdapter().getItemCount());

        // Alipay: the order is made on the server, the SDK finds no wallet to pay in: not paid
        Driver.tap(recharge.getChildAt(0));
        // The pay dialog is fetched once and reused for the WeChat attempt, so tapping the second
        // row must bring back the same dialog instance.
        Dialog pay = ShadowDialog.getLatestDialog();
        Driver.tap(pay.findViewById(R.id.layout_ali_pay));
        Driver.tap(pay.findViewById(R.id.tv_confirm));
        // Polls until the failure toast shows, because the Alipay result arrives only after the
        // order request completes.
        Ui.until(() -> wallet.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        // WeChat: the order is made, the request goes to an app that can't take it: nothing comes back
        Driver.tap(recharge.getChildAt(1));
        Driver.tap(pay.findViewById(R.id.layout_wechat_pay));
        Driver.tap(pay.findViewById(R.id.tv_confirm));
        // No toast is awaited for WeChat; the test only lets pending work finish before reading
        // the store.
        Driver.settle();

        // Each attempt left one order, stored in tap order: row 0 first, then row 1.
        JsonArray orders = backend.store.array("payOrders");
        assertEquals(2, orders.size());
        assertOrder(orders.get(0).getAsJsonObject(), "21", "ZFB");
        assertOrder(orders.get(1).getAsJsonObject(), "22", "wx");
        // Neither the shown balance nor the stored diamonds move, because neither order was paid.
        assertEquals("500", balance(wallet));
        assertEquals(500, backend.store.find("users", "phone", Session.PHONE).get("diamonds").getAsInt());

        // the bills: all three months, then this month alone (the seed's bill is older)
        Driver.tap(wallet.findViewById(R.id.tv_right_title));
        MyBillDetailActivity bills = Driver.next(MyBillDetailActivity.class);
        RecyclerView rows = bills.findViewById(R.id.rv_bill);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Driver.texts(rows).contains("充值钻石"));
        Driver.tap(bills.findViewById(R.id.tv_bill_time));
        // The month picker is a PopupWindow rather than a dialog, so it is fetched through the
        // application's shadow.
        PopupWindow months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(months.getContentView().findViewById(R.id.tv_mt_current_month));
        Driver.settle();
        // Zero rows together with the visible empty layout confirm that the list was reloaded for
        // the chosen month.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bills.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void rechargeIsHiddenWhenTheServerTurnsItOff() {
        // The config is edited before the wallet opens, so the data the wallet loads already has
        // recharge switched off.
        backend.store.get("diamondConfig").getAsJsonObject().addProperty("isOpenDiamondRecharge", 0);
        UserDiamondsActivity wallet = openWallet();
        assertEquals(View.GONE, wallet.findViewById(R.id.layout_recharge).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.layout_exchange).getVisibility());
    }

    /**
     * Every recharge order must carry its row's commodity and the channel's pay type, and must
     * stay unpaid.
     */
    private static void assertOrder(JsonObject order, String commodity, String payType) {
        assertEquals(commodity, order.get("commodity").getAsString());
        assertEquals(payType, order.get("payType").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
