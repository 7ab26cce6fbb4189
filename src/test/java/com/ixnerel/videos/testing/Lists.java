package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A list's rows as the user sees them, the screens the app starts without building them, and its shown dialogs. */
public final class Lists {

    private Lists() {
    }

    /** The row at this position, laid out (a list inside a scrolling page is given room for all its rows, along its direction). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            int room = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST);
            int screen = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
            boolean across = list.getLayoutManager().canScrollHorizontally();
            list.measure(across ? room : screen, across ? screen : room);
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            list.scrollToPosition(position);
            list.measure(across ? room : screen, across ? screen : room);
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** How many items the list shows (a BRVAH list's load-more footer left out). */
    public static int count(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
    }

    /** Taps the row (an item click) and lets the main thread run what it posted. */
    public static void tap(RecyclerView list, int position) {
        Driver.tap(row(list, position));
        Driver.settle();
    }

    /** Taps a view inside the row (an item's child click, e.g. its collect or follow button). */
    public static void tap(RecyclerView list, int position, int childId) {
        Driver.tap(row(list, position).findViewById(childId));
        Driver.settle();
    }

    /**
     * The intent of the newest started activity of this class, not built (the screen belongs to
     * another job); waits for it, as the app may start it once a request has its answer.
     */
    public static Intent started(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        Ui.until(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The dialog holding a view of this id, once the app shows it. */
    public static Dialog dialog(int id) {
        Ui.until(() -> showing(id) != null);
        return showing(id);
    }

    /** The shown dialog that holds a view of this id (e.g. a button of its layout), or null. */
    public static Dialog showing(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                found = dialog;
            }
        }
        return found;
    }
}
