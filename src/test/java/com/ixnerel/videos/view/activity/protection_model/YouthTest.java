/*
 * Exercises youth mode end to end against a local backend. It covers the first-run offer dialog
 * and setting a four-digit password typed twice. It checks the category lists fetched while the
 * mode is on, a password change (old, then new twice), switching the mode off with the password, a
 * wrong password, and a forgotten one reset after an ID-number check. Each test checks both the
 * server's users record, through serverPassword, and the local copy read through PaperUtils.
 * passwordToSwitchOff builds the state of a later run with youth mode already on, so the last two
 * tests start at the switch-off prompt.
 */
package com.ixnerel.videos.view.activity.protection_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.personal_model.SetYouthPasswordActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Youth mode — offered on the first run, set, changed, switched off, a forgotten password reset. */
@RunWith(RobolectricTestRunner.class)
public class YouthTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // a new process: the offer is made once per run
        App.showYouthModelDialog = true;
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Reads the password the server keeps for the signed-in phone number; a missing user or field
     * throws, which fails the test.
     */
    private String serverPassword() {
        return backend.store.find("users", "phone", Session.PHONE).get("youthPassword").getAsString();
    }

    /** The user types four digits into the password boxes. */
    private static void type(Activity screen, String digits) {
        ((EditText) screen.findViewById(R.id.splitEdit)).setText(digits);
        // Settling lets the screen react to the four digits (next prompt, finish or toast) before
        // the caller checks anything.
        Driver.settle();
    }

    /**
     * The prompt line tells which step the password screen is on, such as confirm, new password or
     * current password.
     */
    private static String prompt(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_youth_password1)).getText().toString();
    }

    /** Youth mode's screen from the Mine tab's item, a moment after the last tap. */
    private static YouthOpenCloseActivity youthItem(MainActivity main) {
        // The one-second idle lets the taps on the Mine tab (index 3) and on the youth item count
        // as fresh taps after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_youth_model));
        return Driver.next(YouthOpenCloseActivity.class);
    }

    /** The password screen returned to MainActivity: the screens above it have finished. */
    private static void backToMain(Activity password, MainActivity main) {
        // Waits for the password screen to finish, then brings MainActivity back to the front; the
        // success toast is read only after that.
        Ui.until(password::isFinishing);
        Driver.back(main);
        assertEquals(main.getString(R.string.check_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Switches to bottom tab 0 and reads each home tab's title from the tv_type text of its custom
     * view, in tab order.
     */
    private static List<String> homeTabs(MainActivity main) {
        Driver.tapBottomTab(main, 0);
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout_home);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab without a custom view throws here, so every home tab is expected to have one.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_type)).getText().toString());
        }
        return titles;
    }

    @Test
    public void youthModeIsSetFromTheFirstRunsOfferAndThenChangedAndSwitchedOff() {
        Session.signIn();
        MainActivity main = Driver.passFirstRun(Driver.launch());
        // Keeps the last showing dialog that holds the open-youth button; if none was shown, offer
        // stays null and the tap below fails.
        Dialog offer = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_open_youth_model) != null) {
                offer = dialog;
            }
        }
        Driver.tap(offer.findViewById(R.id.tv_open_youth_model));
        YouthOpenCloseActivity youth = Driver.next(YouthOpenCloseActivity.class);

        // With youth mode off, the switch opens the password screen in set mode.
        Driver.tap(youth.findViewById(R.id.tv_youth_switch));
        SetYouthPasswordActivity set = Driver.next(SetYouthPasswordActivity.class);
        // The first four digits move the screen to the confirm prompt, and the same four again
        // complete the setting.
        type(set, "1234");
        assertEquals(set.getString(R.string.confirm_password), prompt(set));
        type(set, "1234");
        backToMain(set, main);
        // The youth screen has finished as well, so the return lands on MainActivity.
        assertTrue(youth.isFinishing());
        assertEquals("1234", serverPassword());
        assertTrue(PaperUtils.readYouthModel());

        // the home, square and VIP categories are asked for with youthModel=1: the youth lists
        Driver.tapBottomTab(main, 3);
        List<String> home = homeTabs(main);
        // The listed titles must be present and the others absent, which shows that the youth
        // category lists were fetched.
        assertTrue(home.containsAll(List.of("动画", "纪录片")));
        assertFalse(home.contains("电影") || home.contains("体育"));
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout_home);
        // The square's categories sit under the home tab with this title; selecting it by index
        // and settling loads them.
        tabs.getTabAt(home.indexOf("动态")).select();
        Driver.settle();
        List<String> square = Driver.texts(main.findViewById(R.id.tab_layout_dynamic));
        assertTrue(square.containsAll(List.of("推荐", "风景", "萌宠")));
        assertFalse(square.contains("生活"));
        // Bottom tab 1 holds the VIP entry, whose categories are checked the same way.
        Driver.tapBottomTab(main, 1);
        Driver.tap(main.findViewById(R.id.tv_vip_movie));
        Driver.settle();
        List<String> vip = Driver.texts(main.findViewById(R.id.tab_layout_vip_flag));
        assertTrue(vip.contains("动画"));
        assertFalse(vip.contains("电影") || vip.contains("体育"));

        youth = youthItem(main);
        // The switch now shows the close label, which shows that youth mode is on.
        assertEquals(main.getString(R.string.colse_youth_model), ((TextView) youth.findViewById(R.id.tv_youth_switch)).getText().toString());
        Driver.tap(youth.findViewById(R.id.tv_change_password));
        SetYouthPasswordActivity change = Driver.next(SetYouthPasswordActivity.class);
        // Change mode asks for the current password first, then for the new one twice.
        type(change, "1234");
        assertEquals(change.getString(R.string.input_new_password), prompt(change));
        type(change, "5678");
        type(change, "5678");
        backToMain(change, main);
        assertEquals("5678", serverPassword());
        // The new password reaches local storage as well as the server.
        assertEquals("5678", PaperUtils.readYouthModelPassword());

        youth = youthItem(main);
        Driver.tap(youth.findViewById(R.id.tv_youth_switch));
        SetYouthPasswordActivity off = Driver.next(SetYouthPasswordActivity.class);
        // Switching off asks only for the current password, entered once.
        assertEquals(off.getString(R.string.input_youth_password), prompt(off));
        type(off, "5678");
        backToMain(off, main);
        assertFalse(PaperUtils.readYouthModel());
    }

    /**
     * A later run with youth mode on, its password 1234 on the server and the copy the login
     * keeps; the Mine tab's youth item asks for the password to switch it off.
     */
    private SetYouthPasswordActivity passwordToSwitchOff() {
        // The server record gets 1234 before signing in, so the session's copy from signIn carries
        // that same value into local storage.
        backend.store.find("users", "phone", Session.PHONE).addProperty("youthPassword", "1234");
        PaperUtils.writeYouthModelPassword(Session.signIn().getYouthPassword());
        PaperUtils.writeYouthModel(true);
        // With these local flags set, MainActivity is started directly instead of through
        // passFirstRun.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        YouthOpenCloseActivity youth = youthItem(Driver.start(MainActivity.class));
        Driver.tap(youth.findViewById(R.id.tv_youth_switch));
        return Driver.next(SetYouthPasswordActivity.class);
    }

    @Test
    public void aWrongPasswordLeavesYouthModeOn() {
        SetYouthPasswordActivity off = passwordToSwitchOff();
        // 0000 differs from the stored 1234.
        type(off, "0000");

        assertEquals(off.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(off.isFinishing());
        assertTrue(PaperUtils.readYouthModel());
        // After a mismatch the boxes are cleared and the screen stays open for another try.
        assertEquals("", ((EditText) off.findViewById(R.id.splitEdit)).getText().toString());
    }

    @Test
    public void aForgottenPasswordIsSetAnewOnlyAfterAValidIdCardNumber() {
        SetYouthPasswordActivity off = passwordToSwitchOff();
        // The appeal link on the password screen leads to an ID-number check.
        Driver.tap(off.findViewById(R.id.tv_appeal));
        AppealActivity appeal = Driver.next(AppealActivity.class);
        EditText idNumber = appeal.findViewById(R.id.et_id_number);

        // This number is rejected; the one below, which differs only in its last character, is
        // accepted.
        idNumber.setText("110105194912310021");
        Driver.tap(appeal.findViewById(R.id.tv_confirm_appeal));
        assertEquals(appeal.getString(R.string.check_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(appeal.isFinishing());

        idNumber.setText("11010519491231002X");
        Driver.tap(appeal.findViewById(R.id.tv_confirm_appeal));
        // A valid number finishes the appeal screen and opens the password screen in set-new mode.
        assertTrue(appeal.isFinishing());
        SetYouthPasswordActivity reset = Driver.next(SetYouthPasswordActivity.class);
        assertEquals(reset.getString(R.string.set_new_password), prompt(reset));
        type(reset, "2468");
        type(reset, "2468");
        // Only waits for the reset screen to finish; the return to MainActivity is not followed
        // here.
        Ui.until(reset::isFinishing);

        assertEquals("2468", serverPassword());
        assertEquals("2468", PaperUtils.readYouthModelPassword());
        // Resetting the password leaves youth mode on.
        assertTrue(PaperUtils.readYouthModel());
    }
}
