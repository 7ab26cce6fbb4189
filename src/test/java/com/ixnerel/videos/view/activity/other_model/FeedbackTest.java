/*
 * Drives screens reached from the Mine tab and the home banner, against a local backend that also
 * serves static pages, with a signed-in user. Tests move between screens with Driver and come back
 * to the Mine tab through backTo, which waits a second so the next item takes its tap. Each action
 * is checked by what it leaves behind: a stored suggestion, a loaded page URL whose content is
 * then fetched over HTTP, a toast or the clipboard. The videos.pages.url property is cleared in
 * teardown so it doesn't carry over into other tests.
 */
package com.ixnerel.videos.view.activity.other_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.ixnerel.videos.R;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.testing.Session;
import com.ixnerel.videos.testing.Ui;
import com.ixnerel.videos.view.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, about and its agreements, reporting, inviting friends — from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BackendServer backend;

    @Before
    public void signIn() {
        backend = Backend.start();
        // Lets the backend also serve the HTML pages that the about screen and the banners load.
        Backend.servePages(backend);
        Session.signIn();
    }

    @After
    public void stopBackend() {
        System.clearProperty("videos.pages.url");
        Driver.closeAll();
        backend.stop();
    }

    private MainActivity mineTab() {
        // Launches the app past its first-run screens and opens bottom tab 3.
        MainActivity main = Driver.passFirstRun(Driver.launch());
        Driver.tapBottomTab(main, 3);
        return main;
    }

    /** The user comes back to the Mine tab a moment later (its items take no second tap at once). */
    private static void backTo(MainActivity main, android.app.Activity top) {
        top.finish();
        Driver.back(top, main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String get(String url) throws IOException {
        // Reads the whole response as UTF-8; try-with-resources closes the stream even if reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void feedbackReachesTheServerAndAboutReportAndInviteLeadWhereTheySay() throws IOException {
        MainActivity main = mineTab();

        Driver.tap(main.findViewById(R.id.mine_feedback_layout));
        FeedbackActivity feedback = Driver.next(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("播放3D片时画面有重影");
        ((EditText) feedback.findViewById(R.id.contacts_type)).setText("13800000000");
        Driver.tap(feedback.findViewById(R.id.commit_layout));
        // A successful commit finishes the screen; the suggestion is then in the store with user
        // id 1001.
        Ui.until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.store.array("suggestions").get(0).getAsJsonObject();
        assertEquals("播放3D片时画面有重影", sent.get("suggestion").getAsString());
        assertEquals("1001", sent.get("userId").getAsString());
        Driver.back(feedback, main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Driver.tap(main.findViewById(R.id.ll_about_us));
        AboutUsActivity about = Driver.next(AboutUsActivity.class);
        Driver.tap(about.findViewById(R.id.tv_about_agreement));
        H5ManagerActivity page = Driver.next(H5ManagerActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl();
        // The agreement is loaded from the local server's static path, and its text is then
        // fetched to check that the page really serves it.
        assertEquals(backend.url() + "files/static.example/html/user_agreement.html", url);
        assertTrue(get(url).contains("使用本应用即表示同意本协议"));
        page.finish();
        Driver.back(page, about);
        backTo(main, about);

        Driver.tap(main.findViewById(R.id.ll_inform));
        InformActivity inform = Driver.next(InformActivity.class);
        // The report screen's button opens feedback, which is closed at once to return.
        Driver.tap(inform.findViewById(R.id.tv_inform_go));
        Driver.next(FeedbackActivity.class).finish();
        Driver.back(inform);
        backTo(main, inform);

        Driver.tap(main.findViewById(R.id.mine_invite_banner));
        InviteFriendActivity invite = Driver.next(InviteFriendActivity.class);
        Driver.tap(invite.findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        Driver.tap(share.findViewById(R.id.rl_share_wx));
        Driver.settle();
        // The first two share targets fail here and each shows share_fail; the toasts are reset
        // between them so the second check can't pass on the first toast.
        assertEquals(invite.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Driver.tap(share.findViewById(R.id.rl_share_pyq));
        Driver.settle();
        assertEquals(invite.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        Driver.tap(share.findViewById(R.id.rl_share_link));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link target copies the download address to the clipboard and confirms with
        // copy_success.
        assertEquals("https://download.example/apk/app-release.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(invite.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithoutTextOrContactIsNotSent() {
        FeedbackActivity feedback = Driver.start(FeedbackActivity.class);
        Driver.tap(feedback.findViewById(R.id.commit_layout));
        // Empty text is refused with tips_feedback before anything is sent.
        assertEquals(feedback.getString(R.string.tips_feedback), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edit_content)).setText("无法登录");
        Driver.tap(feedback.findViewById(R.id.commit_layout));
        Driver.settle();
        // Text without a contact is refused with tips_feedback_phone; the screen stays open and
        // the store gets no suggestion.
        assertEquals(feedback.getString(R.string.tips_feedback_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(0, backend.store.array("suggestions").size());
    }

    /** The home banner's page at this position, tapped. */
    private static void tapBanner(MainActivity main, int position) {
        // The banner's first child is the ViewPager2, and that pager's first child is the
        // RecyclerView holding the pages.
        ViewPager2 pages = (ViewPager2) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        // Jumps without animation, then finds the page view for that position through the layout
        // manager.
        pages.setCurrentItem(position, false);
        Driver.settle();
        RecyclerView shown = (RecyclerView) pages.getChildAt(0);
        Driver.tap(shown.getLayoutManager().findViewByPosition(position));
    }

    /**
     * Native graphics mode lets the picture decode into a real drawable, which the test waits for.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBannerOpensItsPictureOrItsPage() throws IOException {
        JsonObject first = backend.store.find("banners", "title", "暑期3D片单");
        // Type "0" with an image link makes the first banner open the picture viewer; the second
        // banner keeps its stored page link.
        first.addProperty("type", "0");
        first.addProperty("urllink", "/files/poster1.png");
        MainActivity main = Driver.passFirstRun(Driver.launch());

        tapBanner(main, 0);
        ImageViewActivity picture = Driver.next(ImageViewActivity.class);
        ImageView shown = picture.findViewById(R.id.iv_pic);
        Ui.until(() -> shown.getDrawable() != null);
        picture.finish();
        Driver.back(picture, main);

        tapBanner(main, 1);
        H5ManagerActivity page = Driver.next(H5ManagerActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl();
        // The second banner loads its page from the local server, and the fetched text confirms
        // the content.
        assertEquals(backend.url() + "files/activity.html", url);
        assertTrue(get(url).contains("3D影院 新片季"));
    }
}
