/*
 * Checks the change of the bound phone as two SMS-checked steps: first the current phone's code on
 * the check screen, then a new number and its code on the change screen. Each test gets its own
 * backend, SMS inbox and signed-in session, torn down in reverse order. Success is judged on the
 * backend's user record, the locally saved user data and the masked number on the account screen.
 * The failure tests type a code that cannot match and check that nothing moved on.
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
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.SmsInbox;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the bound phone — the current phone is checked by SMS, then the new one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /**
     * The number being switched to; it shows masked as 139****0009, keeping the first three and
     * last four digits.
     */
    private static final String NEW_PHONE = "13900000009";

    private BackendServer backend;
    private SmsInbox sms;

    @Before
    public void signIn() {
        backend = Backend.start();
        sms = SmsInbox.open();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        sms.close();
        backend.stop();
    }

    /**
     * Returns a six-digit code that cannot equal the given one: 111111 when given 000000,
     * otherwise 000000. It throws on null.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    private String serverPhone() {
        // Looks the user up by id 1001 rather than by phone, because the phone is the field being
        // changed.
        return backend.store.find("users", "userid", "1001").get("phone").getAsString();
    }

    @Test
    public void theCurrentPhoneIsCheckedThenTheNewOneIsBound() {
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        Driver.tap(personal.findViewById(R.id.rl_account_manager));
        AccountManagerActivity account = Driver.next(AccountManagerActivity.class);
        TextView shown = account.findViewById(R.id.tv_account_phone);
        // The session's phone shows masked in the same way as NEW_PHONE below.
        assertEquals("138****0000", shown.getText().toString());

        Driver.tap(account.findViewById(R.id.rl_account_phone));
        CheckUserPhoneActivity check = Driver.next(CheckUserPhoneActivity.class);
        ((EditText) check.findViewById(R.id.et_verify_code)).setText(sms.codeFor(Session.PHONE));
        Ui.until(check::isFinishing);
        // Closes the finished check screen before taking the change screen it started.
        Driver.close(check);

        ChangePhoneActivity change = Driver.next(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_change_phone)).setText(NEW_PHONE);
        // The code is requested for the new number, so the inbox is read for NEW_PHONE and not for
        // the session phone.
        Driver.tap(change.findViewById(R.id.tv_change_get_verify));
        ((EditText) change.findViewById(R.id.et_change_verify)).setText(sms.codeFor(NEW_PHONE));
        Driver.tap(change.findViewById(R.id.tv_change_phone_confirm));
        Ui.until(change::isFinishing);

        assertEquals(NEW_PHONE, serverPhone());
        // The locally saved user data must follow the server.
        assertEquals(NEW_PHONE, PaperUtils.readUserData().getPhone());
        assertEquals(change.getString(R.string.phone_change_success), ShadowToast.getTextOfLatestToast());
        Driver.back(change, account);
        // The same TextView, read again after going back, must show the new number masked.
        assertEquals("139****0009", shown.getText().toString());
    }

    @Test
    public void aWrongCodeForTheCurrentPhoneGoesNoFurther() {
        CheckUserPhoneActivity check = Driver.start(CheckUserPhoneActivity.class);

        ((EditText) check.findViewById(R.id.et_verify_code)).setText(wrong(sms.codeFor(Session.PHONE)));
        // The test waits for the error toast rather than a finish, because a wrong code must leave
        // the screen open.
        Ui.until(() -> check.getString(R.string.sms_error).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(check.isFinishing());
        // If the check had passed, this would return the next screen's intent; null means no next
        // step was launched.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeForTheNewPhoneLeavesThePhoneAsItWas() {
        ChangePhoneActivity change = Driver.start(ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_change_phone)).setText(NEW_PHONE);
        Driver.tap(change.findViewById(R.id.tv_change_get_verify));
        ((EditText) change.findViewById(R.id.et_change_verify)).setText(wrong(sms.codeFor(NEW_PHONE)));
        Driver.tap(change.findViewById(R.id.tv_change_phone_confirm));
        Ui.until(() -> change.getString(R.string.sms_error).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(change.isFinishing());
        // The server record keeps the original phone.
        assertEquals(Session.PHONE, serverPhone());
    }
}
