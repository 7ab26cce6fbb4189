package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.NavBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs with an underline under the selected one (the training plan screens show
 * two copies: one inside the list, one pinned at the top once the list has scrolled past it; a
 * StickNavHostSubscribe keeps both in step). Each tab stands for a NavBean type and shows the
 * bean's name, or, for a bean without one, the entry at its index in android:entries. A tap
 * tells the TabItemClickListener the tab's type; setSelectedType marks it.
 */
public class StickyNavHost extends FrameLayout {

    public interface TabItemClickListener {
        void onTabItemSelected(int type);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF5A14");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int LINE_COLOR = Color.parseColor("#EEEEEE");

    private final LinearLayout mTabRow;
    private final View mTopLine;
    private final CharSequence[] mDefaultTitles;
    private final List<Tab> mTabs = new ArrayList<>();
    private TabItemClickListener mTabItemClickListener;

    public StickyNavHost(Context context) {
        this(context, null);
    }

    public StickyNavHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyNavHost);
        mDefaultTitles = a.getTextArray(R.styleable.StickyNavHost_android_entries);
        a.recycle();

        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        mTopLine = new View(context);
        mTopLine.setBackgroundColor(LINE_COLOR);
        mTopLine.setVisibility(GONE);
        addView(mTopLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)), Gravity.TOP));
    }

    /**
     * The listener receives the type of each tapped tab.
     */
    public void setTabItemClickListener(TabItemClickListener listener) {
        mTabItemClickListener = listener;
    }

    /**
     * Shows or hides a thin line along the top edge.
     */
    public void setShowTopLine(boolean show) {
        mTopLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Builds one tab per bean, in array order; null entries are skipped.
     */
    public void initTabData(NavBean[] navBeans) {
        mTabRow.removeAllViews();
        mTabs.clear();
        if (navBeans == null) {
            return;
        }
        for (int i = 0; i < navBeans.length; i++) {
            NavBean bean = navBeans[i];
            if (bean == null) {
                continue;
            }
            Tab tab = new Tab(getContext(), bean.getType());
            tab.entryIndex = i;
            tab.title.setText(titleOf(bean, i));
            mTabs.add(tab);
            mTabRow.addView(tab.root, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Updates the title of the tab with the bean's type.
     */
    public void refreshTabData(NavBean navBean) {
        if (navBean == null) {
            return;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            if (tab.type == navBean.getType()) {
                tab.title.setText(titleOf(navBean, tab.entryIndex));
            }
        }
    }

    /**
     * Marks the tab at the given index as selected.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
    }

    /**
     * Marks the tab of the given NavBean type as selected.
     */
    public void setSelectedType(int type) {
        for (Tab tab : mTabs) {
            tab.setSelected(tab.type == type);
        }
    }

    private CharSequence titleOf(NavBean bean, int index) {
        if (bean.getName() != null) {
            return bean.getName();
        }
        if (mDefaultTitles != null && index < mDefaultTitles.length) {
            return mDefaultTitles[index];
        }
        return "";
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One tab: its title over an underline.
     */
    private class Tab {
        final int type;
        final FrameLayout root;
        final TextView title;
        final View indicator;
        int entryIndex;

        Tab(Context context, int type) {
            this.type = type;
            root = new FrameLayout(context);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(NORMAL_COLOR);
            root.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator = new View(context);
            indicator.setBackgroundColor(SELECTED_COLOR);
            indicator.setVisibility(INVISIBLE);
            root.addView(indicator, new LayoutParams(dp(24), dp(2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTabItemClickListener != null) {
                        mTabItemClickListener.onTabItemSelected(Tab.this.type);
                    }
                }
            });
        }

        void setSelected(boolean selected) {
            title.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
