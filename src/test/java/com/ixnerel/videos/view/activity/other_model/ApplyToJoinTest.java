/*
 * Runs the join application under Robolectric against a local backend with a signed-in user. The
 * full path starts from the square tab's upload button and goes through three steps: the personal
 * form; three ID photos, each picked through a faked gallery result and uploaded to a KS3 store
 * kept in a temporary folder; and the confirmation. It then checks the stored application and the
 * review status shown on return. The other test seeds a refused application and shows that
 * resending it with no photos is stopped on step two. The ks3.store.dir property is set before any
 * upload and cleared after each test.
 */
package com.ixnerel.videos.view.activity.other_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;

/** The application: the form, three ID photos through KS3, videosRevision/applyForUpload. */
@RunWith(RobolectricTestRunner.class)
public class ApplyToJoinTest {

    /**
     * A fresh folder for each test, holding the KS3 store and the generated pictures; JUnit
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        Session.signIn();
        // Uploads are written under this folder, so the test can find them as files on disk.
        System.setProperty("ks3.store.dir", folder.newFolder("ks3").getPath());
        // Granted up front so picking from the gallery doesn't stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        System.clearProperty("ks3.store.dir");
        backend.stop();
    }

    /** The user picks this picture from the gallery for the slot; the step goes on once it is uploaded. */
    private static void photo(JoinStepTwoActivity two, int slot, File picture, BooleanSupplier uploaded) {
        Driver.tap(two.findViewById(slot));
        // The slot opens a popup, and its pick-photo item starts the gallery for a result.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(choice.getContentView().findViewById(R.id.sexpop_pickphotoiv));
        Driver.settle();
        ShadowActivity.IntentForResult pick = shadowOf(two).getNextStartedActivityForResult();
        // The gallery's answer is faked, with the picture's file URI as its data.
        shadowOf(two).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.forgetStarted();
        // Callers pass the sign that this slot's upload is done: the next slot's tag appearing,
        // or, for the last slot, the next button being enabled.
        Ui.until(uploaded);
    }

    private File picture(String name) throws IOException {
        File picture = folder.newFile(name);
        // A blank 32×20 RGB image written as JPEG, enough for the pick and upload path to read.
        ImageIO.write(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        return picture;
    }

    @Test
    public void theFormAndItsThreePhotosAreSentAndTheApplicationIsThenUnderReview() throws IOException {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        // the square's upload button
        ((TabLayout) main.findViewById(R.id.tab_layout_home)).getTabAt(2).select();
        Driver.settle();
        Ui.tap(main.findViewById(R.id.iv_upload));
        Driver.settle();
        ApplyToJoinActivity apply = Driver.next(ApplyToJoinActivity.class);
        // With no application yet, no status is shown and the button offers to apply now.
        assertEquals(View.GONE, apply.findViewById(R.id.tv_apply_status).getVisibility());
        assertEquals(apply.getString(R.string.apply_join_now), text(apply, R.id.tv_apply_join));

        Driver.tap(apply.findViewById(R.id.tv_apply_join));
        JoinStepOneActivity one = Driver.next(JoinStepOneActivity.class);
        ((EditText) one.findViewById(R.id.et_name)).setText("张明");
        ((EditText) one.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        ((EditText) one.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) one.findViewById(R.id.et_mail)).setText("zhangming@mail.example");
        ((EditText) one.findViewById(R.id.et_address)).setText("北京市朝阳区");
        Ui.tap(one.findViewById(R.id.tv_next_step));

        JoinStepTwoActivity two = Driver.next(JoinStepTwoActivity.class);
        View next = two.findViewById(R.id.tv_next_step);
        // The next button stays disabled until all three photos are uploaded.
        assertFalse(next.isEnabled());
        photo(two, R.id.cl_id_card_positive, picture("front.jpg"), () -> two.findViewById(R.id.iv_negative_card_tag).getVisibility() == View.VISIBLE);
        photo(two, R.id.cl_id_card_negative, picture("back.jpg"), () -> two.findViewById(R.id.iv_hold_card_tag).getVisibility() == View.VISIBLE);
        // without the third photo the application can't be sent
        assertFalse(next.isEnabled());
        photo(two, R.id.cl_id_card_hold, picture("hold.jpg"), next::isEnabled);
        Ui.tap(next);
        Driver.settle();

        JoinStepThreeActivity three = Driver.next(JoinStepThreeActivity.class);
        // The application is stored under user 1001, the signed-in user, with status 0, which the
        // return screen shows as under review.
        JsonObject application = backend.store.find("applications", "userId", "1001");
        assertEquals("张明", application.get("realName").getAsString());
        assertEquals("11010519491231002X", application.get("idNumber").getAsString());
        assertEquals(0, application.get("status").getAsInt());
        // Each photo field holds a URI whose path is an existing file on disk.
        for (String photo : new String[]{"fullFace", "backPhoto", "peopleAndPhoto"}) {
            assertTrue(new File(Uri.parse(application.get(photo).getAsString()).getPath()).isFile());
        }
        Driver.tap(three.findViewById(R.id.tv_finish));
        // Going back to the apply screen reloads its status, which the test waits for.
        Driver.back(apply);
        Ui.until(() -> apply.findViewById(R.id.tv_apply_status).getVisibility() == View.VISIBLE);
        assertEquals(apply.getString(R.string.apply_status_reviewing), text(apply, R.id.tv_apply_status));
        assertEquals(apply.getString(R.string.apply_join_edit), text(apply, R.id.tv_apply_join));
    }

    @Test
    public void aRefusedApplicationSentAgainWithoutItsPhotosIsRefused() {
        // A prior application with status 2, shown as not passed, and with no photo fields at all.
        JsonObject refused = new JsonObject();
        refused.addProperty("id", 5001);
        refused.addProperty("userId", "1001");
        refused.addProperty("realName", "张明");
        refused.addProperty("idNumber", "11010519491231002X");
        refused.addProperty("phone", "13800000000");
        refused.addProperty("email", "zhangming@mail.example");
        refused.addProperty("address", "北京市朝阳区");
        refused.addProperty("status", 2);
        backend.store.array("applications").add(refused);

        ApplyToJoinActivity apply = Driver.start(ApplyToJoinActivity.class);
        Ui.until(() -> apply.getString(R.string.apply_status_not_passed).equals(text(apply, R.id.tv_apply_status)));
        Driver.tap(apply.findViewById(R.id.tv_apply_join));
        JoinStepOneActivity one = Driver.next(JoinStepOneActivity.class);
        // Step one is filled in from the stored application.
        assertEquals("张明", text(one, R.id.et_name));
        Ui.tap(one.findViewById(R.id.tv_next_step));

        JoinStepTwoActivity two = Driver.next(JoinStepTwoActivity.class);
        // Going on without photos brings a confirm dialog, and confirming is refused with the
        // toast for the first missing photo.
        Ui.tap(two.findViewById(R.id.tv_next_step));
        Dialog confirm = Lists.dialog(R.id.tv_sure);
        Driver.tap(confirm.findViewById(R.id.tv_sure));
        Driver.settle();
        assertEquals(two.getString(R.string.upload_id_positive), ShadowToast.getTextOfLatestToast());
        // The stored status stays 2, step two stays open and no further screen starts.
        assertEquals(2, refused.get("status").getAsInt());
        assertFalse(two.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
