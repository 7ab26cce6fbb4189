/*
 * Builds a horizontal row inside the frame, fills it with one equally weighted TabItemView per
 * TabItem, and keeps the index of the selected tab. A click on any tab goes to select. select
 * flips the look of the old and new tab and notifies the registered listeners: unselected first,
 * then selected. setTabItems must be called before any tab exists. Each call discards the old tabs
 * without notifying listeners and selects the first new one.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnerel.videos.view.widget.bean.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom bar: one TabItemView per TabItem, side by side in equal widths.
 * setTabItems builds the tabs and selects the first one; a tap on another tab selects it. Each
 * change of selection tells the listeners which tab lost and which gained it; tapping the
 * selected tab again does nothing.
 */
public class BottomTabNavigation extends FrameLayout {

    public interface TabSelectedListener {
        void tabSelected(TabItemView itemView);

        void tabUnselected(TabItemView itemView);
    }

    private final LinearLayout mTabRow;
    private final List<TabItemView> mTabViews = new ArrayList<>();
    private final List<TabSelectedListener> mListeners = new ArrayList<>();
    /**
     * -1 means no tab is selected, as after setTabItems with null or an empty list.
     */
    private int mSelectedIndex = -1;

    public BottomTabNavigation(Context context) {
        this(context, null);
    }

    public BottomTabNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // White is applied only when the layout gave no background of its own.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(LinearLayout.HORIZONTAL);
        // 4dp of vertical padding; at a density of 3.0 this is 12 pixels.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        mTabRow.setPadding(0, padding, 0, padding);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(TabSelectedListener listener) {
        // Null and already registered listeners are ignored, so each listener is called once per
        // change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Replaces the tabs with one per item and selects the first.
     */
    public void setTabItems(List<TabItem> tabItems) {
        mTabRow.removeAllViews();
        mTabViews.clear();
        mSelectedIndex = -1;
        if (tabItems == null) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            // Captured per tab so each click handler selects its own position.
            final int index = i;
            TabItemView itemView = new TabItemView(getContext(), tabItems.get(i));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            mTabViews.add(itemView);
            // Width 0 with weight 1 splits the row evenly: four tabs each get a quarter.
            mTabRow.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (!mTabViews.isEmpty()) {
            select(0);
        }
    }

    private void select(int index) {
        // Tapping the current tab, or passing an out-of-range index, changes nothing and fires no
        // callbacks.
        if (index == mSelectedIndex || index < 0 || index >= mTabViews.size()) {
            return;
        }
        TabItemView previous = mSelectedIndex >= 0 ? mTabViews.get(mSelectedIndex) : null;
        TabItemView current = mTabViews.get(index);
        // The index is updated before the callbacks run, so a listener that selects this same tab
        // again is ignored.
        mSelectedIndex = index;
        if (previous != null) {
            previous.showSelected(false);
            // Looping over a copy lets a listener register further listeners during the callback
            // without breaking the loop.
            for (TabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.tabUnselected(previous);
            }
        }
        current.showSelected(true);
        for (TabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.tabSelected(current);
        }
    }
}
