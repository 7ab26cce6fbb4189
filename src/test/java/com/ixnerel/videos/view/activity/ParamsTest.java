package com.ixnerel.videos.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Phone;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;
import com.ixlavio.qas.Qas3DEngineManage;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The display parameters MainActivity loads when the network comes back or all-files
 * access is granted — the model's display file, then the table PC's calibration file, reused from
 * the sdcard or downloaded per serial from the server stand-in — under the licence that refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ParamsTest {

    private static final String HELD_SERIAL = "TPC20260001";

    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // ParamsManage.url is a static field, so it is set on every run to this test's server
        // address before any activity reads it.
        ParamsManage.url = backend.url() + "files/tablePC/";
        // Privacy is agreed and the splash is marked as seen, as in a later run, so the first-run
        // consent and guide do not stand between the start and MainActivity.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
        app = RuntimeEnvironment.getApplication();
        // The model is set before any activity starts, because the display file the app loads is
        // chosen by model.
        ShadowBuild.setModel("TablePC");
    }

    @After
    public void stopBackend() {
        // Activities are closed first, while the server they may still call is up.
        Driver.closeAll();
        backend.stop();
    }

    /**
     * The app reads the calibration file from this path and writes it here, so tests compare its
     * bytes with what the server or the sdcard held.
     */
    private File calibrationFile() {
        return new File(Environment.getExternalStorageDirectory(), "Documents/SSV3dData/3d_calib_param_for_unity.txt");
    }

    /**
     * Takes the entry "tablePC/<serial>/3d_calib_param_for_unity.txt" from the store's "files"
     * object, strips its "base64:" prefix and decodes the rest, which gives the exact bytes the
     * server sends for that serial.
     */
    private byte[] served(String serial) {
        String text = backend.store.get("files").getAsJsonObject()
                .get("tablePC/" + serial + "/3d_calib_param_for_unity.txt").getAsString();
        return Base64.getDecoder().decode(text.substring("base64:".length()));
    }

    /** The phone's connection comes back (wifi): MainActivity hears it from the network observer. */
    private void networkComesBack() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected wifi before the broadcast goes out, so a
        // receiver that asks the ConnectivityManager sees a connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        // The app's own action constant is sent, and Driver.settle then lets the requests and
        // posts it starts finish.
        app.sendBroadcast(new Intent(com.selrino.net.utils.Constants.ANDROID_NET_ACTION));
        Driver.settle();
    }

    /** The system's setting "all files access" for this app. */
    private void allFilesAccess(int mode) {
        // Sets the op for this app's uid and package; the tests use MODE_ERRORED to stand for a
        // refused grant and MODE_ALLOWED for access given.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The table PC's status check runs a second after the parameters are set. */
    private boolean calibratedASecondLater() {
        // Idling the looper for 1000 ms of clock time runs the check that was posted about a
        // second after the parameters were set; the pref reads false if nothing wrote it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return SharedPrefsUtil.getValue(app, "jiaozhun", false);
    }

    @Test
    public void onTheNetworksReturnAHeldSerialsCalibrationIsDownloadedAndApplied() throws IOException {
        ShadowSystemProperties.override("ro.serialno", HELD_SERIAL);
        // The pref starts false, so a true read at the end can only come from the app writing it.
        SharedPrefsUtil.putValue(app, "jiaozhun", false);
        Driver.start(MainActivity.class);

        networkComesBack();

        // The licence is asked again and still refused.
        assertEquals("NOK", Qas3DEngineManage.getQasSDKStatus());
        // The model's display file is in the prefs, and the serial's file came from the server.
        assertTrue(SharedPrefsUtil.getValue(app, "sp_qasc_load", false));
        ASSettings settings = new ASSettings(app);
        assertTrue(settings.hasDisplay());
        // Read from the prefs file named by appId with a default of 0, so a 5.0 there shows the
        // display file was applied.
        assertEquals(5.0f, app.getSharedPreferences(app.getString(R.string.appId), Context.MODE_PRIVATE)
                .getFloat(app.getString(R.string.pref_hor_pitch), 0), 0);
        byte[] bytes = served(HELD_SERIAL);
        assertArrayEquals(bytes, Files.readAllBytes(calibrationFile().toPath()));
        // The view loads its three errors from the big-endian floats at byte offsets 0, 4 and 8, 4
        // bytes each, of the file on disk, and these lines compare them with the same offsets in
        // the served bytes.
        ByteBuffer file = ByteBuffer.wrap(bytes);
        ASAdjustmentView view = new ASAdjustmentView(app);
        view.load(ASAdjustmentView.DEFAULT_SETTINGS);
        assertEquals(file.getFloat(0), view.getH3Error(), 0);
        assertEquals(file.getFloat(4), view.getV3Error(), 0);
        assertEquals(file.getFloat(8), view.getShiftError(), 0);
        // Status 2 after a downloaded calibration, against 1 in the 404 test where only the
        // display file was loaded.
        assertEquals(2, settings.get_qasc_status());
        assertTrue(calibratedASecondLater());
    }

    @Test
    public void aSerialHeldOnlyInTheBootPropertyStillGetsItsCalibration() throws IOException {
        // Only the boot property is set and ro.serialno is left alone, so this passes only if the
        // app falls back to ro.boot.serialno.
        ShadowSystemProperties.override("ro.boot.serialno", HELD_SERIAL);
        SharedPrefsUtil.putValue(app, "jiaozhun", false);
        Driver.start(MainActivity.class);

        networkComesBack();

        assertArrayEquals(served(HELD_SERIAL), Files.readAllBytes(calibrationFile().toPath()));
        assertTrue(calibratedASecondLater());
    }

    @Test
    public void withAllFilesAccessGrantedTheCalibrationFileOnTheSdcardIsUsedWithoutDownloading() throws IOException {
        ShadowSystemProperties.override("ro.serialno", "TPC-NOT-HELD");
        // 20 bytes: three floats (12 bytes) and then a long (8 bytes), in ByteBuffer's default
        // big-endian order, which matches the offsets the view reads.
        byte[] local = ByteBuffer.allocate(20).putFloat(0.0001f).putFloat(-0.002f).putFloat(0.5f).putLong(202612161000L).array();
        // The server does not hold this serial, so a download could only fail; bytes that still
        // match afterwards show the sdcard file was used as it stood.
        Phone.sdcard("Documents/SSV3dData/3d_calib_param_for_unity.txt", local);
        // Access is refused at start, so MainActivity shows its all-files note.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity main = Driver.start(MainActivity.class);

        // The all-files note sends the user to the system's settings; back from there with access.
        Dialog note = null;
        // Keeps the last dialog that is still showing and holds a tv_confirm; if there is none,
        // note stays null and the tap below fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                note = dialog;
            }
        }
        Driver.tap(note.findViewById(R.id.tv_confirm));
        // The settings screen is started for a result, so it is taken from the for-result queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is granted before the result is delivered, as a user switching it on in settings
        // would do; receiveResult then runs MainActivity's result handling.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Driver.settle();

        assertArrayEquals(local, Files.readAllBytes(calibrationFile().toPath()));
        ASAdjustmentView view = new ASAdjustmentView(app);
        view.load(ASAdjustmentView.DEFAULT_SETTINGS);
        assertEquals(-0.002f, view.getV3Error(), 0);
        assertEquals(0.5f, view.getShiftError(), 0);
        assertTrue(calibratedASecondLater());
    }

    @Test
    public void aSerialTheServerDoesNotHoldIsAnswered404AndLeavesThePhoneUncalibrated() {
        ShadowSystemProperties.override("ro.serialno", "TPC-NOT-HELD");
        // The pref starts true, so the false read at the end comes from the app writing it, not
        // from the default.
        SharedPrefsUtil.putValue(app, "jiaozhun", true);
        Driver.start(MainActivity.class);

        networkComesBack();

        assertFalse(calibrationFile().exists());
        assertTrue(SharedPrefsUtil.getValue(app, "sp_qasc_load", false));
        // The display file still loads, but the status stays at 1, one below the 2 reached after a
        // successful download.
        assertEquals(1, new ASSettings(app).get_qasc_status());
        assertFalse(calibratedASecondLater());
    }
}
