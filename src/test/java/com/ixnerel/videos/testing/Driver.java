package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives the app as its user does: start it, answer the first-run screens, follow started screens. */
public final class Driver {

    private Driver() {
    }

    /**
     * What a phone gives the app and Robolectric does not by itself: shared storage (an sdcard
     * folder, which Environment.isExternalStorageManager looks at).
     */
    public static void host() {
        if (ShadowEnvironment.addExternalDir("sdcard") == null) {
            throw new AssertionError("no external storage");
        }
    }

    /** The manifest's launcher activity, created and resumed. */
    public static Activity launch() {
        host();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A first run on the splash: opens both linked terms (the dialog asks for that), agrees, pages
     * to the guide's last page and taps its button; returns the MainActivity it opens.
     */
    public static MainActivity passFirstRun(Activity splash) {
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
        }
        privacy.findViewById(R.id.tv_confirm).performClick();
        settle();
        ViewPager2 guide = splash.findViewById(R.id.vp_splash);
        guide.setCurrentItem(guide.getAdapter().getItemCount() - 1, false);
        settle();
        splash.findViewById(R.id.tv_know).performClick();
        return next(MainActivity.class);
    }

    /** The newest started activity of this class (others started before it are skipped), created. */
    public static <T extends Activity> T next(Class<T> cls) {
        host();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                T activity = Robolectric.buildActivity(cls, intent).setup().get();
                settle();
                return activity;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " was started");
    }

    /** An activity as the app starts it with an intent of no extras, created and resumed. */
    public static <T extends Activity> T start(Class<T> cls) {
        host();
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle();
        return activity;
    }

    /** A screen that finished goes away as on a phone: paused, stopped and destroyed. */
    public static void close(Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(finished);
        instrumentation.callActivityOnStop(finished);
        instrumentation.callActivityOnDestroy(finished);
        settle();
    }

    /** Back from a finished screen to the one below it, which comes to the front again (onResume). */
    public static void back(Activity finished, Activity below) {
        close(finished);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(below);
        instrumentation.callActivityOnStop(below);
        instrumentation.callActivityOnRestart(below);
        instrumentation.callActivityOnStart(below);
        instrumentation.callActivityOnResume(below);
        settle();
    }

    /**
     * Taps a view and lets the main thread run what the tap posted (ButterKnife's listeners take
     * no second tap until then).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bottom tab at this position on MainActivity. */
    public static void tapBottomTab(MainActivity main, int position) {
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    /** Lets the main thread run for a while (about 1.5 s) so that answers of requests arrive. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
