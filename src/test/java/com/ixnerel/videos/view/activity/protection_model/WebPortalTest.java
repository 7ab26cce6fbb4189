/*
 * Drives the web portal screens under Robolectric against a local backend that is started before
 * each test and stopped after it, with the driver's screens closed first. One test types a page
 * address into the search box and follows it to the web-view screen. It lets the page load and
 * checks that the player it leads to gets the sniffed clip address with the 2D-to-3D flags set.
 * Another taps the two fixed-site icons and checks the address and source each web-view screen
 * receives. The third opens the link-load screen directly and checks its script bridge; webView
 * digs the WebView out of a screen's layout.
 */
package com.ixnerel.videos.view.activity.protection_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import backend.BackendServer;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.ActivityKey;
import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Browser;
import com.ixnerel.videos.testing.Driver;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.web_model.LinkLoadActivity;
import com.ixnerel.videos.view.activity.web_model.X5WebViewActivity;
import com.ixlavio.qas.ASPlaybackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video portals — a page's video is sniffed and played in 3D. */
@RunWith(RobolectricTestRunner.class)
public class WebPortalTest {

    /**
     * A fresh server for each test; its url() is the prefix of the page paths loaded below.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        // Closes the screens first, then the server, the reverse of the order in which they were
        // made.
        Driver.closeAll();
        backend.stop();
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, else the first WebView
     * among its children in child order, else null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition ends the loop before any cast when the view is
        // a plain View, so such a leaf returns null instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPageSearchedForHasItsVideoSniffedAndPlayedAsTwoDToThreeD() {
        // The home tab's entries open it by its key (App.jumpActivity).
        WebActivity portals = (WebActivity) Driver.start(App.jumpActivity.get(ActivityKey.ACTIVITY_WEB).asSubclass(WebActivity.class));
        // Setting the text and then sending the search action acts like the keyboard's search key;
        // the portal is expected to open the web-view screen with the typed address.
        EditText search = portals.findViewById(R.id.et_search);
        String page = backend.url() + "files/portal.html";
        search.setText(page);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        X5WebViewActivity web = Driver.next(X5WebViewActivity.class);
        // The WebView has no id of its own here, so it is found by searching the ll_content
        // layout.
        WebView view = webView(web.findViewById(R.id.ll_content));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // Runs the loaded page; the player screen is expected to open from what the page reports.
        Browser.load(view);

        // The sniffed address is outside this machine: the player is given no surface, nothing is requested.
        MovieASPPlayActivity player = Driver.next(MovieASPPlayActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The clip address the page reports reaches the player unchanged under the urlOrPath
        // extra.
        assertEquals("https://upos-sz-mirrorcos.bilivideo.com/upgcxcode/2002/clip.mp4", player.getIntent().getStringExtra("urlOrPath"));
        assertTrue(player.getIntent().getBooleanExtra("onLine2To3", false));
        ASPlaybackView screen = player.findViewById(R.id.player);
        // The playback view must be in full-2D source mode with its 3D output on.
        assertTrue(screen.getFromFull2dMode());
        assertTrue(screen.get3DMode());
    }

    @Test
    public void theFixedSitesOpenInTheWebView() {
        // Started directly by class, unlike the first test, which goes through the key table.
        WebActivity portals = Driver.start(WebActivity.class);
        Driver.tap(portals.findViewById(R.id.iv_bili));
        X5WebViewActivity web = Driver.next(X5WebViewActivity.class);
        assertEquals("https://www.bilibili.com/", shadowOf(webView(web.findViewById(R.id.ll_content))).getLastLoadedUrl());
        // The SOURCE extra names the site that opened the web view.
        assertEquals("bilibili", web.getIntent().getStringExtra(WebActivity.SOURCE));

        // The portal screen stays open after the first web screen, so the second icon is tapped on
        // the same instance.
        Driver.tap(portals.findViewById(R.id.iv_360));
        web = Driver.next(X5WebViewActivity.class);
        assertEquals("http://films-a.example/", shadowOf(webView(web.findViewById(R.id.ll_content))).getLastLoadedUrl());
        assertEquals("movie360", web.getIntent().getStringExtra(WebActivity.SOURCE));
    }

    @Test
    public void theLinkPageLoadsWithItsScriptBridge() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkLoadActivity.class);
        // The URL and SOURCE extras are filled in by hand, under the keys that WebActivity's
        // constants name.
        intent.putExtra(WebActivity.URL, backend.url() + "files/portal.html");
        intent.putExtra(WebActivity.SOURCE, "aiqiyi");
        LinkLoadActivity link = Driver.start(LinkLoadActivity.class, intent);
        WebView view = link.findViewById(R.id.wv_load);

        // The bridge named local_obj must already be registered before the page runs, so that the
        // page's scripts can reach it.
        assertNotNull(shadowOf(view).getJavascriptInterface("local_obj"));
        Browser.load(view);
        // Loading this page from the link screen starts no other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
