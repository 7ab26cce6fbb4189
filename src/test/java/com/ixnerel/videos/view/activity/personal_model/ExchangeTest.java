/*
 * Covers exchanging goods for diamonds and the order list that follows. Goods are opened from the
 * wallet grid and paid for through the pay-password dialog; physical goods go through an address
 * screen. Before each test the backend starts, the user signs in and is given an MD5 pay password
 * of "123456". Each test then drives screens through Driver and checks toasts, views, drawables
 * and the store. The exchangeOrders array starts with one order, 3101, so a new exchange lands at
 * index 1. The helpers row, rows and orderCount reach into the order pager's tab fragments and
 * their lists.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.other_model.EntityShopConfirmAddressActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.adapter.ExchangeOrderAdapter;
import com.ixnerel.videos.view.widget.PassWordEditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The diamond exchange — goods bought with diamonds and the MD5 pay password, physical
 * goods sent to an address, my exchange orders (confirm receipt, refund, tracking).
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    private BackendServer backend;
    /**
     * The user's record as held in the store. The tests show the balance read through it dropping
     * after a spend, so diamonds() reflects what the server wrote.
     */
    private JsonObject user;

    @Before
    public void signIn() {
        backend = Backend.start();
        Session.signIn();
        user = backend.store.find("users", "phone", Session.PHONE);
        // Stores the hash made by the app's own StringUtil.makeMd5, not the plain text, so typing
        // "123456" in the dialog is what matches.
        user.addProperty("payPassword", StringUtil.makeMd5("123456"));
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    private static ExchangeGoodsDetailActivity openGoods(UserDiamondsActivity wallet, int position) {
        RecyclerView grid = wallet.findViewById(R.id.rv_diamond_exchange);
        // The position is a child index of the laid-out grid, not an adapter position, so it only
        // reaches items that are on screen.
        Driver.tap(grid.getChildAt(position));
        return Driver.next(ExchangeGoodsDetailActivity.class);
    }

    /** Types the pay password into the confirm dialog the screen shows. */
    private static void pay(String password) {
        // Takes the most recent dialog, so pay must come right after the tap that opened the
        // confirm dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((PassWordEditText) confirm.findViewById(R.id.password_set_view)).setText(password);
        Driver.settle();
    }

    private long diamonds() {
        return user.get("diamonds").getAsLong();
    }

    @Test
    public void goodsAreExchangedWithThePayPasswordAndAWrongOneIsRefused() {
        ExchangeGoodsDetailActivity detail = openGoods(WalletTest.openWallet(), 0);
        assertEquals("3D电影周卡", text(detail.getWindow().getDecorView(), R.id.tv_goods_name));
        String expiry = text(detail.getWindow().getDecorView(), R.id.tv_expire_time);
        // The expiry must read as a date followed by a whole number of days left, in the screen's
        // fixed format.
        assertTrue(expiry, expiry.matches("有效期至\\d{4}-\\d{2}-\\d{2}（剩余\\d+天）"));

        Driver.tap(detail.findViewById(R.id.tv_confirm_exchange));
        Driver.settle();
        pay("111111");
        // A wrong password gives the server's message and leaves the balance at 500.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(500, diamonds());

        Driver.tap(detail.findViewById(R.id.tv_confirm_exchange));
        Driver.settle();
        pay("123456");
        assertEquals(detail.getString(R.string.exchange_shop_suc), ShadowToast.getTextOfLatestToast());
        // 500 falls to 400, so this card costs 100 diamonds.
        assertEquals(400, diamonds());
        // Index 1 is the new order, placed after seed order 3101 at index 0.
        JsonObject order = backend.store.array("exchangeOrders").get(1).getAsJsonObject();
        assertEquals("3D电影周卡", order.get("title").getAsString());
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void aSpendWithoutEnoughDiamondsOrWithoutAPasswordStopsBeforeTheExchange() {
        UserDiamondsActivity wallet = WalletTest.openWallet();
        // The goods at grid position 2 cost more than the 500 the user holds.
        ExchangeGoodsDetailActivity tv = openGoods(wallet, 2);
        Driver.tap(tv.findViewById(R.id.tv_confirm_exchange));
        Driver.settle();
        assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());

        // Without a pay password, the next exchange goes to the screen that sets one and not to
        // the dialog.
        user.remove("payPassword");
        tv.finish();
        Driver.back(tv, wallet);
        ExchangeGoodsDetailActivity card = openGoods(wallet, 0);
        Driver.tap(card.findViewById(R.id.tv_confirm_exchange));
        Driver.settle();
        DiamondPayPwdManageActivity set = Driver.next(DiamondPayPwdManageActivity.class);
        assertEquals(set.getString(R.string.ple_set_diamond_pay_pwd_tip), text(set.getWindow().getDecorView(), R.id.tv_title_tip));
        // No spend and no new order took place in either case.
        assertEquals(500, diamonds());
        assertEquals(1, backend.store.array("exchangeOrders").size());
    }

    @Test
    public void physicalGoodsNeedAnAddress() {
        // Grid position 1 holds the physical goods, which open the address screen and not the pay
        // dialog.
        ExchangeGoodsDetailActivity detail = openGoods(WalletTest.openWallet(), 1);
        Driver.tap(detail.findViewById(R.id.tv_confirm_exchange));
        EntityShopConfirmAddressActivity confirm = Driver.next(EntityShopConfirmAddressActivity.class);
        // No address is in the store, so the empty-address layout shows.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_empty_location).getVisibility());
        // the add button looks enabled below the stock of 5, disabled at it
        ImageView add = confirm.findViewById(R.id.button_add);
        // The count goes from 1 to 2, which is still below 5, so the enabled icon stays.
        Driver.tap(add);
        assertEquals(R.drawable.icon_num_add, shadowOf(add.getDrawable()).getCreatedFromResId());
        // Three more taps take the count to 5, the stock, where the icon turns disabled.
        for (int i = 0; i < 3; i++) {
            Driver.tap(add);
        }
        assertEquals(R.drawable.icon_num_add_disable, shadowOf(add.getDrawable()).getCreatedFromResId());
        // Submitting without a receiver only shows a toast: no screen starts and no order is made.
        Driver.tap(confirm.findViewById(R.id.tv_submit_order));
        assertEquals(confirm.getString(R.string.ple_input_receiver_info), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(1, backend.store.array("exchangeOrders").size());
    }

    @Test
    public void physicalGoodsAreSentAndTheOrdersAreReceivedRefundedAndTracked() {
        // A receiver address for this user, in the store before the confirm screen loads. The
        // screen shows its region and address joined together.
        JsonObject address = new JsonObject();
        address.addProperty("id", "901");
        address.addProperty("userId", user.get("userid").getAsString());
        address.addProperty("name", "张三");
        address.addProperty("phone", "13912345678");
        address.addProperty("region", "广东省深圳市南山区");
        address.addProperty("address", "科技园1号");
        address.addProperty("status", "1");
        backend.store.array("addresses").add(address);
        // Reached through the Mine tab so that main stays underneath and its order entry can be
        // used later.
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_user_note_case));
        ExchangeGoodsDetailActivity detail = openGoods(Driver.next(UserDiamondsActivity.class), 1);
        Driver.tap(detail.findViewById(R.id.tv_confirm_exchange));
        EntityShopConfirmAddressActivity confirm = Driver.next(EntityShopConfirmAddressActivity.class);
        assertEquals("广东省深圳市南山区科技园1号", text(confirm.getWindow().getDecorView(), R.id.tv_address_content));
        Driver.tap(confirm.findViewById(R.id.tv_submit_order));
        pay("123456");
        assertEquals(confirm.getString(R.string.exchange_shop_suc_tip), ShadowToast.getTextOfLatestToast());
        // 500 falls to 300, so the physical goods cost 200.
        assertEquals(300, diamonds());
        JsonObject sent = backend.store.array("exchangeOrders").get(1).getAsJsonObject();
        // The order keeps the joined address and the receiver's name.
        assertEquals("广东省深圳市南山区科技园1号", sent.get("_address").getAsString());
        assertEquals("张三", sent.get("_receiver").getAsString());

        // Runs two seconds of delayed main-thread work before going back to main's order entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Driver.tap(main.findViewById(R.id.mine_order));
        MineOrderActivity orders = Driver.next(MineOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp_mine_order);
        RecyclerView all = rows(pager, 0);
        // The all-orders tab shows the seed order and the new one.
        assertEquals(2, orderCount(all));
        // The newest order comes first.
        assertEquals(sent.get("id").getAsString(), text(row(all, 0), R.id.tv_order_num));
        Driver.tap(row(all, 0).findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the order id on the clipboard.
        assertEquals(sent.get("id").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(orders.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        // not wanted yet: a refund for the order not sent
        Driver.tap(row(all, 0).findViewById(R.id.tv_left));
        ApplyRefundActivity refund = Driver.next(ApplyRefundActivity.class);
        ((EditText) refund.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) refund.findViewById(R.id.et_phone_num)).setText("13912345678");
        ((EditText) refund.findViewById(R.id.et_note)).setText("不想要了");
        Driver.tap(refund.findViewById(R.id.tv_submit));
        Driver.settle();
        assertTrue(refund.isFinishing());
        // sent is the store's own object, so it shows status 4 that the refund wrote.
        assertEquals(4, sent.get("status").getAsInt());
        Driver.back(refund, orders);

        // the order on its way: tracking, then receipt confirmed on the waiting tab
        Driver.tap(row(all, 1).findViewById(R.id.tv_left));
        H5ManagerActivity tracking = Driver.next(H5ManagerActivity.class);
        WebView page = tracking.findViewById(R.id.wv_h5);
        assertEquals("https://m.kuaidi100.com/result.jsp?nu=SF1234567890", shadowOf(page).getLastLoadedUrl());
        tracking.finish();
        Driver.back(tracking, orders);

        // Tab 1 lists only 3101, because the new order was refunded.
        pager.setCurrentItem(1);
        Driver.settle();
        RecyclerView waiting = rows(pager, 1);
        assertEquals(1, orderCount(waiting));
        Driver.tap(row(waiting, 0).findViewById(R.id.tv_right));
        Dialog receipt = ShadowDialog.getLatestDialog();
        // The dialog's two buttons are not told apart by id, so the loop taps whichever one
        // carries the confirm-receipt text.
        for (int id : new int[]{R.id.tv_sure, R.id.tv_cancel}) {
            if (orders.getString(R.string.confirm_receive_order).equals(((TextView) receipt.findViewById(id)).getText().toString())) {
                Driver.tap(receipt.findViewById(id));
            }
        }
        Driver.settle();
        // Confirming receipt moves 3101 to status 3.
        assertEquals(3, backend.store.find("exchangeOrders", "id", "3101").get("status").getAsInt());

        // Tabs 2 and 3 each list one order.
        pager.setCurrentItem(2);
        Driver.settle();
        assertEquals(1, orderCount(rows(pager, 2)));
        pager.setCurrentItem(3);
        Driver.settle();
        assertEquals(1, orderCount(rows(pager, 3)));
    }

    @Test
    public void anOrderNotSentYetShowsNoTrackingLineOfTheSentOrderItsRowShowedBefore() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_order));
        MineOrderActivity orders = Driver.next(MineOrderActivity.class);
        RecyclerView all = rows(orders.findViewById(R.id.vp_mine_order), 0);
        // Row 0 first shows 3101 with its tracking number.
        assertEquals("SF1234567890", text(row(all, 0), R.id.tv_logistics_number));
        // while the user looks at the tracking, an order placed meanwhile comes first on return
        JsonObject placed = backend.store.find("exchangeOrders", "id", "3101").deepCopy();
        placed.addProperty("id", "3102");
        placed.addProperty("status", 1);
        placed.addProperty("logisticsNumber", "");
        backend.store.array("exchangeOrders").add(placed);
        Driver.tap(row(all, 0).findViewById(R.id.tv_left));
        H5ManagerActivity tracking = Driver.next(H5ManagerActivity.class);
        tracking.finish();
        Driver.back(tracking, orders);
        Driver.settle();
        // Coming back reloads the list, and 3102 is now row 0.
        assertEquals("3102", text(row(all, 0), R.id.tv_order_num));
        // Row 0 was showing 3101's tracking line, and both texts must now be blank instead of
        // keeping the old ones.
        assertEquals("", text(row(all, 0), R.id.tv_logistics_number));
        assertEquals("", text(row(all, 0), R.id.tv_tips));
    }

    @Test
    public void aCompletedCodeOrderShowsItsQrCodeForAUserWithoutAnAvatar() {
        // Turns 3101 into a completed code order whose goodsUrl holds the code.
        JsonObject done = backend.store.find("exchangeOrders", "id", "3101");
        done.addProperty("status", 3);
        done.addProperty("orderType", 1);
        done.addProperty("goodsUrl", "3D-WEEK-2024");
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_order));
        MineOrderActivity orders = Driver.next(MineOrderActivity.class);
        Driver.tap(row(rows(orders.findViewById(R.id.vp_mine_order), 0), 0).findViewById(R.id.tv_left));
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_user_qr_code);
        // The QR image arrives later, so the test waits until a bitmap 100 pixels wide is set.
        Ui.until(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 100);
    }

    @Test
    public void comingBackToTheOrderListShowsNoOrderTwice() {
        JsonObject sent = backend.store.find("exchangeOrders", "id", "3101");
        // Ten copies with ids 3110 to 3119, making eleven orders with the seed.
        for (int i = 0; i < 10; i++) {
            JsonObject more = sent.deepCopy();
            more.addProperty("id", String.valueOf(3110 + i));
            backend.store.array("exchangeOrders").add(more);
        }
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_order));
        ViewPager pager = Driver.next(MineOrderActivity.class).findViewById(R.id.vp_mine_order);
        // Switching tabs back and forth twice makes the first tab's list load again.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(1);
            Driver.settle();
            pager.setCurrentItem(0);
            Driver.settle();
        }
        List<String> ids = new ArrayList<>();
        for (MineExchangeOrderBean order : ((ExchangeOrderAdapter) rows(pager, 0).getAdapter()).getData()) {
            ids.add(order.getId());
        }
        // The message lists the ids. The set and the list have the same size only if no id
        // repeats.
        assertEquals(ids.toString(), new HashSet<>(ids).size(), ids.size());
    }

    /** A row, scrolled to: the list lays it out on the next frame. */
    private static View row(RecyclerView rows, int position) {
        // Without the scroll and the 100 ms of looper time, the holder for a row off screen would
        // not yet exist.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The orders a tab lists (its adapter also counts the load-more row). */
    private static int orderCount(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    /**
     * Reads the list inside the tab's fragment view. The tests switch to a tab before reading any
     * tab past the first two.
     */
    private static RecyclerView rows(ViewPager pager, int tab) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rv_recycler_order);
    }
}
