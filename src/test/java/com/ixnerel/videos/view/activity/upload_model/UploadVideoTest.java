/*
 * Drives the video upload flow under Robolectric against a local BackendServer, asserting on the
 * JSON store the server keeps. Each test starts from the same setup: the server is started and
 * signed in, user "1001" is added to "uploaders", and one MP4 and one PNG are written to the
 * sdcard with storage permissions granted. Then ChooseVideoActivity leads through pickTheVideo to
 * UpLoadVideoInfoActivity. Results are read back from "uploadedVideos" for the video record and
 * from "objects" for stored files, which object() finds by key prefix. Teardown closes the
 * activities first, then clears the videos.oss.url property, then stops the server.
 */
package com.ixnerel.videos.view.activity.upload_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerel.videos.testing.Screens.text;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Album;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Lists;
import com.ixnerel.videos.testing.Phone;
import com.ixnerel.videos.testing.Screens;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.fragment.PhotoAlbumChooseFragment;
import com.ixnerel.videos.view.fragment.VideoScreenShotFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The upload: a video of the sdcard with a cover from the album, the daily limit, the
 * cover and the video to object storage (OSS, here the server stand-in), upload/addVideo; then the
 * user's videos listed, taken off the shelf and hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    /**
     * Started fresh for each test; tests both seed its store and read their results from it.
     */
    private BackendServer backend;
    /**
     * The bytes written as sunset.mp4, kept so the stored object's size can be compared with them.
     */
    private byte[] clip;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        Backend.serveObjects(backend);
        Session.signIn();
        Album.mediaServices();
        // Records are later looked up by userId "1001", so that id is listed under "uploaders"
        // before any screen opens.
        backend.store.array("uploaders").add("1001");
        String text = backend.store.get("files").getAsJsonObject().get("video/2002.mp4").getAsString();
        // The stored value carries a "base64:" prefix, so its 7 characters are cut off before
        // decoding.
        clip = Base64.getDecoder().decode(text.substring("base64:".length()));
        Phone.sdcard("Movies/3D/sunset.mp4", clip);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64x36 RGB image whose pixels all default to black, encoded as PNG; it gives the album
        // exactly one picture, which the cover step waits for.
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", png);
        Phone.sdcard("Pictures/beach.png", png.toByteArray());
        // Granted before any activity starts, because the pickers read the sdcard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        Driver.closeAll();
        System.clearProperty("videos.oss.url");
        backend.stop();
    }

    /** The sdcard's video picked on ChooseVideoActivity, then the info screen it opens. */
    private static UpLoadVideoInfoActivity pickTheVideo(ChooseVideoActivity choose) {
        RecyclerView videos = choose.findViewById(R.id.rv_local_video);
        // Only one video was written in setup, so one row is the expected final count and row 0 is
        // that clip.
        Ui.until(() -> Lists.count(videos) == 1);
        Lists.tap(videos, 0);
        Driver.tap(choose.findViewById(R.id.tv_next));
        return Driver.next(UpLoadVideoInfoActivity.class);
    }

    /**
     * Scans "objects" in order and returns the first entry whose key starts with keyStart, or null
     * if none does, so a missing upload fails at the caller's get().
     */
    private JsonObject object(String keyStart) {
        for (JsonElement e : backend.store.array("objects")) {
            if (e.getAsJsonObject().get("key").getAsString().startsWith(keyStart)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Long-presses the row and taps this entry of the popup, then the confirm dialog's sure button. */
    private static void popupAndConfirm(RecyclerView list, int entry) {
        // Always acts on row 0; both calls in the first test target the single uploaded video.
        Lists.row(list, 0).performLongClick();
        // The application shadow's most recent popup is the one the long press just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.tap(popup.getContentView().findViewById(entry));
        Dialog confirm = Lists.dialog(R.id.tv_sure);
        Driver.tap(confirm.findViewById(R.id.tv_sure));
        // Callers assert on the store right after this returns, so pending work is settled first.
        Driver.settle();
    }

    @Test
    public void aVideoIsUploadedWithItsCoverAndListedTakenOffTheShelfAndHiddenInMyVideos() {
        MainActivity main = Driver.passFirstRun(Driver.launch());
        // the square's upload button
        ((TabLayout) main.findViewById(R.id.tab_layout_home)).getTabAt(2).select();
        Driver.settle();
        Ui.tap(main.findViewById(R.id.iv_upload));
        Driver.settle();
        UpLoadVideoInfoActivity info = pickTheVideo(Driver.next(ChooseVideoActivity.class));

        // the cover: a picture of the album, cropped
        Driver.tap(info.findViewById(R.id.tv_edit_cover));
        ChooseVideoCoverActivity cover = Driver.next(ChooseVideoCoverActivity.class);
        Driver.tap(cover.findViewById(R.id.tv_photo_album));
        RecyclerView pictures = Screens.fragment(cover, PhotoAlbumChooseFragment.class).getView().findViewById(R.id.rv_cover);
        Ui.until(() -> Lists.count(pictures) == 1);
        Lists.tap(pictures, 0);
        Driver.tap(cover.findViewById(R.id.tv_next));
        EditVideoCoverActivity edit = Driver.next(EditVideoCoverActivity.class);
        Driver.tap(edit.findViewById(R.id.tv_finish_my_title));
        // Delivers a new intent back to the info screen, which should then show the edited cover
        // in iv_cover.
        Driver.newIntent(info);
        assertNotNull(((android.widget.ImageView) info.findViewById(R.id.iv_cover)).getDrawable());

        // a label, the title, 3D
        Driver.tap(info.findViewById(R.id.ll_label_title));
        // The first classify entry is chosen; the record's label is later expected as "71,", with
        // a trailing comma.
        Dialog labels = Lists.dialog(R.id.rv_classify);
        Lists.tap((RecyclerView) labels.findViewById(R.id.rv_classify), 0);
        Driver.tap(labels.findViewById(R.id.tv_confirm));
        ((EditText) info.findViewById(R.id.et_input_title)).setText("海边的3D日落");
        ((EditText) info.findViewById(R.id.et_tro)).setText("双镜头拍的");
        Driver.tap(info.findViewById(R.id.layout_3d));
        Driver.tap(info.findViewById(R.id.tv_up_video));
        // Polls until the latest toast equals the up_suc string, so the upload has finished before
        // the store is read.
        Ui.until(() -> info.getString(R.string.up_suc).equals(ShadowToast.getTextOfLatestToast()));

        // The record is found by the signed-in user's id; timeLong is expected to be 2000.
        JsonObject video = backend.store.find("uploadedVideos", "userId", "1001");
        assertEquals("海边的3D日落", video.get("name").getAsString());
        assertEquals("71,", video.get("label").getAsString());
        assertEquals(1, video.get("is3d").getAsInt());
        assertEquals(2000, video.get("timeLong").getAsLong());
        // The two key prefixes separate the video file from the cover image, and the record's
        // uploadVideo and uploadImage values must end with those keys.
        JsonObject file = object("userVideo/android/");
        assertEquals(clip.length, file.get("size").getAsInt());
        assertTrue(video.get("uploadVideo").getAsString().endsWith(file.get("key").getAsString()));
        assertTrue(video.get("uploadImage").getAsString().endsWith(object("userImage/android/").get("key").getAsString()));

        // listed in the Mine tab's "my videos"
        assertTrue(info.isFinishing());
        Driver.back(main);
        // Bottom tab 3 holds the "my videos" entry.
        Driver.tapBottomTab(main, 3);
        Screens.aMomentLater();
        Driver.tap(main.findViewById(R.id.ll_my_up_video));
        MyUpLoadVideoActivity mine = Driver.next(MyUpLoadVideoActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_my_video);
        Ui.until(() -> Lists.count(list) == 1);
        assertEquals("海边的3D日落", text(Lists.row(list, 0), R.id.tv_title));
        assertEquals("3D", text(Lists.row(list, 0), R.id.tv_type));

        // tv_ctr leaves the row in the list and sets status "1"; tv_del then empties the list and
        // marks the record with "_hidden" instead of removing it, which this same JsonObject
        // reference shows.
        popupAndConfirm(list, R.id.tv_ctr);
        assertEquals("1", video.get("status").getAsString());
        popupAndConfirm(list, R.id.tv_del);
        Ui.until(() -> Lists.count(list) == 0);
        assertTrue(video.has("_hidden"));
    }

    @Test
    public void anUploadPastTheDaysLimitIsRefused() {
        // The limit is read from the store, so the test follows whatever the server is configured
        // with.
        int limit = backend.store.get("uploadLimit").getAsInt();
        // Fills today's quota: with a limit of 3, videoIds 6001 to 6003 are added, each with _day
        // set to today's ISO date.
        for (int i = 0; i < limit; i++) {
            JsonObject earlier = new JsonObject();
            earlier.addProperty("videoId", 6001 + i);
            earlier.addProperty("userId", "1001");
            earlier.addProperty("name", "今天的第" + (i + 1) + "个");
            earlier.addProperty("_day", LocalDate.now().toString());
            backend.store.array("uploadedVideos").add(earlier);
        }
        // Starts ChooseVideoActivity directly, skipping the main screen.
        UpLoadVideoInfoActivity info = pickTheVideo(Driver.start(ChooseVideoActivity.class));
        ((EditText) info.findViewById(R.id.et_input_title)).setText("海边的3D日落");
        Driver.tap(info.findViewById(R.id.tv_up_video));
        Ui.until(() -> info.getString(R.string.today_up_max).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must come before any file upload, so no object is stored and the record
        // count stays at the limit.
        assertEquals(0, backend.store.array("objects").size());
        assertEquals(limit, backend.store.array("uploadedVideos").size());
    }

    /**
     * Native graphics mode gives the bitmaps real pixels, which the centre-colour check at the end
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameOfTheVideoPickedOnItsSeekBarIsUploadedAsTheCover() throws IOException {
        // the phone's media retriever: the clip's length and two of its frames, dark at 0 s, red at 1 s
        String path = new File(Environment.getExternalStorageDirectory(), "Movies/3D/sunset.mp4").getPath();
        // The duration "2000" becomes the seek bar's maximum, asserted below.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Bitmap dark = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        Bitmap red = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Frame times are in microseconds, so the dark frame sits at 0 s and 1_000_000 places the
        // red frame at 1 s, which progress 1000 of 2000 points to.
        ShadowMediaMetadataRetriever.addFrame(path, 0, dark);
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000, red);
        UpLoadVideoInfoActivity info = pickTheVideo(Driver.start(ChooseVideoActivity.class));

        Driver.tap(info.findViewById(R.id.tv_edit_cover));
        ChooseVideoCoverActivity cover = Driver.next(ChooseVideoCoverActivity.class);
        Driver.tap(cover.findViewById(R.id.tv_video_screenshot));
        SeekBar seek = Screens.fragment(cover, VideoScreenShotFragment.class).getView().findViewById(R.id.sb_screen_shot);
        assertEquals(2000, seek.getMax());
        seek.setProgress(1000);
        // setProgress alone does not end a touch, so onStopTrackingTouch is called directly to
        // make the fragment take the frame.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        Driver.tap(cover.findViewById(R.id.tv_next));
        EditVideoCoverActivity edit = Driver.next(EditVideoCoverActivity.class);
        Driver.tap(edit.findViewById(R.id.tv_finish_my_title));
        Driver.newIntent(info);

        ((EditText) info.findViewById(R.id.et_input_title)).setText("海边的3D日落");
        Driver.tap(info.findViewById(R.id.tv_up_video));
        Ui.until(() -> info.getString(R.string.up_suc).equals(ShadowToast.getTextOfLatestToast()));
        // The stored cover's base64 field is decoded and read as an image; (32, 18) is the centre
        // of a 64x36 frame.
        byte[] jpeg = Base64.getDecoder().decode(object("userImage/android/").get("base64").getAsString());
        java.awt.Color centre = new java.awt.Color(ImageIO.read(new ByteArrayInputStream(jpeg)).getRGB(32, 18));
        // The bounds allow for JPEG compression while still rejecting the dark frame; the colour's
        // string is the failure message.
        assertTrue(centre.toString(), centre.getRed() > 200 && centre.getGreen() < 60 && centre.getBlue() < 60);
    }
}
