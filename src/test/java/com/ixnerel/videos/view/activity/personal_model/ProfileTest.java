/*
 * Checks the profile edits: avatar upload, nickname, sex, and the result of the school picker. The
 * avatar, nickname and sex tests go through the personal screen and compare the backend's user
 * row, the locally saved user data and the shown views. The school tests start the edit screens
 * directly with a serialized bean in the editBean extra and inspect the result code and intent
 * those screens set. A temporary folder holds the picked image and the upload directory, which is
 * passed through the ks3.store.dir system property and cleared after each test.
 */
package com.ixnerel.videos.view.activity.personal_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.EditIntentBean;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.testing.Wheels;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile — avatar, nickname, school — against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit creates and deletes this folder for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void signIn() {
        backend = Backend.start();
        Session.signIn();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        // Cleared so that a later test in the same JVM does not inherit a path into this test's
        // deleted folder.
        System.clearProperty("ks3.store.dir");
        backend.stop();
    }

    /** Whether the view shows the app's default head picture (what Glide puts there until a picture loads). */
    private static boolean showsDefaultHead(ImageView view) {
        // True only for a BitmapDrawable whose Robolectric bitmap description names the default
        // head resource. Any other drawable type, or no drawable at all, counts as not default.
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) shown).getBitmap()).getDescription().contains("drawable/head_default");
    }

    private JsonObject serverUser() {
        // Looked up by the session phone; it is called inside polling lambdas, so each check reads
        // the store again.
        return backend.store.find("users", "phone", Session.PHONE);
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        // Points the upload directory into the temporary folder; the upload later shows up as a
        // file: URL into it.
        System.setProperty("ks3.store.dir", folder.newFolder("ks3").getPath());
        File picture = folder.newFile("picked.jpg");
        // A real 16×16 JPEG, so the upload has content whose length can be compared.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Read access to external storage is granted in advance for the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        ImageView avatar = personal.findViewById(R.id.iv_photo);
        assertTrue(showsDefaultHead(avatar));

        Driver.tap(avatar);
        // The avatar tap shows a popup, not a new activity, and its pick-photo button leads to a
        // GET_CONTENT request.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(choice.getContentView().findViewById(R.id.sexpop_pickphotoiv));
        Driver.settle();
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Robolectric does not run the picker, so the result is handed back to the personal screen
        // with the picked file's URI.
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Polls until the server avatar field holds a file: URL, which is taken as the upload
        // being done.
        Ui.until(() -> serverUser().get("userimg").getAsString().startsWith("file:"));

        String url = serverUser().get("userimg").getAsString();
        assertTrue(url.endsWith(".jpg"));
        // Equal byte length shows that the stored file is the picked picture.
        assertEquals(picture.length(), new File(Uri.parse(url).getPath()).length());
        assertEquals(url, PaperUtils.readUserData().getUserimg());
        Ui.until(() -> personal.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));
        // The view changes only once the new picture has loaded, hence the poll.
        Ui.until(() -> !showsDefaultHead(avatar));
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShown() {
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        Driver.tap(personal.findViewById(R.id.rl_nike_name));
        EditNameActivity edit = Driver.next(EditNameActivity.class);
        EditText name = edit.findViewById(R.id.et_edit_nike_name);
        // The edit screen opens prefilled with the server's current name.
        assertEquals(serverUser().get("username").getAsString(), name.getText().toString());

        name.setText("光影达人");
        Driver.tap(edit.findViewById(R.id.tv_confirm_nick_name));
        // Robolectric does not pass results between activities by itself, so the edit screen's
        // result code and intent are handed to the personal screen, which then saves the name.
        shadowOf(personal).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Ui.until(() -> personal.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("光影达人", serverUser().get("username").getAsString());
        assertEquals("光影达人", ((TextView) personal.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("光影达人", PaperUtils.readUserData().getUsername());
    }

    @Test
    public void theSexPickedInThePopupIsSavedOnTheServerAndShown() {
        PersonalActivity personal = Driver.start(PersonalActivity.class);
        TextView sex = personal.findViewById(R.id.tv_sex);
        // The seeded user's sex shows as the male word.
        assertEquals(personal.getString(R.string.Word_nan), sex.getText().toString());

        Driver.tap(personal.findViewById(R.id.rl_sex));
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(choice.getContentView().findViewById(R.id.tv_woman));
        Ui.until(() -> personal.getString(R.string.update_success).equals(ShadowToast.getTextOfLatestToast()));

        // The server keeps the localized word itself, the same string the view shows.
        assertEquals(personal.getString(R.string.Word_nv), serverUser().get("sex").getAsString());
        assertEquals(personal.getString(R.string.Word_nv), sex.getText().toString());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        // An empty EditIntentBean, so confirming with nothing typed must be refused.
        Bundle extras = new Bundle();
        extras.putSerializable("editBean", new EditIntentBean());
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class).putExtras(extras)).setup().get();

        Driver.tap(edit.findViewById(R.id.tv_confirm_nick_name));

        assertEquals(edit.getString(R.string.please_input_nick_name), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * Builds the school screen with a Children bean titled with the edit-school string, then
     * settles so its lists have loaded before a test taps.
     */
    private static EditSchoolActivity openSchool() {
        Children child = new Children();
        child.setTitle(RuntimeEnvironment.getApplication().getString(R.string.edit_school));
        Bundle extras = new Bundle();
        extras.putSerializable("editBean", child);
        EditSchoolActivity school = Robolectric.buildActivity(EditSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditSchoolActivity.class).putExtras(extras)).setup().get();
        Driver.settle();
        return school;
    }

    @Test
    public void schoolGradeAndClassArePickedFromTheServersLists() {
        EditSchoolActivity school = openSchool();

        // School is picked first, then grade, then class; the next test shows that grade cannot be
        // opened without a school.
        Driver.tap(school.findViewById(R.id.ll_school_name));
        Wheels.pick("育才中学");
        Driver.tap(school.findViewById(R.id.ll_grade_name));
        Wheels.pick("初一");
        Driver.tap(school.findViewById(R.id.ll_class_name));
        Wheels.pick("3班");
        Driver.tap(school.findViewById(R.id.tv_confirm_nick_name));

        assertTrue(school.isFinishing());
        // The result carries code 101, a label joining school, grade and class with no separator,
        // and the ids the seed lists hold for those names.
        assertEquals(101, shadowOf(school).getResultCode());
        Intent result = shadowOf(school).getResultIntent();
        assertEquals("育才中学初一3班", result.getStringExtra("editNickName"));
        assertEquals("2", result.getStringExtra("schoolId"));
        assertEquals(301L, result.getLongExtra("classId", 0));
    }

    @Test
    public void aGradeNeedsASchoolAndConfirmNeedsAPick() {
        EditSchoolActivity school = openSchool();

        Driver.tap(school.findViewById(R.id.ll_grade_name));
        // A grade tap without a school gives the choose-school toast. Confirming with nothing
        // picked gives a second toast and keeps the screen open.
        assertEquals(school.getString(R.string.tv_choose_school), ShadowToast.getTextOfLatestToast());
        Driver.tap(school.findViewById(R.id.tv_confirm_nick_name));
        assertEquals(school.getString(R.string.ple_choose_school_info), ShadowToast.getTextOfLatestToast());
        assertFalse(school.isFinishing());
    }

    @Test
    public void aChildsClassComesBackWhenItsSchoolIsConfirmedUnchanged() {
        // A bean that already carries a school, grade, class and class id 102, titled with the
        // input-school string.
        Children child = new Children();
        child.setTitle(RuntimeEnvironment.getApplication().getString(R.string.input_school));
        child.setSchoolName("实验小学");
        child.setGrade("一年级");
        child.setIsClass("2班");
        child.setSchoolClassId(102L);
        Bundle extras = new Bundle();
        extras.putSerializable("editBean", child);
        EditSchoolActivity school = Robolectric.buildActivity(EditSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditSchoolActivity.class).putExtras(extras)).setup().get();
        Driver.settle();

        // Confirming without touching any picker must still finish and return the bean's class id
        // unchanged.
        Driver.tap(school.findViewById(R.id.tv_confirm_nick_name));

        assertTrue(school.isFinishing());
        assertEquals(102L, shadowOf(school).getResultIntent().getLongExtra("classId", 0));
    }
}
