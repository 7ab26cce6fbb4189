/*
 * Tests the Mine tab's QR scan with a signed-in user and the camera permission granted. scan()
 * puts the code to return in the zbar.scan.content system property before MainActivity starts, and
 * the teardown clears it so it cannot reach another test. Codes carrying magic_qr_code lead to
 * ScanResultActivity, whose claim updates the user and the store's vipCards record, while any
 * other code opens ScanResultOtherActivity with the raw text.
 */
package com.ixnerel.videos.view.activity.forest_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.Manifest;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A VIP card's QR code scanned on the Mine tab opens VIP; a used card and other codes. */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    /**
     * Started fresh in every setup.
     */
    private BackendServer backend;

    @Before
    public void signIn() {
        backend = Backend.start();
        Session.signIn();
        // Granted in setup, since every test opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopBackend() {
        // The property is cleared first so it never outlives its test.
        System.clearProperty("zbar.scan.content");
        Driver.closeAll();
        backend.stop();
    }

    /** The user holds this code before the camera and taps the Mine tab's scan. */
    private static void scan(String code) {
        // The scan result comes from this property, set before the scan is tapped.
        System.setProperty("zbar.scan.content", code);
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.iv_scan));
    }

    @Test
    public void aNewCardOpensVipForTheUser() {
        // An unused card: the button reads receive and the time reads not active.
        scan("https://vip.example/card?magic_qr_code=MOBILE-0001");
        ScanResultActivity result = Driver.next(ScanResultActivity.class);
        assertEquals(result.getString(R.string.receive), text(result, R.id.tv_receiver));
        assertEquals(result.getString(R.string.not_active), text(result, R.id.tv_vip_time));

        Driver.tap(result.findViewById(R.id.tv_receiver));
        Driver.settle();
        assertEquals(result.getString(R.string.receive_success1), ShadowToast.getTextOfLatestToast());
        assertEquals(result.getString(R.string.have_received), text(result, R.id.tv_receiver));
        // After the claim the toast shows, the button reads received, and the time text starts
        // with the valid-time label.
        assertTrue(text(result, R.id.tv_vip_time).startsWith(result.getString(R.string.valid_time)));
        JsonObject user = backend.store.find("users", "phone", Session.PHONE);
        // The server's user gets eyevip 1 and vipCardChannel 0, the local user data matches, and
        // card MOBILE-0001 is marked used.
        assertEquals("1", user.get("eyevip").getAsString());
        assertEquals("0", user.get("vipCardChannel").getAsString());
        assertEquals("0", PaperUtils.readUserData().getVipCardChannel());
        assertEquals(1, backend.store.find("vipCards", "id", "MOBILE-0001").get("used").getAsInt());
    }

    @Test
    public void aUsedCardIsNotTakenAgain() {
        // A bare magic_qr_code parameter with no URL is also read as a card code; this screen
        // already shows the card as received.
        scan("magic_qr_code=TELECOM-0002");
        ScanResultActivity result = Driver.next(ScanResultActivity.class);
        assertEquals(result.getString(R.string.have_received), text(result, R.id.tv_receiver));
        Driver.tap(result.findViewById(R.id.tv_receiver));
        Driver.settle();
        // Tapping again only toasts; the user's eyevip stays at 0.
        assertEquals(result.getString(R.string.have_received), ShadowToast.getTextOfLatestToast());
        assertEquals("0", backend.store.find("users", "phone", Session.PHONE).get("eyevip").getAsString());
    }

    @Test
    public void anyOtherCodeIsShownAsText() {
        scan("https://example.org/hello");
        ScanResultOtherActivity other = Driver.next(ScanResultOtherActivity.class);
        assertEquals("https://example.org/hello", text(other, R.id.tv_scan_content));
        // Nothing else is queued to start after the plain-text screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
