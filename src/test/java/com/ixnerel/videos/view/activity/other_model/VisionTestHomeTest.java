/*
 * Tests the vision-test home: the home child's figures, adding and deleting archives, picking a
 * child, the forest entry and the server-address field. Each test starts its own backend; tests
 * that need an account sign in themselves, and the guest test does not. Assertions rely on the
 * seeded child "小明" with record id 3001. The static helpers are public for use by other tests.
 * `returnResult` hands a finished screen's result to its opener. `pickDate` sets the date picker's
 * wheels and presses OK. `name` fills the archive form's name through its name screen. One test
 * points `ks3.store.dir` at a temporary folder, and `@After` clears that property.
 */
package com.ixnerel.videos.view.activity.other_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.net.NetManager;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Wheels;
import com.ixnerel.videos.view.activity.forest_model.ForestHomeActivity;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.EditNameActivity;
import com.ixnerel.videos.view.activity.personal_model.EditSchoolActivity;
import com.ixnerel.videos.view.activity.personal_model.FileManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.test_model.VisionTestTest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The vision-test home with the child archives: the home child's vision, the archive list
 * (add through the archive form with its avatar, name, sex, birthday and school; delete; pick),
 * the forest and the hidden server-address field.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionTestHomeTest {

    /**
     * Holds the upload directory and the avatar picture for the current test; JUnit deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        // Clearing the property keeps a later test from writing uploads into this test's deleted
        // folder.
        System.clearProperty("ks3.store.dir");
        backend.stop();
    }

    /** The result a screen opened for a result gives back to the one that opened it. */
    public static void returnResult(Activity opener, Activity finished) {
        // Robolectric does not deliver results by itself. The finished screen is closed first. Its
        // own intent, result code and result intent then go to the opener's shadow, which matches
        // the intent to the request it started.
        Driver.close(finished);
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** In the date picker shown, the wheels turned to this day and OK tapped. */
    public static void pickDate(int year, int month, int day) {
        // Assumes the newest dialog is the date picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first `NumberPicker` found in the dialog is one of the wheels, so its parent is
        // taken as the row holding year, month and day as children 0 to 2.
        ViewGroup wheels = (ViewGroup) ((View) find(picker.getWindow().getDecorView())).getParent();
        int[] values = {year, month, day};
        // Each wheel is set in turn; `setValue` does not call the value-change listener, so the
        // listener is read by reflection and called with the old and new values to update the
        // chosen date.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
            listener.onValueChange(wheel, old, values[i]);
        }
        // OK is found by the platform's own "ok" string, not by a view id.
        clickOk(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok));
        Driver.settle();
    }

    /**
     * Depth-first search in child order; returns the first `NumberPicker` found, or null when the
     * tree has none.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickOk(View view, String ok) {
        // Buttons are `TextView`s, so matching on text finds the OK button; if the click is not
        // handled, false is returned and the search moves on to the next sibling.
        if (view instanceof TextView && ok.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickOk(((ViewGroup) view).getChildAt(i), ok)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The archive form's name, typed on the name screen it opens. */
    public static void name(AddChildrenActivity form, String name) {
        // The name screen returns its text as a result, so it is delivered with `returnResult`,
        // and `Driver.back` then resumes the form.
        Driver.tap(form.findViewById(R.id.user_name_rl));
        EditNameActivity edit = Driver.next(EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_edit_nike_name)).setText(name);
        Driver.tap(edit.findViewById(R.id.tv_confirm_nick_name));
        returnResult(form, edit);
        Driver.back(form);
    }

    @Test
    public void aChildIsAddedToTheArchivesAndPickedForTheHome() throws Exception {
        // Uploads go into the temporary folder, which is why the stored photo later begins with
        // "file:".
        System.setProperty("ks3.store.dir", folder.newFolder("ks3").getPath());
        File picture = folder.newFile("child.jpg");
        // A real 16×16 JPEG is written so the picked file can be decoded as an image.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Read-storage permission is granted so picking a picture from the phone is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Session.signIn();
        VisionTestHomeActivity home = VisionTestTest.visionHome();

        // the home child: the seed's 小明, 11 years old, right eye one line below his age's 5.0
        assertEquals("小明", text(home, R.id.tv_vision_name));
        assertEquals("5.0", text(home, R.id.iv_left_vision_number));
        assertEquals("4.9", text(home, R.id.iv_right_vision_number));
        // The tip is two string resources joined by "右眼".
        assertEquals(home.getString(R.string.file_status_grade_0) + "右眼" + home.getString(R.string.file_status_1), text(home, R.id.tv_tips));

        // the archives
        Driver.tap(home.findViewById(R.id.iv_file));
        FileManagerActivity files = Driver.next(FileManagerActivity.class);
        RecyclerView list = files.findViewById(R.id.recyclerView);
        // Only the seeded child is in the archives at first.
        assertEquals(1, Lists.count(list));
        Driver.tap(files.findViewById(R.id.tv_add_manage));
        AddChildrenActivity add = Driver.next(AddChildrenActivity.class);
        assertEquals(add.getString(R.string.add_archives), text(add, R.id.tv_login_title));
        // an empty form: refused for its missing name
        Driver.tap(add.findViewById(R.id.tv_register));
        // Saving an empty form is refused with the `input_name1` toast, so the name check comes
        // first.
        assertEquals(add.getString(R.string.input_name1), ShadowToast.getTextOfLatestToast());

        // the avatar: a picture picked from the phone, uploaded to KS3
        Driver.tap(add.findViewById(R.id.title_user_img_rl));
        // The avatar row opens a popup; its pick-photo entry starts a picker for a result.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(choice.getContentView().findViewById(R.id.sexpop_pickphotoiv));
        Driver.settle();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker is answered with `RESULT_OK` and the picture's file URI, as a gallery would
        // answer.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Driver.settle();
        // the name
        name(add, "小红");
        // the sex
        Driver.tap(add.findViewById(R.id.user_sex_rl));
        Driver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_woman));
        // the birthday
        Driver.tap(add.findViewById(R.id.user_age_rl));
        pickDate(2020, 6, 1);
        // `pickDate(2020, 6, 1)` shows up as "2020-06-01" on the form.
        assertEquals("2020-06-01", text(add, R.id.tv_birthday_name));
        // the school, from the server's lists
        Driver.tap(add.findViewById(R.id.user_school_rl));
        EditSchoolActivity school = Driver.next(EditSchoolActivity.class);
        Driver.settle();
        Driver.tap(school.findViewById(R.id.ll_school_name));
        // School, grade and class are each chosen from a wheel filled from the server.
        Wheels.pick("实验小学");
        Driver.tap(school.findViewById(R.id.ll_grade_name));
        Wheels.pick("一年级");
        Driver.tap(school.findViewById(R.id.ll_class_name));
        Wheels.pick("2班");
        Driver.tap(school.findViewById(R.id.tv_confirm_nick_name));
        returnResult(add, school);
        Driver.back(add);
        Driver.tap(add.findViewById(R.id.tv_register));
        Driver.settle();
        // The form finishes only when the save succeeds.
        assertTrue(add.isFinishing());

        // the server holds the new child
        JsonObject child = backend.store.find("children", "nickName", "小红");
        // The new child is stored under user id "1001", the signed-in account.
        assertEquals("1001", child.get("userId").getAsString());
        assertEquals(add.getString(R.string.female), child.get("sex").getAsString());
        // The school text joins the three picks: "实验小学" + "一年级" + "2班".
        assertEquals("实验小学一年级2班", child.get("school").getAsString());
        // The class id comes from the server's class list for the picked class.
        assertEquals(102, child.get("schoolClassId").getAsLong());
        assertTrue(child.get("photo").getAsString().startsWith("file:"));

        // back on the list: both children; the new one picked for the home
        Driver.back(add, files);
        assertEquals(2, Lists.count(list));
        // The new child sits in row 1, after the seeded one; tapping it picks it and ends the list
        // with a result for the home.
        Lists.tap(list, 1);
        returnResult(home, files);
        assertEquals("小红", text(home, R.id.tv_vision_name));
        assertEquals("小红", PaperUtils.readCurrentChildren().getNickName());
        // not tested yet: the first-test notice
        assertEquals(home.getString(R.string.first_test_notice), text(home, R.id.tv_tips));
        // A child with no test shows "0.0".
        assertEquals("0.0", text(home, R.id.iv_left_vision_number));

        // the pick stays when the home comes back (the server's home child, listed first)
        Driver.back(home);
        assertEquals("小红", text(home, R.id.tv_vision_name));
        assertEquals("小红", PaperUtils.readCurrentChildren().getNickName());

        // the forest; the hidden server-address field sets the app's server
        Screens.forgetStarted();
        Driver.tap(home.findViewById(R.id.iv_forest));
        Screens.started(ForestHomeActivity.class);
        ((EditText) home.findViewById(R.id.et_url)).setText(backend.url());
        Driver.tap(home.findViewById(R.id.tv_set_url));
        assertEquals(backend.url(), NetManager.url);
    }

    @Test
    public void aDeletedChildLeavesTheHomeWithNoArchive() {
        Session.signIn();
        VisionTestHomeActivity home = VisionTestTest.visionHome();
        Driver.tap(home.findViewById(R.id.iv_file));
        FileManagerActivity files = Driver.next(FileManagerActivity.class);
        RecyclerView list = files.findViewById(R.id.recyclerView);

        // manage: 小明 ticked, delete, confirmed
        Driver.tap(files.findViewById(R.id.tv_manager_file));
        Lists.tap(list, 0);
        Driver.tap(files.findViewById(R.id.tv_right_function));
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_delete_file).getVisibility());
        Driver.tap(files.findViewById(R.id.tv_delete_file));
        Driver.settle();

        // Deleting the only child removes record 3001 from the store and clears the locally stored
        // current child.
        assertNull(backend.store.find("children", "id", "3001"));
        assertNull(PaperUtils.readCurrentChildren());
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(files.getString(R.string.no_children), text(files, R.id.tv_empty));

        // the home: no archive; its tip asks for a child first
        files.finish();
        Driver.back(files, home);
        // With no archive, the home shows `no_file` and "0.0".
        assertEquals(home.getString(R.string.no_file), text(home, R.id.tv_vision_name));
        assertEquals("0.0", text(home, R.id.iv_left_vision_number));
        Screens.forgetStarted();
        Driver.tap(home.findViewById(R.id.tips_layout));
        // The tip then leads to the add-archive form.
        Screens.started(AddChildrenActivity.class);
    }

    @Test
    public void aGuestIsSentToLoginForTheArchivesAndTheForest() {
        // No sign-in here, so the home has no archive to show.
        VisionTestHomeActivity home = VisionTestTest.visionHome();
        assertEquals(home.getString(R.string.no_file), text(home, R.id.tv_vision_name));
        Screens.forgetStarted();
        Driver.tap(home.findViewById(R.id.iv_file));
        // Each entry sends the guest to the code login; `Screens.started` is checked after each
        // tap.
        Screens.started(VerifyCodeLoginActivity.class);
        Driver.tap(home.findViewById(R.id.iv_forest));
        Screens.started(VerifyCodeLoginActivity.class);
        Driver.tap(home.findViewById(R.id.tips_layout));
        Screens.started(VerifyCodeLoginActivity.class);
    }
}
