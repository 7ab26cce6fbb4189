/*
 * Drives the manual 3D calibration screen end to end under Robolectric: each test starts a local
 * backend, opens the screen from the main activity, taps its buttons and then checks shared
 * preferences, the saved parameter file, toasts and started intents. The shared helper reaches the
 * screen through the same path every time: bottom tab, 3D item, manual choice, permissions. The
 * setup gives the app the backend's URL before any activity starts, and the teardown closes the
 * activities before it stops the backend.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.utitls.DeviceTool;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manual calibration from the Mine tab's 3D item — the steps, the saved file, the reset, the help video. */
@RunWith(RobolectricTestRunner.class)
public class AngleSSTest {

    /**
     * One server for each test, started in the setup and stopped in the teardown, so no state is
     * carried from one test to the next.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Display parameters are fetched below this path; tests that set the build model to
        // "TablePC" find their file there, and the test that leaves the default model gets the
        // not-found toast instead.
        ParamsManage.url = backend.url() + "files/tablePC/";
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** Mine tab, the 3D item, "manual" in the choice, the permissions allowed. */
    private AngleSSActivity openManualCalibration() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_mine_3d));
        // The 3D item opens a choice dialog, and the latest dialog Robolectric recorded is that
        // choice.
        Dialog choice = ShadowDialog.getLatestDialog();
        Driver.tap(choice.findViewById(R.id.tv_hand_calibration));
        // Tapping the manual option must dismiss the choice before the permission prompt is
        // answered.
        assertFalse(choice.isShowing());
        Phone.allow(main);
        return Driver.next(AngleSSActivity.class);
    }

    /**
     * Returns the newest dialog and fails the test unless it is on screen, so a hint that never
     * appeared fails here and not with a null later.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theUserAdjustsStepByStepAndTheShiftStepSavesTheCalibrationFile() throws IOException {
        ShadowBuild.setModel("TablePC");
        AngleSSActivity angle = openManualCalibration();
        // No display parameters yet: the hint offers to load them; the model's file is found.
        Dialog hint = shownDialog();
        Driver.tap(hint.findViewById(R.id.notice_yesbtn));
        assertFalse(hint.isShowing());
        // The default is false, so this passes only if the load really stored true.
        assertTrue(SharedPrefsUtil.getValue(app, "sp_qasc_load", false));

        ASAdjustmentView adjust = angle.findViewById(R.id.angleGLSurfaceView);
        Driver.tap(angle.findViewById(R.id.btninc));
        Driver.tap(angle.findViewById(R.id.btninc));
        // The two increments together must bring the vertical error to 0.0016.
        assertEquals(0.0016f, adjust.getV3Error(), 1e-7);
        Driver.tap(angle.findViewById(R.id.btnext));
        Driver.tap(angle.findViewById(R.id.btndec));
        // After the next button moves to the horizontal step, a single decrement gives -0.000075.
        assertEquals(-0.000075f, adjust.getH3Error(), 1e-9);
        // Back to the first step and on again: the slider keeps what was set.
        Driver.tap(angle.findViewById(R.id.btlast_copy));
        Driver.tap(angle.findViewById(R.id.btnext));
        assertEquals(0.0016f, adjust.getV3Error(), 1e-7);
        Driver.tap(angle.findViewById(R.id.btnext));
        Driver.tap(angle.findViewById(R.id.btninc));
        // On the shift step one increment moves the shift error to 0.015625, which is 1/64.
        assertEquals(0.015625f, adjust.getShiftError(), 1e-7);
        assertEquals("完成", ((android.widget.TextView) angle.findViewById(R.id.btnext)).getText().toString());
        // On the last step the next button saves and closes the screen.
        Driver.tap(angle.findViewById(R.id.btnext));

        assertTrue(angle.isFinishing());
        assertTrue(SharedPrefsUtil.getValue(app, "jiaozhun", false));
        assertTrue(new ASSettings(app).get_Calibrate_flag());
        File saved = new File(ParamsManage.PARA_FILE_SAVE_PATH, ParamsManage.fileName);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // 20 bytes means three 4-byte floats followed by one 8-byte long.
        assertEquals(20, bytes.length);
        ByteBuffer read = ByteBuffer.wrap(bytes);
        // ByteBuffer reads big-endian, so the order is horizontal error, vertical error, then
        // shift coefficient plus its error, and each read must match exactly.
        assertEquals(adjust.getH3Error(), read.getFloat(), 0);
        assertEquals(adjust.getV3Error(), read.getFloat(), 0);
        assertEquals(adjust.getShiftCoefs()[1] + adjust.getShiftError(), read.getFloat(), 0);
        // The trailing long only has to exceed this bound.
        assertTrue(read.getLong() > 202600000000L);
        // A second copy under a folder named by the device id must match the main file byte for
        // byte.
        File copy = new File(ParamsManage.PARA_FILE_SAVE_PATH + "/" + DeviceTool.getDeviceId(), ParamsManage.fileName);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void resetReloadsTheDisplayParametersAndClearsTheCalibration() {
        ShadowBuild.setModel("TablePC");
        // Both flags are preset: the load flag keeps the hint from showing, and the calibration
        // flag lets the test see the reset clear it.
        SharedPrefsUtil.putValue(app, "sp_qasc_load", true);
        SharedPrefsUtil.putValue(app, "jiaozhun", true);
        AngleSSActivity angle = openManualCalibration();

        Driver.tap(angle.findViewById(R.id.tv_reset_parameter));

        assertEquals(angle.getString(R.string.reset_3d_parameter_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(angle.isFinishing());
        // The default here is true, so only a stored false passes; a key that is simply gone would
        // fail.
        assertFalse(SharedPrefsUtil.getValue(app, "jiaozhun", true));
        assertTrue(new ASSettings(app).hasDisplay());
    }

    @Test
    public void withoutDisplayParametersForTheModelTheHintStaysUntilCancelled() {
        // No model is set, so the file at the backend path is missing.
        AngleSSActivity angle = openManualCalibration();
        Dialog hint = shownDialog();

        Driver.tap(hint.findViewById(R.id.notice_yesbtn));
        assertEquals(angle.getString(R.string.find_not_qasc), ShadowToast.getTextOfLatestToast());
        assertTrue(hint.isShowing());
        Driver.tap(hint.findViewById(R.id.notice_canclebtn));
        assertTrue(angle.isFinishing());
    }

    @Test
    public void theHelpVideoOpensInThePlayer() {
        SharedPrefsUtil.putValue(app, "sp_qasc_load", true);
        AngleSSActivity angle = openManualCalibration();
        // a moment after the tap that opened the screen (a second tap as quick is refused)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Driver.tap(angle.findViewById(R.id.right_iv));

        Intent play;
        // The intents before the player include ones with no component, such as the permission
        // request, so they are skipped until one names a class.
        do {
            play = shadowOf(app).getNextStartedActivity();
        } while (play.getComponent() == null);
        assertEquals(MovieASPPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("online", play.getStringExtra("playType"));
        assertEquals("帮助视频", play.getStringExtra("playName"));
        assertTrue(play.getStringExtra("urlOrPath").endsWith("calibration_help.mp4"));
    }
}
