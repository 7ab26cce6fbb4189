/*
 * Builds the tab in code: a vertical, centred LinearLayout with a 24 dp icon and an 11 sp name 2
 * dp below it. showSelected is package-private, so selection is driven from inside this package;
 * the constructor calls it with false so every tab starts unselected.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerel.videos.view.widget.bean.TabItem;

/**
 * One tab of the BottomTabNavigation: the tab's icon over its name. Its tag is the tab's type
 * (TabItem.getTabType()), which is how listeners tell the tabs apart. A selected tab shows icon
 * and name in the accent colour.
 */
public class TabItemView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#FF5A14");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final ImageView mIconView;
    private final TextView mNameView;

    public TabItemView(Context context, TabItem tabItem) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setTag(tabItem.getTabType());
        setClickable(true);

        float density = getResources().getDisplayMetrics().density;
        mIconView = new ImageView(context);
        mIconView.setImageResource(tabItem.getStaticRes());
        // The cast truncates rather than rounds: at density 2.625, 24 dp gives 63 px.
        addView(mIconView, new LayoutParams((int) (24 * density), (int) (24 * density)));

        mNameView = new TextView(context);
        mNameView.setText(tabItem.getName());
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mNameView.setGravity(Gravity.CENTER);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = (int) (2 * density);
        addView(mNameView, nameParams);

        showSelected(false);
    }

    void showSelected(boolean selected) {
        // setSelected updates the view's own selected state as well, so state-list drawables
        // react; the colours below are set by hand.
        setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        mNameView.setTextColor(color);
        if (selected) {
            // Only the selected icon is tinted; clearColorFilter brings back the drawable's own
            // colours instead of tinting it grey.
            mIconView.setColorFilter(color);
        } else {
            mIconView.clearColorFilter();
        }
    }
}
