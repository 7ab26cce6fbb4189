/*
 * Robolectric tests open the CYTS goods from the home tab's classify list and buy the first item.
 * One test buys as a plain user at the normal price by Alipay, the other as a VIP at the VIP price
 * by WeChat. openDetail leads from MainActivity through the list to the detail screen, pay enters
 * the card's phone and picks a channel, and order returns the single order the backend stored.
 * Setup starts the backend, serves its pages and marks both pay apps installed; teardown clears
 * the videos.pages.url property. Neither purchase is paid, and the first test then checks that the
 * card wallet lists only the card the seeded user already owns.
 */
package com.ixnerel.videos.view.activity.protection_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.PayApps;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.other_model.ImageViewActivity;
import com.ixnerel.videos.view.fragment.HomeRecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The CYTS goods from the home tab's classify item (list, detail with its buy notice, the
 * purchase at the VIP or normal price, kept unpaid) and the card wallet from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CytsGoodsTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Pages come from the test server, so the notice URL checked below begins with
        // backend.url().
        Backend.servePages(backend);
        PayApps.install(PayApps.ALIPAY, PayApps.WECHAT);
    }

    @After
    public void stopBackend() {
        // System properties outlive a test, so this one is cleared before the next test runs.
        System.clearProperty("videos.pages.url");
        Driver.closeAll();
        backend.stop();
    }

    /** From the start to the purchase screen of the first goods item; the detail is returned below it. */
    private static ZQLGoodsDetailsActivity openDetail(MainActivity main) {
        RecyclerView classify = Screens.fragment(main, HomeRecommendFragment.class).getView().findViewById(R.id.rv_classification);
        Driver.tap(Screens.rowWith(classify, "研学好物"));
        ZQLGoodsListActivity list = Driver.next(ZQLGoodsListActivity.class);
        RecyclerView goods = list.findViewById(R.id.rv_goods_list);
        // Two goods are listed, and the first row must show both prices and its name before it is
        // tapped.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertTrue(Driver.texts(Screens.row(goods, 0)).containsAll(java.util.List.of("青少年研学年卡", "¥99", "普通价¥199/年")));
        Driver.tap(Screens.row(goods, 0));
        return Driver.next(ZQLGoodsDetailsActivity.class);
    }

    /** The phone for the card, then the channel (its row in the pay sheet) and confirm. */
    private static void pay(GoodsBuyActivity buy, int channel) {
        Driver.tap(buy.findViewById(R.id.tv_pay));
        Dialog phone = ShadowDialog.getLatestDialog();
        EditText number = phone.findViewById(R.id.et_bound_phone);
        // A three-digit number is refused with the phone_error toast and the dialog stays open, so
        // the valid number is entered into the same field.
        number.setText("123");
        Driver.tap(phone.findViewById(R.id.tv_confirm_bound));
        assertEquals(buy.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        number.setText("13912345678");
        Driver.tap(phone.findViewById(R.id.tv_confirm_bound));
        // The accepted phone opens the pay sheet, and the channel id passed in chooses its row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Driver.tap(sheet.findViewById(channel));
        Driver.tap(sheet.findViewById(R.id.tv_confirm_pay));
        Driver.settle();
    }

    private JsonObject order() {
        // Each test makes exactly one order, so this fails when a purchase created none or more
        // than one.
        assertEquals(1, backend.store.array("payOrders").size());
        return backend.store.array("payOrders").get(0).getAsJsonObject();
    }

    @Test
    public void aCardIsOrderedAtTheNormalPriceUnpaidAndTheWalletShowsTheUsersCard() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ZQLGoodsDetailsActivity detail = openDetail(main);
        assertEquals("99", text(detail, R.id.tv_details_price));
        assertEquals("普通价:¥199/年", text(detail, R.id.tv_normal_price));
        Driver.tap(detail.findViewById(R.id.rl_notify));
        H5ManagerActivity notice = Driver.next(H5ManagerActivity.class);
        // The buy notice must load from the backend's files route.
        assertEquals(backend.url() + "files/cdn.example/html/buy_notify.html",
                shadowOf((WebView) notice.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        notice.finish();
        Driver.back(notice, detail);

        // not a VIP: the normal price, and the VIP price offers VIP instead
        Driver.tap(detail.findViewById(R.id.tv_buy_know));
        GoodsBuyActivity buy = Driver.next(GoodsBuyActivity.class);
        // A user without VIP starts at ¥199. Tapping the VIP price opens a dialog instead of
        // switching, and once it is dismissed the total is still ¥199.
        assertEquals("¥199", text(buy, R.id.tv_total_price));
        Driver.tap(buy.findViewById(R.id.rl_discount_price_ylf));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("¥199", text(buy, R.id.tv_total_price));

        pay(buy, R.id.ll_ali_pay);
        Ui.until(() -> buy.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Each call to order() asserts again that only one order exists.
        assertEquals("cyts", order().get("kind").getAsString());
        assertEquals("601", order().get("commodity").getAsString());
        assertEquals("199", order().get("price").getAsString());
        assertEquals("ZFB", order().get("payType").getAsString());
        assertEquals("13912345678", order().get("phone").getAsString());
        assertEquals("unpaid", order().get("status").getAsString());
        buy.finish();
        Driver.back(buy, detail);
        detail.finish();
        Driver.close(detail);

        // the wallet holds the card the user has, not the unpaid one
        Driver.back(main);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_my_wallet));
        MyWalletActivity wallet = Driver.next(MyWalletActivity.class);
        RecyclerView cards = wallet.findViewById(R.id.rv_my_wallet);
        assertEquals(1, cards.getAdapter().getItemCount());
        String until = Driver.texts(Screens.row(cards, 0)).get(0);
        // Only the expiry's format and its year and month are pinned. The last day digit and the
        // time may vary, and the seconds are optional.
        assertTrue(until, until.matches("到期时间：2027-01-1\\d \\d\\d:\\d\\d(:\\d\\d)?"));
        Driver.tap(Screens.row(cards, 0));
        CardDetailActivity card = Driver.next(CardDetailActivity.class);
        assertEquals("青少年研学年卡", text(card, R.id.tv_card_name));
        // The card shows the seeded owner's phone, not the 13912345678 entered for the unpaid
        // order.
        assertEquals("13800000000", text(card, R.id.tv_card_phone));
        Driver.tap(card.findViewById(R.id.ll_step_help));
        assertEquals("https://images.example/help/step_help.png", Screens.started(ImageViewActivity.class).getStringExtra("pic_url"));
    }

    @Test
    public void aVipPaysTheVipPriceByWeChatStillUnpaid() {
        // VIP is set on the stored user before sign-in, so the session starts as a VIP.
        backend.store.find("users", "userid", "1001").addProperty("eyevip", "1");
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        ZQLGoodsDetailsActivity detail = openDetail(main);
        Driver.tap(detail.findViewById(R.id.tv_buy_know));
        GoodsBuyActivity buy = Driver.next(GoodsBuyActivity.class);
        // A VIP starts at ¥99 and can switch to the normal price and back, ending on the VIP price
        // that is then paid.
        assertEquals("¥99", text(buy, R.id.tv_total_price));
        Driver.tap(buy.findViewById(R.id.rl_normal_price));
        assertEquals("¥199", text(buy, R.id.tv_total_price));
        Driver.tap(buy.findViewById(R.id.rl_discount_price_ylf));
        assertEquals("¥99", text(buy, R.id.tv_total_price));

        pay(buy, R.id.ll_wechat_pay);
        assertEquals("99", order().get("price").getAsString());
        assertEquals("wx", order().get("payType").getAsString());
        assertEquals("unpaid", order().get("status").getAsString());
        // cytsUserGoods still holds a single entry after the unpaid order.
        assertEquals(1, backend.store.array("cytsUserGoods").size());
    }
}
