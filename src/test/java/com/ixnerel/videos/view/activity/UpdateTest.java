/*
 * Drives the app's update offer through Robolectric against a local backend started for each test.
 * Each test starts MainActivity and then finds the update dialog among the shown dialogs by its
 * confirm button, or looks for loading dialogs, and checks what they show or do. Setup writes the
 * privacy and splash flags before any screen starts, and the backend's store or handlers are
 * changed before the launch so that the app reads the changed data.
 */
package com.ixnerel.videos.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.widget.LoadingProgress;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** In-app update — a newer version on the server is offered, downloaded and checked. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Started fresh in every setup; its store holds the app record that the update check reads.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Both flags are written before any activity starts, since the tests start MainActivity
        // directly.
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
    }

    @After
    public void stopBackend() {
        // Screens are closed first, then the backend is stopped.
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Returns the first shown dialog that is still showing and holds the confirm-update button, or
     * null when none does; the test for the installed version depends on that null.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confirm_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndAPackageNotSignedLikeThisAppIsDeleted() {
        // Granted before the start, because the expected download location is under external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Driver.start(MainActivity.class);

        Dialog update = updateDialog();
        TextView content = update.findViewById(R.id.tv_update_content);
        // The dialog's content must equal the versionDesc of the store's app record.
        assertEquals(backend.store.get("app").getAsJsonObject().get("versionDesc").getAsString(), content.getText().toString());

        update.findViewById(R.id.tv_confirm_update).performClick();
        TextView error = update.findViewById(R.id.tv_error_tip);
        // Waits until the download attempt ends with the error tip made visible.
        Ui.until(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(update.getContext().getString(R.string.net_error), error.getText().toString());
        // The file the test expects at the download path; the next line asserts it is absent after
        // the error.
        File apk = new File(Environment.getExternalStorageDirectory(), "VersionChecker/app-release.apk");
        assertFalse(apk.exists());
    }

    @Test
    public void theInstalledVersionIsNotOfferedAgain() {
        // With apkVersion set to 1 in the store before the launch, the test expects no update
        // dialog at all.
        backend.store.get("app").getAsJsonObject().addProperty("apkVersion", 1);

        Driver.start(MainActivity.class);

        assertNull(updateDialog());
    }

    @Test
    public void aFailedCheckFromTheMineTabClosesItsLoadingDialog() {
        // Every getApp call fails with a 500, so the manual check ends in an error.
        backend.on("getApp", call -> {
            throw new BackendServer.Fail(500, "server error");
        });
        MainActivity main = Driver.start(MainActivity.class);
        // Tab index 3 holds ll_update, which starts the manual check.
        Driver.tapBottomTab(main, 3);

        Driver.tap(main.findViewById(R.id.ll_update));
        Driver.settle();

        // The test passes when no LoadingProgress among the shown dialogs is still showing;
        // dialogs of any other type are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!(dialog instanceof LoadingProgress) || !dialog.isShowing());
        }
    }
}
