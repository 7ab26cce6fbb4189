package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finds what a screen shows: its fragments, dialogs, list rows, and the screens it started. */
public final class Screens {

    private Screens() {
    }

    /** The text that the TextView of this id on the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text that the TextView of this id under the view (a row, a dialog's window) shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first fragment of this class under the activity, at any depth. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T found = fragment(activity.getSupportFragmentManager(), cls);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The newest shown dialog that holds a view of this id (the app's dialogs wrap a plain Dialog). */
    public static Dialog dialogWith(int id) {
        Dialog found = Lists.showing(id);
        if (found == null) {
            throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " shown");
        }
        return found;
    }

    /** The newest dialog ever shown that holds a view of this id, showing still or not. */
    public static Dialog shownDialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) {
                found = d;
            }
        }
        if (found == null) {
            throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " was shown");
        }
        return found;
    }

    /** The next started screen, which must be of this class (earlier ones are skipped). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " was started");
    }

    /** A moment passes on the app's clock (the app takes a second tap on a button only a second later). */
    public static void aMomentLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Forgets the screens started so far. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skipped
        }
    }

    /** The row view at this adapter position, laid out as the user would see it. */
    public static View row(RecyclerView list, int position) {
        // scrolled to the row, as the user scrolls to it
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    /** The first row whose texts contain this text (rows holding a list of their own, such as headers, aside). */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            try {
                View row = row(list, i);
                if (Driver.texts(row).contains(text) && !holdsList(row)) {
                    return row;
                }
            } catch (AssertionError notLaidOut) {
                // a header without a holder at this position
            }
        }
        throw new AssertionError("no row shows " + text + " in " + list);
    }

    private static boolean holdsList(View view) {
        if (view instanceof RecyclerView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
