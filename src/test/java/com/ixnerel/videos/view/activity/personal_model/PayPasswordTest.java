/*
 * Drives the diamond pay password screens through the UI and checks the server record after each
 * flow. Each test starts a backend, an SMS inbox and a signed-in session in signIn, and
 * stopBackend tears these down in reverse order. Screens are reached by tapping through from the
 * main or personal screen. enter types a whole password and settles, and serverPassword reads the
 * stored value for the session's phone so it can be compared with the MD5 of the typed digits.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.SmsInbox;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.widget.PassWordEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The diamond pay password — set, change (old password checked), reset with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Started fresh for each test; its store is read directly to check what the app sent.
     */
    private BackendServer backend;
    /**
     * Gives the SMS code the backend issued for a phone.
     */
    private SmsInbox sms;

    @Before
    public void signIn() {
        backend = Backend.start();
        sms = SmsInbox.open();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        // Activities close first, then the inbox, then the backend, undoing signIn's steps in
        // reverse order.
        Driver.closeAll();
        sms.close();
        backend.stop();
    }

    private String serverPassword() {
        // Finds the user row by the session phone and returns its payPassword as a string, so the
        // tests expect an MD5 hash there, not the digits. Gson returns null for a missing field,
        // so with no password stored this throws a NullPointerException.
        return backend.store.find("users", "phone", Session.PHONE).get("payPassword").getAsString();
    }

    /**
     * Sets all six digits at once, then settles pending UI work so whatever the screen does with
     * the entry (toast, next step, request) has happened before the next assertion. It is
     * package-private static so other tests in this package can reuse it.
     */
    static void enter(DiamondPayPwdManageActivity screen, String password) {
        ((PassWordEditText) screen.findViewById(R.id.password_set_view)).setText(password);
        Driver.settle();
    }

    private static String label(PersonalActivity personal) {
        // The first test expects this row's text to switch from the set wording to the change
        // wording once a password exists.
        return ((TextView) personal.findViewById(R.id.tv_set_diamond_pwd)).getText().toString();
    }

    @Test
    public void aPasswordIsSetThenChangedWithTheOldOneAsMd5() {
        // Reaches the personal screen through the main screen's fourth bottom tab (index 3) and
        // its settings entry.
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.mine_setting));
        PersonalActivity personal = Driver.next(PersonalActivity.class);
        assertEquals(personal.getString(R.string.set_password), label(personal));

        Driver.tap(personal.findViewById(R.id.rl_diamond_password));
        DiamondPayPwdManageActivity set = Driver.next(DiamondPayPwdManageActivity.class);
        // Setting asks for the password twice. A different second entry (654321) must give the
        // mismatch toast, and the following 123456 is then accepted as the confirmation.
        enter(set, "123456");
        enter(set, "654321");
        assertEquals(set.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        enter(set, "123456");
        // The finished screen is what the test waits on before reading the server value.
        Ui.until(set::isFinishing);
        assertEquals(StringUtil.makeMd5("123456"), serverPassword());
        Driver.back(set, personal);
        assertEquals(personal.getString(R.string.change_password1), label(personal));

        Driver.tap(personal.findViewById(R.id.rl_diamond_password));
        DiamondPayPwdManageActivity change = Driver.next(DiamondPayPwdManageActivity.class);
        // With a password stored, the same screen first asks for the current one. A wrong one gets
        // the not-right toast, and the right one moves the title to the new-password step.
        enter(change, "111111");
        assertEquals(change.getString(R.string.cur_pwd_no_right), ShadowToast.getTextOfLatestToast());
        enter(change, "123456");
        assertEquals(change.getString(R.string.reset_new_pay_diamond_pwd), ((TextView) change.findViewById(R.id.tv_title_tip)).getText().toString());
        enter(change, "888888");
        enter(change, "888888");
        Ui.until(change::isFinishing);
        assertEquals(change.getString(R.string.diamond_pay_pwd_update_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(StringUtil.makeMd5("888888"), serverPassword());
        // The change flow closes only its own screen, so the personal screen stays live.
        assertFalse(personal.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheSmsCode() {
        // Seeds a stored hash directly so the screen opens in change mode without going through
        // the set flow.
        backend.store.find("users", "phone", Session.PHONE).addProperty("payPassword", StringUtil.makeMd5("123456"));
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        Driver.tap(personal.findViewById(R.id.rl_diamond_password));
        DiamondPayPwdManageActivity change = Driver.next(DiamondPayPwdManageActivity.class);
        Driver.tap(change.findViewById(R.id.tv_forget));
        ValidationPhoneNumActivity validation = Driver.next(ValidationPhoneNumActivity.class);
        Driver.tap(validation.findViewById(R.id.tv_obtain_verify));
        EditText code = validation.findViewById(R.id.et_verify_code);
        // The value is sure to differ from the code sent: 111111 when the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(sms.codeFor(Session.PHONE)) ? "111111" : "000000");
        Driver.tap(validation.findViewById(R.id.tv_validation));
        Driver.settle();
        // Peeking leaves the started-activity queue untouched; a null result means the wrong code
        // launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        code.setText(sms.codeFor(Session.PHONE));
        Driver.tap(validation.findViewById(R.id.tv_validation));
        Driver.settle();

        // The right code opens the password screen straight at the new-password step, with no
        // old-password check.
        DiamondPayPwdManageActivity reset = Driver.next(DiamondPayPwdManageActivity.class);
        assertEquals(reset.getString(R.string.reset_new_pay_diamond_pwd), ((TextView) reset.findViewById(R.id.tv_title_tip)).getText().toString());
        enter(reset, "246810");
        enter(reset, "246810");
        Ui.until(reset::isFinishing);
        // A reset reports the set wording, not the update wording that the change flow shows.
        assertEquals(reset.getString(R.string.diamond_pay_pwd_set_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(StringUtil.makeMd5("246810"), serverPassword());
    }
}
