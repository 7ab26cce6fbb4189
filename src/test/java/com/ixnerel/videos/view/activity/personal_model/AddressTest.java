/*
 * Tests the address book against a local backend, with a signed-in session started before each
 * test. The first test adds an address, edits it and deletes it. After each step it checks both
 * the store's `addresses` array and the list rows. The second test checks that a form without its
 * detail is not sent. The third seeds a record straight into the store and opens it for editing.
 * `type` fills a form field, and `serverAddresses` reads the store's array afresh on each call.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.ixnerel.videos.testing.Screens.text;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.testing.Wheels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book — add, edit and delete, the list showing what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private BackendServer backend;

    @Before
    public void signIn() {
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Sets the field's text directly; the id must name an `EditText`, or the cast fails.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the store's own array, so adding to it, as the third test does, changes what the
     * server serves.
     */
    private JsonArray serverAddresses() {
        return backend.store.array("addresses");
    }

    @Test
    public void anAddressIsAddedEditedAndDeletedAndTheListFollowsTheServer() {
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        Driver.tap(personal.findViewById(R.id.rl_address));
        AddressActivity list = Driver.next(AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // The empty view shows because the account starts with no addresses.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_address_empty).getVisibility());

        Driver.tap(list.findViewById(R.id.tv_add_address));
        AddAddressActivity add = Driver.next(AddAddressActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_receiver, "张三");
        type(form, R.id.et_receiver_phone, "13912345678");
        Driver.tap(add.findViewById(R.id.tv_receiver_area));
        // The three-level area wheel stores its picks joined: "广东省" + "深圳市" + "南山区".
        Wheels.pick("广东省", "深圳市", "南山区");
        type(form, R.id.et_detail_address, "科技园1号");
        // Switching the default on makes the saved `status` "1" and shows the default tag on the
        // row.
        Driver.tap(add.findViewById(R.id.switch_button_default));
        Driver.tap(add.findViewById(R.id.tv_save));
        // Saving is asynchronous, so the test waits until the form finishes.
        Ui.until(add::isFinishing);
        Driver.back(add, list);

        assertEquals(1, serverAddresses().size());
        JsonObject saved = serverAddresses().get(0).getAsJsonObject();
        assertEquals("广东省深圳市南山区", saved.get("region").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        // The list's rows follow the store: one record, one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_address_name));
        assertEquals("广东省深圳市南山区科技园1号", text(row, R.id.tv_address_detail));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_address_default).getVisibility());

        Driver.tap(row.findViewById(R.id.tv_address_edit));
        // Editing reuses the add screen, filled from the row.
        AddAddressActivity edit = Driver.next(AddAddressActivity.class);
        form = edit.getWindow().getDecorView();
        assertEquals("张三", text(form, R.id.et_receiver));
        type(form, R.id.et_detail_address, "科技园2号");
        Driver.tap(edit.findViewById(R.id.tv_save));
        Ui.until(edit::isFinishing);
        Driver.back(edit, list);

        // Saving an edit updates the same record rather than adding one.
        assertEquals(1, serverAddresses().size());
        assertEquals("科技园2号", serverAddresses().get(0).getAsJsonObject().get("address").getAsString());
        assertEquals("广东省深圳市南山区科技园2号", text(rows.getChildAt(0), R.id.tv_address_detail));

        // A long press on a row opens the delete confirmation.
        rows.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Driver.tap(confirm.findViewById(R.id.tv_pay_confirm));
        // The list is reloaded after the delete, so the test waits for its empty view.
        Ui.until(() -> list.findViewById(R.id.tv_address_empty).getVisibility() == View.VISIBLE);

        assertEquals(0, serverAddresses().size());
        assertEquals(list.getString(R.string.scr_address_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressWithoutItsDetailIsNotSent() {
        AddAddressActivity add = Driver.start(AddAddressActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_receiver, "张三");
        type(form, R.id.et_receiver_phone, "13912345678");

        // This form has a receiver and a phone but no area or detail.
        Driver.tap(add.findViewById(R.id.tv_save));
        Driver.settle();

        assertEquals(add.getString(R.string.please_input_address), ShadowToast.getTextOfLatestToast());
        // A refused form stays open, shows the `please_input_address` toast and sends nothing.
        assertFalse(add.isFinishing());
        assertEquals(0, serverAddresses().size());
    }

    @Test
    public void anAddressWhoseNameHasASpaceOpensForEditing() {
        // The record is seeded with a space in its name, is not the default (`status` "0") and
        // belongs to the signed-in user from local storage.
        JsonObject kept = new JsonObject();
        kept.addProperty("id", "9001");
        kept.addProperty("userId", PaperUtils.readUserData().getUserid());
        kept.addProperty("name", "Li Lei");
        kept.addProperty("phone", "13912345678");
        kept.addProperty("region", "广东省深圳市南山区");
        kept.addProperty("address", "科技园1号");
        kept.addProperty("status", "0");
        // Seeded before the list screen starts, so the first load already includes it.
        serverAddresses().add(kept);
        AddressActivity list = Driver.start(AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        // The list loads asynchronously; the test waits until its one row arrives.
        Ui.until(() -> rows.getAdapter().getItemCount() == 1);

        Driver.tap(Lists.row(rows, 0).findViewById(R.id.tv_address_edit));
        AddAddressActivity edit = Driver.next(AddAddressActivity.class);
        // The edit screen opens and is filled from the seeded record, as its phone field shows.
        assertEquals("13912345678", text(edit.getWindow().getDecorView(), R.id.et_receiver_phone));
    }
}
