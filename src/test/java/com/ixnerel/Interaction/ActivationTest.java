package com.ixnerel.Interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import backend.BackendServer;

import com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView;
import com.ixnerel.angle.EyeTrackActivity;
import com.ixnerel.util.Constants;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.video.MoviePlayer;
import com.ixnerel.videos.testing.Ui;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * The legacy engine's online activation against the server stand-in. The server answers
 * with the payload held for the phone type, the native Decrypt (its stand-in) refuses it, so the
 * engine stays unactivated and its player draws 2D.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private BackendServer backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRefusedActivationLeavesThePlayerIn2D() throws Exception {
        // Where com.ixnerel.util.Constants sends the legacy requests: the server on this machine,
        // on a free port (unless an earlier test of this JVM has loaded Constants already).
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("ixnerel.server.url", "http://localhost:" + free.getLocalPort() + "/");
        }
        backend = new BackendServer(URI.create(Constants.Scan_url).getPort()).start();
        ShadowBuild.setModel("MI 6");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new CopyOnWriteArrayList<>();

        InteractionManager manager = InteractionManager.getInstance(activity, codes::add);
        manager.Action();
        Ui.until(() -> !codes.isEmpty());
        assertEquals(List.of(InteractionManager.DECODE_FAIL), codes);
        assertEquals("MI 6", SharedPrefsUtil.getValue(activity, "phoneType", ""));
        assertFalse(SharedPrefsUtil.getValue(activity, "play_3d", false));
        assertFalse(SharedPrefsUtil.getValue(activity, "jiemi_seed", false));

        codes.clear();
        manager.interAction("JM00000000XX");
        Ui.until(() -> !codes.isEmpty());
        assertEquals(List.of(InteractionManager.NOT_CHECK_PARM), codes);

        codes.clear();
        manager.interAction("JM20190601MI6");
        Ui.until(() -> !codes.isEmpty());
        assertEquals(List.of(InteractionManager.DECODE_FAIL), codes);

        MoviePlayGLSurfaceView view = new MoviePlayGLSurfaceView(activity);
        view.setUri(Uri.parse("file:///sdcard/movie.mp4"));
        Field renderer = MoviePlayGLSurfaceView.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        ((GLSurfaceView.Renderer) renderer.get(view)).onSurfaceCreated(null, null);
        assertEquals(MoviePlayer.PlayMode.MODE_2D, MoviePlayer.getGLInstance(activity, view, null).getPlayMode());

        // The eye-tracking tuning screen opens as its manifest entry allows, unactivated.
        assertFalse(Robolectric.buildActivity(EyeTrackActivity.class).setup().get().isFinishing());
    }
}
