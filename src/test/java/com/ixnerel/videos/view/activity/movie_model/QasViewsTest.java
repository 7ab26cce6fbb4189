/*
 * Opens the manual calibration screen from the Mine tab's 3D item and checks two states of the qas
 * views. One is the face detector's dev mode, which follows the it.conf file on the emulated
 * sdcard. The other is the calibration view's renderer, which past the trial date leaves its
 * drawing program unbuilt. Setup starts the backend, skips the privacy prompt and the splash, and
 * stores sp_qasc_load as true before any screen opens.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.FaceDetectorFactory;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The qas views as the manual calibration screen uses them: the face detector's mode,
 * chosen by the sdcard's it.conf, and the built-in trial date, past which the views draw no 3D.
 */
@RunWith(RobolectricTestRunner.class)
public class QasViewsTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = Backend.start();
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
        app = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putValue(app, "sp_qasc_load", true);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    private AngleSSActivity openManualCalibration() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_mine_3d));
        // The 3D item opens a dialog, and its hand-calibration choice leads to the calibration
        // screen.
        Driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hand_calibration));
        // The permission is granted only if it was asked for, so the helper works whether or not
        // it is already held.
        if (shadowOf(main).getLastRequestedPermission() != null) {
            Phone.allow(main);
        }
        return Driver.next(AngleSSActivity.class);
    }

    @Test
    public void theFaceDetectorsDevModeIsWhatTheSdcardsItConfSays() {
        // Written before the screen opens; with this content the detector reports dev mode.
        Phone.sdcard("it.conf", "btk\n".getBytes(StandardCharsets.UTF_8));
        AngleSSActivity angle = openManualCalibration();
        assertTrue(FaceDetectorFactory.isDevMode());
        angle.finish();
        Driver.close(angle);

        // Rewritten with other content: the second open reads the file again and dev mode turns
        // off, so the mode isn't fixed by the first read.
        Phone.sdcard("it.conf", "release\n".getBytes(StandardCharsets.UTF_8));
        // a while later (the Mine tab takes no second tap within a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        openManualCalibration();
        assertFalse(FaceDetectorFactory.isDevMode());
    }

    @Test
    public void pastTheTrialDateTheCalibrationViewDrawsNoThreeD() {
        AngleSSActivity angle = openManualCalibration();
        ASAdjustmentView adjust = angle.findViewById(R.id.angleGLSurfaceView);
        // The view needs a surface before its renderer is taken from the private mRenderer field
        // by reflection.
        Phone.glSurfaceReady(adjust);
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(adjust, "mRenderer");

        // One frame is drawn directly with a null GL handle; the check below reads the private
        // programDirty field, so it depends on that field's name.
        renderer.onDrawFrame(null);

        // the frame is cleared and the interleaving program is never even built
        assertTrue(ReflectionHelpers.<Boolean>getField(renderer, "programDirty"));
    }
}
