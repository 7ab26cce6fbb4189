package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.FrontCamera;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixlavio.qas.ASAdjustmentView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The automatic (mirror) calibration from the Mine tab's 3D item. The phone's front camera
 * (FrontCamera) sees pictures the test makes: the screen in a mirror, as its lens shows the view's
 * pattern, or the screen partly out of the mirror; the app's mirror_test pipeline reads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrontCamera.Session.class, FrontCamera.Picture.class})
public class MirrorCalibrationTest {

    private static final int MARK = 20;

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = Backend.start();
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
        FrontCamera.install();
        app = RuntimeEnvironment.getApplication();
        // The phone is held as the calibration asks, in landscape.
        RuntimeEnvironment.setQualifiers("+land");
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** Mine tab, the 3D item, "automatic" in the choice, the camera and storage allowed. */
    private MirrorCalibrationActivity openAutomaticCalibration() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_mine_3d));
        Dialog choice = ShadowDialog.getLatestDialog();
        Driver.tap(choice.findViewById(R.id.tv_auto_calibration));
        Phone.allow(main);
        MirrorCalibrationActivity calibration = Driver.next(MirrorCalibrationActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, calibration.getRequestedOrientation());
        Ui.until(FrontCamera::streaming);
        return calibration;
    }

    /**
     * The camera streams a frame every 100 ms until the condition holds (false: it never did within
     * the count); once the app stops the camera, what its last frame started is waited for.
     */
    private static boolean framesUntil(BooleanSupplier condition, int count) {
        for (int i = 0; i < count; i++) {
            if (!FrontCamera.frame(100)) {
                Ui.until(condition);
                return true;
            }
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static ASAdjustmentView.AdjustMode mode(ASAdjustmentView view) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(view, "renderer"), "mode");
    }

    /**
     * A dark room and, in the mirror, the red marks the calibration shows at the screen's corners:
     * all four, or with the screen partly out of the mirror, the first three.
     */
    private static int[] screenInTheMirror(int marks) {
        int[] picture = new int[FrontCamera.WIDTH * FrontCamera.HEIGHT];
        Arrays.fill(picture, Color.rgb(40, 40, 40));
        int[][] corners = {{100, 60}, {100, 400}, {520, 60}, {520, 400}};
        for (int i = 0; i < marks; i++) {
            for (int y = corners[i][1]; y < corners[i][1] + MARK; y++) {
                for (int x = corners[i][0]; x < corners[i][0] + MARK; x++) {
                    picture[y * FrontCamera.WIDTH + x] = Color.rgb(230, 20, 20);
                }
            }
        }
        return picture;
    }

    /** The screen's own lens errors: the values a calibration has to find. */
    private static final float LENS_H = -0.0004f;
    private static final float LENS_V = 0.002f;
    private static final float LENS_SHIFT = 0.035f;

    /** The camera's frames so far: the phone held before the mirror moves a little from one to the next. */
    private static int shot;

    /**
     * The phase of the screen's lens where the camera looks through it at the screen's point
     * (x, y), with the errors the screen's view draws with: both pitches are cycles per screen
     * pixel (5.5 screen pixels to a camera pixel either way), the shift is cycles, and the hand's
     * small movement moves it by up to 0.01. Errors equal to the lens's make one colour fill the screen.
     */
    private static double lensPhase(ASAdjustmentView view, int x, int y) {
        return 5.5 * (view.getH3Error() - LENS_H) * (x - 319) + 5.5 * (view.getV3Error() - LENS_V) * (y - 239)
                + (view.getShiftError() - LENS_SHIFT) + 0.01 * Math.sin(2.4 * shot);
    }

    /**
     * What the camera sees of the screen in a mirror: while the view shows its edge marks, all four
     * of them; while it shows its picture, the red (right) and green (left) sides as the screen's
     * lens lets them through with the view's present errors, shading into each other between.
     */
    private static int[] mirror(ASAdjustmentView view) {
        if (mode(view) == ASAdjustmentView.AdjustMode.EDGE) {
            return screenInTheMirror(4);
        }
        shot++;
        int[] picture = new int[FrontCamera.WIDTH * FrontCamera.HEIGHT];
        Arrays.fill(picture, Color.rgb(40, 40, 40));
        for (int y = 60; y < 420; y++) {
            for (int x = 100; x < 540; x++) {
                double red = 0.5 + 0.5 * Math.cos(2 * Math.PI * lensPhase(view, x, y));
                picture[y * FrontCamera.WIDTH + x] = Color.rgb((int) Math.round(20 + 210 * red),
                        (int) Math.round(200 - 180 * red), 20);
            }
        }
        return picture;
    }

    @Test
    public void theCameraWatchingTheScreenInAMirrorLetsThePipelineFindTheLensErrorsAndSaveThem() throws IOException {
        MirrorCalibrationActivity calibration = openAutomaticCalibration();
        ASAdjustmentView view = calibration.findViewById(R.id.mirrorCalibrationSurface);
        FrontCamera.sees(() -> mirror(view));
        View result = calibration.findViewById(R.id.ll_result_view);

        assertTrue(framesUntil(() -> mode(view) == ASAdjustmentView.AdjustMode.EDGE, 2));
        long start = System.currentTimeMillis();
        assertTrue(framesUntil(() -> mode(view) == ASAdjustmentView.AdjustMode.Picture, 100));
        // The marks have to stay in sight for 5 s before the screen's place counts as found.
        assertTrue(System.currentTimeMillis() - start >= 5000);

        assertTrue(framesUntil(() -> result.getVisibility() == View.VISIBLE, 600));

        assertEquals(calibration.getString(R.string.jiaozhun_success),
                ((TextView) calibration.findViewById(R.id.notice_tv2)).getText().toString());
        assertTrue(SharedPrefsUtil.getValue(app, "jiaozhun", false));
        assertEquals(LENS_H, view.getH3Error(), 0.0001);
        assertEquals(LENS_V, view.getV3Error(), 0.0005);
        // the shift it settled on lets the red side fill the screen
        assertTrue(Math.cos(2 * Math.PI * lensPhase(view, 319, 239)) > 0);
        ByteBuffer saved = ByteBuffer.wrap(Files.readAllBytes(
                new File(ParamsManage.PARA_FILE_SAVE_PATH, ParamsManage.fileName).toPath()));
        assertEquals(20, saved.capacity());
        assertEquals(view.getHCoef1() + view.getH3Error(), saved.getFloat(), 0);
        assertEquals(view.getVCoef1() + view.getV3Error(), saved.getFloat(), 0);
        assertEquals(view.getShiftCoefs()[1] + view.getShiftError(), saved.getFloat(), 0);
    }

    @Test
    public void withTheScreenPartlyOutOfTheMirrorNothingIsFoundAndNoResultIsShown() {
        MirrorCalibrationActivity calibration = openAutomaticCalibration();
        ASAdjustmentView view = calibration.findViewById(R.id.mirrorCalibrationSurface);
        int[] picture = screenInTheMirror(3);
        FrontCamera.sees(() -> picture);

        assertTrue(framesUntil(() -> mode(view) == ASAdjustmentView.AdjustMode.EDGE, 2));
        assertFalse(framesUntil(() -> mode(view) == ASAdjustmentView.AdjustMode.Picture, 100));
        assertEquals(ASAdjustmentView.AdjustMode.EDGE, mode(view));
        assertEquals(View.GONE, calibration.findViewById(R.id.ll_result_view).getVisibility());
        assertFalse(SharedPrefsUtil.getValue(app, "jiaozhun", false));
        assertFalse(new File(ParamsManage.PARA_FILE_SAVE_PATH, ParamsManage.fileName).exists());
    }

    @Test
    public void refusingTheCameraLeavesTheUserOnTheMineTabWithAHint() {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(R.id.ll_mine_3d));
        Driver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_auto_calibration));

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        Driver.settle();

        assertEquals(main.getString(R.string.un_permission_hint_notcmd), ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(MirrorCalibrationActivity.class.getName().equals(
                    started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }
}
