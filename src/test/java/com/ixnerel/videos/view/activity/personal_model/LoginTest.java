/*
 * Covers phone login by SMS code, by password and through forgot password, then logout and a
 * rename. Each test starts the backend and an SMS inbox that gives back the codes the backend
 * sends. It also sets PaperUtils' privacy-agreed and splash flags before any screen starts. A
 * login is checked three ways: through App.isLogin, through the login key PaperUtils stores
 * against the user's key in the store, and through the name on the Mine tab, bottom tab 3.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.SmsInbox;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login — by SMS code, by password, and through forgot password — kept by the app
 * (the Mine tab shows the user) until the user logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Seed users: one with a password, one without. */
    private static final String PASSWORD_PHONE = "13800000000";
    /**
     * The password of PASSWORD_PHONE. The tests also try a 7-character password and a wrong
     * 8-character one against it.
     */
    private static final String PASSWORD = "12345678";
    private static final String PHONE = "13800000002";

    private BackendServer backend;
    private SmsInbox sms;

    @Before
    public void startBackend() {
        backend = Backend.start();
        sms = SmsInbox.open();
        // Set before any screen starts.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        // The inbox is closed while the backend still runs.
        sms.close();
        backend.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        Ui.tap(screen.findViewById(id));
    }

    private static String mineName(MainActivity main) {
        // The name view lives on the Mine tab, so the tab is selected first.
        Driver.tapBottomTab(main, 3);
        return ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString();
    }

    private VerifyCodeLoginActivity openLoginFromMineTab() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        // Tapping the avatar while signed out leads to the code login.
        tap(main, R.id.rl_mine_icon);
        return Driver.next(VerifyCodeLoginActivity.class);
    }

    /** Asks for a code on a code screen (login or forgot password) and types what the SMS says. */
    private void typeSmsCode(Activity screen, String phone) {
        type(screen, R.id.et_input_phone, phone);
        tap(screen, R.id.tv_get_verify_code);
        // Waits for the send-success toast, because the code is only in the inbox after the
        // backend has sent it.
        Ui.until(() -> screen.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_input_verify_code, sms.codeFor(phone));
    }

    @Test
    public void codeLoginIsKeptAndShownOnTheMineTabUntilLogout() {
        VerifyCodeLoginActivity login = openLoginFromMineTab();
        typeSmsCode(login, PHONE);

        // Without the agreement box checked, the login tap only shows login_tips.
        tap(login, R.id.tv_login_verify_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_tips).getVisibility());
        tap(login, R.id.bt_check);
        // After bt_check is checked, the same tap logs in and closes the screen.
        tap(login, R.id.tv_login_verify_code);
        Ui.until(login::isFinishing);

        MainActivity main = Driver.next(MainActivity.class);
        assertTrue(App.isLogin);
        // The key kept on the device is the user's loginKey from the store.
        assertEquals(backend.store.find("users", "phone", PHONE).get("loginKey").getAsString(), PaperUtils.readLoginKey());
        assertEquals("光影小鹿", mineName(main));

        tap(main, R.id.mine_setting);
        PersonalActivity personal = Driver.next(PersonalActivity.class);
        tap(personal, R.id.tv_login_out);
        // Confirms the logout dialog.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_confirm));
        assertTrue(personal.isFinishing());
        Driver.back(main);

        assertFalse(App.isLogin);
        assertNull(PaperUtils.readUserData());
        assertNull(PaperUtils.readLoginKey());
        // Signed out, the Mine tab shows the on_trial text.
        assertEquals(main.getString(R.string.on_trial), ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void aNewPhoneLogsInAsItsOwnUserAndRenamesItsOwnRecord() {
        String phone = "13912345678";
        VerifyCodeLoginActivity login = openLoginFromMineTab();
        typeSmsCode(login, phone);
        tap(login, R.id.bt_check);
        tap(login, R.id.tv_login_verify_code);
        Ui.until(login::isFinishing);

        MainActivity main = Driver.next(MainActivity.class);
        // A new phone gets "用户" and its last four digits: 13912345678 gives 用户5678.
        assertEquals("用户5678", mineName(main));
        tap(main, R.id.mine_setting);
        PersonalActivity personal = Driver.next(PersonalActivity.class);
        tap(personal, R.id.rl_nike_name);
        EditNameActivity edit = Driver.next(EditNameActivity.class);
        type(edit, R.id.et_edit_nike_name, "立体小王");
        tap(edit, R.id.tv_confirm_nick_name);
        // Passes the edit screen's result to the personal screen by hand, since Robolectric does
        // not hand results between these activities here.
        shadowOf(personal).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Ui.until(() -> personal.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("立体小王", backend.store.find("users", "phone", phone).get("username").getAsString());
        // The other user's record keeps its own name.
        assertEquals("演示用户", backend.store.find("users", "phone", PASSWORD_PHONE).get("username").getAsString());
    }

    @Test
    public void aWrongSmsCodeLogsNobodyIn() {
        VerifyCodeLoginActivity login = openLoginFromMineTab();
        typeSmsCode(login, PHONE);
        String code = sms.codeFor(PHONE);
        // Picks a code that cannot be the real one: 000000, or 111111 when the real code is
        // 000000.
        type(login, R.id.et_input_verify_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.bt_check);

        tap(login, R.id.tv_login_verify_code);
        Driver.settle();

        // The server's message shows, and nothing is saved for a user.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(App.isLogin);
        assertNull(PaperUtils.readUserData());
    }

    @Test
    public void anEmptyOrMalformedPhoneGetsNoCode() {
        VerifyCodeLoginActivity login = openLoginFromMineTab();

        // An empty phone gets the input_phone_number toast, and a 7-digit one gets
        // check_phone_number.
        tap(login, R.id.tv_get_verify_code);
        assertEquals(login.getString(R.string.input_phone_number), ShadowToast.getTextOfLatestToast());
        Driver.settle();
        type(login, R.id.et_input_phone, "1380000");
        tap(login, R.id.tv_get_verify_code);
        assertEquals(login.getString(R.string.check_phone_number), ShadowToast.getTextOfLatestToast());
        Driver.settle();

        // The button keeps its label, so no countdown started, and no code was sent.
        assertEquals(login.getString(R.string.get_verify_code), ((TextView) login.findViewById(R.id.tv_get_verify_code)).getText().toString());
        assertNull(sms.lastCodeFor("1380000"));
    }

    @Test
    public void passwordLoginKeepsTheUser() {
        VerifyCodeLoginActivity codeLogin = openLoginFromMineTab();
        // The title button switches to password login.
        tap(codeLogin, R.id.tv_finish_my_title);
        LoginPhoneActivity login = Driver.next(LoginPhoneActivity.class);

        type(login, R.id.et_phone, PASSWORD_PHONE);
        type(login, R.id.et_password, PASSWORD);
        tap(login, R.id.tv_password_login);
        Ui.until(login::isFinishing);

        MainActivity main = Driver.next(MainActivity.class);
        assertTrue(App.isLogin);
        assertEquals(backend.store.find("users", "phone", PASSWORD_PHONE).get("loginKey").getAsString(), PaperUtils.readLoginKey());
        assertEquals("演示用户", mineName(main));
    }

    @Test
    public void aShortPasswordCannotBeSentAndAWrongOneShowsTheServersMessage() {
        LoginPhoneActivity login = Driver.start(LoginPhoneActivity.class);
        type(login, R.id.et_phone, PASSWORD_PHONE);
        type(login, R.id.et_password, "1234567");
        // 7 characters leave the login button disabled. The 8-character "87654321" below can be
        // sent.
        assertFalse(login.findViewById(R.id.tv_password_login).isEnabled());

        type(login, R.id.et_password, "87654321");
        tap(login, R.id.tv_password_login);
        // The server's message is shown as sent.
        Ui.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(App.isLogin);
    }

    @Test
    public void forgotPasswordChecksTheCodeThenSetsTheNewPasswordAndLogsIn() {
        LoginPhoneActivity login = Driver.start(LoginPhoneActivity.class);
        tap(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = Driver.next(ForgotPasswordActivity.class);
        typeSmsCode(forgot, PHONE);
        // A right code closes the forgot screen and opens the change-password screen.
        tap(forgot, R.id.tv_login_verify_code);
        Ui.until(forgot::isFinishing);

        ChangePasswordActivity change = Driver.next(ChangePasswordActivity.class);
        type(change, R.id.et_input_password1, "newpass88");
        type(change, R.id.et_new_password2, "newpass89");
        tap(change, R.id.tv_change_password_confirm);
        // Two different passwords give the please_input toast and keep the screen open.
        assertEquals(change.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        Driver.settle();
        type(change, R.id.et_new_password2, "newpass88");
        tap(change, R.id.tv_change_password_confirm);
        // Matching passwords close the screen and log in as PHONE.
        Ui.until(change::isFinishing);

        MainActivity main = Driver.next(MainActivity.class);
        assertTrue(App.isLogin);
        assertEquals(backend.store.find("users", "phone", PHONE).get("loginKey").getAsString(), PaperUtils.readLoginKey());
        assertEquals("光影小鹿", mineName(main));
    }

    @Test
    public void forgotPasswordWithAWrongCodeStaysOnTheScreen() {
        ForgotPasswordActivity forgot = Driver.start(ForgotPasswordActivity.class);
        typeSmsCode(forgot, PHONE);
        String code = sms.codeFor(PHONE);
        // The same wrong-code choice as in the login test.
        type(forgot, R.id.et_input_verify_code, code.equals("000000") ? "111111" : "000000");

        tap(forgot, R.id.tv_login_verify_code);
        Ui.until(() -> forgot.getString(R.string.sms_error).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordForAnUnknownPhoneSendsNoCode() {
        ForgotPasswordActivity forgot = Driver.start(ForgotPasswordActivity.class);
        // This phone is not one of the seed users.
        type(forgot, R.id.et_input_phone, "13912345678");

        tap(forgot, R.id.tv_get_verify_code);
        Driver.settle();

        // No code is sent, and the button keeps its label.
        assertNull(sms.lastCodeFor("13912345678"));
        assertEquals(forgot.getString(R.string.get_verify_code), ((TextView) forgot.findViewById(R.id.tv_get_verify_code)).getText().toString());
    }
}
