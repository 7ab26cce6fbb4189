package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives the app as its user does: start it, answer the first-run screens, follow started screens. */
public final class Driver {

    /** The activities built here, so that a test can come back to one and close them all at its end. */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();
    /** Those of them that a newer screen has covered. */
    private static final Set<Activity> PAUSED = new HashSet<>();

    private Driver() {
    }

    /** Builds the screen the intent starts; the one it covers pauses first, as on a phone. */
    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        reap();
        if (!BUILT.isEmpty()) {
            ActivityController<?> top = BUILT.get(BUILT.size() - 1);
            if (PAUSED.add(top.get())) {
                top.pause();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        BUILT.add(controller);
        settle();
        return controller.get();
    }

    /** Ends the screens that have finished, as the system does once they close. */
    private static void reap() {
        Iterator<ActivityController<?>> built = BUILT.iterator();
        while (built.hasNext()) {
            ActivityController<?> controller = built.next();
            if (controller.get().isFinishing()) {
                controller.close();
                built.remove();
                PAUSED.remove(controller.get());
            }
        }
    }

    /** The user comes back to this screen (the ones above it have closed): it resumes. */
    public static void back(Activity activity) {
        reap();
        for (ActivityController<?> controller : BUILT) {
            if (controller.get() == activity) {
                if (!PAUSED.remove(activity)) {
                    controller.pause();
                }
                controller.resume();
                settle();
                return;
            }
        }
        throw new AssertionError(activity + " was not built by Driver");
    }

    /**
     * Ends every activity built here, as the system would (so that none stays subscribed to
     * EventBus for the next test).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : BUILT) {
            controller.close();
        }
        BUILT.clear();
        PAUSED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        // The next test's clock starts again from zero, the app's double-tap guard would not.
        try {
            java.lang.reflect.Field last = BtnClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
            return build(cls, launch);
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
                return build(cls, intent);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " was started");
    }

    /** An activity as the app starts it with an intent of no extras, created and resumed. */
    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** An activity as this intent starts it (from the app, or from a host such as WeChat), created and resumed. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        host();
        return build(cls, intent);
    }

    /** A screen that finished goes away as on a phone: paused, stopped and destroyed. */
    public static void close(Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        reap();
        settle();
    }

    /** Back from a finished screen to the one below it, which comes to the front again (onResume). */
    public static void back(Activity finished, Activity below) {
        close(finished);
        back(below);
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

    /** Every text the views under this one show (laid out or not). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The words the views under this one show: the texts of the views that are, with all their parents up to it, visible. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Lets the main thread run until the app's requests have had their answers: at least 0.3 s,
     * then until the server has been quiet for 0.25 s (at most 10 s).
     */
    public static void settle() {
        long start = System.currentTimeMillis();
        long elapsed;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            elapsed = System.currentTimeMillis() - start;
        } while (elapsed < 10_000 && (elapsed < 300 || (Backend.current != null && !Backend.current.quietFor(250))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The newest started intent for this screen's class reaches the screen itself, as for a
     * singleTask activity already in the task: the screens above it close, it takes the intent
     * (onNewIntent) and resumes.
     */
    public static void newIntent(Activity activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        Intent found = null;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            found = activity.getClass().getName().equals(intent.getComponent().getClassName()) ? intent : found;
        }
        if (found == null) {
            throw new AssertionError("no " + activity.getClass().getSimpleName() + " was started");
        }
        reap();
        for (int i = BUILT.size() - 1; i >= 0 && BUILT.get(i).get() != activity; i--) {
            BUILT.get(i).get().finish();
        }
        reap();
        for (ActivityController<?> controller : BUILT) {
            if (controller.get() == activity) {
                boolean paused = PAUSED.remove(activity);
                controller.newIntent(found);
                if (paused) {
                    controller.resume();
                }
                settle();
                return;
            }
        }
        throw new AssertionError(activity + " was not built by Driver");
    }
}
