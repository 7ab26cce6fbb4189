/*
 * Runs the app's first launch under Robolectric with native graphics and reports what is on
 * screen. launch starts the server before any activity, then prints the view tree of each screen
 * it reaches, along with any dialog still showing, and finally renders MainActivity's window to a
 * PNG. print and the dialog loop share dump, which walks a view tree recursively and writes an
 * indented line for each meaningful view.
 */
package com.ixnerel.videos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ixnerel.videos.testing.Backend;
import com.ixnerel.videos.testing.Driver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone's launcher would, on a first run: the server stand-in starts, the
 * launcher activity of the manifest (the splash) opens, the user agrees to the privacy terms and
 * reads through the guide, and MainActivity opens with its tabs filled from the server. The screen
 * is printed as a view tree and saved as target/screenshots/RunApp.png.
 *
 * <pre>mvn -q test -Dtest=RunApp</pre>
 * (left out of the plain {@code mvn test} run by the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * The exit status is 0 only when every test in the class passed, so a script can check it.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Backend.start also points NetManager at the server, so it has to run before the splash
        // makes its first requests.
        BackendServer backend = Backend.start();
        Backend.servePages(backend);
        try {
            Activity splash = Driver.launch();
            print("launcher", splash);
            Activity main = Driver.passFirstRun(splash);
            // Waits for the main screen's requests to be answered, so the printed tree shows its
            // tabs filled.
            Driver.settle();
            print("main", main);
            // getShownDialogs also keeps dialogs that were shown and later dismissed, so isShowing
            // limits the output to those still on top.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    StringBuilder out = new StringBuilder("=== dialog on top: ").append(dialog.getClass().getSimpleName()).append('\n');
                    dump(dialog.getWindow().getDecorView(), 1, out);
                    System.out.print(out);
                }
            }
            screenshot(main, new File("target/screenshots/RunApp.png"));
        } finally {
            // Stopping in finally frees the server's port even when a step of the launch throws.
            backend.stop();
        }
    }

    private static void print(String what, Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("=== ").append(what).append(": ").append(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), 1, out);
        System.out.print(out);
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out at this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screenshots when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // A hidden or zero-sized view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return;
        // Containers that have no id and are not text are left out of the output, but their
        // children are still visited at the same depth. For example, an unnamed FrameLayout at
        // depth 1 holding a TextView "OK" prints the TextView at depth 1.
        boolean interesting = v instanceof TextView || v.getId() != View.NO_ID || !(v instanceof ViewGroup);
        if (interesting) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) out.append(' ').append(idName(v));
            out.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), interesting ? depth + 1 : depth, out);
        }
    }

    private static String idName(View v) {
        try {
            // Ids with no resource entry, such as ones made at run time, throw NotFoundException
            // and print as '#' plus the id in hex.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }
}
