/*
 * Checks buying VIP and claiming the free film through the UI. Before each test a backend starts,
 * the user signs in and both pay apps are marked installed. openVip goes from the mine tab to the
 * VIP screen, tab finds the page view of a package fragment, and buy opens the shown package's pay
 * dialog, picks a channel row and confirms. Orders are read from the store's payOrders array by
 * position, so order(0) is the first order created in the test. The claim flow is reached either
 * after a paid result posted straight to the activity's handler or from the mine tab, and it ends
 * in a filmOrders entry.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.PayApps;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.fragment.VipPackageFragment;
import com.ixnerel.videos.view.fragment.VipPackageMovieFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying VIP (both tabs, Alipay and WeChat; the order stays unpaid), and after a
 * payment (set to paid by this test alone) the free screen film is claimed for a chosen phone.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    private BackendServer backend;

    @Before
    public void signIn() {
        backend = Backend.start();
        Session.signIn();
        // Marks both pay apps as present; the tests pay with each of them.
        PayApps.install(PayApps.ALIPAY, PayApps.WECHAT);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    private static VipActivity openVip() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.iv_my_vip));
        return Driver.next(VipActivity.class);
    }

    private static View tab(VipActivity vip, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of the class. If none is attached, it
        // throws AssertionError naming the class.
        for (Fragment f : vip.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens the shown package and pays with the channel (its row id in the pay dialog). */
    private static void buy(View tab, int channel) {
        Driver.tap(tab.findViewById(R.id.tv_open_vip));
        // The open button shows the pay dialog, so the latest dialog is that one.
        Dialog pay = ShadowDialog.getLatestDialog();
        Driver.tap(pay.findViewById(channel));
        Driver.tap(pay.findViewById(R.id.tv_confirm));
        // Settles so the order request has reached the backend before the caller reads payOrders.
        Driver.settle();
    }

    private JsonObject order(int i) {
        // Gets the i-th order created in the test; Gson throws IndexOutOfBoundsException if there
        // are fewer.
        return backend.store.array("payOrders").get(i).getAsJsonObject();
    }

    @Test
    public void bothTabsOrderUnpaidAndTheUserStaysNonVip() {
        VipActivity vip = openVip();
        View fees = tab(vip, VipPackageFragment.class);
        // The fee tab lists three packages and hides the film-rights row.
        assertEquals(3, ((RecyclerView) fees.findViewById(R.id.rv_vip_package)).getAdapter().getItemCount());
        assertEquals(View.GONE, vip.findViewById(R.id.ll_video_package_icon).getVisibility());
        buy(fees, R.id.layout_ali_pay);
        // The pay-failed toast is waited on before the order is read, since the order stays
        // unpaid.
        Ui.until(() -> vip.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("vip", order(0).get("kind").getAsString());
        assertEquals("2", order(0).get("commodity").getAsString());
        // The Alipay row gives payType ZFB; the WeChat row below gives wx.
        assertEquals("ZFB", order(0).get("payType").getAsString());

        Driver.tap(vip.findViewById(R.id.tv_vip_movie_package));
        Driver.settle();
        // the user's film package (the seed's): its right shows, though the user is no VIP
        assertEquals("视签包详情>>", text(vip, R.id.tv_vip_time));
        ViewGroup rights = vip.findViewById(R.id.ll_video_package_icon);
        assertEquals(View.VISIBLE, rights.getVisibility());
        // The first rights icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.icon_equity_movie, shadowOf(((ImageView) rights.getChildAt(0)).getDrawable()).getCreatedFromResId());
        Driver.tap(vip.findViewById(R.id.tv_vip_time));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The details dialog lists one right. It is dismissed so that buy's latest dialog is the
        // pay dialog.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_video_package_profit)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();
        View packages = tab(vip, VipPackageMovieFragment.class);
        buy(packages, R.id.layout_wechat_pay);
        assertEquals("videoPackage", order(1).get("kind").getAsString());
        assertEquals("11", order(1).get("commodity").getAsString());
        assertEquals("wx", order(1).get("payType").getAsString());

        // There are exactly two orders, both unpaid, and eyevip stays 0.
        JsonArray orders = backend.store.array("payOrders");
        assertEquals(2, orders.size());
        assertEquals("unpaid", order(0).get("status").getAsString());
        assertEquals("unpaid", order(1).get("status").getAsString());
        assertEquals("0", backend.store.find("users", "phone", Session.PHONE).get("eyevip").getAsString());
    }

    @Test
    public void afterAPaidVipTheFilmIsClaimedForTheChosenPhone() throws Exception {
        // Seeds address 902 for user 1001; the film order later must point at it.
        JsonObject address = new JsonObject();
        address.addProperty("id", "902");
        address.addProperty("userId", "1001");
        address.addProperty("name", "李四");
        address.addProperty("phone", "13912345678");
        address.addProperty("region", "北京市北京市海淀区");
        address.addProperty("address", "中关村1号");
        address.addProperty("status", "1");
        backend.store.array("addresses").add(address);
        VipActivity vip = openVip();
        // Buying leaves the order unpaid with the failure toast, as in the first test.
        buy(tab(vip, VipPackageFragment.class), R.id.layout_ali_pay);
        Ui.until(() -> vip.getString(R.string.pay_failed).equals(ShadowToast.getTextOfLatestToast()));

        // test code alone: Alipay's answer set to paid
        java.lang.reflect.Field field = VipActivity.class.getDeclaredField("mHandler");
        // Reads the private mHandler field by reflection, so renaming that field breaks this test.
        field.setAccessible(true);
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        ((Handler) field.get(vip)).sendMessage(Message.obtain(null, 1, paid));
        Driver.settle();
        assertEquals(vip.getString(R.string.pay_success1), ShadowToast.getTextOfLatestToast());

        PaySuccessActivity success = Driver.next(PaySuccessActivity.class);
        assertEquals(success.getString(R.string.get_membrane), text(success.getWindow().getDecorView(), R.id.tv_get_membrane));
        Driver.tap(success.findViewById(R.id.tv_get_membrane));
        ChoosePhoneActivity choose = Driver.next(ChoosePhoneActivity.class);
        // Confirming without picking takes the list's default phone, which shows as brand and
        // model joined by a comma.
        Driver.tap(choose.findViewById(R.id.btn_confirm));
        OrderAddressConfirmActivity confirm = Driver.next(OrderAddressConfirmActivity.class);
        assertEquals("华为,Mate 60", text(confirm.getWindow().getDecorView(), R.id.tv_phone_model));
        // The address text is the region followed by the detail line.
        assertEquals("北京市北京市海淀区中关村1号", text(confirm.getWindow().getDecorView(), R.id.tv_receiver_address));
        Driver.tap(confirm.findViewById(R.id.tv_confirm));
        Driver.settle();
        Driver.next(ReceiveSuccessActivity.class);
        // The first film order carries the phone and address id 902, and the user's getmembrane
        // becomes 1.
        JsonObject film = backend.store.array("filmOrders").get(0).getAsJsonObject();
        assertEquals("华为,Mate 60", film.get("phoneType").getAsString());
        assertEquals("902", film.get("addId").getAsString());
        assertEquals(1, backend.store.find("users", "phone", Session.PHONE).get("getmembrane").getAsInt());
    }

    @Test
    public void theMineTabsFilmEntryTakesAnUnlistedPhoneAndNeedsAnAddress() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        // This entry opens phone choice with no payment first.
        Driver.tap(main.findViewById(R.id.ll_receive_membrane));
        Driver.settle();
        ChoosePhoneActivity choose = Driver.next(ChoosePhoneActivity.class);
        // The no-model link leads to uploading an unlisted phone's brand and model.
        Driver.tap(choose.findViewById(R.id.tv_no_model));
        UploadPhoneActivity upload = Driver.next(UploadPhoneActivity.class);
        ((EditText) upload.findViewById(R.id.et_phone_brand)).setText("OPPO");
        ((EditText) upload.findViewById(R.id.et_phone_model)).setText("Find X7");
        Driver.tap(upload.findViewById(R.id.tv_phone_model_upload));
        Driver.settle();
        assertEquals(upload.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        // The upload lands in uploadedPhones with the model as phoneType.
        assertEquals("Find X7", backend.store.array("uploadedPhones").get(0).getAsJsonObject().get("phoneType").getAsString());
        Driver.close(upload);

        // Started directly with a brand,model extra. With no address seeded, the add-address row
        // shows and confirm is refused.
        OrderAddressConfirmActivity confirm = Driver.start(OrderAddressConfirmActivity.class,
                new android.content.Intent(main, OrderAddressConfirmActivity.class).putExtra("phone_model_key", "小米,小米14"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_add_address).getVisibility());
        Driver.tap(confirm.findViewById(R.id.tv_confirm));
        assertEquals(confirm.getString(R.string.choose_address), ShadowToast.getTextOfLatestToast());
        // No film order may be created.
        assertEquals(0, backend.store.array("filmOrders").size());
    }

    @Test
    public void aMonthWithFewerPackagesTakesItsOwnDefaultAfterALaterPackageWasChosen() {
        // the second month sells one package only
        backend.store.array("videoPackages").get(1).getAsJsonObject().getAsJsonArray("list").remove(1);
        VipActivity vip = openVip();
        Driver.tap(vip.findViewById(R.id.tv_vip_movie_package));
        Driver.settle();
        View packages = tab(vip, VipPackageMovieFragment.class);
        // Package row 1 is chosen first, then month row 1, whose list now holds one package. The
        // order must then use that month's own default, commodity 13, not the earlier index.
        Lists.tap(packages.findViewById(R.id.rv_vip_package), 1);
        Lists.tap(packages.findViewById(R.id.rv_vip_movie_package_month), 1);

        buy(packages, R.id.layout_wechat_pay);
        assertEquals("13", order(0).get("commodity").getAsString());
    }
}
