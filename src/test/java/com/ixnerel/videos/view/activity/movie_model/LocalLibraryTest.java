/*
 * Tests the local 3D library screens that the Mine tab opens for videos and pictures. Files are
 * put on the Robolectric sdcard before the screen opens, and each screen's scan fills a
 * RecyclerView. Tapping an item goes through the calibration gate dialog and opens the player or
 * the paged picture viewer. The calibration flag in shared preferences and a pre-granted camera
 * permission decide which prompts appear and which views the viewer pages. Helpers open a screen
 * past the storage permission, wait for the list, lay it out and tap a row.
 */
package com.ixnerel.videos.view.activity.movie_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixlavio.qas.ASAdjustmentView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The local 3D library — the sdcard's videos and pictures listed from the Mine tab, the calibration gate, playing and paging. */
@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        PaperUtils.setIsAgressPrivacy(true);
        PaperUtils.writeIsSplash(false);
        Phone.mediaServices();
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        backend.stop();
    }

    /** A file of the server's seed, as the user copied it onto the phone. */
    private byte[] seedFile(String name) {
        // The backend store holds a "files" object that maps a name to a string beginning with
        // "base64:". The prefix is cut off and the rest is decoded into the raw bytes.
        String text = backend.store.get("files").getAsJsonObject().get(name).getAsString();
        return Base64.getDecoder().decode(text.substring("base64:".length()));
    }

    private static byte[] picture(int width) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes an all-black RGB PNG, width by 16, so pictures of different widths have different
        // bytes.
        ImageIO.write(new BufferedImage(width, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** From the Mine tab, past the storage permission, to the screen this entry opens. */
    private <T extends Activity> T openFromMineTab(int entry, Class<T> screen) {
        MainActivity main = Driver.start(MainActivity.class);
        Driver.tapBottomTab(main, 3);
        Driver.tap(main.findViewById(entry));
        // Robolectric records the permission request as a started activity with this action, so
        // this confirms the storage prompt came before it is allowed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Phone.allow(main);
        return Driver.next(screen);
    }

    /** Waits for the library's scan to be listed. */
    private static RecyclerView listed(Activity library, int id, int count) {
        RecyclerView list = library.findViewById(id);
        // Blocks until the adapter holds exactly count items, so a stray file such as a .txt has
        // to stay out of the list for this to finish.
        Ui.until(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static void tapItem(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; without this
        // the holder lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Driver.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theSdcardsVideosAreListedAndOneIsPlayedAnywayWithoutCalibration() {
        File clip = Phone.sdcard("Movies/3D/ocean.mp4", seedFile("video/2002.mp4"));
        // A non-media file beside the clip; the expected count of 1 shows the scan leaves it out.
        Phone.sdcard("Download/notes.txt", new byte[]{1});

        LocalVideoActivity library = openFromMineTab(R.id.ll_local_video, LocalVideoActivity.class);
        RecyclerView list = listed(library, R.id.rv_local_video, 1);
        // the first tap asks for the camera; allowed, it plays
        tapItem(list, 0);
        Phone.allow(library);
        // The row's duration label is read once the camera prompt is answered and must read "00:2"
        // for this clip.
        assertEquals("00:2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_time)).getText().toString());

        Dialog gate = shownDialog();
        // Without calibration the gate shows the SDK init error text, yet its yes button still
        // goes on to play.
        assertEquals(library.getString(R.string.qas_sdk_init_error), ((TextView) gate.findViewById(R.id.notice_tv2)).getText().toString());
        Driver.tap(gate.findViewById(R.id.notice_yesbtn));
        assertFalse(gate.isShowing());
        MovieASPPlayActivity player = Driver.next(MovieASPPlayActivity.class);
        assertEquals("local", player.getIntent().getStringExtra("playType"));
        assertEquals(clip.getPath(), player.getIntent().getStringExtra("urlOrPath"));
        assertEquals("ocean.mp4", player.getIntent().getStringExtra("playName"));

        // The player loads only after its GL surface reports ready; the loading icon then goes
        // away and the seek bar takes the clip's length, 2000.
        Phone.glSurfaceReady(player.findViewById(R.id.player));
        Phone.runUntil(() -> player.findViewById(R.id.movie_loding_iv).getVisibility() == View.GONE);
        assertEquals(2000, ((android.widget.SeekBar) player.findViewById(R.id.movie_seekbar)).getMax());
    }

    @Test
    public void theGateAsksEvenWhenCalibratedWhileTheEnginesLicenceIsRefused() {
        Phone.sdcard("Movies/ocean.mp4", seedFile("video/2002.mp4"));
        // With calibration set and the camera already granted, no prompt comes before the gate, so
        // a gate that still shows comes from the engine and not from the calibration.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        LocalVideoActivity library = openFromMineTab(R.id.ll_local_video, LocalVideoActivity.class);
        tapItem(listed(library, R.id.rv_local_video, 1), 0);

        Dialog gate = shownDialog();
        // Here the cancel button is labelled with the renew text, and tapping it shows the 3D init
        // failure toast.
        assertEquals(library.getString(R.string.renew_init), ((TextView) gate.findViewById(R.id.notice_canclebtn)).getText().toString());
        Driver.tap(gate.findViewById(R.id.notice_canclebtn));
        Driver.settle();
        assertFalse(gate.isShowing());
        assertEquals(library.getString(R.string.sdk_3D_init_fail), ShadowToast.getTextOfLatestToast());
        // The permission intent was already taken by the helper, so null means the cancel started
        // no player.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theSdcardsPicturesAreListedAndPagedThrough() throws IOException {
        Phone.sdcard("Pictures/a_left.png", picture(32));
        // Two pictures in different folders must both be listed, which checks that the scan covers
        // both directories.
        Phone.sdcard("DCIM/b_right.png", picture(48));

        LocalImageActivity library = openFromMineTab(R.id.ll_local_image, LocalImageActivity.class);
        tapItem(listed(library, R.id.rv_local_image, 2), 1);
        Driver.tap(shownDialog().findViewById(R.id.notice_yesbtn));
        // the first opening asks for the camera; allowed, it opens
        Phone.allow(library);

        Play3DImageActivity viewer = Driver.next(Play3DImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        TextView index = viewer.findViewById(R.id.tv_play_index);
        TextView name = viewer.findViewById(R.id.tv_name);
        // Opening the second row starts the viewer at index 2 of 2.
        assertEquals("2/2", index.getText().toString());
        String second = name.getText().toString();
        // Without calibration the pager's pages are plain ImageViews.
        assertTrue(pager.getChildAt(0) instanceof ImageView);
        // Paging back to the first item updates both the index label and the name.
        pager.setCurrentItem(0);
        Driver.settle();
        assertEquals("1/2", index.getText().toString());
        assertFalse(second.equals(name.getText().toString()));
    }

    @Test
    public void calibratedPicturesArePagedAsTrackedThreeDViews() throws IOException {
        Phone.sdcard("Pictures/a_left.png", picture(32));
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "jiaozhun", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        LocalImageActivity library = openFromMineTab(R.id.ll_local_image, LocalImageActivity.class);
        tapItem(listed(library, R.id.rv_local_image, 1), 0);
        Driver.tap(shownDialog().findViewById(R.id.notice_yesbtn));

        Play3DImageActivity viewer = Driver.next(Play3DImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // With calibration set, the same pager builds ASAdjustmentView pages instead of
        // ImageViews.
        assertTrue(pager.getChildAt(0) instanceof ASAdjustmentView);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.tv_play_index)).getText().toString());
    }
}
