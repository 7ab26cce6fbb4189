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

    /** The row at this position, laid out (a list inside a scrolling page is given room for all its rows). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            list.scrollToPosition(position);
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

    /** The intent of the newest started activity of this class, not built (the screen belongs to another job). */
    public static Intent started(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        Intent found = null;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName() + " was started");
        }
        return found;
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
